package app.core.common.shared.support.util

import androidx.lifecycle.MutableLiveData
import com.sydevan.me.data.model.suggestion.AddOnsCartItem
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.dpod.MenuPriceModel
import com.torlevex.api.model.search.SearchResponse
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Joins the menu prices and the upsell products that the cart validation asked for: the products not in the cart yet,
 * at the store's prices, become the cart's "complete your meal" row. A failed request hands its failure on.
 */
class UpsellProductsObserver(
    val viewModel: CartViewModel,
    val liveData: MutableLiveData<Result<AddOnsCartItem>>,
    val cartItems: List<CartTable>?,
) : Observer<Pair<Result<List<MenuPriceModel>>, Result<SearchResponse>>> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(value: Pair<Result<List<MenuPriceModel>>, Result<SearchResponse>>) {
        val (prices, upsell) = value
        if (!prices.isSuccessful || !upsell.isSuccessful || upsell.data == null) {
            val failure = if (upsell.failureResponse != null) upsell.failureResponse else prices.failureResponse
            liveData.postValue(Result(null, failure, Result.Status.FAILURE))
            return
        }
        val inCart = cartItems.orEmpty().map { it.productId }
        val addOns = upsell.data.getmProductList().orEmpty().filter { it.id !in inCart }
        addOns.forEach { ProductPriceHelper.applyPrices(it, prices.data) }
        val item = AddOnsCartItem()
        item.addOns = addOns
        liveData.postValue(Result(item, null, Result.Status.SUCCESS))
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}
