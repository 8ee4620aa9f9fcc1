package com.app.ridertrackinglibrary.viewmodel

import androidx.lifecycle.viewModelScope
import com.app.ridertrackinglibrary.base.BaseViewModel
import com.app.ridertrackinglibrary.entity.CommonLatLng
import com.app.ridertrackinglibrary.entity.LogFirebaseEventData
import com.app.ridertrackinglibrary.entity.RedirectionScreenType
import com.app.ridertrackinglibrary.entity.RiderOrderStatusEnum
import com.app.ridertrackinglibrary.entity.request.RiderRatingRequest
import com.app.ridertrackinglibrary.entity.response.OrderTrackingDataResponse
import com.app.ridertrackinglibrary.riderfirebaseanalytics.FirebaseAnalyticsHelper
import com.app.ridertrackinglibrary.utils.extensions.toSafeDouble
import com.app.ridertrackinglibrary.utils.helper.SingleLiveEvent
import com.app.ridertrackinglibrary.utils.initializesdk.SDKConfig
import com.torlevex.api.model.checkoutapi.OrderInfo
import com.torlevex.api.model.config.OrderStatusDetails
import kotlinx.coroutines.launch

/**
 * Keeps the latest tracking payload and derived state for one order, and turns each update into
 * map, service and UI events.
 */
class RiderViewModel(
    private val sdkConfig: SDKConfig,
    private val riderAnalyticsHelper: FirebaseAnalyticsHelper
) : BaseViewModel() {
    private var orderId: String? = null
    private var orderInfo: OrderInfo? = null
    private var riderName: String? = null
    private var riderRating: Float = 0.0f

    private var isStoreGeoFenceIn = false
    private var payloadUpdateTime: String? = null
    private var lastCoordinatesUpdated: String? = null
    private var isClubbedOrder: Boolean = false
    private var inTransit: Boolean = false
    private var orderStatus: RiderOrderStatusEnum? = null
    private var orderStatusDetails: OrderStatusDetails? = null
    private var deliveryInstructionMessage: String? = null

    private var clubbedOrderPathGenerated = false
    private var etaTime: Int = 0
    private var isCustomerGeoFenceIn = false
    private var isForegroundServiceStarted = false
    private var isFromNotificationClick = false
    private var isNoPollyLinePathGenerated = false
    private var isNonIntegratedPartner = false
    private var isOrderOnHold = false
    private var isPIPModeOn = false
    private var orderCreatedTime: String? = null
    private var orderETA: Int = 0
    private var orderTrackingDataResponse: OrderTrackingDataResponse? = null
    private var riderCurrentPosition: CommonLatLng? = null
    private var riderLastPosition: CommonLatLng? = null
    private val eventsLiveData = SingleLiveEvent<OrderTrackingDataResponse>()

    /**
     * The status message is sent as storeLocationName, or an empty string when status details are
     * absent.
     */
    fun logCallRiderEvent(actionType: Int) {
        viewModelScope.launch {
            riderAnalyticsHelper.logCallRiderEvent(
                LogFirebaseEventData(
                    orderInfo = orderInfo,
                    orderTrackingDataResponse = orderTrackingDataResponse,
                    userInfoModel = sdkConfig.getUserDataModel(),
                    storeLocationName = orderStatusDetails?.orderStatusMsg ?: ""
                ), callType = actionType
            )
        }
    }

    fun logDeliveryInstructionPopUpViewEvent() {
        viewModelScope.launch {
            riderAnalyticsHelper.logDeliveryInstructionPopUpViewEvent(
                LogFirebaseEventData(
                    orderInfo = orderInfo,
                    orderTrackingDataResponse = orderTrackingDataResponse,
                    userInfoModel = sdkConfig.getUserDataModel(),
                    storeLocationName = deliveryInstructionMessage
                )
            )
        }
    }

    fun logDriverAssignedActionsEvent(actionName: String) {
        viewModelScope.launch {
            riderAnalyticsHelper.logDriverAssignedActionsEvent(
                LogFirebaseEventData(
                    orderInfo = orderInfo,
                    orderTrackingDataResponse = orderTrackingDataResponse,
                    userInfoModel = sdkConfig.getUserDataModel(),
                    storePromiseTime = sdkConfig.getStorePromiseTime(orderInfo),
                    riderRating = riderRating,
                    orderStatusDetails = orderStatusDetails
                ), riderActionStatus = actionName
            )
        }
    }

    fun logSendDeliveryInstructionsEvent(
        actionType: Int,
        mainInstructions: String,
        customInstruction: String
    ) {
        viewModelScope.launch {
            riderAnalyticsHelper.logSendDeliveryInstructionsEvent(
                LogFirebaseEventData(
                    orderInfo = orderInfo,
                    orderTrackingDataResponse = orderTrackingDataResponse,
                    userInfoModel = sdkConfig.getUserDataModel(),
                    storeLocationName = deliveryInstructionMessage,
                    mainDeliveryInstructionItemName = mainInstructions,
                    customDeliveryInstructionItemName = customInstruction

                ), deliveryInstructionCount = actionType
            )
        }
    }


    override fun onCleared() {
        super.onCleared()
        // Listening and the timer stop with the view model, and the pending event value is
        // cleared.
        stopListening()
        eventsLiveData.value = null
        stopTimer()
    }

    fun redirectToKFCCareScreen() {
        // Without order info the screen gets an empty order id. The rating argument is always 0
        // for this screen.
        emitData(
            UiRiderViewModelState.RedirectToScreen(
                orderInfo?.orderId ?: "",
                RedirectionScreenType.KFC_CARE,
                0f
            )
        )
    }

    fun redirectToOrderDetailsScreen() {
        emitData(
            UiRiderViewModelState.RedirectToScreen(
                orderInfo?.orderId ?: "",
                RedirectionScreenType.ORDER_DETAILS,
                0f
            )
        )
    }

    fun redirectToOrderFeedbackScreen() {
        emitData(
            UiRiderViewModelState.RedirectToScreen(
                orderInfo?.orderId ?: "",
                RedirectionScreenType.ORDER_FEEDBACK,
                0f
            )
        )
    }

    /**
     * Clearing the path flags makes the next map update rebuild the route from scratch.
     */
    fun resetMapInfo() {
        setIsRouteGenerate(isRouteGenerated = false)
        clubbedOrderPathGenerated = false
        isNoPollyLinePathGenerated = false
        showArch()
    }

    fun resetViewForNewOrderId(orderId: String?) {
        // A repeated id, including null twice, neither resets the view nor refetches details.
        if (this.orderId == orderId) return
        // Listening stops and the service flag clears before the id changes, so the next tracking
        // update can start the service again for the new order.
        stopListening()
        isForegroundServiceStarted = false
        this.orderId = orderId
        emitData(UiRiderViewModelState.ResetViewForNewOrderId)
        getOrderDetails()
    }

    fun setFirebaseTrackingInfo(orderTrackingDataResponse: OrderTrackingDataResponse) {
        isNonIntegratedPartner = orderTrackingDataResponse.isNonIntegratedPartner ?: false
        isOrderOnHold = orderTrackingDataResponse.isOrderOnHold ?: false
        // A missing geofence flag counts as inside the store fence, while every other missing flag
        // here counts as false.
        isStoreGeoFenceIn = orderTrackingDataResponse.isStoreGeoFenceIn ?: true
        lastCoordinatesUpdated = orderTrackingDataResponse.lastCoordinatesUpdated.orEmpty()
        payloadUpdateTime = orderTrackingDataResponse.payloadUpdateTime
        isClubbedOrder = orderTrackingDataResponse.isClubbedOrder ?: false
        inTransit = orderTrackingDataResponse.inTransit ?: false
        orderCreatedTime = orderTrackingDataResponse.posCreatedAtTimezone
        // A null or non-integer ETA becomes 0; "15" gives 15, but "15.5" or "" gives 0.
        orderETA = orderTrackingDataResponse.eta?.toIntOrNull() ?: 0
        isCustomerGeoFenceIn = orderTrackingDataResponse.isCustomerGeofenceIn ?: false
        orderStatus = orderTrackingDataResponse.almpStatusId
        riderName = orderTrackingDataResponse.riderName.orEmpty()
        etaTime = orderTrackingDataResponse.eta?.toIntOrNull() ?: 0
        this.orderTrackingDataResponse = orderTrackingDataResponse
        // assign values for polyline if it is null
        if (riderCurrentPosition == null && riderLastPosition == null) {
            // On the first payload the previous point is the store, so the first path segment runs
            // from the store to the rider. Missing or unparseable coordinates become 0.0.
            riderLastPosition = CommonLatLng(
                latitude = orderTrackingDataResponse.storeLocationLat?.toSafeDouble() ?: 0.0,
                longitude = orderTrackingDataResponse.storeLocationLng?.toSafeDouble() ?: 0.0
            )
            // On later payloads the old current point moves into riderLastPosition before being
            // overwritten, so the two always hold the two latest rider fixes.
            riderCurrentPosition = CommonLatLng(
                latitude = orderTrackingDataResponse.riderLatitude?.toSafeDouble() ?: 0.0,
                longitude = orderTrackingDataResponse.riderLongitude?.toSafeDouble() ?: 0.0
            )
        } else {
            // update Current Values
            riderLastPosition = riderCurrentPosition
            // update new values
            riderCurrentPosition = CommonLatLng(
                latitude = orderTrackingDataResponse.riderLatitude?.toSafeDouble() ?: 0.0,
                longitude = orderTrackingDataResponse.riderLongitude?.toSafeDouble() ?: 0.0
            )
        }
        // check for order status
        if (orderInfo?.status == OrderInfo.OrderStatus.DELIVERED || orderStatus == RiderOrderStatusEnum.DELIVERED || orderTrackingDataResponse.almpStatusId == RiderOrderStatusEnum.DELIVERED) {
            // Delivery is checked in the stored order info, the stored status and this payload,
            // and any one of them is enough. The early return skips map, service and rider view
            // updates.
            navigateToOrderDeliveryScreen()
            return
        }
        // When this returns true, the map, tracking service and rider view are left as they are
        // for this payload.
        if (checkIfDODOrderDelivered()) return
        managePollyLineAndMarkersInMap()
        startForegroundTrackingService()

        // The rider rating is requested only once the order is picked or later; earlier statuses
        // get the default rider view.
        when (orderStatus) {
            RiderOrderStatusEnum.ORDER_PICKED, RiderOrderStatusEnum.STORE_GEO_FENCE_OUT, RiderOrderStatusEnum.CUSTOMER_GEO_FENCE_IN, RiderOrderStatusEnum.DELIVERED -> {
                // The non-integrated partner flag reaches the view only in these statuses.
                emitData(UiRiderViewModelState.ManageRiderView(isNonIntegratedPartner))
                getRiderRating(
                    RiderRatingRequest(
                        riderId = orderTrackingDataResponse.riderId,
                        almpStoreId = orderTrackingDataResponse.almpStoreId
                    )
                )
            }

            else -> emitData(UiRiderViewModelState.ManageRiderView())
        }
    }

    fun setFromNotificationClicked(isFromNotificationClick: Boolean) {
        this.isFromNotificationClick = isFromNotificationClick
        // The flag never stays true; each call with true logs the click event once and then clears
        // it.
        if (isFromNotificationClick) {
            this.isFromNotificationClick = false
            logNotificationEvent(eventName = "ClickedOnNotification")
        }
    }

    fun setInitialOrderStatus(orderStatus: RiderOrderStatusEnum?) {
        this.orderStatus = orderStatus
    }

    fun setIsPipModeEnabled(isPIPModeOn: Boolean) {
        this.isPIPModeOn = isPIPModeOn
    }
}
