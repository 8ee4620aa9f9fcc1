/*
 * Refreshes the map fragment's arrival estimate on every minute tick. It asks
 * OrderStatusTimingUtil for the current phase status and shows that status's text. Once the status
 * code is zero, it instead stops the fragment's timer and marks the order delayed. It works
 * directly on the fragment's binding, view model and minuteTimer.
 */
package com.app.ridertrackinglibrary.views.fragments

import com.app.ridertrackinglibrary.R
import com.app.ridertrackinglibrary.utils.MinuteTimer
import com.app.ridertrackinglibrary.utils.OrderPhase
import com.app.ridertrackinglibrary.utils.OrderStatusTimingUtil
import com.app.ridertrackinglibrary.utils.extensions.setGone

/**
 * Represents the timer callback
 * for order arrival estimation time.
 */
class ArrivalEstimationTimerCallback(
    private val bufferTime: Int,
    private val prepTime: Int,
    private val preparationStartedAt: Long,
    private val deliveryStartedAt: Long,
    private val fragment: RiderTrackingMapFragment,
    private val orderPhase: OrderPhase
) : MinuteTimer.TimerCallback {
    override fun onMinuteTick() {
        val orderTimingStatus = OrderStatusTimingUtil.OrderTimingStatus(
            preparationStartedAt = preparationStartedAt,
            deliveryStartedAt = deliveryStartedAt,
            preparationTimeRange = Pair(prepTime, if (bufferTime > 0) (bufferTime + prepTime) else 0),
            deliveryTimeRange = Pair(prepTime, if (bufferTime > 0) (bufferTime + prepTime) else 0)
        )
        val status = OrderStatusTimingUtil(fragment.context).getPhaseStatus(
            currentTime = System.currentTimeMillis(),
            orderTimingStatus = orderTimingStatus,
            phase = orderPhase
        )
        // A non-zero first value keeps the estimate live, and the same text feeds both the bottom
        // view and the picture-in-picture view.
        if (status.first != 0) {
            fragment.binding.layoutBottomView.orderTrackingInfo.tvOrderEstimatedTime.text = status.second
            fragment.binding.layoutPIPModeBottom.tvOrderArrivalTime.text = status.second
            fragment.manageOrderEstimationAndStatusColor(
                status = fragment.viewModel.isOrderOnHold().first,
                defaultTitle = fragment.getString(
                    R.string.label_on_time
                ),
                defaultDescription = status.second
            )
        } else {
            // Zero ends the estimate, so later ticks stop, the time text is hidden and the delayed
            // title replaces it.
            fragment.minuteTimer?.stop()
            val tvOrderEstimatedTime = fragment.binding.layoutBottomView.orderTrackingInfo.tvOrderEstimatedTime
            tvOrderEstimatedTime.setGone()
            fragment.manageOrderEstimationAndStatusColor(
                status = true,
                defaultTitle = fragment.getString(R.string.label_order_delayed)
            )
        }
    }
}
