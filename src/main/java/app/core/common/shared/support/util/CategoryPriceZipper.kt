package app.core.common.shared.support.util

import com.torlevex.api.model.base.Result
import com.torlevex.api.model.dpod.MenuPriceModel
import com.torlevex.api.model.dpod.MenuPriceModelListWithCategory
import com.torlevex.api.model.menu.CategoryModel
import io.reactivex.functions.BiFunction

/** Pairs the menu price response with the category response. */
class CategoryPriceZipper : BiFunction<Result<List<MenuPriceModel>>, Result<CategoryModel>, MenuPriceModelListWithCategory> {
    override fun apply(prices: Result<List<MenuPriceModel>>, category: Result<CategoryModel>): MenuPriceModelListWithCategory {
        return MenuPriceModelListWithCategory(prices, category)
    }
}
