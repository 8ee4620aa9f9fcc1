package com.app.ridertrackinglibrary.viewmodel

import androidx.lifecycle.viewModelScope
import com.app.ridertrackinglibrary.base.BaseViewModel
import com.app.ridertrackinglibrary.entity.CommonLatLng
import com.app.ridertrackinglibrary.entity.MapMarkerAndPollyLineDrawType
import com.app.ridertrackinglibrary.entity.RiderOrderStatusEnum
import com.app.ridertrackinglibrary.entity.response.OrderTrackingDataResponse
import com.app.ridertrackinglibrary.model.APIErrorResponse
import com.app.ridertrackinglibrary.model.UIEvent
import com.app.ridertrackinglibrary.utils.MinuteTimer
import com.app.ridertrackinglibrary.utils.helper.DispatcherProviderImpl
import com.app.ridertrackinglibrary.utils.helper.OrderHelperFunctions
import com.app.ridertrackinglibrary.utils.helper.SingleLiveEvent
import com.app.ridertrackinglibrary.utils.initializesdk.SDKConfig
import com.torlevex.api.listener.ResponseListener
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.checkoutapi.OrderInfo
import com.torlevex.api.repo.OrderAdpRepo
import kotlinx.coroutines.launch

class RiderViewModel(
    private val sdkConfig: SDKConfig,
    private val dispatcherProviderImpl: DispatcherProviderImpl
) : BaseViewModel() {

    private var ALMP_BUFFER_TIME: Int = 0
    private val eventsLiveData = SingleLiveEvent<OrderTrackingDataResponse>()

    private var orderId: String? = null
    private var orderInfo: OrderInfo? = null
    private var defaultLatLng: CommonLatLng? = null
    private var isNoPollyLinePathGenerated: Boolean = false
    private var clubbedOrderPathGenerated: Boolean = false
    private var storePhoneNo: String = ""
    private var isCashOnDelivery: Boolean = false
    private var orderETA: Int = 0
    private var overviewPolyline: String? = null
    private var riderLastPosition: CommonLatLng? = null
    private var riderCurrentPosition: CommonLatLng? = null
    private var storeLatLng: CommonLatLng? = null
    private var destinationLatLng: CommonLatLng? = null
    /**
     * This holds 0 rather than null when the order has no creation time.
     */
    private var orderCreatedAtTimeStamp: Long? = 0L
    private var orderCreatedTime: String? = null
    private var isPIPModeOn: Boolean = false
    private var isRouteGenerated: Boolean = false
    private var isStoreGeoFenceIn: Boolean = false
    private var isCustomerGeoFenceIn: Boolean = false
    private var isTrackingEnabled: Boolean = false
    private var isMapLoaded: Boolean = false
    private var isNonIntegratedPartner: Boolean = false
    private var isFestiveMessagePopupEnabled: Boolean = false
    private var FESTIVE_MESSAGE_POPUP_DISPLAY_TEXT: String? = null
    private var GPS_ERROR_MESSAGE_POPUP: String? = null
    private var RIDER_DEVIATION_IN_METER = 0.0
    private var FESTIVAL_ICON_URL: String? = null
    private var orderStatus: RiderOrderStatusEnum? = null
    private var isShowPollyLineEnabled: Boolean = false
    private var minuteTimerForPayloadUpdate: MinuteTimer? = null

    private fun setIsRouteGenerate(isRouteGenerated: Boolean) {
        this.isRouteGenerated = isRouteGenerated
    }

    private fun navigateToOrderDeliveryScreen() {
        // Listening stops before the delivered state is emitted, so no further tracking updates
        // follow the navigation.
        stopListening()
        emitData(UiRiderViewModelState.OrderDeliveredSuccess(orderId, getPipMode))
    }

    private fun setupInitialData() {
        // phone1 is preferred, then phone2. If both are missing, an empty number is stored and
        // callStore emits it unchanged.
        storePhoneNo = orderInfo?.store?.phone1 ?: orderInfo?.store?.phone2 ?: ""
        orderCreatedAtTimeStamp = orderInfo?.createdAt ?: 0L
        // Missing coordinates become 0.0 rather than null, so the arch and zoom calls always
        // receive a non-null point.
        storeLatLng = CommonLatLng(
            orderInfo?.store?.location?.latitude ?: 0.0,
            orderInfo?.store?.location?.longitude ?: 0.0
        )
        destinationLatLng = CommonLatLng(
            orderInfo?.address?.lat ?: 0.0,
            orderInfo?.address?.lng ?: 0.0
        )
        // The default position starts at the store.
        defaultLatLng = storeLatLng
        // The order counts as cash on delivery only when its payment method id equals the
        // configured id.
        isCashOnDelivery = sdkConfig.cashOnDeliveryId == orderInfo?.payment?.paymentMethodId
        emitData(UiRiderViewModelState.RenderUI(orderInfo, isCashOnDelivery))
    }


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
        // Nothing is drawn until tracking is enabled and the map has loaded. Calls made earlier
        // are dropped, not queued, so the caller has to call again once both flags are true.
        if (isTrackingEnabled && isMapLoaded) {
            when (orderStatus) {

                RiderOrderStatusEnum.UNASSIGNED,
                RiderOrderStatusEnum.SCANNED,
                RiderOrderStatusEnum.SEEN,
                RiderOrderStatusEnum.ASSIGNED,
                null -> {
                    showArch()
                    return
                }
                else -> {

                    // When the festive popup is on or the partner is non-integrated, nothing is
                    // emitted at all, not even the marker animation.
                    if (!(isFestiveMessagePopupEnabled // if festive message popup is enabled, no need to draw anything.
                                || isNonIntegratedPartner) // if non integrated order then also no need to draw anything.
                    ) {
                            // This branch applies when the polyline is disabled, the order is
                            // picked or out of the store fence, and the rider is outside both
                            // fences. It returns early so the route and zoom logic below never
                            // runs for this case.
                            if (!isShowPollyLineEnabled && (orderStatus == RiderOrderStatusEnum.ORDER_PICKED ||
                                        orderStatus == RiderOrderStatusEnum.STORE_GEO_FENCE_OUT) && !isStoreGeoFenceIn && !isCustomerGeoFenceIn
                            ) {
                                // no polly line between store and customer
                                if (!isNoPollyLinePathGenerated) {
                                    // The flag is set before the emit and is never reset here. So
                                    // the full no-polyline map is drawn once per view model, and
                                    // later calls only re-zoom and animate.
                                    isNoPollyLinePathGenerated = true
                                    emitData(
                                        UiRiderViewModelState.DrawMapMarkerAndPollyLine(
                                            riderCurrentPosition, null, null,
                                            null,
                                            MapMarkerAndPollyLineDrawType.NO_POLLY_LINE_MAP
                                        )
                                    )

                                } else {
                                    // REMOVE_CIRCLE is emitted before RIDER_ZOOM on every repeat
                                    // call. This clears any circle left by the DRAW_CIRCLE states
                                    // before the camera moves.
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
                                // The marker is animated on both the first and repeat calls, from
                                // the last known position to the current one.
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
                                    // This works like the no-polyline flag. The clubbed-order map
                                    // is drawn once, and later calls re-zoom and animate.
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
                                    // DELIVERED is checked first, so a delivered order always gets
                                    // the circle, whatever the fence flags say.
                                    orderStatus == RiderOrderStatusEnum.DELIVERED -> {
                                        emitData(
                                            UiRiderViewModelState.DrawMapMarkerAndPollyLine(
                                                riderCurrentPosition, null, null,
                                                destinationLatLng,
                                                MapMarkerAndPollyLineDrawType.DRAW_CIRCLE
                                            )
                                        )
                                    }

                                    // The customer fence flag alone is enough to draw the circle,
                                    // even when the status has not reached CUSTOMER_GEO_FENCE_IN.
                                    orderStatus == RiderOrderStatusEnum.CUSTOMER_GEO_FENCE_IN || isCustomerGeoFenceIn -> {
                                        emitData(
                                            UiRiderViewModelState.DrawMapMarkerAndPollyLine(
                                                riderCurrentPosition, null, null,
                                                destinationLatLng,
                                                MapMarkerAndPollyLineDrawType.DRAW_CIRCLE
                                            )
                                        )
                                    }

                                    orderStatus == RiderOrderStatusEnum.ORDER_PICKED || orderStatus == RiderOrderStatusEnum.STORE_GEO_FENCE_OUT -> {
                                        when {
                                            !isStoreGeoFenceIn && !isCustomerGeoFenceIn -> {  // if rider not near by store
                                                // When there is no overview polyline yet, directions
                                                // are requested from the rider to the destination
                                                // instead of drawing.
                                                if (overviewPolyline != null) { // if polly line is available then draw on map

                                                    // The first call with a polyline draws it in full
                                                    // and marks the route as generated. After that, each
                                                    // call clears the circle and updates the line using
                                                    // both the last and current rider positions.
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
                                                    fetchDirectionsAndDrawPath(
                                                        riderCurrentPosition,
                                                        destinationLatLng
                                                    )
                                                }
                                            }
                                            else -> {
                                            }
                                        }

                                        // This zoom chain runs after the polyline step, whatever
                                        // that step did. The near-store view is used only while no
                                        // route has been drawn yet.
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
                                            // STORE_GEO_FENCE_OUT always centres between the store
                                            // and the destination. So the branch after this one
                                            // can only be entered for ORDER_PICKED.
                                            emitData(
                                                UiRiderViewModelState.DrawMapMarkerAndPollyLine(
                                                    storeLatLng, null, null,
                                                    destinationLatLng,
                                                    MapMarkerAndPollyLineDrawType.CENTER_ZOOM
                                                )
                                            )
                                        } else if (orderStatus == RiderOrderStatusEnum.ORDER_PICKED || orderStatus == RiderOrderStatusEnum.STORE_GEO_FENCE_OUT) {
                                            // If the rider is inside the store fence but the route
                                            // is already generated, no zoom is emitted.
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
        // Delivery is detected either from the fetched order status or from the tracking status,
        // whichever arrives first.
        if (orderInfo?.status == OrderInfo.OrderStatus.DELIVERED || (orderStatus == RiderOrderStatusEnum.DELIVERED)) {
            navigateToOrderDeliveryScreen()
        }
    }


    fun checkETATimeForOnTimeDelayBefore(etaTime: Int) {
        // The ETA check runs on the io dispatcher, and its result is emitted from that coroutine.
        viewModelScope.launch(dispatcherProviderImpl.io()) {
            val status = OrderHelperFunctions.checkETATimeForOnTimeDelayBefore(
                orderCreatedTime ?: "",
                orderETA,
                ALMP_BUFFER_TIME,
                sdkConfig.getStorePromiseTime(orderInfo)
            )
            emitData(UiRiderViewModelState.CheckETAStatus(status, etaTime))
        }
    }

    /**
     * The timer is cleared after stopping, so a second call does nothing.
     */
    private fun stopTimer() {
        minuteTimerForPayloadUpdate?.stop()
        minuteTimerForPayloadUpdate = null
    }


    fun callStore() {
        emitData(UiRiderViewModelState.CallStore(storePhoneNo))
    }



    fun getEventsLiveData(): SingleLiveEvent<OrderTrackingDataResponse> = eventsLiveData

    fun getPaymentName(name: String): String {
        // The raw name is returned when the map is absent or has no entry for it.
        return sdkConfig.getPaymentNameHashMap()?.get(name) ?: name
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
     * The viewing area is managed only while tracking is on and the screen is not in PIP, festive
     * or non-integrated mode.
     */
    val getIsManageMapViewingAreaEnabled
        get() = !isPIPModeOn && !isNonIntegratedPartner && !isFestiveMessagePopupEnabled && isTrackingEnabled

    fun getOrderDetails() {
        emitData(UIEvent.ShowLoading)
        val adpRepo = OrderAdpRepo(sdkConfig.getAdpDataManager())
        adpRepo.getOrderDetails(orderId, object : ResponseListener<OrderInfo?> {
            override fun success(result: Result<OrderInfo?>?) {
                // Loading is hidden before the result is checked, so it ends on both the success
                // and the error path.
                emitData(UIEvent.HideLoading)
                // A null result counts as a failure. The error message passed on may be null.
                if (result?.isSuccessful == true) {
                    // The data can be null even on success. In that case setupInitialData falls
                    // back to empty and 0.0 defaults.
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
                    // The generic API error is emitted first, then the screen-specific error
                    // state.
                    emitData(UiRiderViewModelState.OrderInfoDataError)
                }
            }
        })

    }

}
