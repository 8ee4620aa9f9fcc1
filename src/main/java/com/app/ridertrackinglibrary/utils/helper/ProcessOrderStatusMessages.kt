package com.app.ridertrackinglibrary.utils.helper

import com.app.ridertrackinglibrary.R
import com.app.ridertrackinglibrary.entity.RiderOrderStatusEnum
import com.app.ridertrackinglibrary.utils.initializesdk.SdkConfigDataHelper
import com.torlevex.api.model.config.OrderStatusDetails
import com.torlevex.api.model.config.ThankYouPagePrepTextModel

object ProcessOrderStatusMessages {

    /**
     * The status texts for one tracking state: the page title, the status, its message and a
     * sub message, from the config's texts in the SDK's language, else from the string resources.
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
        val rider = riderName.orEmpty().ifEmpty { ResourceUtil.getString(R.string.rider_your_rider) }
        val (key, texts) = when {
            statusEnum == RiderOrderStatusEnum.ORDER_CANCELLED -> "ORDER_CANCELLED" to (R.string.rider_status_cancelled to R.string.rider_message_cancelled)
            statusEnum == RiderOrderStatusEnum.DELIVERED || statusEnum == RiderOrderStatusEnum.ORDER_DELIVERED ->
                "DELIVERED" to (R.string.rider_status_delivered to R.string.rider_message_delivered)
            isOrderOnHold -> "ORDER_ON_HOLD" to (R.string.rider_status_on_hold to R.string.rider_message_on_hold)
            statusEnum == RiderOrderStatusEnum.CUSTOMER_GEO_FENCE_IN || isCustomerGeoFenceIn -> "CUSTOMER_GEO_FENCE_IN" to (R.string.rider_status_arrived to R.string.rider_message_arrived)
            statusEnum == RiderOrderStatusEnum.ORDER_PICKED || statusEnum == RiderOrderStatusEnum.STORE_GEO_FENCE_OUT ->
                if (isStoreGeoFenceIn) "ORDER_PICKED" to (R.string.rider_status_picked_up to R.string.rider_message_picked_up)
                else "ON_THE_WAY" to (R.string.rider_status_on_the_way to R.string.rider_message_on_the_way)
            statusEnum == RiderOrderStatusEnum.ASSIGNED || statusEnum == RiderOrderStatusEnum.SEEN || statusEnum == RiderOrderStatusEnum.SCANNED ->
                "ASSIGNED" to (R.string.rider_status_assigned to R.string.rider_message_assigned)
            else -> "PREPARING" to (R.string.rider_status_preparing to R.string.rider_message_preparing)
        }
        // The config's texts for this state in the SDK's language ("En", "Ar", "Fr"), where it has them.
        val language = SdkConfigDataHelper.getLocalization()?.language.orEmpty().replaceFirstChar { it.titlecase() }
        val configured = thankYouPagePrepTextModel?.statusTexts?.get(key)?.get(language)
        fun fill(text: String?) = text?.replace("\${riderName}", rider)?.replace("\${minutes}", stretchedPrepMinutes.toString())
        val status = fill(configured?.orderStatus) ?: ResourceUtil.getString(texts.first)
        val message = fill(configured?.orderStatusMsg) ?: ResourceUtil.getString(texts.second, rider, stretchedPrepMinutes)
        val subMessage = if (isCashOnDelivery) configured?.orderStatusSubMsg ?: ResourceUtil.getString(R.string.rider_keep_cash_ready)
            else thankYouPagePrepTextModel?.description
        return OrderStatusDetails(configured?.text ?: thankYouPagePrepTextModel?.title, status, message, subMessage)
    }
}
