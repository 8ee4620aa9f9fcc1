package com.app.ridertrackinglibrary.homeordertrackingwidget

import com.app.ridertrackinglibrary.entity.LogFirebaseEventData
import com.app.ridertrackinglibrary.utils.initializesdk.SdkConfigDataHelper

private suspend fun OrderTrackingAdapter.logHomeWidgetView(
    holder: OrderTrackingAdapter.OrderDeliveryViewHolder
) {
    // Runs before holder.orderTrackingDataResponse is read below; the payload matches the click
    // events, with "View" as the event name.
    holder.checkTrackingDataResponse()
    firebaseAnalyticsHelper.logHomeWidgetOrderEvent(
        LogFirebaseEventData(
            orderInfo = holder.orderInfo,
            orderTrackingDataResponse = holder.orderTrackingDataResponse,
            userModel = SdkConfigDataHelper.userModel,
            thankYouPagePrepTextModel = SdkConfigDataHelper.getThankYouPagePrepTextModel(holder.orderTrackingDataResponse),
            storePromiseTime = SdkConfigDataHelper.getStorePromiseTime(holder.orderInfo)
        ), "View"
    )
}
