/*
 * Refreshes an order's arrival-estimate box on every minute tick. Each tick builds preparing and
 * delivery ranges from the prep and buffer minutes, pairs them with the start timestamps, and asks
 * OrderStatusTimingUtil for the phase status at the current time. That status decides whether the
 * box shows its text or whether the holder's timer stops and the box hides, and the holder then
 * recolors the box.
 */
package com.app.ridertrackinglibrary.homeordertrackingwidget

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.ridertrackinglibrary.utils.MinuteTimer
import com.app.ridertrackinglibrary.utils.OrderPhase
import com.app.ridertrackinglibrary.utils.OrderStatusTimingUtil
import com.app.ridertrackinglibrary.utils.extensions.setGone
import com.app.ridertrackinglibrary.utils.extensions.setVisible
import com.app.ridertrackinglibrary.utils.initializesdk.SdkConfigDataHelper

class ArrivalEstimationTimerCallback(
    private val bufferTime: Int,
    private val prepTime: Int,
    private val preparationStartedAt: Long,
    private val deliveryStartedAt: Long,
    private val adapter: OrderTrackingAdapter,
    private val orderPhase: OrderPhase,
    private val textViewTimerBox: TextView,
    private val timerBox: ConstraintLayout,
    private val holder: OrderTrackingAdapter.OrderDeliveryViewHolder
) : MinuteTimer.TimerCallback {
    override fun onMinuteTick() {
        var orderOnHoldForHomeWidget = true
        // A positive buffer gives an upper bound of prepTime plus bufferTime, so 15 and 5 give 20;
        // otherwise the bound is 0, not prepTime.
        val totalPrepBufferTime = if (bufferTime > 0) (prepTime + bufferTime) else 0
        val timingData = OrderStatusTimingUtil.OrderTimingStatus(
            preparingTimeRange = Pair(prepTime, totalPrepBufferTime),
            deliveryTimeRange = Pair(prepTime, totalPrepBufferTime),
            preparingTimestamp = preparationStartedAt,
            deliveryTimestamp = deliveryStartedAt
        )
        val timeStatus = OrderStatusTimingUtil(adapter.context).getPhaseStatus(
            System.currentTimeMillis(),
            timingData,
            orderPhase,
            true
        )
        if (timeStatus.first != 0) {
            textViewTimerBox.text = timeStatus.second
            textViewTimerBox.setVisible()
            timerBox.setVisible()
            orderOnHoldForHomeWidget = SdkConfigDataHelper.getOrderOnHoldForHomeWidget(holder.orderId.orEmpty())
        } else {
            holder.stopTimer()
            textViewTimerBox.setGone()
            timerBox.setGone()
        }

        // The on-hold flag is read from config only while the box is visible, so a stopped, hidden
        // box is colored with true.
        holder.manageTimerBoxColor(textViewTimerBox, orderOnHoldForHomeWidget)
    }
}
