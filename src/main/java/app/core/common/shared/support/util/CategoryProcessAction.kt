package app.core.common.shared.support.util

import com.torlevex.api.model.menu.CategoryAndTagModel
import com.torlevex.api.model.menu.CategoryModel
import io.reactivex.functions.Action

/**
 * Publishes the loaded categories (run on an io worker): the sub categories are kept in the
 * preferences, and the visible top level categories go to the category stream.
 */
class CategoryProcessAction(
    val subCategories: List<CategoryModel>,
    val visibleCategories: List<CategoryModel>,
    val data: CategoryAndTagModel,
    val liveData: MutableEventLiveData<CategoryAndTagModel>,
) : Action {
    override fun run() {
        AppComponent.getInstance().prefManager.putObject(subCategories, "CATEGORIES")
        data.categoryModels = visibleCategories
        liveData.postValue(data)
    }
}
