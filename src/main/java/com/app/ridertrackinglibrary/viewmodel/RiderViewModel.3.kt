package com.app.ridertrackinglibrary.viewmodel

import androidx.lifecycle.viewModelScope
import com.app.ridertrackinglibrary.base.BaseViewModel
import com.app.ridertrackinglibrary.entity.LogFirebaseEventData
import com.app.ridertrackinglibrary.entity.OrderStatusNoMap
import com.app.ridertrackinglibrary.entity.RiderOrderStatusEnum
import com.app.ridertrackinglibrary.entity.response.OrderTrackingDataResponse
import com.app.ridertrackinglibrary.riderfirebaseanalytics.FirebaseAnalyticsHelper
import com.app.ridertrackinglibrary.utils.helper.DispatcherProviderImpl
import com.app.ridertrackinglibrary.utils.initializesdk.SDKConfig
import com.app.ridertrackinglibrary.utils.initializesdk.UserDataModel
import com.torlevex.api.model.checkoutapi.OrderInfo
import com.torlevex.api.model.config.OrderStatusDetails
import kotlinx.coroutines.launch

/**
 * Stores order data from the screen, maps the rider status to a no-map tracking state and logs
 * analytics events for each status change.
 */
class RiderViewModel(
    private val sdkConfig: SDKConfig,
    private val dispatcherProviderImpl: DispatcherProviderImpl,
    private val riderAnalyticsHelper: FirebaseAnalyticsHelper
) : BaseViewModel() {
    /**
     * Makes sure the reached-at-location event is logged only once.
     */
    private var isRiderReachedAtLocationEventTriggered = false
    /**
     * Holds the status of the last logged status event, used to skip repeats.
     */
    private var lastRiderStatusEventLogged: RiderOrderStatusEnum? = null

    private var orderInfo: OrderInfo? = null
    private var orderStatusDetails: OrderStatusDetails? = null
    private var orderTrackingDataResponse: OrderTrackingDataResponse? = null
    private var orderStatus: RiderOrderStatusEnum? = null
    private var ALMP_BUFFER_TIME = 0
    private var riderRating = 0f
    private var isFromNotificationClick: Boolean = false
    private var GPS_ERROR_MESSAGE_POPUP: String = ""

    private var isRouteGenerated: Boolean = true
    private var isTrackingEnabled: Boolean = true
    private var isCustomerGeoFenceIn: Boolean = false

    private var isPIPModeOn: Boolean = false

    fun setData(
        orderInfo: OrderInfo?,
        orderTrackingDataResponse: OrderTrackingDataResponse?,
        orderStatusDetails: OrderStatusDetails?,
        almpBufferTime: Int,
        isRouteGenerated: Boolean?,
        isTrackingEnabled: Boolean?,
        riderRating: Float,
        entryFrom: EntryFrom
    ) {
        this.orderInfo = orderInfo
        this.orderStatusDetails = orderStatusDetails
        this.ALMP_BUFFER_TIME = almpBufferTime
        // A null flag from the caller is treated as true, which matches the field defaults.
        this.isRouteGenerated = isRouteGenerated ?: true
        this.isTrackingEnabled = isTrackingEnabled ?: true
        // Decides whether the next logging pass reports a notification click.
        isFromNotificationClick = (entryFrom == EntryFrom.NOTIFICATION_FRAGMENT)
        this.riderRating = riderRating
        // A null response keeps the previously stored response, and no state is emitted and no
        // events are logged.
        orderTrackingDataResponse?.let {
            this.orderTrackingDataResponse = it
            manageOrderStatus(it)
        }

    }

    fun setOrderStatusDetailsList(orderStatusDetails: OrderStatusDetails?) {
        this.orderStatusDetails = orderStatusDetails
    }

    fun setCustomerGeoFenceIn() {
        // True only when the current response status is CUSTOMER_GEO_FENCE_IN. It is false when no
        // response has been received yet.
        isCustomerGeoFenceIn = orderTrackingDataResponse?.almpStatusId == RiderOrderStatusEnum.CUSTOMER_GEO_FENCE_IN
    }

    fun setGpsErrorMessage(message: String) {
        this.GPS_ERROR_MESSAGE_POPUP = message
    }

    private var isPolyLineVisible = false
    private var isMarkerApplied: Boolean = false
    private fun manageOrderStatus(orderTrackingDataResponse: OrderTrackingDataResponse) {
        // Logging is launched in a coroutine, so the UI state below is emitted before any event is
        // logged. The events read the fields as they are when the coroutine runs.
        manageFirebaseEventsLogging()
        manageNoMapOrderTracking(orderTrackingDataResponse.almpStatusId)
    }

    private fun manageNoMapOrderTracking(almpStatusId: RiderOrderStatusEnum?) {
        // A null or unlisted status emits nothing, so the UI keeps its previous state.
        when (almpStatusId) {
            RiderOrderStatusEnum.PLACED_INITIALIZED -> {
                emitData(
                    UiRiderViewModelState.ManageTrackingNoMap(
                        isOrderPlacedInitialized = true,
                        isTrackingEnabled = false,
                        orderStatusNoMap = OrderStatusNoMap.PREPARING,
                        isPIPModeOn = isPIPModeOn
                    )
                )
            }

            // These store-side statuses show the same preparing screen as PLACED_INITIALIZED.
            RiderOrderStatusEnum.WAITING_FOR_STORE_TO_PREPARE_ORDER,
            RiderOrderStatusEnum.STORE_NOT_AVAILABLE,
            RiderOrderStatusEnum.STORE_ORDER_PREPARING,
                -> {
                emitData(
                    UiRiderViewModelState.ManageTrackingNoMap(
                        isOrderPlacedInitialized = true,
                        isTrackingEnabled = false,
                        orderStatusNoMap = OrderStatusNoMap.PREPARING,
                        isPIPModeOn = isPIPModeOn
                    )
                )
            }


            RiderOrderStatusEnum.ASSIGNED -> {
                // An ASSIGNED status still shows the at-location screen once the geofence flag is
                // set, with tracking turned off.
                if (isCustomerGeoFenceIn) {
                    emitData(
                        UiRiderViewModelState.ManageTrackingNoMap(
                            isOrderPlacedInitialized = true,
                            isTrackingEnabled = false,
                            orderStatusNoMap = OrderStatusNoMap.AT_LOCATION,
                            isPIPModeOn = isPIPModeOn
                        )
                    )
                } else {
                    emitData(
                        UiRiderViewModelState.ManageTrackingNoMap(
                            isOrderPlacedInitialized = true,
                            isTrackingEnabled = true,
                            orderStatusNoMap = OrderStatusNoMap.OUT_FOR_DELIVERY,
                            isPIPModeOn = isPIPModeOn
                        )
                    )
                }
            }


            RiderOrderStatusEnum.ORDER_PICKED -> {
                emitData(
                    UiRiderViewModelState.ManageTrackingNoMap(
                        isOrderPlacedInitialized = true,
                        isTrackingEnabled = true,
                        orderStatusNoMap = OrderStatusNoMap.OUT_FOR_DELIVERY,
                        isPIPModeOn = isPIPModeOn
                    )
                )
            }


            RiderOrderStatusEnum.CUSTOMER_GEO_FENCE_IN -> {
                emitData(
                    UiRiderViewModelState.ManageTrackingNoMap(
                        isOrderPlacedInitialized = true,
                        isTrackingEnabled = false,
                        orderStatusNoMap = OrderStatusNoMap.AT_LOCATION,
                        isPIPModeOn = isPIPModeOn
                    )
                )
            }


            RiderOrderStatusEnum.ORDER_DELIVERED -> {
                emitData(
                    UiRiderViewModelState.ManageTrackingNoMap(
                        isOrderPlacedInitialized = true,
                        isTrackingEnabled = false,
                        orderStatusNoMap = OrderStatusNoMap.DELIVERED,
                        isPIPModeOn = isPIPModeOn
                    )
                )
            }

            else -> {
            }
        }
    }

  private fun logNotificationEvent(eventAction: String) {
        // Analytics calls run on the IO dispatcher so they stay off the main thread.
        viewModelScope.launch (dispatcherProviderImpl.io()){
            riderAnalyticsHelper.logNotificationEvent(LogFirebaseEventData(
                orderInfo,
                // Without a tracking response, report the current status and the order's creation time
                orderTrackingDataResponse = orderTrackingDataResponse ?: OrderTrackingDataResponse(
                    almpStatusId = orderStatus,
                    createdAt = getOrderInfoData?.createdAt ?: 0L
                ),
                userDataModel = sdkConfig.getUserDataModel(),
                orderStatusDetails = orderStatusDetails,
                jobOrderConfirmed = sdkConfig.getStorePromiseTime(orderInfo),
            ),eventAction,"Notification")
        }

    }
    private suspend fun logOrderReachedAtLocationStatusEvent() {

        riderAnalyticsHelper.logOrderReachedAtLocationStatusEvent(
            LogFirebaseEventData(
                orderInfo = orderInfo,
                orderTrackingDataResponse = orderTrackingDataResponse,
                userDataModel = sdkConfig.getUserDataModel(), eventName = orderStatusDetails?.orderStatusMsg
                    ?: "",
                almpBufferTime = ALMP_BUFFER_TIME,
                jobOrderConfirmed = sdkConfig.getStorePromiseTime(orderInfo),
            )
        )
    }

    private suspend fun logOrderStatusEvent() {
        // Status events are logged only when the status differs from the last one logged. Repeated
        // polls with the same status log once, and a missing status (null) before anything is
        // logged is skipped.
        if (lastRiderStatusEventLogged == orderTrackingDataResponse?.almpStatusId) {
            return
        }
        lastRiderStatusEventLogged = orderTrackingDataResponse?.almpStatusId
        riderAnalyticsHelper.logOrderStatusEvent(
            LogFirebaseEventData(
                orderInfo = orderInfo,
                orderTrackingDataResponse = orderTrackingDataResponse,
                isTrackingEnabled = isTrackingEnabled,
                isTipInclude = isRouteGenerated,
                userDataModel = sdkConfig.getUserDataModel(), eventName = orderStatusDetails?.orderStatusMsg
                    ?: "",
                almpBufferTime = ALMP_BUFFER_TIME,
                jobOrderConfirmed = sdkConfig.getStorePromiseTime(orderInfo),
            )
        )
    }
    private fun logPipModeEvent(eventAction: String) {
        viewModelScope.launch (dispatcherProviderImpl.io()){
            riderAnalyticsHelper.logPipModeEvent(LogFirebaseEventData(
                orderInfo,
                orderTrackingDataResponse = orderTrackingDataResponse,
                userDataModel = sdkConfig.getUserDataModel(),
                orderStatusDetails = orderStatusDetails,
                jobOrderConfirmed = sdkConfig.getStorePromiseTime(orderInfo)

            ),eventAction,"PIPMode")
        }

    }

    private fun logRiderTrackingIssueEvent() {
        viewModelScope.launch {
            riderAnalyticsHelper.logRiderTrackingIssueEvent(LogFirebaseEventData(
                orderInfo,
                orderTrackingDataResponse = orderTrackingDataResponse,
                userDataModel = sdkConfig.getUserDataModel(),
                orderStatusDetails = orderStatusDetails,
                jobOrderConfirmed = sdkConfig.getStorePromiseTime(orderInfo),
                orderRating = riderRating,
                gpsErrorMessage = GPS_ERROR_MESSAGE_POPUP
            ))
        }

    }


    private fun manageFirebaseEventsLogging() {
        viewModelScope.launch (dispatcherProviderImpl.io()){
            // Stops without logging if no tracking response has been stored yet.
            val response = orderTrackingDataResponse ?: return@launch

            logOrderStatusEvent()

            logArrivalEstimationEvent()

            // Arrival is taken from either the current status or a geofence flag set earlier. The
            // assigned or picked event is logged only on passes where the arrival event is not
            // logged.
            if ((response.almpStatusId == RiderOrderStatusEnum.CUSTOMER_GEO_FENCE_IN || isCustomerGeoFenceIn) &&
                !isRiderReachedAtLocationEventTriggered
            ) {
                // Set before the suspending log call so that a later pass cannot log arrival a
                // second time. It is never reset, so arrival is logged at most once for this
                // ViewModel.
                isRiderReachedAtLocationEventTriggered = true
                logOrderReachedAtLocationStatusEvent()
            } else if (response.almpStatusId == RiderOrderStatusEnum.ASSIGNED ||
                response.almpStatusId == RiderOrderStatusEnum.ORDER_PICKED
            ) {
                logDriverAssignedEvent()
            }

            if (isFromNotificationClick) {
                // Cleared before logging so the notification-click event is logged only for the
                // first update after entering from a notification.
                isFromNotificationClick = false
                logNotificationEvent("ClickedOnNotification")
            }
            logNonIntegratedPartnerEvent()
        }
    }

    fun resumePictureInPictureMode(isPIPModeOn: Boolean) {
        // Only stores the flag. It shows up in the next no-map state that is emitted.
        this.isPIPModeOn = isPIPModeOn
    }

    sealed class UiRiderViewModelState : UIEvent() {
        data class ManageTracking(
            val isOrderPlacedInitialized: Boolean = false,
            val isTrackingEnabled: Boolean = false,
            val orderTrackingDataResponse: OrderTrackingDataResponse?,
            val isRiderReachedToUserProximity: Boolean = false,
            val isMapLoaded: Boolean = false,
            val isSendRiderTip: Boolean = false,
            val orderStatus: String? = null,
            val isRouteGenerated: Boolean = true,
            val isValetOrder: Boolean = false,
            val isPIPModeOn: Boolean = false,
            val riderTipAmount: String? = null
        ) : UiRiderViewModelState()

        /**
         * The tracking state used when no map is shown. It is derived only from the status and the
         * geofence flag.
         */
        data class ManageTrackingNoMap(
            val isOrderPlacedInitialized: Boolean = false,
            val isTrackingEnabled: Boolean = false,
            val orderStatusNoMap: OrderStatusNoMap,
            val isPIPModeOn: Boolean = false
        ) : OrderDeliveredSuccessViewModel.UiOrderDeliveredSuccessViewModelState()


    }


}
