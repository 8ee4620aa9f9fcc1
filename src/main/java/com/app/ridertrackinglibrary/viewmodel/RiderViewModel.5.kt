package com.app.ridertrackinglibrary.viewmodel

import androidx.lifecycle.viewModelScope
import com.app.ridertrackinglibrary.base.BaseViewModel
import com.app.ridertrackinglibrary.entity.CommonLatLng
import com.app.ridertrackinglibrary.entity.LogFirebaseEventData
import com.app.ridertrackinglibrary.entity.MapMarkerAndPollyLineDrawType
import com.app.ridertrackinglibrary.entity.OrderIssue
import com.app.ridertrackinglibrary.entity.RiderOrderStatusEnum
import com.app.ridertrackinglibrary.entity.response.OrderTrackingDataResponse
import com.app.ridertrackinglibrary.riderfirebaseanalytics.FirebaseAnalyticsHelper
import com.app.ridertrackinglibrary.utils.helper.DispatcherProviderImpl
import com.app.ridertrackinglibrary.utils.helper.OrderHelperFunctions
import com.app.ridertrackinglibrary.utils.helper.ProcessOrderStatusMessages
import com.app.ridertrackinglibrary.utils.initializesdk.SDKConfig
import com.torlevex.api.model.checkoutapi.OrderInfo
import com.torlevex.api.model.config.OrderStatusDetails
import com.torlevex.api.model.config.ridertracking.AdpRiderTrackingConfigModel
import kotlinx.coroutines.launch

/**
 * Holds one order's rider-tracking state and turns status changes into UI states; the config
 * fields keep their defaults until init's coroutine has read them.
 */
class RiderViewModel(
    private val dispatcherProviderImpl: DispatcherProviderImpl,
    private val riderAnalyticsHelper: FirebaseAnalyticsHelper,
    private val sdkConfig: SDKConfig,
): BaseViewModel() {

    private var adpRiderTracking: AdpRiderTrackingConfigModel? = null
    private var orderTrackingDataResponse: OrderTrackingDataResponse? = null
    private var orderInfo: OrderInfo? = null
    private var orderId: String? = null
    private var orderStatusDetails: OrderStatusDetails? = null
    private var destinationLatLng: CommonLatLng? = null
    var storeLatLng: CommonLatLng? = null
    var riderCurrentPosition: CommonLatLng? = null
    private var isNonIntegratedPartner = false
    private var isCashOnDelivery = false
    private var googleMapKey: String? = null
    private var huaweiMapKey: String? = null
    private var isFestiveMessagePopupEnabled = false
    private var isCustomerGeoFenceIn = false
    private var payloadUpdateTime: String? = null
    private var isOrderOnHold = false
    private var isStoreGeoFenceIn = false
    private var isPIPModeOn = false
    private var orderStatus: RiderOrderStatusEnum? = null
    private var riderName: String? = null
    private var deliveryInstructionMessage = ""
    private var isFromNotificationClick = false
    private var isFromHomeWidgetClick = false
    var isShowPollyLineEnabled = false
        private set

    // Set while rider tracking payloads are not arriving in time
    var isTrackingCoordinateNotUpdating = false
        private set

    private var RIDER_DEVIATION_IN_METER = 500.0

    private var ALMP_BUFFER_TIME = 0

    private var AFFILIATE_ESTIMATE_TIME = 0

    var isTrackingEnabled = false
        private set

    private var GPS_ERROR_MESSAGE_POPUP = ""

    private var FESTIVE_MESSAGE_POPUP_DISPLAY_TEXT = ""
    private var FESTIVAL_ICON_URL = ""

    private var ALMP_DATA_NOT_UPDATE_POPUP_TIME_IN_SEC = 0

    fun hideShowErrorViews(orderStatus: RiderOrderStatusEnum) {
        this.orderStatus = orderStatus

        manageFirebaseEventsLogging()

        val isRiderFoundAndNotInStoreGF = (
                orderStatus == RiderOrderStatusEnum.ORDER_PICKED ||
                    orderStatus == RiderOrderStatusEnum.STORE_GEO_FENCE_OUT
                )

        // The branches are checked in priority order and the first match wins: tracking disabled,
        // then festive popup, then a non-integrated partner at ASSIGNED, then normal tracking.
        val isWholeViewHide = if (!getIsTrackingEnabled) {
            manageNoMapOrderTracking(orderStatus)
            true
        } else if (getIsFestiveTrackingPopUpMessageEnabled && isRiderFoundAndNotInStoreGF) {
            logFestivalOrRainEvent(OrderIssue.FESTIVAL)
            emitData(UiRiderViewModelState.ManageOrderIssueTracking(isNoTrackingMapEnabled = true, isFestivalTrackingEnabled = true, issue = OrderIssue.FESTIVAL, isPIPModeOn = isPIPModeOn))
            true
        } else if (getIsFestiveTrackingPopUpMessageEnabled) {
            logFestivalOrRainEvent(OrderIssue.FESTIVAL)
            emitData(UiRiderViewModelState.ManageOrderIssueTracking(isNoTrackingMapEnabled = false, isFestivalTrackingEnabled = true, issue = OrderIssue.FESTIVAL, isPIPModeOn = isPIPModeOn))
            false
        } else if (isNonIntegratedPartner && orderStatus == RiderOrderStatusEnum.ASSIGNED) {
            emitData(UiRiderViewModelState.ManageOrderIssueTracking(isNoTrackingMapEnabled = true, isFestivalTrackingEnabled = false, issue = OrderIssue.INTEGRATED_PARTNER, isPIPModeOn = isPIPModeOn))
            true
        } else {
            // While payloads are flagged as not updating, the plain tracking state is not emitted.
            if (!isTrackingCoordinateNotUpdating) {
                emitData(UiRiderViewModelState.ManageOrderIssueTracking(isNoTrackingMapEnabled = false, isFestivalTrackingEnabled = false, isPIPModeOn = isPIPModeOn))
            }
            // The payload delay check runs only while the rider carries the order and is outside
            // the store geofence; in any other case the flag is cleared and the timer stopped, so
            // a stale flag cannot outlive that phase.
            if (isRiderFoundAndNotInStoreGF && !isStoreGeoFenceIn) {
                checkPayLoadDelayTime()
            }else{
                isTrackingCoordinateNotUpdating = false
                stopTimer()
            }
            // In normal tracking, the whole view is hidden exactly when payloads are flagged as
            // not updating.
            isTrackingCoordinateNotUpdating
        }

        val currentStatus = this.orderStatus
        val isExpandedMapView =
            (currentStatus == RiderOrderStatusEnum.ORDER_PICKED ||
                    currentStatus == RiderOrderStatusEnum.STORE_GEO_FENCE_OUT ||
                    currentStatus == RiderOrderStatusEnum.CUSTOMER_GEO_FENCE_IN ||
                    currentStatus == RiderOrderStatusEnum.DELIVERED) && !isStoreGeoFenceIn

        // In PIP mode the non-expanded view is never set, even when the whole view is hidden; only
        // the expanded map can still be emitted.
        if (!isPIPModeOn && isWholeViewHide) {
            setNonExpandedMapView()
        } else if (getIsManageMapViewingAreaEnabled && isExpandedMapView) {
            emitData(UiRiderViewModelState.ExpandedMapView)
        } else if (!isPIPModeOn) {
            setNonExpandedMapView()
        }
    }

    fun getStorePromiseTime() =  sdkConfig.getStorePromiseTime(orderInfo)

    fun getThankYouPagePrepTextModel(): OrderStatusDetails? {
        // Time taken is computed only for DELIVERED; other statuses pass 0, and a missing response
        // passes empty timestamps.
        val orderTimeTaken = when (orderStatus) {
            RiderOrderStatusEnum.DELIVERED -> OrderHelperFunctions.calculateOrderDeliveryTimeTaken(
                orderTrackingDataResponse?.posCreatedAtTimezone.orEmpty(),
                orderTrackingDataResponse?.payloadUpdateTime.orEmpty()
            )
            else -> 0
        }

        // Cached here because logCallDeliveryRiderSheetPopUpEvent reads its status message; that
        // message is empty until this method has run.
        orderStatusDetails = ProcessOrderStatusMessages.getThankYouPagePrepTextModel(
            orderStatus,
            sdkConfig.thankYouPagePrepTextModel,
            isCashOnDelivery,
            orderTimeTaken,
            riderName,
            isStoreGeoFenceIn,
            isOrderOnHold,
            isCustomerGeoFenceIn,
        )

        return orderStatusDetails
    }

    fun getUpdatedPollyLine() {
        fetchDirectionsAndDrawPath(riderCurrentPosition, destinationLatLng)
    }

    fun hideBottomView() {
        // Set before the emits so later hideShowErrorViews calls keep the PIP layout.
        isPIPModeOn = true
        emitData(UiRiderViewModelState.HideBottomView)
        // Inside the store geofence the camera targets the store, otherwise the rider.
        if(isStoreGeoFenceIn){
            emitData(UiRiderViewModelState.DrawMapMarkerAndPollyLine(
                storeLatLng,
                drawType = MapMarkerAndPollyLineDrawType.ZOOM_LEVEL_PIP_MODE))
        }else{
            emitData(UiRiderViewModelState.DrawMapMarkerAndPollyLine(
                riderCurrentPosition,
                drawType = MapMarkerAndPollyLineDrawType.RIDER_ZOOM))
        }

        logPipModeEvent("View")
    }

    fun init(orderId: String?, isFromNotificationClick: Boolean,isFromHomeWidgetClick: Boolean, googleMapKey: String, huaweiMapKey: String) {
        this.isFromNotificationClick = isFromNotificationClick
        this.isFromHomeWidgetClick = isFromHomeWidgetClick
        // With no config model, every flag keeps its default, so tracking stays disabled.
        adpRiderTracking = sdkConfig.adpRiderTrackingConfigModel
        this.orderId = orderId
        this.googleMapKey = googleMapKey
        this.huaweiMapKey = huaweiMapKey

        // This launch is not awaited, so getOrderDetails at the end runs without waiting for these
        // fields.
        viewModelScope.launch(dispatcherProviderImpl.io()) {
            adpRiderTracking?.let {
                isTrackingEnabled = it.enable ?: false
                isFestiveMessagePopupEnabled = it.festiveMessagePopup?.enable ?: false
                ALMP_BUFFER_TIME = it.almpBufferTime ?: 0
                AFFILIATE_ESTIMATE_TIME = it.affiliateEstimateTime ?: 0
                FESTIVAL_ICON_URL = it.festiveMessagePopup?.iconUrl.orEmpty()
                ALMP_DATA_NOT_UPDATE_POPUP_TIME_IN_SEC = it.almpDataNotUpdatePopupTimeInSec ?: 0
                // A configured deviation of 0 falls back to 500 metres
                RIDER_DEVIATION_IN_METER = if (it.riderDeviationInMeter == 0) {
                    500.0
                } else {
                    // A missing value gives 0.0, while an explicit 0 gives 500.
                    it.riderDeviationInMeter?.toDouble() ?: 0.0
                }
                isShowPollyLineEnabled = it.showPath ?: false

                // Pick the localized texts matching the SDK's localization
                val localization = sdkConfig.localization.toString().lowercase()
                when {
                    localization == localeAr.lowercase() -> {
                        GPS_ERROR_MESSAGE_POPUP = it.gpsErrorMessagePopup?.get(localeAr).orEmpty()
                        FESTIVE_MESSAGE_POPUP_DISPLAY_TEXT = it.festiveMessagePopup?.displayText?.get(localeAr).orEmpty()
                        deliveryInstructionMessage = it.deliveryInstructions?.displayText?.get(localeAr) ?: ""
                    }
                    localization == localeFr.lowercase() -> {
                        GPS_ERROR_MESSAGE_POPUP = it.gpsErrorMessagePopup?.get(localeFr).orEmpty()
                        FESTIVE_MESSAGE_POPUP_DISPLAY_TEXT = it.festiveMessagePopup?.displayText?.get(localeFr).orEmpty()
                        deliveryInstructionMessage = it.deliveryInstructions?.displayText?.get(localeFr) ?: ""
                    }
                    else -> {
                        GPS_ERROR_MESSAGE_POPUP = it.gpsErrorMessagePopup?.get(localeEng).orEmpty()
                        FESTIVE_MESSAGE_POPUP_DISPLAY_TEXT = it.festiveMessagePopup?.displayText?.get(localeEng).orEmpty()
                        deliveryInstructionMessage = it.deliveryInstructions?.displayText?.get(localeEng) ?: ""
                    }
                }
            }
        }
        getOrderDetails()
    }

    fun isOrderOnHold(): Pair<Boolean, String> {
        // A missing hold message becomes an empty string.
        return Pair(isOrderOnHold, getOrderOnHoldMessage(isStoreGeoFenceIn) ?: "")
    }

    fun logCallDeliveryRiderSheetPopUpEvent() {
        viewModelScope.launch {
            riderAnalyticsHelper.logCallDeliveryRiderSheetPopUpEvent(
                logFirebaseEventData = LogFirebaseEventData(
                    orderInfo = orderInfo,
                    currentLocation = orderTrackingDataResponse,
                    userDataModel = sdkConfig.userDataModel,
                    statusMessage = orderStatusDetails?.orderStatusMsg.orEmpty()
                )
            )
        }
    }

}
