/*
 * Drives a rider tracking screen. It loads the order through OrderAdpRepo and applies tracking
 * snapshots, which getEventsLiveData exposes from Firestore, through setFirebaseTrackingInfo. Each
 * input becomes UI events sent with emitData: map draw commands, no-map status views, issue
 * banners, a foreground service start, or the move to the delivered screen. A route polyline is
 * fetched from the Google or Huawei directions API, depending on RiderTrackingPlayServiceProvider,
 * and cached in overviewPolyline; managePollyLineAndMarkersInMap redraws it as the rider moves,
 * and several analytics events are guarded by once-only flags. The expected order is init, then
 * setUpMapInitially (needed before anything is drawn), then startListening; after that come
 * snapshots and hideShowErrorViews calls.
 */
package com.app.ridertrackinglibrary.viewmodel

import androidx.lifecycle.viewModelScope
import com.app.ridertrackinglibrary.base.BaseViewModel
import com.app.ridertrackinglibrary.entity.ArrivalStatus
import com.app.ridertrackinglibrary.entity.CommonLatLng
import com.app.ridertrackinglibrary.entity.LogFirebaseEventData
import com.app.ridertrackinglibrary.entity.MapMarkerAndPollyLineDrawType
import com.app.ridertrackinglibrary.entity.OrderIssue
import com.app.ridertrackinglibrary.entity.OrderStatusNoMap
import com.app.ridertrackinglibrary.entity.RedirectionScreenType
import com.app.ridertrackinglibrary.entity.RiderOrderStatusEnum
import com.app.ridertrackinglibrary.entity.TrackingData
import com.app.ridertrackinglibrary.entity.request.Destination
import com.app.ridertrackinglibrary.entity.request.DirectionRequestHuawei
import com.app.ridertrackinglibrary.entity.request.Origin
import com.app.ridertrackinglibrary.entity.request.RiderRatingRequest
import com.app.ridertrackinglibrary.entity.response.OrderTrackingDataResponse
import com.app.ridertrackinglibrary.entity.response.RiderRatingResponse
import com.app.ridertrackinglibrary.firesbaseclient.FirestoreManager
import com.app.ridertrackinglibrary.maphelper.RiderTrackingPlayServiceProvider
import com.app.ridertrackinglibrary.model.APIErrorResponse
import com.app.ridertrackinglibrary.model.UIEvent
import com.app.ridertrackinglibrary.model.apiresultwrapper.ResultWrapper
import com.app.ridertrackinglibrary.model.repository.rider.RiderRepository
import com.app.ridertrackinglibrary.riderfirebaseanalytics.FirebaseAnalyticsHelper
import com.app.ridertrackinglibrary.utils.DateTimeUtil
import com.app.ridertrackinglibrary.utils.MinuteTimer
import com.app.ridertrackinglibrary.utils.RiderAppConstants
import com.app.ridertrackinglibrary.utils.extensions.toSafeDouble
import com.app.ridertrackinglibrary.utils.helper.DispatcherProviderImpl
import com.app.ridertrackinglibrary.utils.helper.LoaderType
import com.app.ridertrackinglibrary.utils.helper.OrderHelperFunctions
import com.app.ridertrackinglibrary.utils.helper.ProcessOrderStatusMessages
import com.app.ridertrackinglibrary.utils.helper.RiderTrackingPlayServiceType
import com.app.ridertrackinglibrary.utils.helper.SingleLiveEvent
import com.app.ridertrackinglibrary.utils.initializesdk.SDKConfig
import com.app.ridertrackinglibrary.utils.initializesdk.SdkConfigDataHelper
import com.app.ridertrackinglibrary.utils.initializesdk.UserDataModel
import com.torlevex.api.listener.ResponseListener
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.checkoutapi.OrderInfo
import com.torlevex.api.model.config.OrderStatusDetails
import com.torlevex.api.model.config.ridertracking.AdpRiderTrackingConfigModel
import com.torlevex.api.repo.OrderAdpRepo
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Every dependency is supplied by the caller; dispatcherProviderImpl is also handed to
 * BaseViewModel. Its io() dispatcher runs the network calls, the config read and most logging
 * coroutines, while a few logging calls use viewModelScope's own dispatcher.
 */
class RiderViewModel(
    private val riderRepository: RiderRepository,
    private val sdkConfig: SDKConfig,
    private val dispatcherProviderImpl: DispatcherProviderImpl,
    private val firestoreManager: FirestoreManager,
    private val riderAnalyticsHelper: FirebaseAnalyticsHelper
) : BaseViewModel(dispatcherProviderImpl) {

    /**
     * Fetched once from firestoreManager at construction. getEventsLiveData returns this same
     * instance, and onCleared writes null into it when the view model goes away.
     */
    private val eventsLiveData: SingleLiveEvent<OrderTrackingDataResponse> =
        firestoreManager.getEventsLiveData()

    // local variables
    private var adpRiderTracking: AdpRiderTrackingConfigModel? = null
    private var orderInfo: OrderInfo? = null
    private var orderStatusDetails: OrderStatusDetails? = null
    /**
     * Set by init and resetViewForNewOrderId. It keys the order details request, the Firestore
     * collection and document in startListening, and the delivered event; a null id is sent as an
     * empty string to Firestore and to the service data.
     */
    private var orderId: String? = null
    /**
     * Holds the snapshot's posCreatedAtTimezone text. The non-integrated delivery check and the
     * ETA check convert it with DateTimeUtil.convertToLocalTimestamp and pass an empty string when
     * it is null; the service data uses orderCreatedAtTimeStamp instead when it is null.
     */
    private var orderCreatedTime: String? = null
    /**
     * Written by the payload timer on each tick and cleared by hideShowErrorViews when it stops
     * the timer. In the plain tracking branch it becomes hideShowErrorViews' result, so stale
     * coordinates lead to the non-expanded map outside picture-in-picture.
     */
    private var isTrackingCoordinateNotUpdating: Boolean = false
    private var isNonIntegratedPartner = false
    /**
     * These flags make their analytics events fire at most once per view model, except
     * isRiderAssignedEventLogged, which only blocks together with the rating flag. Nothing here
     * resets them, resetViewForNewOrderId included.
     */
    private var nonIntegratedPartnerEventLogged = false
    private var isRiderReachedAtLocationEventTriggered = false
    private var isArrivalTimeEventLogged = false
    private var isRiderAssignedEventLogged = false
    private var isFestivalEventLogged = false
    /**
     * Set from config in init. When true, route drawing, direction requests and the map viewing
     * area are all off, and hideShowErrorViews shows the festival message.
     */
    private var isFestiveMessagePopupEnabled = false
    /**
     * Status last sent by logOrderStatusEvent; only a change from this value is logged, so the
     * sequence A, A, B, A logs three events.
     */
    private var lastRiderStatusEventLogged: RiderOrderStatusEnum? = null

    /**
     * Minutes after order creation after which a non-integrated partner order counts as delivered;
     * 0 until init's config coroutine applies the config.
     */
    private var AFFILIATE_ESTIMATE_TIME: Int = 0
    /**
     * Passed unchanged to the ETA status check and to several analytics events. Both init's config
     * coroutine and setData write it, and whichever writes later wins.
     */
    private var ALMP_BUFFER_TIME: Int = 0
    /**
     * Seconds without a rider coordinate update that are tolerated before the timer reports a
     * delay; with the default 0, any update older than zero seconds counts as late.
     */
    private var ALMP_DATA_NOT_UPDATE_POPUP_TIME_IN_SEC: Int = 0
    /**
     * Sent to the map in SetupMapInitially and read through getRiderDeviationInMeter.
     */
    private var RIDER_DEVIATION_IN_METER: Double = 0.0
    private var defaultLatLng: CommonLatLng? = null
    /**
     * Same parsed eta as orderETA; this copy goes into the foreground service data, while orderETA
     * feeds the ETA status check.
     */
    private var etaTime: Int = 0
    /**
     * Together with isClubbedOrder it decides isClubbedOrderWithoutTransit, which suppresses
     * direction requests and selects the clubbed map branch.
     */
    private var inTransit = false
    /**
     * True when the order's payment method id equals sdkConfig.cashOnDeliveryId; sent with
     * RenderUI and used for the thank-you text.
     */
    private var isCashOnDelivery = false
    /**
     * Guard for startForegroundTrackingService. onLocationAllowed and resetViewForNewOrderId clear
     * it so that the next call emits again.
     */
    private var isForegroundServiceStarted = false
    /**
     * Entry-source flags. Each is cleared by the code that logs it, so the matching event is
     * logged once per entry.
     */
    private var isFromHomeWidgetClick = false
    private var isFromNotificationClick = false
    /**
     * Picture-in-picture state, copied into every no-map and issue event and into
     * OrderDeliveredSuccess. While it is on, hideShowErrorViews and showOrderTrackingDelayed do
     * not resize the map.
     */
    private var isPIPModeOn = false
    /**
     * Set after a successful rating call or once the error count passes its maximum, after which
     * getRiderRating returns at once. riderRatingJob keeps a second request from starting while
     * one is running.
     */
    private var isRiderRatingApiCalled = false
    private var riderRatingJob: Job? = null
    /**
     * Timestamp text of the rider's last coordinate update. It is stored as empty when missing,
     * which makes the payload timer skip its check.
     */
    private var lastCoordinatesUpdated: String? = null
    /**
     * Snapshot update time; showLastRefreshAt shows it only when it is present and non-empty.
     */
    private var payloadUpdateTime: String? = null
    /**
     * With riderLastPosition this forms a two-point history. Each snapshot moves the current value
     * into riderLastPosition before storing the new rider coordinates, and marker animation runs
     * between the two.
     */
    private var riderCurrentPosition: CommonLatLng? = null
    /**
     * Starts with the value given to setData and is replaced by a successful rating call, which
     * stores 0 when the response has no rating.
     */
    private var riderRating: Float = 0f
    /**
     * Localized in init from config and replaceable through setGpsErrorMessage; sent as the
     * message of the tracking issue event.
     */
    private var GPS_ERROR_MESSAGE_POPUP: String = ""
    /**
     * Defaults to true, and setData treats null as true, but init's config coroutine sets it to
     * false when the config has no enable value. While it is false no map is drawn and
     * hideShowErrorViews shows the no-map view.
     */
    private var isTrackingEnabled = true
    /**
     * Festive text and icon are filled in init for the current language; the getters below return
     * empty text until then.
     */
    private var FESTIVE_MESSAGE_POPUP_DISPLAY_TEXT: String = ""
    private var FESTIVAL_ICON_URL: String = ""
    /**
     * Defaults to true, and a missing snapshot value also reads as true. Until a snapshot says the
     * rider has left the store, no route is drawn, the payload timer does not run and the map is
     * not expanded.
     */
    private var isStoreGeoFenceIn = true
    /**
     * Starts as UNASSIGNED and is then set by snapshots (possibly to null), by hideShowErrorViews
     * and by setInitialOrderStatus. The map, the logging and the status texts all branch on it.
     */
    private var orderStatus: RiderOrderStatusEnum? = RiderOrderStatusEnum.UNASSIGNED
    /**
     * Snapshot rider name, empty when missing; used in the thank-you text and the service data.
     */
    private var riderName: String = ""
    /**
     * Localized delivery instruction text from config; sent as the message of the delivery
     * instruction events.
     */
    private var deliveryInstructionMessage: String = ""
    /**
     * Both failure counters start at 1 and are compared with the maxima below. Neither is ever
     * reset, so the failures do not need to be consecutive.
     */
    private var REDIRECTION_API_RETRY_COUNT: Int = 1
    private var GET_RIDER_RATING_API_RETRY_COUNT: Int = 1

    /**
     * Latest tracking snapshot, set by setFirebaseTrackingInfo or setData. Every analytics event
     * includes it, and manageFirebaseEventsLogging does nothing while it is null.
     */
    private var orderTrackingDataResponse: OrderTrackingDataResponse? = null
    /**
     * Snapshot eta parsed as an integer, 0 when missing or not a whole number; input to the ETA
     * status check.
     */
    private var orderETA: Int = 0
    /**
     * False makes the next polyline draw use DRAW_POLLY_LINE_FIRST_TIME and then flips to true.
     * setData treats null as true, and resetMapInfo sets it back to false.
     */
    private var isRouteGenerated = false
    /**
     * Snapshot on-hold flag, read by isOrderOnHold, the thank-you text and the service data.
     */
    private var isOrderOnHold = false

    private var riderLastPosition: CommonLatLng? = null
    /**
     * Store and delivery points are taken from the order in setupInitialData, with 0.0 for missing
     * values; they stay null until the order details arrive.
     */
    private var storeLatLng: CommonLatLng? = null
    private var destinationLatLng: CommonLatLng? = null
    private var isClubbedOrder = false

    /**
     * Set only by setUpMapInitially. Until then managePollyLineAndMarkersInMap emits nothing, so
     * snapshots received earlier draw nothing.
     */
    private var isMapLoaded = false

    /**
     * Overwritten with the snapshot flag on each update and also set by setCustomerGeoFenceIn. It
     * counts alongside the plain status in the map branches, the no-map ASSIGNED view and the
     * reached-at-location event.
     */
    private var isCustomerGeoFenceIn = false

    /**
     * First-time flag for the no-polyline map branch, with clubbedOrderPathGenerated doing the
     * same for the clubbed branch. The first pass draws the full layout and later passes only
     * remove the circle and zoom on the rider; resetMapInfo clears both flags.
     */
    private var isNoPollyLinePathGenerated: Boolean = false
    /**
     * Order createdAt from the order details, 0 when missing; the fallback creation time for the
     * service data when no snapshot time exists.
     */
    private var orderCreatedAtTimeStamp: Long? = null

    /**
     * Because the counters start at 1, a maximum of 2 allows one failure; the second failure turns
     * the feature off.
     */
    private val REDIRECTION_API_MAX_TRY_COUNT = 2
    private val GET_RIDER_RATING_API_MAX_TRY_COUNT = 2

    /**
     * lastRefreshMessage is what showLastRefreshAt sends; lastRefreshMessageBackup keeps the last
     * message received so that setLastRefreshMessage can tell a repeat from a new message.
     */
    private var lastRefreshMessage: String = ""

    private var lastRefreshMessageBackup: String = ""
    /**
     * Store phone from the order, phone1 before phone2, empty when both are missing; sent by
     * callStore.
     */
    private var storePhoneNo: String = ""
    /**
     * Payload delay timer; null means none is running. checkPayLoadDelayTime creates it, and
     * stopTimer stops it and sets it back to null.
     */
    private var minuteTimerForPayloadUpdate: MinuteTimer? = null

    /**
     * Encoded route from the first route of the last successful directions response. Once set it
     * is reused for every redraw and nothing here clears it; the Google path fetches again only
     * when the origin or destination text changes.
     */
    private var overviewPolyline: String? = null

    private var clubbedOrderPathGenerated = false


    // Marks tracking as delayed when the rider coordinates have not been updated within the configured time
    private fun checkPayLoadDelayTime() {
        // Only one timer exists, so further calls from hideShowErrorViews while it runs do
        // nothing.
        if (minuteTimerForPayloadUpdate == null) {
            minuteTimerForPayloadUpdate = MinuteTimer(object : MinuteTimer.TimerCallback {
                override fun onMinuteTick() {
                    if(!lastCoordinatesUpdated.isNullOrEmpty()) {
                        // Age of the last coordinate update in seconds. Example: with a threshold
                        // of 120 and a last update 150 s ago, 150 > 120, so tracking is flagged as
                        // delayed and the issue is shown again on every tick until coordinates are
                        // fresh.
                        val timeInSecond: Int = DateTimeUtil.getSecondsDifference(DateTimeUtil.convertToLocalTimestamp(lastCoordinatesUpdated ?: ""), System.currentTimeMillis()).toInt()
                        if(timeInSecond > ALMP_DATA_NOT_UPDATE_POPUP_TIME_IN_SEC) {
                            isTrackingCoordinateNotUpdating = true
                            showOrderTrackingDelayed()
                        } else {
                            // Clearing the flag lets the next hideShowErrorViews call replace the
                            // delay banner with the normal view.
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
        // Points are sent as "lat,lng" text, so 24.7 and 46.6 become "24.7,46.6"; a null point
        // gives the text "null,null".
        val origin = "${store?.latitude},${store?.longitude}"
        val dest = "${destination?.latitude},${destination?.longitude}"

        // The provider is a global setting. Google takes the text pairs in the URL, and Huawei
        // takes Origin and Destination objects in a request body.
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

    /**
     * A route is requested only when polylines are enabled, the route may be drawn, the order is
     * not clubbed without transit, and either the points changed or no polyline is cached yet.
     * After a success, repeated calls with the same rider and destination text send no request.
     */
    private fun getDirectionGoogle(origin: String?, destination: String?) {
        if (isShowPollyLineEnabled && isDrawPollyRouteEnabled() && (storeLatLngValue != origin ||
                    destinationLatLngValue != destination ||
                    overviewPolyline == null)
            && !isClubbedOrderWithoutTransit()
        ) {
            // Recorded before the request is sent. If the request fails, overviewPolyline stays
            // null, so the next call with the same points still passes the check.
            storeLatLngValue = origin
            destinationLatLngValue = destination
            viewModelScope.launch(dispatcherProviderImpl.io()) {
                emitData(UIEvent.ShowLoading, LoaderType.PROGRESSCENTERLOADER)
                // A configured maps base URL replaces the public default. The path is appended
                // directly, so the base must end with a slash.
                val url =
                    "${sdkConfig.environmentData.mapsUrl ?: "https://maps.googleapis.com/"}maps/api/directions/json?origin=$origin&destination=$destination&key=$googleMapKey"
                when (val response =
                    riderRepository.getDirectionGoogle(url)) {
                    is ResultWrapper.Success -> {
                        // Only the first route is used. A response with no routes turns polylines
                        // off for the rest of this view model, so later picked passes outside both
                        // fences take the no-polyline branch.
                        response.data?.routes.let { routes ->
                            if(!routes.isNullOrEmpty()) {
                                overviewPolyline = routes.firstOrNull()?.overview_polyline?.points
                                // Redraws only if the status is still picked or out of the store
                                // fence when the response arrives.
                                handleGoogleDirectionResponse()
                            } else {
                                isShowPollyLineEnabled = false
                            }
                        }
                    }

                    is ResultWrapper.Error -> {
                        // Errors and network failures share one counter with the Huawei path.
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
                // Loading is hidden after every outcome, the empty-routes case included.
                emitData(UIEvent.HideLoading, LoaderType.PROGRESSCENTERLOADER)
            }
        }
    }

    /**
     * Same gates as the Google path, but there is no check for changed points, so every call sends
     * a request while the gates hold.
     */
    private fun getDirectionHuawei(
        origin: Origin,
        destination: Destination
    ) {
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
                        response.data?.routes.let { routes ->
                            if(!routes.isNullOrEmpty()) {
                                // Huawei responses name the field overviewPolyline. The value goes
                                // into the same cache and through the same handler as the Google
                                // one.
                                overviewPolyline = routes.firstOrNull()?.overviewPolyline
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
        // Example: the count starts at 1. The first failure makes it 2, which is not above the
        // maximum of 2, so drawing stays on; the second makes it 3 and turns polylines off for
        // good.
        ++REDIRECTION_API_RETRY_COUNT
        if(REDIRECTION_API_RETRY_COUNT > REDIRECTION_API_MAX_TRY_COUNT) {
            isShowPollyLineEnabled = false
        }
    }

    // A non-integrated partner order counts as delivered once the affiliate estimate time has passed
    private fun checkIfDODOrderDelivered(): Boolean {
        // Applies only to non-integrated partners. Example: with an affiliate estimate of 45 and
        // an order created 50 minutes ago, 50 > 45, so the delivered screen is shown (which stops
        // the Firestore listener) and true tells setFirebaseTrackingInfo to stop.
        var isDODOrderDelivered = false
        if(isNonIntegratedPartner) {
            if(DateTimeUtil.getMinutesDifference(DateTimeUtil.convertToLocalTimestamp(orderCreatedTime ?: ""), System.currentTimeMillis()) > AFFILIATE_ESTIMATE_TIME) {
                navigateToOrderDeliveryScreen()
                isDODOrderDelivered = true
            }
        }
        return isDODOrderDelivered
    }


    /**
     * Returns the hold flag together with a message. Enum declaration order decides the text: a
     * status declared before ORDER_PICKED, or a null status, picks the in-kitchen text, and later
     * statuses pick the bike-issue text.
     */
    fun isOrderOnHold() = Pair(isOrderOnHold, getOrderOnHoldMessage(orderStatus?.let { it < RiderOrderStatusEnum.ORDER_PICKED } ?: true))

    private fun getOrderOnHoldMessage(isInKitchen: Boolean): String? {
        val map = if (isInKitchen) adpRiderTracking?.orderOnHoldMessage?.inKitchen else adpRiderTracking?.orderOnHoldMessage?.bikeIssue
        // Only the language part is kept, so "xx_YY" and "XX-yy" both become "xx", which is then
        // compared with the lowercased LocaleAr and LocaleFr. Any other language uses the
        // LocaleEng entry, and a matching language with no entry gives null.
        val currentLocale = sdkConfig.localization.toString().lowercase(Locale.ROOT).substringBefore('_').substringBefore('-')

        return when {
            currentLocale == LocaleAr.lowercase(Locale.ROOT) -> map?.get(LocaleAr)

            currentLocale == LocaleFr.lowercase(Locale.ROOT) -> map?.get(LocaleFr)

            else -> map?.get(LocaleEng)
        }
    }

    /**
     * Fetches the rider rating until one call succeeds. Errors count toward a limit but network
     * failures do not, so after a lost connection every later snapshot tries again.
     */
    private fun getRiderRating(riderRatingRequest: RiderRatingRequest) {


        if (isRiderRatingApiCalled || riderRatingJob?.isActive == true) return

        // The job is kept so that a call arriving while a request runs is dropped by the guard
        // above.
        riderRatingJob = viewModelScope.launch(dispatcherProviderImpl.io()) {
            // An access token is obtained through the base class before every attempt.
            getAlmpApiAccessToken(firestoreManager, sdkConfig)
            when (val response = riderRepository.getRiderRating(riderRatingRequest)) {
                is ResultWrapper.Success<RiderRatingResponse> -> {
                    isRiderRatingApiCalled = true
                    val data = response.data
                    // A missing rating counts as 0, and the call is still marked as done.
                    riderRating = response.data?.rating ?: 0f
                    /* launch to the screen only if the rider rating is greater than 4 */
                    if (riderRating > 4) {
                        // Example: a rating of 4.5 launches the rating screen, while exactly 4.0
                        // does not.
                        emitData(
                            UiRiderViewModelState.RatingResponseSuccess(
                                data
                            )
                        )
                    }
                    // The shared view model receives every successful rating, 0 included.
                    emitData(UiRiderViewModelState.RatingResponseSuccessSharedViewModel(riderRating))

                }

                is ResultWrapper.Error -> {
                    // The count starts at 1 and the maximum is 2, so the second error makes the
                    // count 3, and 3 > 2 stops all further calls.
                    GET_RIDER_RATING_API_RETRY_COUNT++
                    if (GET_RIDER_RATING_API_RETRY_COUNT > GET_RIDER_RATING_API_MAX_TRY_COUNT) isRiderRatingApiCalled =
                        true
                }

                is ResultWrapper.NetworkError -> {
                    emitData(UIEvent.NoInternet)
                }
            }
        }


    }

    /**
     * Runs on the IO coroutine of the directions call. For other statuses the new polyline stays
     * cached, and the next map pass in a picked or store-fence-out status draws it.
     */
    private fun handleGoogleDirectionResponse() {

        when (orderStatus) {

            RiderOrderStatusEnum.STORE_GEO_FENCE_OUT,
            RiderOrderStatusEnum.ORDER_PICKED -> {
                managePollyLineAndMarkersInMap()
            }

            else -> {

            }
        }
    }

    /**
     * True for a clubbed order whose rider is not going through a transit store; such orders get
     * no direction requests and use the clubbed map branch.
     */
    private fun isClubbedOrderWithoutTransit() = isClubbedOrder && inTransit.not()

    /**
     * Routes are drawn only for integrated partners, with the festive popup off and tracking on.
     */
    private fun isDrawPollyRouteEnabled() =
        isNonIntegratedPartner.not() && isFestiveMessagePopupEnabled.not() && isTrackingEnabled

    private suspend fun logArrivalEstimationEvent() {
        // Logged once, on the first logging pass that has a snapshot.
        if (isArrivalTimeEventLogged.not()) {
            isArrivalTimeEventLogged = true
            riderAnalyticsHelper.logArrivalEstimationEvent(
                LogFirebaseEventData(
                    orderInfo = orderInfo,
                    orderTrackingDataResponse = orderTrackingDataResponse,
                    userDataModel = sdkConfig.userDataModel,
                    message = orderStatusDetails?.orderStatusMsg.orEmpty(),
                    almpBufferTime = ALMP_BUFFER_TIME,
                    storeBufferPreTime = sdkConfig.getStorePromiseTime(orderInfo)
                )
            )
        }
    }

    private suspend fun logDriverAssignedEvent() {
        // Skipped only once the event has been logged and the rating call has finished. Until then
        // every ASSIGNED or ORDER_PICKED pass logs it again, each time with the current
        // riderRating.
        if (isRiderAssignedEventLogged and isRiderRatingApiCalled) return

        isRiderAssignedEventLogged = true
        riderAnalyticsHelper.logDriverAssignedEvent(
            LogFirebaseEventData(
                orderInfo = orderInfo,
                orderTrackingDataResponse = orderTrackingDataResponse,
                userDataModel = sdkConfig.userDataModel,
                storeBufferPreTime = sdkConfig.getStorePromiseTime(orderInfo),
                ratings = riderRating,
                orderStatusDetails = orderStatusDetails
            )
        )

    }

    private suspend fun logNonIntegratedPartnerEvent() {
        // Logged once, and only for non-integrated partner orders.
        if (nonIntegratedPartnerEventLogged.not() and isNonIntegratedPartner) {
            nonIntegratedPartnerEventLogged = true

            riderAnalyticsHelper.logNonIntegratedPartnerEvent(
                LogFirebaseEventData(
                    orderInfo = orderInfo,
                    orderTrackingDataResponse = orderTrackingDataResponse,
                    userDataModel = sdkConfig.userDataModel,
                    storeBufferPreTime = sdkConfig.getStorePromiseTime(orderInfo),
                    orderStatusDetails = orderStatusDetails,
                )
            )

        }
    }

    private fun logFestivalOrRainEvent(orderIssue: OrderIssue) {
        // Needs a stored snapshot. If none exists yet, the flag stays false and a later call can
        // still log.
        if (isFestivalEventLogged.not() and (orderTrackingDataResponse != null)) {
            isFestivalEventLogged = true
            // Runs on viewModelScope's own dispatcher, not on dispatcherProviderImpl.io().
            viewModelScope.launch {
                riderAnalyticsHelper.logFestivalOrRainEvent(
                    LogFirebaseEventData(
                        orderInfo = orderInfo,
                        orderTrackingDataResponse = orderTrackingDataResponse,
                        userDataModel = sdkConfig.userDataModel,
                        storeBufferPreTime = sdkConfig.getStorePromiseTime(orderInfo),
                        ratings = riderRating,
                        orderStatusDetails = orderStatusDetails,
                        orderIssue = orderIssue
                    )
                )
            }
        }
    }

    private fun logHomeWidgetOrderEvent(eventName: String) {
        viewModelScope.launch(dispatcherProviderImpl.io()) {
            // The flag is read and cleared inside the coroutine, so the widget event is logged
            // once per widget entry.
            if (isFromHomeWidgetClick) {
                isFromHomeWidgetClick = false
                riderAnalyticsHelper.logHomeWidgetOrderEvent(
                    LogFirebaseEventData(
                        orderInfo = orderInfo,
                        orderTrackingDataResponse = orderTrackingDataResponse,
                        userDataModel = sdkConfig.userDataModel,
                        orderStatusDetails = orderStatusDetails,
                        storeBufferPreTime = sdkConfig.getStorePromiseTime(orderInfo)
                    ), eventName
                )
            }
        }
    }

    /**
     * Applies data handed over from another screen. A null route or tracking flag reads as true,
     * and entry from the notification fragment arms the notification event. A non-null snapshot is
     * stored and run through logging and the no-map view; a null one keeps the previous snapshot.
     */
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
        this.isRouteGenerated = isRouteGenerated ?: true
        this.isTrackingEnabled = isTrackingEnabled ?: true
        isFromNotificationClick = (entryFrom == EntryFrom.NOTIFICATION_FRAGMENT)
        this.riderRating = riderRating
        orderTrackingDataResponse?.let {
            this.orderTrackingDataResponse = it
            manageOrderStatus(it)
        }

    }

    fun setOrderStatusDetailsList(orderStatusDetails: OrderStatusDetails?) {
        this.orderStatusDetails = orderStatusDetails
    }

    fun setCustomerGeoFenceIn() {
        // True only when the stored snapshot's status is CUSTOMER_GEO_FENCE_IN, and false when
        // there is no snapshot; the next snapshot overwrites it with its own flag.
        isCustomerGeoFenceIn = orderTrackingDataResponse?.almpStatusId == RiderOrderStatusEnum.CUSTOMER_GEO_FENCE_IN
    }

    fun setGpsErrorMessage(message: String) {
        this.GPS_ERROR_MESSAGE_POPUP = message
    }

    private var isPolyLineVisible = false
    private var isMarkerApplied: Boolean = false
    /**
     * Logging runs on an IO coroutine, while the no-map view for the snapshot's status is emitted
     * at once.
     */
    private fun manageOrderStatus(orderTrackingDataResponse: OrderTrackingDataResponse) {
        manageFirebaseEventsLogging()
        manageNoMapOrderTracking(orderTrackingDataResponse.almpStatusId)
    }

    private fun manageNoMapOrderTracking(almpStatusId: RiderOrderStatusEnum?) {
        // Maps a status to one of four no-map views. Statuses not listed, such as UNASSIGNED,
        // STORE_GEO_FENCE_OUT or DELIVERED, and null emit nothing.
        when (almpStatusId) {
            // The placed status and the store statuses below all show the preparing view without a
            // message.
            RiderOrderStatusEnum.PLACED_INITIALIZED -> {
                emitData(
                    UiRiderViewModelState.ManageTrackingNoMap(
                        showImage = true,
                        showMessage = false,
                        orderStatus = OrderStatusNoMap.PREPARING,
                        isPIPModeEnabled = isPIPModeOn
                    )
                )
            }

            RiderOrderStatusEnum.WAITING_FOR_STORE_TO_PREPARE_ORDER,
            RiderOrderStatusEnum.STORE_NOT_AVAILABLE,
            RiderOrderStatusEnum.STORE_ORDER_PREPARING,
                -> {
                emitData(
                    UiRiderViewModelState.ManageTrackingNoMap(
                        showImage = true,
                        showMessage = false,
                        orderStatus = OrderStatusNoMap.PREPARING,
                        isPIPModeEnabled = isPIPModeOn
                    )
                )
            }


            RiderOrderStatusEnum.ASSIGNED -> {
                // An assigned rider already inside the customer fence shows the at-location view
                // without a message; otherwise the out-for-delivery view is shown with a message.
                if (isCustomerGeoFenceIn) {
                    emitData(
                        UiRiderViewModelState.ManageTrackingNoMap(
                            showImage = true,
                            showMessage = false,
                            orderStatus = OrderStatusNoMap.AT_LOCATION,
                            isPIPModeEnabled = isPIPModeOn
                        )
                    )
                } else {
                    emitData(
                        UiRiderViewModelState.ManageTrackingNoMap(
                            showImage = true,
                            showMessage = true,
                            orderStatus = OrderStatusNoMap.OUT_FOR_DELIVERY,
                            isPIPModeEnabled = isPIPModeOn
                        )
                    )
                }
            }


            RiderOrderStatusEnum.ORDER_PICKED -> {
                emitData(
                    UiRiderViewModelState.ManageTrackingNoMap(
                        showImage = true,
                        showMessage = true,
                        orderStatus = OrderStatusNoMap.OUT_FOR_DELIVERY,
                        isPIPModeEnabled = isPIPModeOn
                    )
                )
            }


            RiderOrderStatusEnum.CUSTOMER_GEO_FENCE_IN -> {
                emitData(
                    UiRiderViewModelState.ManageTrackingNoMap(
                        showImage = true,
                        showMessage = false,
                        orderStatus = OrderStatusNoMap.AT_LOCATION,
                        isPIPModeEnabled = isPIPModeOn
                    )
                )
            }


            RiderOrderStatusEnum.ORDER_DELIVERED -> {
                emitData(
                    UiRiderViewModelState.ManageTrackingNoMap(
                        showImage = true,
                        showMessage = false,
                        orderStatus = OrderStatusNoMap.DELIVERED,
                        isPIPModeEnabled = isPIPModeOn
                    )
                )
            }

            else -> {
            }
        }
    }

  /**
   * Logged under the "Notification" category with the given action; the callers pass "View" or
   * "ClickedOnNotification".
   */
  private fun logNotificationEvent(eventAction: String) {
        viewModelScope.launch (dispatcherProviderImpl.io()){
            riderAnalyticsHelper.logNotificationEvent(LogFirebaseEventData(
                orderInfo,
                // Without a tracking response, report the current status and the order's creation time
                orderTrackingDataResponse = orderTrackingDataResponse ?: OrderTrackingDataResponse(
                    almpStatusId = orderStatus,
                    createdAt = getOrderInfoData?.createdAt ?: 0L
                ),
                userDataModel = sdkConfig.userDataModel,
                orderStatusDetails = orderStatusDetails,
                storeBufferPreTime = sdkConfig.getStorePromiseTime(orderInfo),
            ),eventAction,"Notification")
        }

    }
    /**
     * Called once, guarded by isRiderReachedAtLocationEventTriggered in
     * manageFirebaseEventsLogging.
     */
    private suspend fun logOrderReachedAtLocationStatusEvent() {

        riderAnalyticsHelper.logOrderReachedAtLocationStatusEvent(
            LogFirebaseEventData(
                orderInfo = orderInfo,
                orderTrackingDataResponse = orderTrackingDataResponse,
                userDataModel = sdkConfig.userDataModel, message = orderStatusDetails?.orderStatusMsg
                    ?: "",
                almpBufferTime = ALMP_BUFFER_TIME,
                storeBufferPreTime = sdkConfig.getStorePromiseTime(orderInfo),
            )
        )
    }

    private suspend fun logOrderStatusEvent() {
        // Consecutive passes with the same status log nothing; a change of status logs one event.
        if (lastRiderStatusEventLogged == orderTrackingDataResponse?.almpStatusId) {
            return
        }
        lastRiderStatusEventLogged = orderTrackingDataResponse?.almpStatusId
        riderAnalyticsHelper.logOrderStatusEvent(
            LogFirebaseEventData(
                orderInfo = orderInfo,
                orderTrackingDataResponse = orderTrackingDataResponse,
                isTrackingEnabled = isTrackingEnabled,
                isRouteGenerated = isRouteGenerated,
                userDataModel = sdkConfig.userDataModel, message = orderStatusDetails?.orderStatusMsg
                    ?: "",
                almpBufferTime = ALMP_BUFFER_TIME,
                storeBufferPreTime = sdkConfig.getStorePromiseTime(orderInfo),
            )
        )
    }
    /**
     * Logged under the "PIPMode" category; hideBottomView passes "View" and showBottomView passes
     * "ClickedOnPipmode".
     */
    private fun logPipModeEvent(eventAction: String) {
        viewModelScope.launch (dispatcherProviderImpl.io()){
            riderAnalyticsHelper.logPipModeEvent(LogFirebaseEventData(
                orderInfo,
                orderTrackingDataResponse = orderTrackingDataResponse,
                userDataModel = sdkConfig.userDataModel,
                orderStatusDetails = orderStatusDetails,
                storeBufferPreTime = sdkConfig.getStorePromiseTime(orderInfo)

            ),eventAction,"PIPMode")
        }

    }

    /**
     * Carries the GPS error popup text and is called by showOrderTrackingDelayed on every delayed
     * tick.
     */
    private fun logRiderTrackingIssueEvent() {
        viewModelScope.launch {
            riderAnalyticsHelper.logRiderTrackingIssueEvent(LogFirebaseEventData(
                orderInfo,
                orderTrackingDataResponse = orderTrackingDataResponse,
                userDataModel = sdkConfig.userDataModel,
                orderStatusDetails = orderStatusDetails,
                storeBufferPreTime = sdkConfig.getStorePromiseTime(orderInfo),
                ratings = riderRating,
                message = GPS_ERROR_MESSAGE_POPUP
            ))
        }

    }


    /**
     * One logging pass on IO, run for each snapshot given to setData and for each
     * hideShowErrorViews call. Without a stored snapshot it returns before logging anything, the
     * notification event included.
     */
    private fun manageFirebaseEventsLogging() {
        viewModelScope.launch (dispatcherProviderImpl.io()){
            val response = orderTrackingDataResponse ?: return@launch

            logOrderStatusEvent()

            logArrivalEstimationEvent()

            // The reached-at-location event takes priority over the assigned event in the same
            // pass. Example: status ASSIGNED with the customer fence flag set logs
            // reached-at-location once, and later ASSIGNED passes, with the trigger flag now set,
            // fall through to the assigned branch.
            if ((response.almpStatusId == RiderOrderStatusEnum.CUSTOMER_GEO_FENCE_IN || isCustomerGeoFenceIn) &&
                !isRiderReachedAtLocationEventTriggered
            ) {
                isRiderReachedAtLocationEventTriggered = true
                logOrderReachedAtLocationStatusEvent()
            } else if (response.almpStatusId == RiderOrderStatusEnum.ASSIGNED ||
                response.almpStatusId == RiderOrderStatusEnum.ORDER_PICKED
            ) {
                logDriverAssignedEvent()
            }

            // Cleared before logging, so a second pass does not log the click again.
            if (isFromNotificationClick) {
                isFromNotificationClick = false
                logNotificationEvent("ClickedOnNotification")
            }
            logNonIntegratedPartnerEvent()
        }
    }

    fun resumePictureInPictureMode(isPIPModeOn: Boolean) {
        this.isPIPModeOn = isPIPModeOn
    }

    fun setIsRouteGenerate(isRouteGenerated: Boolean) {
        this.isRouteGenerated = isRouteGenerated
    }

    private fun navigateToOrderDeliveryScreen() {
        // The Firestore listener is stopped first; OrderDeliveredSuccess carries the order id and
        // the picture-in-picture state.
        stopListening()
        emitData(UiRiderViewModelState.OrderDeliveredSuccess(orderId, getPipMode))
    }

    /**
     * Runs when the order details arrive. It derives the store and destination points, the phone
     * number and the payment type, then tells the UI to render the order; missing coordinates
     * become 0.0, so a map set up later uses 0,0 for them.
     */
    private fun setupInitialData() {
        storePhoneNo = orderInfo?.store?.phone1 ?: orderInfo?.store?.phone2 ?: ""
        orderCreatedAtTimeStamp = orderInfo?.createdAt ?: 0L
        storeLatLng = CommonLatLng(
            orderInfo?.store?.location?.latitude ?: 0.0,
            orderInfo?.store?.location?.longitude ?: 0.0
        )
        destinationLatLng = CommonLatLng(
            orderInfo?.address?.lat ?: 0.0,
            orderInfo?.address?.lng ?: 0.0
        )
        defaultLatLng = storeLatLng
        isCashOnDelivery = sdkConfig.cashOnDeliveryId == orderInfo?.payment?.paymentMethodId
        emitData(UiRiderViewModelState.RenderUI(orderInfo, isCashOnDelivery))
    }


    /**
     * Sends only the store and destination points with SHOW_ARCH; no rider position is included.
     */
    private fun showArch() {
        emitData(
            UiRiderViewModelState.DrawMapMarkerAndPollyLine(
                null,
                null,
                storeLatLng,
                destinationLatLng,
                MapMarkerAndPollyLineDrawType.SHOW_ARCH
            )
        )
    }

    /**
     * Draws the markers, polly line and zoom on the map for the current order state.
     */
    private fun managePollyLineAndMarkersInMap() {
        // Nothing is drawn until the map is loaded and tracking is on; setUpMapInitially runs this
        // method itself once the map is ready.
        if (isTrackingEnabled && isMapLoaded) {
            when (orderStatus) {

                // Before pickup, or with no status, only the store-to-destination arch is shown.
                RiderOrderStatusEnum.UNASSIGNED,
                RiderOrderStatusEnum.SCANNED,
                RiderOrderStatusEnum.SEEN,
                RiderOrderStatusEnum.ASSIGNED,
                null -> {
                    showArch()
                    return
                }
                else -> {

                    // Festive and non-integrated orders get no markers or lines beyond this point.
                    if (!(isFestiveMessagePopupEnabled // if festive message popup is enabled, no need to draw anything.
                                || isNonIntegratedPartner) // if non integrated order then also no need to draw anything.
                    ) {
                            // Polylines are off (by config, by empty routes or by too many
                            // failures) and the rider is out of both fences. The first pass draws
                            // the no-polyline layout, later passes remove the circle and zoom on
                            // the rider, and every pass then animates the marker from its last to
                            // its current position.
                            if (!isShowPollyLineEnabled && (orderStatus == RiderOrderStatusEnum.ORDER_PICKED ||
                                        orderStatus == RiderOrderStatusEnum.STORE_GEO_FENCE_OUT) && !isStoreGeoFenceIn && !isCustomerGeoFenceIn
                            ) {
                                // no polly line between store and customer
                                if (!isNoPollyLinePathGenerated) {
                                    isNoPollyLinePathGenerated = true
                                    emitData(
                                        UiRiderViewModelState.DrawMapMarkerAndPollyLine(
                                            riderCurrentPosition, null, null,
                                            null,
                                            MapMarkerAndPollyLineDrawType.NO_POLLY_LINE_MAP
                                        )
                                    )

                                } else {
                                    emitData(
                                        UiRiderViewModelState.DrawMapMarkerAndPollyLine(
                                            null, null, null,
                                            null,
                                            MapMarkerAndPollyLineDrawType.REMOVE_CIRCLE
                                        )
                                    )

                                    emitData(
                                        UiRiderViewModelState.DrawMapMarkerAndPollyLine(
                                            riderCurrentPosition, null, null,
                                            destinationLatLng,
                                            MapMarkerAndPollyLineDrawType.RIDER_ZOOM
                                        )
                                    )
                                }
                                emitData(
                                    UiRiderViewModelState.AnimateMarker(
                                        riderLastPosition,
                                        riderCurrentPosition
                                    )
                                )
                                return
                            } else if (isClubbedOrderWithoutTransit() && (orderStatus == RiderOrderStatusEnum.ORDER_PICKED ||
                                        orderStatus == RiderOrderStatusEnum.STORE_GEO_FENCE_OUT) && !isStoreGeoFenceIn && !isCustomerGeoFenceIn
                            ) {
                                // clubbed order without any transit store
                                // no polly line between store and customer
                                if (!clubbedOrderPathGenerated) {
                                    // Same flow for a clubbed order without transit, with its own
                                    // first-time flag and the CLUBBED_ORDER layout.
                                    clubbedOrderPathGenerated = true
                                    emitData(
                                        UiRiderViewModelState.DrawMapMarkerAndPollyLine(
                                            riderCurrentPosition, null, null,
                                            null,
                                            MapMarkerAndPollyLineDrawType.CLUBBED_ORDER
                                        )
                                    )

                                } else {
                                    emitData(
                                        UiRiderViewModelState.DrawMapMarkerAndPollyLine(
                                            null, null, null,
                                            null,
                                            MapMarkerAndPollyLineDrawType.REMOVE_CIRCLE
                                        )
                                    )

                                    emitData(
                                        UiRiderViewModelState.DrawMapMarkerAndPollyLine(
                                            riderCurrentPosition, null, null,
                                            destinationLatLng,
                                            MapMarkerAndPollyLineDrawType.RIDER_ZOOM
                                        )
                                    )
                                }
                                emitData(
                                    UiRiderViewModelState.AnimateMarker(
                                        riderLastPosition,
                                        riderCurrentPosition
                                    )
                                )
                                return
                            } else {

                                when {
                                    // Delivered, or inside the customer fence, draws the circle
                                    // layout with the rider and destination points.
                                    orderStatus == RiderOrderStatusEnum.DELIVERED -> {
                                        emitData(
                                            UiRiderViewModelState.DrawMapMarkerAndPollyLine(
                                                riderCurrentPosition, null, null,
                                                destinationLatLng,
                                                MapMarkerAndPollyLineDrawType.DRAW_CIRCLE
                                            )
                                        )
                                    }

                                    // The customer fence flag counts here even while the status
                                    // itself is still picked.
                                    orderStatus == RiderOrderStatusEnum.CUSTOMER_GEO_FENCE_IN || isCustomerGeoFenceIn -> {
                                        emitData(
                                            UiRiderViewModelState.DrawMapMarkerAndPollyLine(
                                                riderCurrentPosition, null, null,
                                                destinationLatLng,
                                                MapMarkerAndPollyLineDrawType.DRAW_CIRCLE
                                            )
                                        )
                                    }

                                    // Picked or out of the store fence: the route is handled
                                    // first, then the zoom.
                                    orderStatus == RiderOrderStatusEnum.ORDER_PICKED || orderStatus == RiderOrderStatusEnum.STORE_GEO_FENCE_OUT -> {
                                        when {
                                            // The route is drawn only while the rider is out of
                                            // both fences.
                                            !isStoreGeoFenceIn && !isCustomerGeoFenceIn -> {  // if rider not near by store
                                                // With a cached polyline, the first draw sends the
                                                // whole route; later draws remove the circle and
                                                // update the line from the rider's last position to
                                                // the current one.
                                                if (overviewPolyline != null) { // if polly line is available then draw on map

                                                    if (!isRouteGenerated) {
                                                        setIsRouteGenerate(true)
                                                        emitData(
                                                            UiRiderViewModelState.DrawMapMarkerAndPollyLine(
                                                                riderCurrentPosition, null,
                                                                null, destinationLatLng,
                                                                MapMarkerAndPollyLineDrawType.DRAW_POLLY_LINE_FIRST_TIME,
                                                                overviewPolyline ?: ""
                                                            )
                                                        )
                                                    } else {
                                                        emitData(
                                                            UiRiderViewModelState.DrawMapMarkerAndPollyLine(
                                                                null, null,
                                                                null, null,
                                                                MapMarkerAndPollyLineDrawType.REMOVE_CIRCLE
                                                            )
                                                        )

                                                        emitData(
                                                            UiRiderViewModelState.DrawMapMarkerAndPollyLine(
                                                                riderCurrentPosition,
                                                                riderLastPosition, null,
                                                                destinationLatLng,
                                                                MapMarkerAndPollyLineDrawType.UPDATE_POLLY_LINE,
                                                                overviewPolyline ?: ""
                                                            )
                                                        )
                                                    }
                                                } else { // if polly line not available, fetch directions
                                                    // With no route yet, a directions request is made,
                                                    // and on success handleGoogleDirectionResponse runs
                                                    // this method again, which then takes the
                                                    // cached-polyline branch. A failed request leaves
                                                    // the cache empty, so the next snapshot asks again
                                                    // until the failure limit turns polylines off.
                                                    fetchDirectionsAndDrawPath(
                                                        riderCurrentPosition,
                                                        destinationLatLng
                                                    )
                                                }
                                            }
                                            else -> {
                                            }
                                        }

                                        // Zoom choice. Example: ORDER_PICKED inside the store
                                        // fence with no route yet shows the arch plus the
                                        // near-store marker; STORE_GEO_FENCE_OUT centres on store
                                        // and destination; ORDER_PICKED outside the store fence
                                        // zooms on the rider; ORDER_PICKED inside the store fence
                                        // with a route already generated emits nothing here.
                                        if (orderStatus == RiderOrderStatusEnum.ORDER_PICKED && isStoreGeoFenceIn && !isRouteGenerated) { // if rider near by store
                                            showArch()
                                            emitData(
                                                UiRiderViewModelState.DrawMapMarkerAndPollyLine(
                                                    riderCurrentPosition, riderLastPosition, null,
                                                    null,
                                                    MapMarkerAndPollyLineDrawType.RIDER_NEAR_BY_STORE
                                                )
                                            )
                                        } else if (orderStatus == RiderOrderStatusEnum.STORE_GEO_FENCE_OUT) {
                                            emitData(
                                                UiRiderViewModelState.DrawMapMarkerAndPollyLine(
                                                    storeLatLng, null, null,
                                                    destinationLatLng,
                                                    MapMarkerAndPollyLineDrawType.CENTER_ZOOM
                                                )
                                            )
                                        } else if (orderStatus == RiderOrderStatusEnum.ORDER_PICKED || orderStatus == RiderOrderStatusEnum.STORE_GEO_FENCE_OUT) {
                                            if (!isStoreGeoFenceIn) { // if rider store geo fence in then no need to show rider and store polly line in same area.
                                                emitData(
                                                    UiRiderViewModelState.DrawMapMarkerAndPollyLine(
                                                        riderCurrentPosition, null, null,
                                                        destinationLatLng,
                                                        MapMarkerAndPollyLineDrawType.RIDER_ZOOM
                                                    )
                                                )
                                            }

                                        }
                                    }
                                    else -> {
                                    }
                                }
                            }
                    }
                }
            }
        }
    }






    fun checkOrderDeliveredOrNot() {
        // Either source can mark the order as delivered: the order details status or the tracked
        // status.
        if (orderInfo?.status == OrderInfo.OrderStatus.DELIVERED || (orderStatus == RiderOrderStatusEnum.DELIVERED)) {
            navigateToOrderDeliveryScreen()
        }
    }


    fun checkETATimeForOnTimeDelayBefore(etaTime: Int) {
        viewModelScope.launch(dispatcherProviderImpl.io()) {
            // The etaTime argument is only echoed in the event. The status itself comes from the
            // snapshot's orderETA, the creation time, the buffer and the store promise time.
            val status = OrderHelperFunctions.checkETATimeForOnTimeDelayBefore(
                orderCreatedTime ?: "",
                orderETA,
                ALMP_BUFFER_TIME,
                sdkConfig.getStorePromiseTime(orderInfo)
            )
            emitData(UiRiderViewModelState.CheckETAStatus(status, etaTime))
        }
    }

    private fun stopTimer() {
        // Setting it to null lets the next checkPayLoadDelayTime call create a fresh timer.
        minuteTimerForPayloadUpdate?.stop()
        minuteTimerForPayloadUpdate = null
    }


    fun callStore() {
        // The phone may be empty when the order has none or the details have not loaded.
        emitData(UiRiderViewModelState.CallStore(storePhoneNo))
    }



    fun getEventsLiveData(): SingleLiveEvent<OrderTrackingDataResponse> = eventsLiveData

    fun getPaymentName(name: String): String {
        // Falls back to the name itself when the map or the entry is missing.
        return sdkConfig.paymentNameHashMap?.get(name) ?: name
    }

    val getFestivalIconUrl: String?
        get() {
            return FESTIVAL_ICON_URL
        }

    val getFestivalMessage: String?
        get() {
            return FESTIVE_MESSAGE_POPUP_DISPLAY_TEXT
        }

    val getGpsErrorMessage: String?
        get() {
            return GPS_ERROR_MESSAGE_POPUP
        }

    val getPipMode get() = isPIPModeOn

    val getOrderInfoData get() = orderInfo

    val getIsFestiveTrackingPopUpMessageEnabled get() = isFestiveMessagePopupEnabled

    val getIsTrackingEnabled get() = isTrackingEnabled

    val getRiderDeviationInMeter get() = RIDER_DEVIATION_IN_METER

    val getIsCustomerGeoFenceIn get() = isCustomerGeoFenceIn

    /**
     * True only outside picture-in-picture, for an integrated, non-festive order with tracking on;
     * hideShowErrorViews expands the map only when this holds.
     */
    val getIsManageMapViewingAreaEnabled
        get() = !isPIPModeOn && !isNonIntegratedPartner && !isFestiveMessagePopupEnabled && isTrackingEnabled

    /**
     * Loads order details through the callback-based OrderAdpRepo. Loading is hidden in both
     * outcomes. Success stores the order and runs setupInitialData, and failure emits the API
     * error followed by OrderInfoDataError; a successful result with no data still runs
     * setupInitialData with a null order.
     */
    fun getOrderDetails() {
        emitData(UIEvent.ShowLoading)
        // A new repository is created on each call from the SDK's data manager.
        val adpRepo = OrderAdpRepo(sdkConfig.adpDataManager)
        adpRepo.getOrderDetails(orderId, object : ResponseListener<OrderInfo?> {
            override fun success(result: Result<OrderInfo?>?) {
                emitData(UIEvent.HideLoading)
                if (result?.isSuccessful == true) {
                    orderInfo = result.data
                    setupInitialData()

                } else {
                    emitData(
                        UIEvent.ApiError(
                            APIErrorResponse(
                                result?.failureResponse?.message
                            )
                        )
                    )
                    emitData(UiRiderViewModelState.OrderInfoDataError)
                }
            }
        })

    }

    /**
     * Applies a status change: it stores the status, runs a logging pass, chooses the overlay and
     * sizes the map. The branch order matters: tracking off, then festive with the rider on the
     * way, then festive otherwise, then non-integrated assigned, then normal tracking. The chosen
     * branch's result says whether the whole tracking view is hidden.
     */
    fun hideShowErrorViews(orderStatus: RiderOrderStatusEnum) {
        this.orderStatus = orderStatus

        manageFirebaseEventsLogging()

        // By status alone the rider has picked up and left the store area; the store fence flag is
        // checked separately.
        val isRiderFoundAndNotInStoreGF = (
                orderStatus == RiderOrderStatusEnum.ORDER_PICKED ||
                    orderStatus == RiderOrderStatusEnum.STORE_GEO_FENCE_OUT
                )

        // With tracking off, the no-map view replaces the map entirely.
        val isWholeViewHide = if (!getIsTrackingEnabled) {
            manageNoMapOrderTracking(orderStatus)
            true
        } else if (getIsFestiveTrackingPopUpMessageEnabled && isRiderFoundAndNotInStoreGF) {
            // Festive with the rider on the way shows the animation and the message and hides the
            // view; festive before that, below, shows only the message and keeps the view.
            logFestivalOrRainEvent(OrderIssue.FESTIVAL)
            emitData(UiRiderViewModelState.ManageOrderIssueTracking(lottieStatus = true, messageStatus = true, orderIssue = OrderIssue.FESTIVAL, isPIPModeEnabled = isPIPModeOn))
            true
        } else if (getIsFestiveTrackingPopUpMessageEnabled) {
            logFestivalOrRainEvent(OrderIssue.FESTIVAL)
            emitData(UiRiderViewModelState.ManageOrderIssueTracking(lottieStatus = false, messageStatus = true, orderIssue = OrderIssue.FESTIVAL, isPIPModeEnabled = isPIPModeOn))
            false
        } else if (isNonIntegratedPartner && orderStatus == RiderOrderStatusEnum.ASSIGNED) {
            // A non-integrated partner's assigned rider gets the partner animation with no
            // message.
            emitData(UiRiderViewModelState.ManageOrderIssueTracking(lottieStatus = true, messageStatus = false, orderIssue = OrderIssue.INTEGRATED_PARTNER, isPIPModeEnabled = isPIPModeOn))
            true
        } else {
            // The normal view is emitted only while coordinates are fresh, so a delay banner set
            // by the timer is not replaced here.
            if (!isTrackingCoordinateNotUpdating) {
                emitData(UiRiderViewModelState.ManageOrderIssueTracking(lottieStatus = false, messageStatus = false, isPIPModeEnabled = isPIPModeOn))
            }
            // The delay timer runs only while the rider is on the way and outside the store fence;
            // in any other state it is stopped and the delay flag is cleared.
            if (isRiderFoundAndNotInStoreGF && !isStoreGeoFenceIn) {
                checkPayLoadDelayTime()
            }else{
                isTrackingCoordinateNotUpdating = false
                stopTimer()
            }
            isTrackingCoordinateNotUpdating
        }

        val currentStatus = this.orderStatus
        // Example: STORE_GEO_FENCE_OUT with the store fence flag false expands the map, while the
        // same status with the flag still true does not.
        val isExpandedMapView =
            (currentStatus == RiderOrderStatusEnum.ORDER_PICKED ||
                    currentStatus == RiderOrderStatusEnum.STORE_GEO_FENCE_OUT ||
                    currentStatus == RiderOrderStatusEnum.CUSTOMER_GEO_FENCE_IN ||
                    currentStatus == RiderOrderStatusEnum.DELIVERED) && !isStoreGeoFenceIn

        // Outside picture-in-picture, a hidden view gives the non-expanded map. In
        // picture-in-picture no map event is emitted, because getIsManageMapViewingAreaEnabled is
        // false there too.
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
        // The delivery time is computed only for DELIVERED, from the POS creation time and the
        // last payload time; other statuses pass 0.
        val orderTimeTaken = when (orderStatus) {
            RiderOrderStatusEnum.DELIVERED -> OrderHelperFunctions.calculateOrderDeliveryTimeTaken(
                orderTrackingDataResponse?.posCreatedAtTimezone.orEmpty(),
                orderTrackingDataResponse?.payloadUpdateTime.orEmpty()
            )
            else -> 0
        }

        // The result replaces orderStatusDetails, so later analytics events carry this text.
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
        // Asks for a route from the rider's current position. On the Google path the request is
        // skipped when the position text and destination are unchanged and a polyline is cached.
        fetchDirectionsAndDrawPath(riderCurrentPosition, destinationLatLng)
    }

    fun hideBottomView() {
        // Entering picture-in-picture, the map zooms on the store while the rider is inside the
        // store fence and on the rider otherwise.
        isPIPModeOn = true
        emitData(UiRiderViewModelState.HideBottomView)
        if(isStoreGeoFenceIn){
            emitData(UiRiderViewModelState.DrawMapMarkerAndPollyLine(
                storeLatLng,
                mapStatus = MapMarkerAndPollyLineDrawType.ZOOM_LEVEL_PIP_MODE))
        }else{
            emitData(UiRiderViewModelState.DrawMapMarkerAndPollyLine(
                riderCurrentPosition,
                mapStatus = MapMarkerAndPollyLineDrawType.RIDER_ZOOM))
        }

        logPipModeEvent("View")
    }

    /**
     * Stores the entry flags, the keys and the order id, then reads config on an IO coroutine.
     * getOrderDetails starts right away without waiting for that coroutine, so the order details
     * and the config values can arrive in either order.
     */
    fun init(orderId: String?, isFromNotificationClick: Boolean,isFromHomeWidgetClick: Boolean, googleMapKey: String = "", huaweiMapKey: String = "") {
        this.isFromNotificationClick = isFromNotificationClick
        this.isFromHomeWidgetClick = isFromHomeWidgetClick
        adpRiderTracking = sdkConfig.adpRiderTrackingConfigModel
        this.orderId = orderId
        this.googleMapKey = googleMapKey
        this.huaweiMapKey = huaweiMapKey

        viewModelScope.launch(dispatcherProviderImpl.io()) {
            // Without a config nothing below runs, and every tunable keeps its field default.
            adpRiderTracking?.let {
                // A config with no enable value turns tracking off, unlike setData, which treats
                // null as on.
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
                    // A missing value falls back to the same default as an explicit 0.
                    it.riderDeviationInMeter?.toDouble() ?: RiderAppConstants.DEFAULT_DEVIATION_VALUE
                }
                // A missing showPath value leaves route drawing off.
                isShowPollyLineEnabled = it.showPath ?: false

                // Pick the localized texts matching the SDK's localization
                val localization = sdkConfig.localization.toString().lowercase().substringBefore('_').substringBefore('-')
                // Same language-only matching as getOrderOnHoldMessage: a language that is neither
                // LocaleAr nor LocaleFr uses the LocaleEng texts, and a missing text becomes
                // empty.
                when {
                    localization == LocaleAr.lowercase() -> {
                        GPS_ERROR_MESSAGE_POPUP = it.gpsErrorMessagePopup?.get(LocaleAr).orEmpty()
                        FESTIVE_MESSAGE_POPUP_DISPLAY_TEXT = it.festiveMessagePopup?.displayText?.get(LocaleAr).orEmpty()
                        deliveryInstructionMessage = it.deliveryInstructions?.displayText?.get(LocaleAr) ?: ""
                    }
                    localization == LocaleFr.lowercase() -> {
                        GPS_ERROR_MESSAGE_POPUP = it.gpsErrorMessagePopup?.get(LocaleFr).orEmpty()
                        FESTIVE_MESSAGE_POPUP_DISPLAY_TEXT = it.festiveMessagePopup?.displayText?.get(LocaleFr).orEmpty()
                        deliveryInstructionMessage = it.deliveryInstructions?.displayText?.get(LocaleFr) ?: ""
                    }
                    else -> {
                        GPS_ERROR_MESSAGE_POPUP = it.gpsErrorMessagePopup?.get(LocaleEng).orEmpty()
                        FESTIVE_MESSAGE_POPUP_DISPLAY_TEXT = it.festiveMessagePopup?.displayText?.get(LocaleEng).orEmpty()
                        deliveryInstructionMessage = it.deliveryInstructions?.displayText?.get(LocaleEng) ?: ""
                    }
                }
            }
        }
        getOrderDetails()
    }

    /**
     * This and the following public log methods launch on viewModelScope's own dispatcher and send
     * the current order, snapshot and user data along with their event-specific fields.
     */
    fun logCallDeliveryRiderSheetPopUpEvent() {
        viewModelScope.launch {
            riderAnalyticsHelper.logCallDeliveryRiderSheetPopUpEvent(
                logFirebaseEventData = LogFirebaseEventData(
                    orderInfo = orderInfo,
                    orderTrackingDataResponse = orderTrackingDataResponse,
                    userDataModel = sdkConfig.userDataModel,
                    message = orderStatusDetails?.orderStatusMsg.orEmpty()
                )
            )
        }
    }

    fun logCallRiderEvent(actionType: Int) {
        viewModelScope.launch {
            riderAnalyticsHelper.logCallRiderEvent(
                LogFirebaseEventData(
                    orderInfo = orderInfo,
                    orderTrackingDataResponse = orderTrackingDataResponse,
                    userDataModel = sdkConfig.userDataModel,
                    message = orderStatusDetails?.orderStatusMsg ?: ""
                ), actionType = actionType
            )
        }
    }

    fun logDeliveryInstructionPopUpViewEvent() {
        viewModelScope.launch {
            riderAnalyticsHelper.logDeliveryInstructionPopUpViewEvent(
                LogFirebaseEventData(
                    orderInfo = orderInfo,
                    orderTrackingDataResponse = orderTrackingDataResponse,
                    userDataModel = sdkConfig.userDataModel,
                    message = deliveryInstructionMessage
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
                    userDataModel = sdkConfig.userDataModel,
                    storeBufferPreTime = sdkConfig.getStorePromiseTime(orderInfo),
                    ratings = riderRating,
                    orderStatusDetails = orderStatusDetails
                ), actionName = actionName
            )
        }
    }

    /**
     * Both the preset and the custom instruction texts are sent, together with the localized
     * instruction message.
     */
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
                    userDataModel = sdkConfig.userDataModel,
                    message = deliveryInstructionMessage,
                    selectedInstructions = mainInstructions,
                    otherInstructions = customInstruction

                ), actionType = actionType
            )
        }
    }


    /**
     * Stops the Firestore listener, empties the shared LiveData and stops the delay timer.
     */
    override fun onCleared() {
        super.onCleared()
        stopListening()
        eventsLiveData.value = null
        stopTimer()
    }

    /**
     * All three redirects send the order id from the order details (empty if there is none) with a
     * rating of 0.
     */
    fun redirectToKFCCareScreen() {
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
     * Clears the first-time map flags so the next pass draws from scratch, then shows the arch;
     * the cached polyline is kept.
     */
    fun resetMapInfo() {
        setIsRouteGenerate(isRouteGenerated = false)
        clubbedOrderPathGenerated = false
        isNoPollyLinePathGenerated = false
        showArch()
    }

    /**
     * Switches to another order, and the same id is ignored. It stops the listener and resets the
     * service guard but does not call startListening; positions, the cached polyline and the
     * analytics flags carry over from the previous order.
     */
    fun resetViewForNewOrderId(orderId: String?) {
        if (this.orderId == orderId) return
        stopListening()
        isForegroundServiceStarted = false
        this.orderId = orderId
        emitData(UiRiderViewModelState.ResetViewForNewOrderId)
        getOrderDetails()
    }

    /**
     * Main per-snapshot path. It copies the snapshot into fields and moves the rider positions,
     * then stops at the delivered check or the non-integrated delivery check. Otherwise it redraws
     * the map, starts the service once, and updates the rider view and rating.
     */
    fun setFirebaseTrackingInfo(orderTrackingDataResponse: OrderTrackingDataResponse) {
        isNonIntegratedPartner = orderTrackingDataResponse.isNonIntegratedPartner ?: false
        isOrderOnHold = orderTrackingDataResponse.isOrderOnHold ?: false
        // A missing store fence value reads as inside the store.
        isStoreGeoFenceIn = orderTrackingDataResponse.isStoreGeoFenceIn ?: true
        lastCoordinatesUpdated = orderTrackingDataResponse.lastCoordinatesUpdated.orEmpty()
        payloadUpdateTime = orderTrackingDataResponse.payloadUpdateTime
        isClubbedOrder = orderTrackingDataResponse.isClubbedOrder ?: false
        inTransit = orderTrackingDataResponse.inTransit ?: false
        orderCreatedTime = orderTrackingDataResponse.posCreatedAtTimezone
        // Example: "12" gives 12, while "12.5", an empty value or a missing value gives 0.
        orderETA = orderTrackingDataResponse.eta?.toIntOrNull() ?: 0
        isCustomerGeoFenceIn = orderTrackingDataResponse.isCustomerGeofenceIn ?: false
        orderStatus = orderTrackingDataResponse.almpStatusId
        riderName = orderTrackingDataResponse.riderName.orEmpty()
        etaTime = orderTrackingDataResponse.eta?.toIntOrNull() ?: 0
        this.orderTrackingDataResponse = orderTrackingDataResponse
        // assign values for polyline if it is null
        if (riderCurrentPosition == null && riderLastPosition == null) {
            // On the first snapshot the last position is the store and the current one is the
            // rider, so the first animation starts at the store.
            riderLastPosition = CommonLatLng(
                latitude = orderTrackingDataResponse.storeLocationLat?.toSafeDouble() ?: 0.0,
                longitude = orderTrackingDataResponse.storeLocationLng?.toSafeDouble() ?: 0.0
            )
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
            // Any of three sources can report delivery, and the map and service steps below are
            // then skipped.
            navigateToOrderDeliveryScreen()
            return
        }
        if (checkIfDODOrderDelivered()) return
        managePollyLineAndMarkersInMap()
        // Emits only on the first call; see the guard inside.
        startForegroundTrackingService()

        when (orderStatus) {
            // Once the rider has picked up, the rider view gets the partner flag and the rating is
            // fetched; before that, the view gets no partner flag.
            RiderOrderStatusEnum.ORDER_PICKED, RiderOrderStatusEnum.STORE_GEO_FENCE_OUT, RiderOrderStatusEnum.CUSTOMER_GEO_FENCE_IN, RiderOrderStatusEnum.DELIVERED -> {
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
        // A true value is logged at once and then cleared, so manageFirebaseEventsLogging does not
        // log the click a second time.
        this.isFromNotificationClick = isFromNotificationClick
        if (isFromNotificationClick) {
            this.isFromNotificationClick = false
            logNotificationEvent(eventAction = "ClickedOnNotification")
        }
    }

    fun setInitialOrderStatus(orderStatus: RiderOrderStatusEnum?) {
        this.orderStatus = orderStatus
    }

    fun setIsPipModeEnabled(isPIPModeOn: Boolean) {
        this.isPIPModeOn = isPIPModeOn
    }


    // A message is shown only once; repeating the same message clears it.
    fun setLastRefreshMessage(message: String) {
        // Example: the messages "A", "A", "B", "A" leave "A", "", "B", "A" to show.
        if (lastRefreshMessageBackup != message) {
            lastRefreshMessageBackup = message
            lastRefreshMessage = message
        } else {
            lastRefreshMessage = ""
        }
    }

    fun setNonExpandedMapView() {
        emitData(UiRiderViewModelState.NonExpandedMapView)
    }

    fun setUpMapInitially() {
        // Marks the map as loaded and sends its initial layout: store, destination (0,0 if the
        // details have not loaded), promise times and deviation. Then it runs the first map pass.
        isMapLoaded = true
        val storePromiseTime = sdkConfig.getStorePromiseTime(orderInfo)
        emitData(
            UiRiderViewModelState.SetupMapInitially(
                storeLatLng ?: CommonLatLng(0.0, 0.0),
                destinationLatLng ?: CommonLatLng(0.0, 0.0),
                storePromiseTime.first,
                storePromiseTime.second,
                getRiderDeviationInMeter
            )
        )
        managePollyLineAndMarkersInMap()
    }

    fun showBottomView() {
        // Leaving picture-in-picture, the map uses the store centre zoom inside the store fence
        // and the rider zoom otherwise.
        isPIPModeOn = false
        emitData(UiRiderViewModelState.ShowBottomView)
        if (isStoreGeoFenceIn) {
            emitData(
                UiRiderViewModelState.DrawMapMarkerAndPollyLine(
                    storeLatLng,
                    mapStatus = MapMarkerAndPollyLineDrawType.CENTER_ZOOM
                )
            )
        } else {
            emitData(
                UiRiderViewModelState.DrawMapMarkerAndPollyLine(
                    riderCurrentPosition,
                    mapStatus = MapMarkerAndPollyLineDrawType.RIDER_ZOOM
                )
            )
        }
        logPipModeEvent("ClickedOnPipmode")
    }

    fun showLastRefreshAt() {
        // Nothing is shown without an update time; the message may be empty after a repeat.
        payloadUpdateTime?.let { dateString ->
            if (dateString.isNotEmpty()) {
                val timestamp = DateTimeUtil.convertToLocalTimestamp(dateString)
                emitData((UiRiderViewModelState.LastRefreshTime(timestamp, lastRefreshMessage)))
            }
        }

    }

    /**
     * Cancelled orders use the tracking issue with the animation only.
     */
    fun showOrderCancelledError() {
        emitData(
            UiRiderViewModelState.ManageOrderIssueTracking(
                lottieStatus = true,
                messageStatus = false,
                orderIssue = OrderIssue.TRACKING_ISSUE,
                isPIPModeEnabled = isPIPModeOn
            )
        )
    }

    fun showOrderTrackingDelayed() {
        // Logs the issue, shows the animation and the message, and switches to the non-expanded
        // map outside picture-in-picture.
        logRiderTrackingIssueEvent()
        emitData(
            UiRiderViewModelState.ManageOrderIssueTracking(
                lottieStatus = true,
                messageStatus = true,
                orderIssue = OrderIssue.TRACKING_ISSUE,
                isPIPModeEnabled = isPIPModeOn
            )
        )
        if (!isPIPModeOn) setNonExpandedMapView()
    }

    /**
     * Generic issue with animation and message and the default issue type.
     */
    fun showOtherOrderStatusError() {
        emitData(
            UiRiderViewModelState.ManageOrderIssueTracking(
                lottieStatus = true,
                messageStatus = true,
                isPIPModeEnabled = isPIPModeOn,
            )
        )
    }


    /** The location the service needs was allowed: the service is started again. */
    fun onLocationAllowed() {
        isForegroundServiceStarted = false
        startForegroundTrackingService()
    }

    fun startForegroundTrackingService() {
        // Runs once per view model (and again once the location is allowed). The flag is set
        // before the delivered check, so a delivered order emits nothing here and later calls do
        // not try again.
        if (isForegroundServiceStarted) {
            return
        }
        isForegroundServiceStarted = true
        // The creation time comes from the snapshot text, then from the order's createdAt, then 0.
        val formattedOrderCreatedTime: Long? = if (orderCreatedTime != null) {
            DateTimeUtil.convertToLocalTimestamp(orderCreatedTime ?: "")
        } else {
            orderCreatedAtTimeStamp
        }
        val storePromiseTime = sdkConfig.getStorePromiseTime(orderInfo)
        if(orderInfo?.status != OrderInfo.OrderStatus.DELIVERED) {
            // The service data bundles the store and destination points, the promise and buffer
            // times, the rider, the ETA, the status and the hold state.
            val trackingData = TrackingData(
                isStoreGeoFenceIn = true,
                sourceLat = storeLatLng?.latitude ?: 0.0,
                sourceLng = storeLatLng?.longitude ?: 0.0,
                destinationLat = destinationLatLng?.latitude ?: 0.0,
                destinationLng = destinationLatLng?.longitude ?: 0.0,
                storePromiseTime = storePromiseTime.first,
                storeBufferTime = storePromiseTime.second,
                riderName = riderName,
                orderCreateAt = formattedOrderCreatedTime ?: 0L,
                etaTime = etaTime,
                almpOrderStatus = orderStatus ?: RiderOrderStatusEnum.UNASSIGNED,
                orderId = orderId ?: "",
                isOrderOnHold = isOrderOnHold
            )
            emitData(UiRiderViewModelState.StartForegroundService(trackingData))
            logNotificationEvent("View")
        }
    }

    fun startListening() {
        // SdkConfigDataHelper derives the collection name from the order id; a null id becomes
        // empty.
        val fireStoreCollectionName = SdkConfigDataHelper.getFireStoreCollectionName(orderId.orEmpty())
        firestoreManager.startListening(fireStoreCollectionName, orderId.orEmpty())
    }

    fun stopListening() {
        firestoreManager.stopListening()
    }

    /**
     * Events this view model emits for the screen. ManageTrackingNoMap, ManageOrderIssueTracking
     * and RedirectToScreen are nested here but declare OrderDeliveredSuccessViewModel's state type
     * as their supertype.
     */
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


        data class CheckETAStatus(
            val arrivalStatus: ArrivalStatus,
            val etaTime: Int
        ) : UiRiderViewModelState()

        data class AnimateMarker(
            val riderLastPosition: CommonLatLng?,
            val riderCurrentPosition: CommonLatLng?
        ) : UiRiderViewModelState()

        data class CallStore(val phoneNo: String) : UiRiderViewModelState()

    
        /**
         * Only mapStatus is required. Callers fill just the points their draw type needs, and
         * pollyLineData carries the encoded route only for the first-draw and update types.
         */
        data class DrawMapMarkerAndPollyLine(
            val riderCurrentPosition: CommonLatLng? = null,
            val riderLastPosition: CommonLatLng? = null,
            val storeLatLng: CommonLatLng? = null,
            val destinationLatLng: CommonLatLng? = null,
            val mapStatus: MapMarkerAndPollyLineDrawType,
            val pollyLineData: String = "",
            val isPIPModeEnabled: Boolean = false
        ) : UiRiderViewModelState()

        data class ManageRiderView(
            val isNonIntegratedPartner: Boolean? = null
        ) : UiRiderViewModelState()

        /**
         * payloadUpdateTime is the converted local timestamp, and lastRefMsg is the message chosen
         * by setLastRefreshMessage.
         */
        data class LastRefreshTime(
            val payloadUpdateTime: Long,
            val lastRefMsg: String
        ) : UiRiderViewModelState()

        data class ManageTrackingNoMap(
            val showImage: Boolean = false,
            val showMessage: Boolean = false,
            val orderStatus: OrderStatusNoMap,
            val isPIPModeEnabled: Boolean
        ) : OrderDeliveredSuccessViewModel.UiOrderDeliveredSuccessViewModelState()

        data class ManageOrderIssueTracking(
            val lottieStatus: Boolean = false,
            val messageStatus: Boolean = false,
            val orderIssue: OrderIssue = OrderIssue.ELSE,
            val isPIPModeEnabled: Boolean
        ) : OrderDeliveredSuccessViewModel.UiOrderDeliveredSuccessViewModelState()

        data object HideBottomView : UiRiderViewModelState()

        data object NonExpandedMapView: UiRiderViewModelState()

        data object ExpandedMapView: UiRiderViewModelState()
    

        data class StartForegroundService(val trackingData: TrackingData) : UiRiderViewModelState()

        /**
         * Initial map layout sent by setUpMapInitially; the promise and buffer times come from the
         * pair returned by getStorePromiseTime.
         */
        data class SetupMapInitially(
            val storeLatLng: CommonLatLng,
            val destinationLatLng: CommonLatLng,
            val storePromiseTime: Int,
            val storeBufferTime: Int,
            val riderDeviation: Double
        ) : UiRiderViewModelState()

        data object ShowBottomView : UiRiderViewModelState()

        data class RenderUI(
            val orderInfo: OrderInfo?,
            val isCashOnDelivery: Boolean
        ) : UiRiderViewModelState()

        data class OrderDeliveredSuccess(val orderId: String?, val isPIPModeEnabled: Boolean) :
            UiRiderViewModelState()

        data object ResetViewForNewOrderId : UiRiderViewModelState()

        data class OrderInfoSuccess(val orderInfo: OrderInfo?) : UiRiderViewModelState()

        data class RatingResponseSuccess(val data: RiderRatingResponse?) : UiRiderViewModelState()


        data class RatingResponseSuccessSharedViewModel(val rating: Float) :
            UiRiderViewModelState()

        data class RedirectToScreen(
            val orderId: String,
            val screenType: RedirectionScreenType,
            val rating: Float
        ) : OrderDeliveredSuccessViewModel.UiOrderDeliveredSuccessViewModelState()

        data object OrderInfoDataError : UiRiderViewModelState()
    }
}
