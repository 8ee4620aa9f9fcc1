package com.app.ridertrackinglibrary.viewmodel

import com.app.ridertrackinglibrary.base.BaseViewModel
import com.app.ridertrackinglibrary.entity.CommonLatLng
import com.app.ridertrackinglibrary.entity.RedirectionScreenType
import com.app.ridertrackinglibrary.entity.TrackingData
import com.app.ridertrackinglibrary.entity.response.RiderRatingResponse
import com.app.ridertrackinglibrary.model.UIEvent
import com.torlevex.api.model.checkoutapi.OrderInfo

/**
 * Holds the tracking state for one order. Every stored field starts null or false, so readers must
 * handle those defaults.
 */
class RiderViewModel : BaseViewModel() {
    private var storeLatLng: CommonLatLng? = null
    private var destinationLatLng: CommonLatLng? = null
    private var orderId: String? = null
    private var orderInfo: OrderInfo? = null
    private var isCashOnDelivery: Boolean = false

    // events
    sealed class UiRiderViewModelState : UIEvent() {

        data class StartForegroundService(val trackingData: TrackingData) : UiRiderViewModelState()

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

        /**
         * This is a subtype of OrderDeliveredSuccessViewModel's state, not of
         * UiRiderViewModelState, so an exhaustive `when` over this class never matches it.
         */
        data class RedirectToScreen(
            val orderId: String,
            val screenType: RedirectionScreenType,
            val rating: Float
        ) : OrderDeliveredSuccessViewModel.UiOrderDeliveredSuccessViewModelState()

        data object OrderInfoDataError : UiRiderViewModelState()
    }

}
