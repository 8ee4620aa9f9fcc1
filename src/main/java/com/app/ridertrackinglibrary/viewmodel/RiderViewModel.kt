package com.app.ridertrackinglibrary.viewmodel

import androidx.lifecycle.viewModelScope
import com.app.ridertrackinglibrary.base.BaseViewModel
import com.app.ridertrackinglibrary.entity.CommonLatLng
import com.app.ridertrackinglibrary.entity.RiderOrderStatusEnum
import com.app.ridertrackinglibrary.entity.request.Destination
import com.app.ridertrackinglibrary.entity.request.DirectionRequestHuawei
import com.app.ridertrackinglibrary.entity.request.Origin
import com.app.ridertrackinglibrary.entity.response.OrderTrackingDataResponse
import com.app.ridertrackinglibrary.firesbaseclient.FirestoreManager
import com.app.ridertrackinglibrary.maphelper.RiderTrackingPlayServiceProvider
import com.app.ridertrackinglibrary.model.APIErrorResponse
import com.app.ridertrackinglibrary.model.UIEvent
import com.app.ridertrackinglibrary.model.apiresultwrapper.ResultWrapper
import com.app.ridertrackinglibrary.model.repository.rider.RiderRepository
import com.app.ridertrackinglibrary.riderfirebaseanalytics.FirebaseAnalyticsHelper
import com.app.ridertrackinglibrary.utils.DateTimeUtil
import com.app.ridertrackinglibrary.utils.MinuteTimer
import com.app.ridertrackinglibrary.utils.helper.DispatcherProviderImpl
import com.app.ridertrackinglibrary.utils.helper.LoaderType
import com.app.ridertrackinglibrary.utils.helper.RiderTrackingPlayServiceType
import com.app.ridertrackinglibrary.utils.helper.SingleLiveEvent
import com.app.ridertrackinglibrary.utils.initializesdk.SDKConfig
import com.torlevex.api.model.checkoutapi.OrderInfo
import com.torlevex.api.model.config.OrderStatusDetails
import com.torlevex.api.model.config.ridertracking.AdpRiderTrackingConfigModel
import kotlinx.coroutines.launch

class RiderViewModel(
    private val riderRepository: RiderRepository,
    private val sdkConfig: SDKConfig,
    private val dispatcherProviderImpl: DispatcherProviderImpl,
    private val firestoreManager: FirestoreManager,
    private val riderAnalyticsHelper: FirebaseAnalyticsHelper
) : BaseViewModel(dispatcherProviderImpl) {

    private val eventsLiveData: SingleLiveEvent<OrderTrackingDataResponse> =
        firestoreManager.getEventsLiveData()

    // local variables
    private var adpRiderTracking: AdpRiderTrackingConfigModel? = null
    private var orderInfo: OrderInfo? = null
    private var orderStatusDetails: OrderStatusDetails? = null
    private var orderId: String? = null
    private var orderCreatedTime: String? = null
    private var isTrackingCoordinateNotUpdating: Boolean = false
    private var isNonIntegratedPartner = false
    private var nonIntegratedPartnerEventLogged = false
    private var isRiderReachedAtLocationEventTriggered = false
    private var isArrivalTimeEventLogged = false
    private var isRiderAssignedEventLogged = false
    private var isFestivalEventLogged = false
    private var isFestiveMessagePopupEnabled = false
    private var lastRiderStatusEventLogged: RiderOrderStatusEnum? = null

    private var AFFILIATE_ESTIMATE_TIME: Int = 0
    private var ALMP_BUFFER_TIME: Int = 0
    private var ALMP_DATA_NOT_UPDATE_POPUP_TIME_IN_SEC: Int = 0
    private var RIDER_DEVIATION_IN_METER: Double = 0.0
    private var defaultLatLng: CommonLatLng? = null
    private var etaTime: Int = 0
    private var inTransit = false
    private var isCashOnDelivery = false
    private var isForegroundServiceStarted = false
    private var isFromHomeWidgetClick = false
    private var isFromNotificationClick = false
    private var isPIPModeOn = false
    private var isRiderRatingApiCalled = false
    private var lastCoordinatesUpdated: String? = null
    private var payloadUpdateTime: String? = null
    private var riderCurrentPosition: CommonLatLng? = null
    private var riderRating: Float = 0f
    private var GPS_ERROR_MESSAGE_POPUP: String = ""
    private var isTrackingEnabled = true
    private var FESTIVE_MESSAGE_POPUP_DISPLAY_TEXT: String = ""
    private var FESTIVAL_ICON_URL: String = ""
    private var isStoreGeoFenceIn = true
    /**
     * Tracking starts in UNASSIGNED until a status arrives.
     */
    private var orderStatus: RiderOrderStatusEnum = RiderOrderStatusEnum.UNASSIGNED
    private var riderName: String = ""
    private var deliveryInstructionMessage: String = ""
    /**
     * This counter starts at 1 and is compared against REDIRECTION_API_MAX_TRY_COUNT, so only two
     * direction API failures are tolerated.
     */
    private var REDIRECTION_API_RETRY_COUNT: Int = 1
    private var GET_RIDER_RATING_API_RETRY_COUNT: Int = 1

    private var orderTrackingDataResponse: OrderTrackingDataResponse? = null
    private var orderETA: Int = 0
    private var isRouteGenerated = false
    private var isOrderOnHold = false

    private var riderLastPosition: CommonLatLng? = null
    private var storeLatLng: CommonLatLng? = null
    private var destinationLatLng: CommonLatLng? = null
    private var isClubbedOrder = false

    private var isMapLoaded = false

    private var isCustomerGeoFenceIn = false

    private var isNoPollyLinePathGenerated: Boolean = false
    private var orderCreatedAtTimeStamp: Long? = null

    private val REDIRECTION_API_MAX_TRY_COUNT = 2
    private val GET_RIDER_RATING_API_MAX_TRY_COUNT = 2

    private var lastRefreshMessage: String = ""

    private var lastRefreshMessageBackup: String = ""
    private var storePhoneNo: String = ""
    private var minuteTimerForPayloadUpdate: MinuteTimer? = null

    private var overviewPolyline: String? = null

    private var clubbedOrderPathGenerated = false


    // Marks tracking as delayed when the rider coordinates have not been updated within the configured time
    private fun checkPayLoadDelayTime() {
        // The timer is created and started only on the first call; later calls leave the running
        // timer untouched.
        if (minuteTimerForPayloadUpdate == null) {
            minuteTimerForPayloadUpdate = MinuteTimer(object : MinuteTimer.TimerCallback {
                override fun onMinuteTick() {
                    // Without a coordinate timestamp the check is skipped, so
                    // isTrackingCoordinateNotUpdating keeps its previous value.
                    if(!lastCoordinatesUpdated.isNullOrEmpty()) {
                        val timeInSecond: Int = DateTimeUtil.getSecondsDifference(DateTimeUtil.convertToLocalTimestamp(lastCoordinatesUpdated ?: ""), System.currentTimeMillis()).toInt()
                        // The gap is in seconds and must strictly exceed the threshold. With a
                        // 120-second threshold, a last update 150 seconds ago shows the delay,
                        // while 120 seconds does not. Until the threshold is set, any positive gap
                        // counts as delayed.
                        if(timeInSecond > ALMP_DATA_NOT_UPDATE_POPUP_TIME_IN_SEC) {
                            isTrackingCoordinateNotUpdating = true
                            showOrderTrackingDelayed()
                        } else {
                            isTrackingCoordinateNotUpdating = false
                        }
                    }
                }
            }, 5000)
            minuteTimerForPayloadUpdate?.start()
        }
    }

    // Direction api integration
    // If Google Map provider is GOOGLE_PLAY_SERVICE then Google key use to call gogle direction api else call Huawei direction
    private fun fetchDirectionsAndDrawPath(store: CommonLatLng?, destination: CommonLatLng?) {
        val origin = "${store?.latitude},${store?.longitude}"
        val dest = "${destination?.latitude},${destination?.longitude}"

        if (RiderTrackingPlayServiceProvider.PLAY_SERVICE_PROVIDER == RiderTrackingPlayServiceType.GOOGLE_PLAY_SERVICE) {
            getDirectionGoogle(origin, dest)
        } else {
            val storeLatLng =
                Origin(store?.latitude, store?.longitude)
            val destLatLong =
                Destination(destination?.latitude, destination?.longitude)
            getDirectionHuawei(storeLatLng, destLatLong)
        }
    }

    private var storeLatLngValue: String? = null
    private var destinationLatLngValue: String? = null

    private var isShowPollyLineEnabled: Boolean = false
    private var huaweiMapKey: String? = null
    private var googleMapKey: String? = null

    private fun getDirectionGoogle(origin: String?, destination: String?) {
        // A Google request is made only when route drawing is enabled, the order is not a clubbed
        // order without transit, and either endpoint differs from the last request or no polyline
        // is stored yet. Repeated calls with the same endpoints after a successful route do
        // nothing.
        if (isShowPollyLineEnabled && isDrawPollyRouteEnabled() && (storeLatLngValue != origin ||
                    destinationLatLngValue != destination ||
                    overviewPolyline == null)
            && !isClubbedOrderWithoutTransit()
        ) {
            // The endpoints are recorded before the request finishes. If another call with the
            // same endpoints arrives while overviewPolyline is still null, it still issues a
            // request.
            storeLatLngValue = origin
            destinationLatLngValue = destination
            viewModelScope.launch(dispatcherProviderImpl.io()) {
                emitData(UIEvent.ShowLoading, LoaderType.PROGRESSCENTERLOADER)
                val url =
                    "https://maps.googleapis.com/maps/api/directions/json?origin=$origin&destination=$destination&key=$googleMapKey"
                when (val response =
                    riderRepository.getDirectionGoogle(url)) {
                    is ResultWrapper.Success -> {
                        // An empty or missing route list turns off route drawing. Later calls from
                        // either provider then skip the request.
                        response.data?.routes.let { corouts ->
                            if(!corouts.isNullOrEmpty()) {
                                // Only the first returned route is drawn.
                                overviewPolyline = corouts.firstOrNull()?.overview_polyline?.points
                                handleGoogleDirectionResponse()
                            } else {
                                isShowPollyLineEnabled = false
                            }
                        }
                    }

                    is ResultWrapper.Error -> {
                        // Both API errors and network errors count toward the failure limit before
                        // the UI event is emitted.
                        checkDirectionApiFailureCount()
                        emitData(
                            UIEvent.ApiError(
                                APIErrorResponse(
                                    response.message
                                )
                            )
                        )
                    }

                    is ResultWrapper.NetworkError -> {
                        checkDirectionApiFailureCount()
                        emitData(UIEvent.NoInternet)
                    }
                }
                // HideLoading runs after every outcome, which pairs it with the ShowLoading
                // emitted above.
                emitData(UIEvent.HideLoading, LoaderType.PROGRESSCENTERLOADER)
            }
        }
    }

    private fun getDirectionHuawei(
        origin: Origin,
        destination: Destination
    ) {
        // Unlike the Google path, endpoints are not compared here. Every call while drawing is
        // enabled issues a new request.
        if (isShowPollyLineEnabled && isDrawPollyRouteEnabled() && !isClubbedOrderWithoutTransit()) {
            viewModelScope.launch(dispatcherProviderImpl.io()) {
                val url =
                    "https://mapapi.cloud.huawei.com/mapApi/v1/routeService/driving?key=$huaweiMapKey"
                val requestHuaweiDirection =
                    DirectionRequestHuawei(destination = destination, origin = origin)
                when (val response =
                    riderRepository.getDirectionHuawei(
                        url,
                        requestHuaweiDirection
                    )) {
                    is ResultWrapper.Success -> {
                        response.data?.routes.let { corouts ->
                            if(!corouts.isNullOrEmpty()) {
                                overviewPolyline = corouts.firstOrNull()?.overviewPolyline
                                // The Huawei polyline goes through the same handler as the Google
                                // one, so both providers must fill overviewPolyline in the same
                                // encoded form.
                                handleGoogleDirectionResponse()
                            } else {
                                isShowPollyLineEnabled = false
                            }
                        }
                    }

                    is ResultWrapper.Error -> {
                        checkDirectionApiFailureCount()
                        emitData(
                            UIEvent.ApiError(
                                APIErrorResponse(
                                    response.message
                                )
                            )
                        )

                    }

                    is ResultWrapper.NetworkError -> {
                        checkDirectionApiFailureCount()
                        emitData(UIEvent.NoInternet)
                    }
                }
                emitData(UIEvent.HideLoading, LoaderType.PROGRESSCENTERLOADER)
            }
        }
    }

    // Stops drawing the route once the direction API has failed more often than allowed
    private fun checkDirectionApiFailureCount() {
        // The counter starts at 1 and the limit is 2. The first failure raises it to 2 and drawing
        // stays enabled. The second failure raises it to 3, which turns drawing off.
        ++REDIRECTION_API_RETRY_COUNT
        if(REDIRECTION_API_RETRY_COUNT > REDIRECTION_API_MAX_TRY_COUNT) {
            isShowPollyLineEnabled = false
        }
    }

    // A non-integrated partner order counts as delivered once the affiliate estimate time has passed
    private fun checkIfDODOrderDelivered(): Boolean {
        // Integrated partner orders always return false here.
        var isDODOrderDelivered = false
        if(isNonIntegratedPartner) {
            // The elapsed minutes must strictly exceed AFFILIATE_ESTIMATE_TIME. With an estimate
            // of 45, an order created 46 minutes ago navigates to the delivery screen, while one
            // created exactly 45 minutes ago does not.
            if(DateTimeUtil.getMinutesDifference(DateTimeUtil.convertToLocalTimestamp(orderCreatedTime ?: ""), System.currentTimeMillis()) > AFFILIATE_ESTIMATE_TIME) {
                navigateToOrderDeliveryScreen()
                isDODOrderDelivered = true
            }
        }
        return isDODOrderDelivered
    }
}
