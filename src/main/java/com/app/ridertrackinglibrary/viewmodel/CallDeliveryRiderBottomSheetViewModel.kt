package com.app.ridertrackinglibrary.viewmodel

import com.app.ridertrackinglibrary.base.BaseViewModel
import com.app.ridertrackinglibrary.model.UIEvent
import com.app.ridertrackinglibrary.utils.helper.DispatcherProviderImpl
import com.app.ridertrackinglibrary.utils.initializesdk.SDKConfig

/**
 * Offers a call to the rider, with the texts the rider-calling popup config gives.
 */
class CallDeliveryRiderBottomSheetViewModel(
    dispatcherProviderImpl: DispatcherProviderImpl,
    private val sdkConfig: SDKConfig
) : BaseViewModel(dispatcherProviderImpl) {
    private var riderPhoneNo = ""

    fun init(riderName: String, riderPhoneNo: String) {
        this.riderPhoneNo = riderPhoneNo
        val popup = sdkConfig.adpRiderTrackingConfigModel?.popupMessage?.riderCalling
        val language = when (sdkConfig.localization.toString().lowercase().substringBefore('_').substringBefore('-')) {
            LocaleAr.lowercase() -> LocaleAr
            LocaleFr.lowercase() -> LocaleFr
            else -> LocaleEng
        }
        emitData(
            UiRiderCallingViewModelState.RenderUI(
                popup?.displayText?.get(language).orEmpty(),
                popup?.ctaText?.get(language).orEmpty(),
                riderName
            )
        )
    }

    fun callRider() {
        emitData(UiRiderCallingViewModelState.CallRider(riderPhoneNo))
    }

    sealed class UiRiderCallingViewModelState : UIEvent() {
        data class RenderUI(val descriptionText: String, val callCTAText: String, val riderName: String) :
            UiRiderCallingViewModelState()

        data class CallRider(val riderPhoneNo: String) : UiRiderCallingViewModelState()
    }
}
