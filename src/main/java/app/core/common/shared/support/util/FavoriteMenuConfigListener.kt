package app.core.common.shared.support.util

import com.torlevex.api.listener.ResponseListener
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.dpod.PriceConfigModel
import com.torlevex.api.model.search.SearchResponse

/**
 * Answer of the menu config request made before loading the favorites: the config is saved and
 * the favorites are loaded with it; a failure goes to the view-model's failure stream.
 */
class FavoriteMenuConfigListener(
    val viewModel: MenuViewModel,
    val liveData: ValueLiveData<Event<SearchResponse>>,
    val type: Int,
) : ResponseListener<PriceConfigModel> {
    override fun success(result: Result<PriceConfigModel>) {
        if (result.isSuccessful && result.data != null) {
            viewModel.mNavigator.savePriceConfig(result.data)
            viewModel.loadFavoriteProducts(result.data, liveData)
        } else {
            viewModel.failureLiveData.setValue(Event(result.failureResponse))
        }
    }
}
