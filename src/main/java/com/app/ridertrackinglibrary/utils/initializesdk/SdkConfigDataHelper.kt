/*
 * Holds one SDKConfig plus order on-hold flags in a process-wide singleton and derives tracking
 * values from them. init must run first; until then most getters return null, 0, an empty string
 * or a 0 to 0 pair. On-hold state is kept twice: one global flag and a per-order map, each with
 * its own setter and getter. The status and message helpers combine config values with results
 * from OrderHelperFunctions and ProcessOrderStatusMessages.
 */
package com.app.ridertrackinglibrary.utils.initializesdk

import com.app.ridertrackinglibrary.entity.ArrivalStatus
import com.app.ridertrackinglibrary.entity.RiderOrderStatusEnum
import com.app.ridertrackinglibrary.entity.response.OrderTrackingDataResponse
import com.app.ridertrackinglibrary.utils.DateTimeUtil
import com.app.ridertrackinglibrary.utils.helper.OrderHelperFunctions
import com.app.ridertrackinglibrary.utils.helper.ProcessOrderStatusMessages
import com.torlevex.api.model.config.OrderStatusDetails
import com.torlevex.api.model.order.OrderHistoryList

object SdkConfigDataHelper {
    private var sdkConfig: SDKConfig? = null
    private var isOrderOnHold: Boolean = false
    /**
     * Minute threshold read by checkIfDODOrderDelivered; it is set only inside init.
     */
    private var AFFILIATE_ESTIMATE_TIME = 0
    /**
     * Per-order on-hold flags keyed by order id; the shown code only adds or overwrites entries
     * and never removes them.
     */
    private var orderStatusMap = HashMap<String, Boolean>()


    fun init(sdkConfig: SDKConfig) {
        this.sdkConfig = sdkConfig
        // When the tracking model is null the threshold keeps its previous value, while a null
        // affiliateEstimateTime resets it to 0.
        sdkConfig.adpRiderTrackingConfigModel?.let {
            AFFILIATE_ESTIMATE_TIME = it.affiliateEstimateTime ?: 0
        }
    }

    fun setIsOrderOnHold(isOrderOnHold: Boolean) {
        this.isOrderOnHold = isOrderOnHold
    }

    fun setIsOrderOnHold(isOrderOnHold: Boolean, orderId: String) {
        orderStatusMap[orderId] = isOrderOnHold
    }

    /**
     * orderId is unused; the brand and the lowercased country are joined by an underscore, so
     * brand "X" with country "AE" gives "X_ae", and a missing part prints as "null".
     */
    fun getFireStoreCollectionName(orderId: String): String {
        return "${sdkConfig?.userDataModel?.brandName}_${sdkConfig?.userDataModel?.countryName?.lowercase()}"
    }

    fun getGetALMPFireStoreCollectionName() = sdkConfig?.almpFireStoreCollectionName ?: ""
    fun getGetADPFireStoreCollectionName() = sdkConfig?.adpFireStoreCollectionName ?: ""
    fun getGetIsOrderOnHold() = isOrderOnHold
    /**
     * An order id that was never set reads as not on hold.
     */
    fun getOrderOnHoldForHomeWidget(orderId: String) = orderStatusMap[orderId] ?: false
    fun getGetAlmpBufferTime() = sdkConfig?.adpRiderTrackingConfigModel?.almpBufferTime ?: 0
    fun getGetCashOnDeliveryId() = sdkConfig?.cashOnDeliveryId
    fun getGetCurrentTimeZone() = sdkConfig?.currentTimeZone
    fun getGetCountryName() = sdkConfig?.userDataModel?.countryName
    fun getLocalization() = sdkConfig?.localization
    fun getGetThankYouPagePrepTextModel() = sdkConfig?.thankYouPagePrepTextModel
    fun getGetFireStoreStatusEnable() = sdkConfig?.fireStoreStatusEnable

    fun getNonDeliveryPrepTimeRange(orderInfo: OrderHistoryList) = sdkConfig?.prepTimeRange ?: 0

    /**
     * Infix to binds tighter than the elvis operator, so a null config yields the pair 0 to 0.
     */
    fun getStorePromiseTime(pOrder: OrderHistoryList?) =
        sdkConfig?.getStorePromiseTime(pOrder) ?: 0 to 0

    fun getUserModel() = sdkConfig?.userDataModel

    /**
     * True only when the flag is set and the minute difference is above the threshold; with a
     * threshold of 30, a difference of 31 gives true and 30 gives false.
     */
    fun checkIfDODOrderDelivered(crashlyticsFiresBasePickup: Boolean, orderCreatedAt: String): Boolean {
        if (!crashlyticsFiresBasePickup) return false
        val deliveryTime = DateTimeUtil.convertToLocalTimestamp(orderCreatedAt)
        val ageMin: Long = DateTimeUtil.getMinutesDifference(deliveryTime, System.currentTimeMillis())
        return ageMin > AFFILIATE_ESTIMATE_TIME
    }


    suspend fun isOrderDelayedAfterPickup(
        currentOrderStatus: Int,
        orderPromisedTimeFromAPI: Long,
        orderDate: Pair<Int, Int>?
    ): Boolean {
        // ELSE is grouped with DELAYED, so any status that is neither on time nor early counts as
        // delayed.
        return when (OrderHelperFunctions.checkETATimeForOnTimeDelayBefore(orderPromisedTimeFromAPI, currentOrderStatus, getGetAlmpBufferTime(), orderDate)) {
            ArrivalStatus.ON_TIME, ArrivalStatus.BEFORE_TIME -> false
            ArrivalStatus.DELAYED, ArrivalStatus.ELSE -> true
        }
    }

    /**
     * onHold is passed through unchanged; the message depends only on isNonDelivery and is empty
     * when none is configured.
     */
    fun isOrderOnHold(onHold: Boolean, isNonDelivery: Boolean): Pair<Boolean, String> {
        return onHold to getOrderOnHoldMessage(isNonDelivery).orEmpty()
    }

    /**
     * Delivery time taken is computed only for DELIVERED orders and is 0 otherwise; absent
     * response fields default to empty text or false.
     */
    fun getThankYouPagePrepTextModel(sortingOrder: OrderTrackingDataResponse?): OrderStatusDetails {
        return ProcessOrderStatusMessages.getThankYouPagePrepTextModel(
            sortingOrder?.almpStatusId,
            sdkConfig?.thankYouPagePrepTextModel,
            true,
            if (sortingOrder?.almpStatusId == RiderOrderStatusEnum.DELIVERED) OrderHelperFunctions.calculateOrderDeliveryTimeTaken(
                sortingOrder.posCreatedAtTimezone.orEmpty(),
                sortingOrder.payloadUpdateTime.orEmpty()
            ) else 0,
            sortingOrder?.riderName.orEmpty(),
            sortingOrder?.isStoreGeoFenceIn ?: false,
            sortingOrder?.isOrderOnHold ?: false,
            sortingOrder?.isCustomerGeofenceIn ?: false
        )
    }

    /**
     * True selects the inKitchen message map and false selects bikeIssue; the result is null when
     * the config or map is missing.
     */
    private fun getOrderOnHoldMessage(isDeliveryEtaReached: Boolean): String? {
        return (if (isDeliveryEtaReached) sdkConfig?.adpRiderTrackingConfigModel?.orderOnHoldMessage?.inKitchen else sdkConfig?.adpRiderTrackingConfigModel?.orderOnHoldMessage?.bikeIssue)?.run {
            when {
                // The locale is lowercased and cut at the first underscore, then at the first
                // hyphen, so "ar_AE" and "ar-SA" both pick "Ar"; anything else falls through to
                // "En".
                sdkConfig?.localization.toString().lowercase().substringBefore('_').substringBefore('-') == "Ar".lowercase() -> {
                    this["Ar"]
                }

                sdkConfig?.localization.toString().lowercase().substringBefore('_').substringBefore('-') == "Fr".lowercase() -> {
                    this["Fr"]
                }

                else -> {
                    this["En"]
                }
            }
        }
    }
}
