/*
 * Keeps a TreasureData client and a tracking callback in a singleton, set together by init. It
 * also turns rider-tracking inputs into a flat parameter map keyed by the shared constants.
 * Nullable text inputs fall back to an empty string, while screen name, order status and rider
 * status get named defaults.
 */
package com.app.ridertrackinglibrary.treasure_data

import com.treasuredata.android.TreasureData
import com.torlevex.api.model.checkoutapi.OrderInfo

object RiderTreasureDataManager {
    var td: TreasureData? = null
    var callback: RiderTreasureDataConstants.MainCallback? = null

    fun fireRiderTrackingEvent(
        currency: String?,
        screenName: String?,
        eventCategory: String?,
        eventLabel: String?,
        eventAction: String?,
        orderInfo: OrderInfo?,
        riderStatus: String?,
        riderPhoneNumber: String?,
        orderStatus: String?,
        eventMessage: String?
    ) {

        val params: MutableMap<String, Any> = HashMap()
        params[RiderTreasureDataConstants.Parameters.EVENT_ACTION] = eventAction ?: ""
        params[RiderTreasureDataConstants.Parameters.EVENT_LABEL] = eventLabel ?: ""
        params[RiderTreasureDataConstants.Parameters.PAYMENT_TYPE] =
            orderInfo?.payment?.name ?: ""
        params[RiderTreasureDataConstants.Parameters.ORDER_ID] = orderInfo?.id ?: ""
        params[RiderTreasureDataConstants.Parameters.RIDER_PHONE_NUMBER] =
            riderPhoneNumber ?: ""
        params[RiderTreasureDataConstants.Parameters.CURRENCY] = currency ?: ""
        // VALUE is the sum of all amount entries converted to Double, stored as a Float. Amounts
        // 12.5 and 7.5 give 20.0f, an empty list gives 0.0f, and a null list gives the Int 0.
        params[RiderTreasureDataConstants.Parameters.VALUE] =
            orderInfo?.amount?.let { amountList ->
                var totalAmount = 0.0
                amountList.forEach { amount ->
                    totalAmount += amount.amount.toDouble()
                }
                totalAmount.toFloat()
            } ?: 0
        params[RiderTreasureDataConstants.Parameters.EVENT_CATEGORY] = eventCategory ?: ""
        params[RiderTreasureDataConstants.Parameters.EVENT_MESSAGE] = eventMessage ?: ""
        params[RiderTreasureDataConstants.Screen.SCREEN_NAME] =
            screenName ?: RiderTreasureDataConstants.Screen.RIDER_TRACKING
        // Absent statuses default to PENDING and UNASSIGNED rather than to empty strings.
        params[RiderTreasureDataConstants.Parameters.ORDER_STATUS] =
            orderStatus ?: "PENDING"

        params[RiderTreasureDataConstants.Parameters.RIDER_STATUS] =
            riderStatus ?: "UNASSIGNED"

        // The order type is always DELIVERY, whatever the order info holds.
        params[RiderTreasureDataConstants.Parameters.ORDER_TYPE] =
            RiderTreasureDataConstants.Parameters.DELIVERY

    }


    /**
     * Replaces both fields at once, so passing null clears a previously set client or callback.
     */
    fun init(td: TreasureData?, callback: RiderTreasureDataConstants.MainCallback?) {
        this.td = td
        this.callback = callback
    }
}
