package app.core.common.shared.support.util

import com.sydevan.me.data.model.progressive_coupon.ProgressiveCoupon
import com.sydevan.me.data.model.progressive_coupon.ProgressiveCouponResponse
import com.sydevan.me.ui.home.menu.progressive_coupon.ProgressiveCouponViewModel
import com.google.android.gms.tasks.CancellationTokenSource
import com.torlevex.api.model.address.PickupLocation
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.Result
import kotlin.collections.AbstractMap
import kotlin.time.Duration

/**
 * One class serves several callbacks. The kind picks the branch and fixes the types target and arg
 * must have. A mismatched pair fails with ClassCastException.
 */
class DispatchFunction(val target: Any?, val kind: Int) : Function1<Any?, Any?> {

    override operator fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> { // map entry as "key=value"
                val entry = arg as kotlin.collections.Map.Entry<*, *>
                val map = target as AbstractMap<*, *>
                val k = entry.key
                return StringBuilder()
                    .append(if (k === map) "(this Map)" else k.toString())
                    .append('=')
                    .append(entry.value.let { if (it === map) "(this Map)" else it.toString() })
                    .toString()
            }
            1 -> { // a flow debounce's timeout for the emitted item, in delay milliseconds
                val timeout = (target as Function1<Any?, Any?>).invoke(arg) as Duration
                return if (timeout > Duration.ZERO) timeout.inWholeMilliseconds.coerceAtLeast(1L) else 0L
            }
            2 -> { // pickup locations loaded
                // Already-handled events are skipped, so a redelivered event does not reload the
                // list.
                val event = arg as Event<List<PickupLocation>>?
                if (event != null && !event.isAlreadyHandled) {
                    val list = event.data
                    val frag = target as MapStoreSelectionFragment
                    frag.pickupList.clear()
                    frag.pickupList.addAll(list as ArrayList<PickupLocation>)
                    frag.hideProgressDialog()
                    // Location is resolved only once the map exists. Otherwise the fragment is
                    // marked uninitialized.
                    if (frag.map != null) {
                        frag.resolveCurrentLocation()
                    } else {
                        frag.isInitialized = false
                    }
                }
                return Unit
            }
            3 -> { // progressive coupon result
                val result = arg as Result<ProgressiveCouponResponse?>
                val viewModel = target as ProgressiveCouponViewModel
                if (result.isSuccessful) {
                    val data = result.data
                    viewModel.progressiveCouponResponse = data
                    val promoList = data?.promoList
                    if (promoList != null) {
                        // The sorted copy replaces the list on the stored response, so readers of
                        // progressiveCouponResponse see the sorted order.
                        viewModel.progressiveCouponResponse?.promoList =
                            promoList.sortedBy { it.cartSubTotalAmount }
                    }
                } else {
                    // Failures never touch response. They are only posted as a one-shot event.
                    viewModel.failureEvent.value = Event(result.failureResponse)
                }
                return Unit
            }
            5 -> { // sub-sequence for the given range
                val range = arg as IntRange
                // The range is inclusive, so "abcdef" with 1..3 gives "bcd".
                return (target as CharSequence).slice(range)
            }
            else -> {
                // Covers every kind other than 0, 1, 2, 3 and 5: the task's token is cancelled once it completes.
                (target as CancellationTokenSource).cancel()
                return Unit
            }
        }
    }
}
