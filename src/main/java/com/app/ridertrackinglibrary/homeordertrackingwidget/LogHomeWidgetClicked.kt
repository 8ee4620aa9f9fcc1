/*
 * Logs the "ClickedOnWidget" home-widget event, bundling the holder's order info and tracking
 * response with the user model, prep-text model and store promise time from SdkConfigDataHelper.
 */
package com.app.ridertrackinglibrary.homeordertrackingwidget

import com.app.ridertrackinglibrary.entity.LogFirebaseEventData
import com.app.ridertrackinglibrary.utils.initializesdk.SdkConfigDataHelper

internal suspend fun OrderTrackingAdapter.logHomeWidgetClicked(
    holder: OrderTrackingAdapter.OrderDeliveryViewHolder
) {
    // Runs first, so orderTrackingDataResponse is read from the holder only after this check.
    holder.checkTrackingDataResponse()
    firebaseAnalyticsHelper.logHomeWidgetOrderEvent(
        LogFirebaseEventData(
            orderInfoHistoryList = holder.orderInfo,
            orderTrackingDataResponse = holder.orderTrackingDataResponse,
            userDataModel = SdkConfigDataHelper.getUserModel(),
            orderStatusDetails = SdkConfigDataHelper.getThankYouPagePrepTextModel(holder.orderTrackingDataResponse),
            storeBufferPreTime = SdkConfigDataHelper.getStorePromiseTime(holder.orderInfo)
        ), "ClickedOnWidget"
    )
}
