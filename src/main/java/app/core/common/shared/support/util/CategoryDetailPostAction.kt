package app.core.common.shared.support.util

import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.dpod.MenuPriceModel
import com.torlevex.api.model.menu.CategoryModel

/** Keeps the category's priced rows like CategoryDetailAction, then hands the category to the screen that asked for it. */
class CategoryDetailPostAction(
    navigator: MenuNavigator,
    categoryId: Int,
    result: Result<CategoryModel>,
    parentCategories: List<CategoryModel>?,
    prices: List<MenuPriceModel>?,
    val outlet: ValueLiveData<Event<CategoryModel>>,
) : CategoryDetailAction(navigator, categoryId, result, parentCategories, prices) {
    override fun run() {
        super.run()
        outlet.postValue(Event(result.data))
    }
}
