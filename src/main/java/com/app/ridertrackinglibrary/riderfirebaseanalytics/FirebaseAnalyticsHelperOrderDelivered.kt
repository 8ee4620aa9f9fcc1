/*
 * Reports an order-delivered screen view to analytics. The rider's arrival status picks the event
 * category and title. Order, user, store and rider details from the event data fill the Bundle
 * passed to the helper's logEvent under the name RiderTracking.
 */
package com.app.ridertrackinglibrary.riderfirebaseanalytics

import android.os.Bundle
import com.app.ridertrackinglibrary.entity.ArrivalStatus
import com.app.ridertrackinglibrary.entity.LogFirebaseEventData

internal suspend fun FirebaseAnalyticsHelper.logOrderDeliveredOnTimeBeforeTimeOrDelayedEvent(arrivalStatus: ArrivalStatus?, data: LogFirebaseEventData) {
    var eventCategory = ""
    var title = ""
    // ELSE and DELAYED share the delayed labels. A null status or any other value leaves both
    // strings empty, and the event is still logged with them.
    when (arrivalStatus) {
        ArrivalStatus.ON_TIME -> {
            eventCategory = "OrderDeliveredOnTime"
            title = "OnTime"
        }
        ArrivalStatus.BEFORE_TIME -> {
            eventCategory = "OrderDeliveredBeforeTime"
            title = "BeforeTime"
        }
        ArrivalStatus.ELSE, ArrivalStatus.DELAYED -> {
            eventCategory = "OrderDelayed"
            title = "Delayed"
        }
        else -> {}
    }

    logEvent(
        "RiderTracking",
        Bundle().apply {
            putString("EventAction", "View")
            putString("EventLabel", "OrderDeliveredScreen")
            putString("EventCategory", eventCategory)
            putString("OrderId", data.orderInfo?.orderId)
            // A missing amount falls back to 0.0f and a missing store id to 0, so those keys
            // always hold a number; missing strings are put as null.
            putFloat("value", data.orderInfo?.payment?.amount?.toFloat() ?: 0.0f)
            putString("user_id", data.userDataModel?.userId)
            putString("user_type", data.userDataModel?.userTypeValue)
            putString("screen_name", "OrderDeliveredScreen")
            putInt("store_id", data.orderInfo?.store?.storeId ?: 0)
            putString("order_type", data.orderInfo?.orderType)
            putString("page_type", "OrderDeliveredScreen")
            putString("message", data.message)
            putString("delivery_partner_name", data.orderTrackingDataResponse?.riderName)
            putFloat("delivery_partner_ratings", data.ratings)
            putString("title", title)
            putString("store_name", data.orderInfo?.store?.name)
        }
    )
}
