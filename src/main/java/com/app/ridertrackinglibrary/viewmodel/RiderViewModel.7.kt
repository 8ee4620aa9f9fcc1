package com.app.ridertrackinglibrary.viewmodel

import com.app.ridertrackinglibrary.base.BaseViewModel
import com.app.ridertrackinglibrary.entity.ArrivalStatus
import com.app.ridertrackinglibrary.entity.CommonLatLng
import com.app.ridertrackinglibrary.entity.MapMarkerAndPollyLineDrawType
import com.app.ridertrackinglibrary.entity.OrderIssue
import com.app.ridertrackinglibrary.entity.RiderOrderStatusEnum
import com.app.ridertrackinglibrary.entity.TrackingData
import com.app.ridertrackinglibrary.firesbaseclient.FirestoreManager
import com.app.ridertrackinglibrary.model.UIEvent
import com.app.ridertrackinglibrary.utils.DateTimeUtil
import com.app.ridertrackinglibrary.utils.initializesdk.SDKConfig
import com.app.ridertrackinglibrary.utils.initializesdk.SdkConfigDataHelper
import com.torlevex.api.model.checkoutapi.OrderInfo

class RiderViewModel : BaseViewModel(
) {
    private val firestoreManager: FirestoreManager = FirestoreManager()
    private val sdkConfig: SDKConfig = SDKConfig

    private var orderId: String? = null
    private var riderCurrentPosition: CommonLatLng? = null
    private var riderLastPosition: CommonLatLng? = null
    private var orderCreatedTime: String? = null
    private var orderCreatedAtTimeStamp: Long? = null
    private var storeLatLng: CommonLatLng? = null
    private var destinationLatLng: CommonLatLng? = null
    private var etaTime: Int = 0
    private var riderName: String? = null
    private var orderStatus: RiderOrderStatusEnum? = null
    private var isOrderOnHold = false
    private var payloadUpdateTime: String? = null
    private var orderInfo: OrderInfo? = null

    private var isMapLoaded: Boolean = false
    private var isStoreGeoFenceIn: Boolean = false
    private var isPIPModeOn: Boolean = false
    private var isForegroundServiceStarted: Boolean = false
    private var lastRefreshMessage: String? = null
    private var lastRefreshMessageBackup: String? = null

    // A message is shown only once; repeating the same message clears it.
    fun setLastRefreshMessage(message: String) {
        // The backup is never reset, so only consecutive repeats are blanked. For example, "A",
        // "A", "B", "A" gives "A", "", "B", "A".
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
        // The map is marked loaded before the setup event is emitted.
        isMapLoaded = true
        val storePromiseTime = sdkConfig.getStorePromiseTime(orderInfo)
        // Missing store or destination points fall back to (0.0, 0.0). The first and second values
        // of the promise-time pair are passed in that order.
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
        isPIPModeOn = false
        emitData(UiRiderViewModelState.ShowBottomView)
        // Leaving PIP re-centres the map. Inside the store geofence it zooms on the store,
        // otherwise it follows the rider.
        if (isStoreGeoFenceIn) {
            emitData(
                UiRiderViewModelState.DrawMapMarkerAndPollyLine(
                    storeLatLng,
                    drawType = MapMarkerAndPollyLineDrawType.CENTER_ZOOM
                )
            )
        } else {
            emitData(
                UiRiderViewModelState.DrawMapMarkerAndPollyLine(
                    riderCurrentPosition,
                    drawType = MapMarkerAndPollyLineDrawType.RIDER_ZOOM
                )
            )
        }
        logPipModeEvent("ClickedOnPipmode")
    }

    fun showLastRefreshAt() {
        // Nothing is emitted while the update time is null or empty.
        payloadUpdateTime?.let { dateString ->
            if (dateString.isNotEmpty()) {
                val timestamp = DateTimeUtil.convertToLocalTimestamp(dateString)
                emitData((UiRiderViewModelState.LastRefreshTime(timestamp, lastRefreshMessage)))
            }
        }

    }

    /**
     * Unlike the delayed case, no retry button is shown and nothing is logged.
     */
    fun showOrderCancelledError() {
        emitData(
            UiRiderViewModelState.ManageOrderIssueTracking(
                isShowOrderIssueLayout = true,
                isVisibleTryAgainButton = false,
                orderIssue = OrderIssue.TRACKING_ISSUE,
                isForPip = isPIPModeOn
            )
        )
    }

    fun showOrderTrackingDelayed() {
        logRiderTrackingIssueEvent()
        emitData(
            UiRiderViewModelState.ManageOrderIssueTracking(
                isShowOrderIssueLayout = true,
                isVisibleTryAgainButton = true,
                orderIssue = OrderIssue.TRACKING_ISSUE,
                isForPip = isPIPModeOn
            )
        )
        // The map is collapsed only outside PIP.
        if (!isPIPModeOn) setNonExpandedMapView()
    }

    /**
     * orderIssue is left at its default here.
     */
    fun showOtherOrderStatusError() {
        emitData(
            UiRiderViewModelState.ManageOrderIssueTracking(
                isShowOrderIssueLayout = true,
                isVisibleTryAgainButton = true,
                isForPip = isPIPModeOn,
            )
        )
    }


    fun startForegroundTrackingService() {
        // Runs once per view model. The flag is set before the delivered check, so a delivered
        // order emits nothing here and later calls do not try again.
        if (isForegroundServiceStarted) {
            return
        }
        isForegroundServiceStarted = true
        // The string creation time wins over orderCreatedAtTimeStamp. The `?: ""` is only there
        // because a mutable property cannot be smart-cast after its null check.
        val formattedOrderCreatedTime: Long? = if (orderCreatedTime != null) {
            DateTimeUtil.convertToLocalTimestamp(orderCreatedTime ?: "")
        } else {
            orderCreatedAtTimeStamp
        }
        val storePromiseTime = sdkConfig.getStorePromiseTime(orderInfo)
        // No service is started for a delivered order.
        if(orderInfo?.status != OrderInfo.OrderStatus.DELIVERED) {
            val trackingData = TrackingData(
                isStoreGeoFenceIn = true,
                storepLat = storeLatLng?.latitude ?: 0.0,
                storeLng = storeLatLng?.longitude ?: 0.0,
                destinationLat = destinationLatLng?.latitude ?: 0.0,
                destinationLng = destinationLatLng?.longitude ?: 0.0,
                leftTime = storePromiseTime.first,
                rightTime = storePromiseTime.second,
                riderName = riderName,
                orderCreatedTimeStamp = formattedOrderCreatedTime ?: 0L,
                etaPromiseTime = etaTime,
                orderStatus = orderStatus ?: RiderOrderStatusEnum.UNASSIGNED,
                orderId = orderId ?: "",
                isOrderOnHold = isOrderOnHold
            )
            emitData(UiRiderViewModelState.StartForegroundService(trackingData))
            logNotificationEvent("View")
        }
    }

    fun startListening() {
        // A null orderId becomes "" for both the collection lookup and the listener.
        val fireStoreCollectionName = SdkConfigDataHelper.getFireStoreCollectionName(orderId.orEmpty())
        firestoreManager.startListening(fireStoreCollectionName, orderId.orEmpty())
    }

    fun stopListening() {
        firestoreManager.stopListening()
    }

    sealed class UiRiderViewModelState : UIEvent() {
        data class CheckETAStatus(
            val arrivalStatus: ArrivalStatus,
            val etaTime: Int
        ) : UiRiderViewModelState()

        data class AnimateMarker(
            val riderLastPosition: CommonLatLng?,
            val riderCurrentPosition: CommonLatLng?
        ) : UiRiderViewModelState()

        data class CallStore(val phoneNo: String) : UiRiderViewModelState()

    }

}
