package com.app.ridertrackinglibrary.viewmodel

import androidx.lifecycle.viewModelScope
import com.app.ridertrackinglibrary.base.BaseViewModel
import com.app.ridertrackinglibrary.entity.LogFirebaseEventData
import com.app.ridertrackinglibrary.entity.OrderIssue
import com.app.ridertrackinglibrary.entity.RiderOrderStatusEnum
import com.app.ridertrackinglibrary.entity.request.RiderRatingRequest
import com.app.ridertrackinglibrary.entity.response.OrderTrackingDataResponse
import com.app.ridertrackinglibrary.entity.response.RiderRatingResponse
import com.app.ridertrackinglibrary.firesbaseclient.FirestoreManager
import com.app.ridertrackinglibrary.model.UIEvent
import com.app.ridertrackinglibrary.model.apiresultwrapper.ResultWrapper
import com.app.ridertrackinglibrary.model.repository.rider.RiderRepository
import com.app.ridertrackinglibrary.riderfirebaseanalytics.FirebaseAnalyticsHelper
import com.app.ridertrackinglibrary.utils.helper.DispatcherProviderImpl
import com.app.ridertrackinglibrary.utils.initializesdk.SDKConfig
import com.torlevex.api.model.checkoutapi.OrderInfo
import com.torlevex.api.model.config.OrderStatusDetails
import com.torlevex.api.model.config.ridertracking.AdpRiderTrackingConfigModel
import java.util.Locale
import kotlinx.coroutines.launch

class RiderViewModel(
    private val riderRepository: RiderRepository,
    private val sdkConfig: SDKConfig,
    private val dispatcherProviderImpl: DispatcherProviderImpl,
    private val riderAnalyticsHelper: FirebaseAnalyticsHelper,
    private val firestoreManager: FirestoreManager
) : BaseViewModel() {

    private var orderInfo: OrderInfo? = null
    private var orderTrackingDataResponse: OrderTrackingDataResponse? = null
    private var isTrackingEnabled: Boolean = false
    private var orderStatusDetails: OrderStatusDetails? = null
    private var orderStatus: RiderOrderStatusEnum? = null
    private var riderRating = 0f
    private var inTransit: Boolean = false
    private var isRiderRatingApiCalled: Boolean = false
    private var isArrivalTimeEventLogged = false
    private var isRiderAssignedEventLogged = false
    private var isNonIntegratedPartner: Boolean = false
    private var nonIntegratedPartnerEventLogged: Boolean = false
    private var isFestivalEventLogged = false
    private var isFestiveMessagePopupEnabled: Boolean = false
    private var isFromHomeWidgetClick = false
    private var isClubbedOrder: Boolean = false
    private var adpRiderTracking: AdpRiderTrackingConfigModel? = null

    private var ALMP_BUFFER_TIME = 0

    private val GET_RIDER_RATING_API_MAX_TRY_COUNT = 0

    private var GET_RIDER_RATING_API_RETRY_COUNT = 0

    private fun getOrderOnHoldMessage(isInKitchen: Boolean): String? {
        // Picks the in-kitchen messages when isInKitchen is true, otherwise the bike-issue
        // messages. This is null when the config has no such map.
        val map = if (isInKitchen) adpRiderTracking?.orderOnHoldMessage?.inKitchen else adpRiderTracking?.orderOnHoldMessage?.bikeIssue
        // Both sides are lowercased with Locale.ROOT so the match does not depend on device-locale
        // case rules. The map lookup still uses the unlowered key.
        val currentLocale = sdkConfig.localization.toString().lowercase(Locale.ROOT)

        return when {
            currentLocale == getLocaleAr().lowercase(Locale.ROOT) -> map?.get(getLocaleAr())

            currentLocale == getLocaleFr().lowercase(Locale.ROOT) -> map?.get(getLocaleFr())

            else -> map?.get(getLocaleEng())
        }
    }

    private fun getRiderRating(riderRatingRequest: RiderRatingRequest) {


        // Only a success or an error past the retry limit sets this flag. A NetworkError leaves it
        // false, so a later call sends the request again.
        if (isRiderRatingApiCalled) return

        viewModelScope.launch(dispatcherProviderImpl.io()) {
            // Runs before every rating request, including repeated ones after a NetworkError.
            getAlmpApiAccessToken(firestoreManager, sdkConfig)
            when (val response = riderRepository.getRiderRating(riderRatingRequest)) {
                is ResultWrapper.Success<RiderRatingResponse> -> {
                    isRiderRatingApiCalled = true
                    val data = response.data
                    // A null body or rating counts as 0, so only the shared-state emission below
                    // fires.
                    riderRating = response.data?.rating ?: 0f
                    /* launch to the screen only if the rider rating is greater than 4 */
                    if (riderRating > 4) {
                        emitData(
                            UiRiderViewModelState.RatingResponseSuccess(
                                data
                            )
                        )
                    }
                    // Emitted on every success, even when the rating is 0 or the screen was not
                    // launched.
                    emitData(UiRiderViewModelState.RatingResponseSuccessSharedViewModel(riderRating))

                }

                is ResultWrapper.Error -> {
                    // The maximum is 0, so the first error makes the count 1, and 1 > 0 stops all
                    // further calls.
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

    private fun handleGoogleDirectionResponse() {

        // Only these two statuses redraw the route and markers. Every other status, and null, does
        // nothing.
        when (orderStatus) {

            RiderOrderStatusEnum.STORE_GEO_FENCE_OUT,
            RiderOrderStatusEnum.ORDER_PICKED -> {
                managePollyLineAndMarkersInMap()
            }

            else -> {

            }
        }
    }

    private fun isClubbedOrderWithoutTransit() = isClubbedOrder && inTransit.not()

    /**
     * A route is drawn only when tracking is on and the order is neither from a non-integrated
     * partner nor showing the festive popup.
     */
    private fun isDrawPollyRouteEnabled() =
        isNonIntegratedPartner.not() && isFestiveMessagePopupEnabled.not() && isTrackingEnabled

    private suspend fun logArrivalEstimationEvent() {
        if (isArrivalTimeEventLogged.not()) {
            // The flag is set before the suspending log call, so a second call made while this one
            // is suspended does not log again.
            isArrivalTimeEventLogged = true
            riderAnalyticsHelper.logArrivalEstimationEvent(
                LogFirebaseEventData(
                    orderInfo = orderInfo,
                    orderTrackingDataResponse = orderTrackingDataResponse,
                    userDataModel = sdkConfig.getUserDataModel(),
                    tickerText = orderStatusDetails?.orderStatusMsg.orEmpty(),
                    bufferTime = ALMP_BUFFER_TIME,
                    promiseDeliveryTime = sdkConfig.getStorePromiseTime(orderInfo)
                )
            )
        }
    }

    private suspend fun logDriverAssignedEvent() {
        // Returns only once both flags are set. Until the rating call has finished, each call logs
        // the event again.
        if (isRiderAssignedEventLogged and isRiderRatingApiCalled) return

        isRiderAssignedEventLogged = true
        riderAnalyticsHelper.logDriverAssignedEvent(
            LogFirebaseEventData(
                orderInfo = orderInfo,
                orderTrackingDataResponse = orderTrackingDataResponse,
                userDataModel = sdkConfig.getUserDataModel(),
                promiseDeliveryTime = sdkConfig.getStorePromiseTime(orderInfo),
                riderRating = riderRating,
                orderStatus = orderStatusDetails
            )
        )

    }

    private suspend fun logNonIntegratedPartnerEvent() {
        // Logs at most once, and only for non-integrated partners.
        if (nonIntegratedPartnerEventLogged.not() and isNonIntegratedPartner) {
            nonIntegratedPartnerEventLogged = true

            riderAnalyticsHelper.logNonIntegratedPartnerEvent(
                LogFirebaseEventData(
                    orderInfo = orderInfo,
                    orderTrackingDataResponse = orderTrackingDataResponse,
                    userDataModel = sdkConfig.getUserDataModel(),
                    promiseDeliveryTime = sdkConfig.getStorePromiseTime(orderInfo),
                    orderStatus = orderStatusDetails,
                )
            )

        }
    }

    private fun logFestivalOrRainEvent(orderIssue: OrderIssue) {
        // Needs tracking data. The first issue that passes sets the flag, so later festival or
        // rain issues are not logged.
        if (isFestivalEventLogged.not() and (orderTrackingDataResponse != null)) {
            isFestivalEventLogged = true
            // Launched without a dispatcher, so it runs on viewModelScope's main dispatcher rather
            // than io.
            viewModelScope.launch {
                riderAnalyticsHelper.logFestivalOrRainEvent(
                    LogFirebaseEventData(
                        orderInfo = orderInfo,
                        orderTrackingDataResponse = orderTrackingDataResponse,
                        userDataModel = sdkConfig.getUserDataModel(),
                        promiseDeliveryTime = sdkConfig.getStorePromiseTime(orderInfo),
                        riderRating = riderRating,
                        orderStatus = orderStatusDetails,
                        orderIssue = orderIssue
                    )
                )
            }
        }
    }

    private fun logHomeWidgetOrderEvent(eventName: String) {
        viewModelScope.launch(dispatcherProviderImpl.io()) {
            // Checked inside the coroutine. Resetting the flag limits logging to one event per
            // home-widget click.
            if (isFromHomeWidgetClick) {
                isFromHomeWidgetClick = false
                riderAnalyticsHelper.logHomeWidgetOrderEvent(
                    LogFirebaseEventData(
                        orderInfo = orderInfo,
                        orderTrackingDataResponse = orderTrackingDataResponse,
                        userDataModel = sdkConfig.getUserDataModel(),
                        orderStatus = orderStatusDetails,
                        promiseDeliveryTime = sdkConfig.getStorePromiseTime(orderInfo)
                    ), eventName
                )
            }
        }
    }

}
