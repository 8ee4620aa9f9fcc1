/*
 * Drives the order-delivered screen. init caches the order, tracking and config data, then starts
 * two independent IO coroutines: one works out the arrival status and delivered time and emits
 * RenderUI, the other fetches the rider's current rating. Later user actions reuse those cached
 * fields. giveRiderRating submits a rating, the redirect and callStore methods emit navigation
 * events, and the log methods send analytics events built from the same data. Every result reaches
 * the UI through emitData as a UIEvent, including the nested UiOrderDeliveredSuccessViewModelState
 * cases. init should run first, because until it does every cached field holds its empty default.
 */
package com.app.ridertrackinglibrary.viewmodel

import androidx.lifecycle.viewModelScope
import com.app.ridertrackinglibrary.base.BaseViewModel
import com.app.ridertrackinglibrary.entity.ArrivalStatus
import com.app.ridertrackinglibrary.entity.BottomSheetActionType
import com.app.ridertrackinglibrary.entity.LogFirebaseEventData
import com.app.ridertrackinglibrary.entity.RedirectionScreenType
import com.app.ridertrackinglibrary.entity.request.GiveRiderRatingRequest
import com.app.ridertrackinglibrary.entity.request.RiderRatingRequest
import com.app.ridertrackinglibrary.entity.response.GiveRiderRatingResponse
import com.app.ridertrackinglibrary.entity.response.OrderTrackingDataResponse
import com.app.ridertrackinglibrary.firesbaseclient.FirestoreManager
import com.app.ridertrackinglibrary.model.APIErrorResponse
import com.app.ridertrackinglibrary.model.UIEvent
import com.app.ridertrackinglibrary.model.apiresultwrapper.ResultWrapper
import com.app.ridertrackinglibrary.model.repository.rider.RiderRepository
import com.app.ridertrackinglibrary.riderfirebaseanalytics.FirebaseAnalyticsHelper
import com.app.ridertrackinglibrary.utils.helper.DispatcherProviderImpl
import com.app.ridertrackinglibrary.utils.helper.OrderHelperFunctions
import com.app.ridertrackinglibrary.utils.initializesdk.SDKConfig
import com.torlevex.api.model.checkoutapi.OrderInfo
import com.torlevex.api.model.config.ridertracking.AdpRiderTrackingConfigModel
import kotlinx.coroutines.launch

class OrderDeliveredSuccessViewModel(
    private val riderRepository: RiderRepository,
    private val dispatcherProviderImpl: DispatcherProviderImpl,
    private val sdkConfig: SDKConfig,
    private val riderAnalyticsHelper: FirebaseAnalyticsHelper,
    private val firestoreManager: FirestoreManager
) : BaseViewModel(dispatcherProviderImpl) {

    /**
     * Cached state for the rest of the screen. init fills these fields, and the log, rating and
     * redirect methods only read them, so before init they see null, 0f, "" or false.
     */
    private var orderInfo: OrderInfo? = null
    private var orderTrackingDataResponse: OrderTrackingDataResponse? = null
    private var adpRiderTracking: AdpRiderTrackingConfigModel? = null
    private var riderRating: Float = 0f
    private var riderId: String = ""
    private var isCashOnDelivery: Boolean = false
    private var isNonIntegratedPartner: Boolean = false
    /**
     * Stays null until the arrival coroutine in init finishes, so any delivery event logged before
     * then passes a null status.
     */
    private var arrivalStatus: ArrivalStatus? = null
    /**
     * Public so the screen can read the late-delivery text. It is replaced from SDK config on
     * every init call.
     */
    var lateOrderConfigMessage: String? = ""

    /**
     * Called with the data handed to the screen. A null orderTrackingDataResponse leaves riderId
     * as "" and isNonIntegratedPartner as false, and the rating fetch still runs with those
     * values.
     */
    fun init(
        orderInfo: OrderInfo?,
        orderTrackingDataResponse: OrderTrackingDataResponse?,
        riderRating: Float
    ) {
        adpRiderTracking = sdkConfig.adpRiderTrackingConfigModel
        this.orderInfo = orderInfo
        this.riderRating = riderRating

        this.orderTrackingDataResponse = orderTrackingDataResponse
        this.riderId = orderTrackingDataResponse?.riderId ?: ""
        // If orderInfo or its payment is null, the right side is null, so this is true only when
        // the configured cash-on-delivery id is also null.
        this.isCashOnDelivery =
            sdkConfig.cashOnDeliveryId == orderInfo?.payment?.paymentMethodId
        this.isNonIntegratedPartner = orderTrackingDataResponse?.isNonIntegratedPartner ?: false
        this.lateOrderConfigMessage = sdkConfig.getTimeDeliveryFailedMessage()
        // Runs separately from the rating fetch started below. RenderUI and SuccessResponseRating
        // can therefore reach the UI in either order.
        viewModelScope.launch(dispatcherProviderImpl.io()) {
            // Missing timestamps are passed as empty strings. The helper returns a pair of arrival
            // status and delivered time, and that time becomes RenderUI's orderDeliveredTime.
            val (fetchedArrivalStatus, orderDeliveredTime) = OrderHelperFunctions.calculateOrderArrivalInfo(
                orderTrackingDataResponse?.posCreatedAtTimezone ?: "",
                orderTrackingDataResponse?.payloadUpdateTime ?: "",
                sdkConfig.getStorePromiseTime(orderInfo)
            )
            arrivalStatus = fetchedArrivalStatus

            emitData(
                UiOrderDeliveredSuccessViewModelState.RenderUI(
                    orderInfo,
                    orderTrackingDataResponse?.riderName ?: "",
                    sdkConfig.currency ?: "",
                    orderDeliveredTime,
                    fetchedArrivalStatus,
                    isCashOnDelivery,
                    // Rider rating is only offered for integrated partners
                    !isNonIntegratedPartner
                )
            )
        }

        // Started last so that riderId has already been set from the tracking response.
        getRiderRating(
            RiderRatingRequest(
                riderId,
                orderTrackingDataResponse?.almpStoreId
            )
        )
    }

    private fun getRiderRating(riderRatingRequest: RiderRatingRequest) {
        // The access token is fetched before the repository call, and each rating request here
        // waits for it.
        viewModelScope.launch(dispatcherProviderImpl.io()) {
            getAlmpApiAccessToken(firestoreManager, sdkConfig)
            when (val result = riderRepository.getRiderRating(riderRatingRequest)) {
                is ResultWrapper.Success -> {
                    // A missing rating counts as 0f, so it is never shown. For example, 4.0 is
                    // dropped and 4.2 is emitted.
                    val rating = result.data?.rating ?: 0f
                    // Only ratings above 4 are shown to the user
                    if (rating > 4f) {
                        emitData(UiOrderDeliveredSuccessViewModelState.SuccessResponseRating(rating))
                    }
                }

                is ResultWrapper.NetworkError -> emitData(UIEvent.NoInternet)
                is ResultWrapper.Error -> Unit
            }
            // Sent after every outcome, including a silently ignored Error.
            emitData(UIEvent.HideLoading)
        }
    }

    fun giveRiderRating(giveRiderRatingRequest: GiveRiderRatingRequest) {
        // Logged before the ids are overwritten and before the request is sent, so the event is
        // recorded even if the call fails.
        logGiveRiderRatingEvent(giveRiderRatingRequest)
        // This overwrites any orderId, storeId and riderId the caller set, and it mutates the
        // caller's request object.
        giveRiderRatingRequest.orderId = orderTrackingDataResponse?.orderId
        // These are set before the coroutine starts, so the request the repository sends already
        // carries them.
        giveRiderRatingRequest.storeId = orderTrackingDataResponse?.almpStoreId
        giveRiderRatingRequest.riderId = riderId
        viewModelScope.launch(dispatcherProviderImpl.io()) {
            emitData(UIEvent.ShowLoading)
            getAlmpApiAccessToken(firestoreManager, sdkConfig)
            when (val result = riderRepository.giveRiderRating(giveRiderRatingRequest)) {
                is ResultWrapper.Success -> {
                    val giveRiderRatingResponse = result.data

                    emitData(
                        UiOrderDeliveredSuccessViewModelState.RatingGivenSuccessResponse(
                            giveRiderRatingResponse,
                            giveRiderRatingRequest.customerRating?.toInt() ?: 0
                        )
                    )
                }

                is ResultWrapper.NetworkError -> emitData(UIEvent.NoInternet)
                is ResultWrapper.Error -> emitData(UIEvent.ApiError(APIErrorResponse(result.message)))
            }
            emitData(UIEvent.HideLoading)
        }
    }

    /**
     * Launched without a dispatcher argument, so it uses viewModelScope's default context rather
     * than IO.
     */
    private fun logGiveRiderRatingEvent(giveRiderRatingRequest: GiveRiderRatingRequest) {
        viewModelScope.launch(){
            riderAnalyticsHelper.logGiveRiderRatingEvent(
                LogFirebaseEventData(
                    orderInfo = orderInfo,
                    orderTrackingDataResponse = orderTrackingDataResponse,
                    userDataModel = sdkConfig.userDataModel,
                    storeBufferPreTime = sdkConfig.getStorePromiseTime(orderInfo),
                    ratings = giveRiderRatingRequest.customerRating ?: 0f,
                    ratingReasons = giveRiderRatingRequest.customerFeedback?.joinToString(", ")
                        ?: "",
                    ratingOtherReason = giveRiderRatingRequest.customerComments ?: ""
                )
            )
        }
    }

    /**
     * Like the other log methods, this sends an analytics event built from the fields cached by
     * init.
     */
    fun logThankYouRatingPopUpOpenedEvent() {
        viewModelScope.launch() {
            riderAnalyticsHelper.logThankYouRatingPopUpOpenedEvent(
                LogFirebaseEventData(
                    orderInfo = orderInfo,
                    orderTrackingDataResponse = orderTrackingDataResponse,
                    storeBufferPreTime = sdkConfig.getStorePromiseTime(orderInfo),
                    userDataModel = sdkConfig.userDataModel,
                )
            )
        }
    }

    fun logThankYouRatingPopUpOpenedActionsEvent(actionType: BottomSheetActionType) {
        viewModelScope.launch() {
            riderAnalyticsHelper.logThankYouRatingPopUpOpenedActionsEvent(
                LogFirebaseEventData(
                    orderInfo = orderInfo,
                    orderTrackingDataResponse = orderTrackingDataResponse,
                    storeBufferPreTime = sdkConfig.getStorePromiseTime(orderInfo),
                    userDataModel = sdkConfig.userDataModel,
                ), actionType
            )
        }
    }

    /**
     * Sends the current arrivalStatus along with the event, so its value depends on whether init's
     * coroutine has finished. ratings is the rating passed to init, not one fetched from the
     * server.
     */
    fun logOrderDeliveredOnTimeBeforeTimeOrDelayedEvent(message: String) {
        viewModelScope.launch() {
            riderAnalyticsHelper.logOrderDeliveredOnTimeBeforeTimeOrDelayedEvent(
                LogFirebaseEventData(
                    orderInfo = orderInfo,
                    orderTrackingDataResponse = orderTrackingDataResponse,
                    message = message,
                    ratings = riderRating,
                    userDataModel = sdkConfig.userDataModel
                ), arrivalStatus
            )
        }
    }

    /**
     * Unlike the other log methods, this one runs on the IO dispatcher. It adds the tapped
     * actionName to the same data as the event above.
     */
    fun logOrderDeliveredOnTimeBeforeTimeOrDelayedActionsEvent(
        message: String,
        actionName: String
    ) {
        viewModelScope.launch(dispatcherProviderImpl.io()) {
            riderAnalyticsHelper.logOrderDeliveredOnTimeBeforeTimeOrDelayedActionsEvent(
                LogFirebaseEventData(
                    orderInfo = orderInfo,
                    orderTrackingDataResponse = orderTrackingDataResponse,
                    message = message,
                    ratings = riderRating,
                    userDataModel = sdkConfig.userDataModel
                ), arrivalStatus, actionName
            )
        }
    }

    /**
     * Passes isNonIntegratedPartner as the isRiderAvailable field of the event.
     */
    fun logOrderNotDeliveredPopUpClickedEvent(message: String) {
        viewModelScope.launch() {
            riderAnalyticsHelper.logOrderNotDeliveredPopUpClickedEvent(
                LogFirebaseEventData(
                    orderInfo = orderInfo,
                    orderTrackingDataResponse = orderTrackingDataResponse,
                    userDataModel = sdkConfig.userDataModel,
                    message = message,
                    storeBufferPreTime = sdkConfig.getStorePromiseTime(orderInfo),
                    isRiderAvailable = isNonIntegratedPartner
                )
            )
        }
    }

    /**
     * Same event data as logOrderNotDeliveredPopUpClickedEvent, plus the name of the action
     * tapped.
     */
    fun logOrderNotDeliveredPopUpActionsEvent(
        message: String,
        actionName: String
    ) {
        viewModelScope.launch {
            riderAnalyticsHelper.logOrderNotDeliveredPopUpActionsEvent(
                LogFirebaseEventData(
                    orderInfo = orderInfo,
                    orderTrackingDataResponse = orderTrackingDataResponse,
                    userDataModel = sdkConfig.userDataModel,
                    message = message,
                    storeBufferPreTime = sdkConfig.getStorePromiseTime(orderInfo),
                    isRiderAvailable = isNonIntegratedPartner
                ), actionName
            )
        }
    }

    /**
     * Looks up a display name in the config map. If the map or the key is missing, the input name
     * is returned unchanged.
     */
    fun getPaymentName(name: String): String {
        return sdkConfig.paymentNameHashMap?.get(name) ?: name
    }

    /**
     * Each redirect sends the order id, or "" when orderInfo is null, with a rating of 0f. The
     * screen type is the only difference between them.
     */
    fun redirectToOrderDetailsScreen() {
        emitData(
            UiOrderDeliveredSuccessViewModelState.RedirectToScreen(
                orderInfo?.orderId ?: "",
                RedirectionScreenType.ORDER_DETAILS,
                0f
            )
        )
    }

    fun redirectToOrderFeedbackScreen() {
        emitData(
            UiOrderDeliveredSuccessViewModelState.RedirectToScreen(
                orderInfo?.orderId ?: "",
                RedirectionScreenType.ORDER_FEEDBACK,
                0f
            )
        )
    }

    fun redirectToKFCCareScreen() {
        emitData(
            UiOrderDeliveredSuccessViewModelState.RedirectToScreen(
                orderInfo?.orderId ?: "",
                RedirectionScreenType.KFC_CARE,
                0f
            )
        )
    }

    fun callStore() {
        // phone1 wins whenever it is non-null, even if empty. phone2 is used only when phone1 is
        // null, and "" only when both are null.
        val storephoneNo = orderInfo?.store?.phone1 ?: orderInfo?.store?.phone2 ?: ""
        emitData(UiOrderDeliveredSuccessViewModelState.CallStore(storephoneNo))
    }

    /**
     * Extends UIEvent, so these screen-specific states go through the same emitData stream as the
     * shared events such as ShowLoading and NoInternet.
     */
    sealed class UiOrderDeliveredSuccessViewModelState : UIEvent() {
        data class RenderUI(
            val orderInfo: OrderInfo?,
            val riderName: String,
            val currency: String,
            val orderDeliveredTime: Int,
            val arrivalStatus: ArrivalStatus,
            val isCashOnDelivery: Boolean,
            val isRiderRatingEnabled: Boolean
        ) : UiOrderDeliveredSuccessViewModelState()

        /**
         * Emitted only when the fetched rating is above 4.
         */
        data class SuccessResponseRating(val rating: Float) :
            UiOrderDeliveredSuccessViewModelState()

        /**
         * Carries the server response, which may be null, together with the truncated star rating
         * the user submitted.
         */
        data class RatingGivenSuccessResponse(
            val data: GiveRiderRatingResponse?,
            val rating: Int
        ) : UiOrderDeliveredSuccessViewModelState()

        data class RedirectToScreen(
            val orderId: String,
            val screenType: RedirectionScreenType,
            val rating: Float,
        ) : UiOrderDeliveredSuccessViewModelState()

        data class CallStore(val phoneNo: String) : UiOrderDeliveredSuccessViewModelState()
    }
}
