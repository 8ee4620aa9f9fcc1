package app.core.common.shared.support.util

import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.dpod.MenuPriceModel
import com.torlevex.api.model.search.SearchResponse
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Receives the menu prices of the favorite products, puts them on the products of the search
 * response and posts the response; a failure goes to the view-model's failure stream.
 */
class FavoritePriceObserver(
    val viewModel: MenuViewModel,
    val liveData: ValueLiveData<Event<SearchResponse>>,
    val products: Result<SearchResponse>,
) : Observer<Result<List<MenuPriceModel>>> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(prices: Result<List<MenuPriceModel>>) {
        val response = products.data
        if (prices.isSuccessful && prices.data != null) {
            for (product in response.getmProductList()) {
                ProductPriceHelper.applyPrices(product, prices.data)
            }
            liveData.postValue(Event(response))
        } else {
            viewModel.failureLiveData.postValue(Event(prices.failureResponse))
        }
    }

    override fun onError(e: Throwable) {
        liveData.postValue(Event(products.data))
    }

    override fun onComplete() {}
}
