package app.core.common.shared.support.util

import com.torlevex.api.db.entity.menu.ProductDbDto
import com.torlevex.api.listener.ResponseListener
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.dpod.PriceConfigModel
import com.torlevex.api.model.menu.CategoryModel

/**
 * Answer of the menu config request made before loading a product or a category: the config is
 * saved and the priced product or category is loaded with it; a failure goes to the failure stream.
 */
class ProductMenuConfigListener(
    val viewModel: MenuViewModel,
    val productLiveData: ValueLiveData<Event<ProductDbDto>>?,
    val categoryLiveData: ValueLiveData<Event<CategoryModel>>?,
    val categoryID: Int,
    val productID: Int,
) : ResponseListener<PriceConfigModel> {
    override fun success(result: Result<PriceConfigModel>) {
        if (result.isSuccessful && result.data != null) {
            viewModel.mNavigator.savePriceConfig(result.data)
            viewModel.loadProductWithPrice(productLiveData, categoryLiveData, result.data, categoryID, productID)
        } else {
            viewModel.failureLiveData.setValue(Event(result.failureResponse))
        }
    }
}
