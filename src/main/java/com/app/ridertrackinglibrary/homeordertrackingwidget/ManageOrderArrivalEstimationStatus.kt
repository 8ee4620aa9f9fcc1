/*
 * Colors an order's timer box by its delay state. Whether the order is delayed after pickup is
 * computed on Dispatchers.Default from the ETA, the preparation start and the prep and buffer
 * minutes. The result is then passed to manageTimerBoxColor back on the caller's context.
 */
package com.app.ridertrackinglibrary.homeordertrackingwidget

import android.widget.TextView
import com.app.ridertrackinglibrary.utils.initializesdk.SdkConfigDataHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun OrderTrackingAdapter.OrderDeliveryViewHolder.manageOrderArrivalEstimationStatus(
    textViewTimerBox: TextView,
    etaTime: Int,
    preparationStartedAt: Long,
    prepTime: Int,
    bufferTime: Int
) {
    val isOrderDelayedAfterPickup = withContext(Dispatchers.Default) {
        SdkConfigDataHelper.isOrderDelayedAfterPickup(
            etaTime,
            preparationStartedAt,
            Pair(prepTime, bufferTime)
        )
    }
    manageTimerBoxColor(textViewTimerBox, isOrderDelayedAfterPickup)
}
