/*
 * Turns one function object into three unrelated callbacks, picked by the integer mode given at
 * construction. Mode 0 forwards a loyalty member detail to HomeLoyaltyFragment. Mode 1 pushes a
 * coupon progress value into ProgressiveCouponViewModel. Any other mode applies an order-status
 * event to a RiderTrackingStatusFragment. The target and the argument are cast to the types the
 * chosen branch expects, so a mismatched pair fails at the cast.
 */
package app.core.common.shared.support.util

import com.sydevan.me.ui.home.menu.progressive_coupon.ProgressiveCouponViewModel
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel
import com.pelrolia.sdk.presentation.pelrolia_home.ui.HomeLoyaltyFragment
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.checkoutapi.OrderInfo
import com.torlevex.api.model.order.OrderSatusModel

class CallbackFunction(owner: Any?, mode: Int) : (Any?) -> Any? {

    @JvmField
    val method: Int = mode

    @JvmField
    val target: Any? = owner

    override fun invoke(p1: Any?): Any? {
        when (method){
            0 -> {
                return HomeLoyaltyFragment.handleMemberDetailsEvent(
                    target as HomeLoyaltyFragment?,
                    p1 as LoyaltyMemberDetailModel?
                )
            }
            1 -> {
                // The target is cast to a non-null type, so a null target throws here. The same
                // progress value is stored on the view model and also wrapped in a new Event.
                val progress = p1 as Float?
                val t = target as ProgressiveCouponViewModel
                t.progress = progress
                val data = Event(progress)
                t.progressEvent.setValue(data)
                return Unit
            }
            else -> {
                // A null event throws at the !! on the next line.
                val event = p1 as Event<OrderSatusModel>?
                if (!event!!.isAlreadyHandled) {
                    val model = event.data
                    if (model != null && model.status != null) {
                        val orderTracking = target as RiderTrackingStatusFragment
                        val orderInfo = orderTracking.orderInfo
                        orderInfo?.status = model.status
                        val orderInfo1 = orderTracking.orderInfo
                        // Tracking fires only when the status differs from the last tracked one
                        // and is not ON_THE_WAY. A status delivered twice in a row is therefore
                        // reported once, and ON_THE_WAY never becomes lastStatus.
                        if (orderInfo1 != null && orderTracking.lastStatus != orderInfo1.status && OrderInfo.OrderStatus.ON_THE_WAY != orderInfo1.status) {
                            val vm = orderTracking.trackingListener
                            vm?.trackOrderStatus(orderInfo1.status.toString(),
                                    "View",
                                    orderInfo1,
                                    orderTracking.trackingDetail(),
                                    orderTracking.trackingExtra()
                            )

                            val currentStatus = orderInfo1.status
                            orderTracking.lastStatus = currentStatus

                        }
                        // This runs for every incoming status, tracked or not, and by now
                        // orderInfo already carries that status.
                        orderTracking.updateStatus(model.status)

                        if (model.status == OrderInfo.OrderStatus.ON_THE_WAY) {
                            orderTracking.startRiderTracking()
                        }
                    }
                }
                return Unit
            }
        }
    }
}
