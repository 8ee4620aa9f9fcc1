/*
 * Stores its constructor arguments in untyped first and second fields whose meaning depends on
 * kind. invoke casts them back on each call, so a wrong argument type fails with
 * ClassCastException when invoked, not when the handler is built. For kind 1, a successful result
 * fills the view model's coupon response and cart thresholds. A failed result is posted as a
 * failure event instead.
 */
package app.core.common.shared.support.util

import com.sydevan.me.data.model.progressive_coupon.ProgressiveCouponResponse
import com.sydevan.me.ui.home.menu.progressive_coupon.ProgressiveCouponViewModel
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.cartModel.CartValidationResModel

import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.`HttpClientEngineKt$config$1`

// kind 0 applies two engine config blocks, any other kind handles a progressive coupon result
class CouponResultHandler : Function1<Any?, Any?> {
    val kind: Int
    val first: Any?
    val second: Any?

    constructor(viewModel: ProgressiveCouponViewModel) {
        kind = 1
        first = viewModel
        second = null
    }

    constructor(nested: Function1<*, *>, block: Function1<*, *>) {
        kind = 0
        first = nested
        second = block
    }

    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val block = second as Function1<*, *>
                val config = o as HttpClientEngineConfig
                `HttpClientEngineKt$config$1`.a(first as Function1<*, *>, block, config)
            }
            else -> {
                val result = o as Result<*>
                val viewModel = first as ProgressiveCouponViewModel
                if (result.isSuccessful()) {
                    val data = result.data as ProgressiveCouponResponse?
                    viewModel.couponResponse = data
                    if (data != null) {
                        val couponList = data.promoList
                        if (couponList != null) {
                            // The thresholds below come from the first and last entries after this
                            // sort, so their meaning depends on PromoComparator's order.
                            // maxCartAmount takes the last entry's minCartAmount. An empty list
                            // leaves all three values unchanged.
                            viewModel.couponResponse?.promoList = couponList.sortedWith(PromoComparator(0))
                            val list = viewModel.couponResponse?.promoList
                            if (list != null && list.size > 0) {
                                // Determine min & max cart amount threshold
                                viewModel.minCartAmount = list.first().minCartAmount
                                viewModel.maxCartAmount = list.last().minCartAmount
                                viewModel.maxDiscountAmount = list.last().maxDiscountAmt.toDouble()
                            }
                        }
                    }
                    // Runs for every successful result, even when data or its promo list is null.
                    // With the view-model constructor second is null, so applyCartValidation
                    // receives null here.
                    viewModel.setCouponsLoaded(true)
                    viewModel.applyCartValidation(true, second as CartValidationResModel?)
                } else {
                    // A failed result only posts the failure wrapped in an Event; the loaded flag
                    // and the stored response stay as they were.
                    viewModel.failureEvent.value = Event(result.failureResponse)
                }
                Unit
            }
        }
    }
}
