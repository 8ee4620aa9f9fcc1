package com.app.ridertrackinglibrary.homeordertrackingwidget

import com.app.ridertrackinglibrary.entity.LogFirebaseEventData
import com.app.ridertrackinglibrary.utils.initializesdk.SdkConfigDataHelper

private suspend fun OrderTrackingAdapter.logHomeWidgetClicked(
    holder: OrderTrackingAdapter.OrderDeliveryViewHolder
) {
    // Runs before the event data is built, since that data reads holder.orderTrackingDataResponse;
    // the event name "ClickedOnWidget" is the only difference from the rating and view events.
    holder.checkTrackingDataResponse()
    firebaseAnalyticsHelper.logHomeWidgetOrderEvent(
        LogFirebaseEventData(
            orderInfo = holder.orderInfo,
            orderTrackingDataResponse = holder.orderTrackingDataResponse,
            userModel = SdkConfigDataHelper.userModel,
            thankYouPagePrepTextModel = SdkConfigDataHelper.getThankYouPagePrepTextModel(holder.orderTrackingDataResponse),
            storePromiseTime = SdkConfigDataHelper.getStorePromiseTime(holder.orderInfo)
        ), "ClickedOnWidget"
    )
}
