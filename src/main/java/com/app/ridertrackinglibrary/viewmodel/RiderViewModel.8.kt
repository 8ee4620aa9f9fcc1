package com.app.ridertrackinglibrary.viewmodel

import com.app.ridertrackinglibrary.base.BaseViewModel
import com.app.ridertrackinglibrary.entity.CommonLatLng
import com.app.ridertrackinglibrary.entity.MapMarkerAndPollyLineDrawType
import com.app.ridertrackinglibrary.entity.OrderIssue
import com.app.ridertrackinglibrary.entity.OrderStatusNoMap
import com.app.ridertrackinglibrary.entity.RiderOrderStatusEnum
import com.app.ridertrackinglibrary.model.UIEvent

class RiderViewModel : BaseViewModel() {

    private var destinationLatLng: CommonLatLng? = null
    private var isNonIntegratedPartner: Boolean = false
    private var payloadUpdateTime: String? = null
    private var riderCurrentPosition: CommonLatLng? = null
    private var riderLastPosition: CommonLatLng? = null
    private var storeLatLng: CommonLatLng? = null
    private var orderStatus: RiderOrderStatusEnum? = null

    // UI states emitted by this view model
    sealed class UiRiderViewModelState : UIEvent() {
        /**
         * Every position may be null, so the renderer must cope with a missing point;
         * pollyLineData defaults to an empty string.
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
         * payloadUpdateTime is a Long here, unlike the String? field kept above.
         */
        data class LastRefreshTime(
            val payloadUpdateTime: Long,
            val lastRefMsg: String
        ) : UiRiderViewModelState()

        /**
         * Extends OrderDeliveredSuccessViewModel.UiOrderDeliveredSuccessViewModelState rather than
         * UiRiderViewModelState, so an exhaustive when over UiRiderViewModelState does not include
         * it; observers match it under the delivered-success state type.
         */
        data class ManageTrackingNoMap(
            val showImage: Boolean = false,
            val showMessage: Boolean = false,
            val orderStatus: OrderStatusNoMap,
            val isPIPModeEnabled: Boolean
        ) : OrderDeliveredSuccessViewModel.UiOrderDeliveredSuccessViewModelState()

        /**
         * Same parent as ManageTrackingNoMap; orderIssue defaults to OrderIssue.ELSE when no
         * specific issue is given.
         */
        data class ManageOrderIssueTracking(
            val lottieStatus: Boolean = false,
            val messageStatus: Boolean = false,
            val orderIssue: OrderIssue = OrderIssue.ELSE,
            val isPIPModeEnabled: Boolean
        ) : OrderDeliveredSuccessViewModel.UiOrderDeliveredSuccessViewModelState()

        data object HideBottomView : UiRiderViewModelState()

        data object NonExpandedMapView: UiRiderViewModelState()

        data object ExpandedMapView: UiRiderViewModelState()
    }
}
