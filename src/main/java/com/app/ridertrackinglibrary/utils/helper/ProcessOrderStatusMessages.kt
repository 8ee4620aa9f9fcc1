package com.app.ridertrackinglibrary.utils.helper

import com.app.ridertrackinglibrary.entity.RiderOrderStatusEnum
import com.torlevex.api.model.config.OrderStatusDetails
import com.torlevex.api.model.config.ThankYouPagePrepTextModel

object ProcessOrderStatusMessages {

    /**
     * The status texts for one tracking state: the page title, the status, its message and a
     * sub message.
     */
    fun getThankYouPagePrepTextModel(
        statusEnum: RiderOrderStatusEnum?,
        thankYouPagePrepTextModel: ThankYouPagePrepTextModel?,
        isCashOnDelivery: Boolean,
        stretchedPrepMinutes: Int,
        riderName: String?,
        isStoreGeoFenceIn: Boolean,
        isOrderOnHold: Boolean,
        isCustomerGeoFenceIn: Boolean
    ): OrderStatusDetails {
        val rider = riderName.orEmpty().ifEmpty { "Your rider" }
        val (status, message) = when {
            statusEnum == RiderOrderStatusEnum.ORDER_CANCELLED -> "Cancelled" to "Your order was cancelled"
            statusEnum == RiderOrderStatusEnum.DELIVERED || statusEnum == RiderOrderStatusEnum.ORDER_DELIVERED ->
                "Delivered" to "Delivered in $stretchedPrepMinutes min"
            isOrderOnHold -> "On hold" to "Your order is on hold"
            statusEnum == RiderOrderStatusEnum.CUSTOMER_GEO_FENCE_IN || isCustomerGeoFenceIn -> "Arrived" to "$rider has arrived"
            statusEnum == RiderOrderStatusEnum.ORDER_PICKED || statusEnum == RiderOrderStatusEnum.STORE_GEO_FENCE_OUT ->
                if (isStoreGeoFenceIn) "Picked up" to "$rider picked up your order" else "On the way" to "$rider is on the way"
            statusEnum == RiderOrderStatusEnum.ASSIGNED || statusEnum == RiderOrderStatusEnum.SEEN || statusEnum == RiderOrderStatusEnum.SCANNED ->
                "Rider assigned" to "$rider will pick up your order"
            else -> "Preparing" to "We are preparing your order"
        }
        val subMessage = if (isCashOnDelivery) "Please keep the cash ready" else thankYouPagePrepTextModel?.description
        return OrderStatusDetails(thankYouPagePrepTextModel?.title, status, message, subMessage)
    }
}
