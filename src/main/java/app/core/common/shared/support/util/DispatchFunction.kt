package app.core.common.shared.support.util

import com.sydevan.me.data.model.progressive_coupon.ProgressiveCoupon
import com.sydevan.me.data.model.progressive_coupon.ProgressiveCouponResponse
import com.sydevan.me.ui.home.menu.progressive_coupon.ProgressiveCouponViewModel
import com.google.android.gms.tasks.CancellationTokenSource
import com.torlevex.api.model.address.PickupLocation
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.Result
import com.sydevan.me.riderTracking.model.RiderTrackingOrderStatusModel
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
            4 -> { // rider tracking status update
                val event = arg as Event<RiderTrackingOrderStatusModel?>
                if (!event.isAlreadyHandled) {
                    val status = event.data
                    val frag = target as RiderTrackingStatusFragment
                    if (status != null) {
                        frag.orderStatusModel = status
                        val statusName = status.orderStatusName
                        // Delivery ends tracking only when order info exists and the fragment is
                        // ready. Otherwise this update does nothing more.
                        if (!statusName.isNullOrEmpty() && status.orderStatusName == "DELIVERED") {
                            val info = frag.orderInfo
                            if (info != null && frag.isFragmentReady()) {
                                frag.host?.onTrackingFinished()
                                frag.host?.onOrderDelivered(info)
                            }
                        } else {
                            val track = frag.trackOrderFor
                            // While on hold, a picked-up order clears trackOrderFor. It stays set
                            // only if nextPingTime is present and zero or less.
                            if (!track.isNullOrEmpty() && frag.trackOrderFor == "ONHOLD") {
                                val isPicked = !status.orderStatusName.isNullOrEmpty() &&
                                        status.orderStatusName == "ORDERPICKED"
                                if (isPicked) {
                                    val nextPingTime = frag.riderConfig?.nextPingTime
                                    if (nextPingTime != null) {
                                        if (nextPingTime.toInt() > 0) frag.trackOrderFor = null
                                    } else {
                                        frag.trackOrderFor = null
                                    }
                                }
                            }
                            frag.updateStatusText()
                            val trackId = status.trackId
                            if (!trackId.isNullOrEmpty()) {
                                // While trackOrderFor is set, only the flag is raised. The
                                // tracking URL request runs only after it is cleared.
                                if (frag.trackOrderFor != null) {
                                    frag.liveDataObserved = true
                                } else {
                                    frag.viewModel?.webViewModelLiveData?.observe(
                                        frag.viewLifecycleOwner,
                                        RiderTrackingStatusFragment.FunctionObserver(SelectionEventFunction(frag, 2))
                                    )
                                    val orderTrackId = frag.orderStatusModel?.trackId
                                    if (orderTrackId != null) {
                                        val viewModel = frag.viewModel
                                        if (viewModel != null) {
                                            val phone = frag.orderStatusModel?.customerPhone
                                            val liveData = viewModel.webViewModelLiveData
                                            val repository = viewModel.repository
                                            // the pin is the last four characters of the customer phone
                                            val params = MapBuilder.of(
                                                "trackingId", orderTrackId,
                                                "pin",
                                                if (!phone.isNullOrEmpty() && phone.length >= 4) phone.takeLast(4) else ""
                                            )
                                            params["appId"] = "YOUR_APP_ID"
                                            val call = repository.dataSource.apiClient.api
                                                .callWebViewUrlApi("pidp", params)
                                            call?.enqueue(WebViewUrlCallback(repository, liveData))
                                        }
                                    }
                                }
                                frag.trackStatusChange()
                            } else {
                                // Without a trackId there is nothing to track, so the order state
                                // is refreshed instead.
                                frag.refreshOrderState()
                            }
                        }
                    } else {
                        frag.refreshOrderState()
                    }
                }
                return Unit
            }
            5 -> { // sub-sequence for the given range
                val range = arg as IntRange
                // The range is inclusive, so "abcdef" with 1..3 gives "bcd".
                return (target as CharSequence).slice(range)
            }
            else -> {
                // Covers every kind other than 0 to 5: the task's token is cancelled once it completes.
                (target as CancellationTokenSource).cancel()
                return Unit
            }
        }
    }
}
