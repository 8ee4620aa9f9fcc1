package com.app.ridertrackinglibrary.homeordertrackingwidget

import com.app.ridertrackinglibrary.entity.LogFirebaseEventData
import com.app.ridertrackinglibrary.utils.initializesdk.SdkConfigDataHelper

private suspend fun OrderTrackingAdapter.logHomeWidgetRatingClicked(
    holder: OrderTrackingAdapter.OrderDeliveryViewHolder
) {
    // Runs before holder.orderTrackingDataResponse is read below; the payload matches the widget
    // click and view events, only "ClickedOnRatings" tells them apart.
    holder.checkTrackingDataResponse()
    firebaseAnalyticsHelper.logHomeWidgetOrderEvent(
        LogFirebaseEventData(
            orderInfo = holder.orderInfo,
            orderTrackingDataResponse = holder.orderTrackingDataResponse,
            userModel = SdkConfigDataHelper.userModel,
            thankYouPagePrepTextModel = SdkConfigDataHelper.getThankYouPagePrepTextModel(holder.orderTrackingDataResponse),
            storePromiseTime = SdkConfigDataHelper.getStorePromiseTime(holder.orderInfo)
        ), "ClickedOnRatings"
    )
}
