/*
 * Prepares the "order not delivered" bottom sheet. init stores the rider number and picks a store
 * number. On the IO dispatcher it then builds the localized description and call-button texts from
 * the SDK config's popup messages and emits one render state. callRider and callStore later emit a
 * CallStoreRider event carrying the stored number, so before init they emit empty strings.
 */
package com.app.ridertrackinglibrary.viewmodel

import androidx.lifecycle.viewModelScope
import com.app.ridertrackinglibrary.base.BaseViewModel
import com.app.ridertrackinglibrary.model.UIEvent
import com.app.ridertrackinglibrary.utils.helper.DispatcherProviderImpl
import com.app.ridertrackinglibrary.utils.initializesdk.SDKConfig
import com.torlevex.api.model.checkoutapi.OrderInfo
import kotlinx.coroutines.launch

class OrderNotDeliveredBottomSheetViewModel(
    private val dispatcherProviderImpl: DispatcherProviderImpl,
    private val sdkConfig: SDKConfig
) : BaseViewModel(dispatcherProviderImpl) {

    /**
     * Both numbers stay empty until init sets them, and each call method emits whatever is held
     * here at that moment.
     */
    private var riderPhoneNo: String = ""
    private var storePhoneNo: String = ""
    fun callRider() {
        emitData(UiOrderNotDeliveredViewModelState.CallStoreRider(riderPhoneNo))
    }

    fun callStore() {
        emitData(UiOrderNotDeliveredViewModelState.CallStoreRider(storePhoneNo))
    }


    fun init(riderPhoneNo: String, dataObject: OrderInfo?, isNonIntegratedPartner: Boolean) {
        this.riderPhoneNo = riderPhoneNo
        // phone1 wins whenever it is non-null, even if blank. phone2 is used only when phone1 is
        // null, and a missing order or store gives an empty string; for example, phone1 null and
        // phone2 "123" gives "123".
        storePhoneNo = dataObject?.store?.phone1 ?: (dataObject?.store?.phone2 ?: "")
        // The phone numbers above are assigned synchronously before this coroutine starts, so the
        // call methods can use them even before the render state is emitted.
        viewModelScope.launch(dispatcherProviderImpl.io()) {
            var descriptionText = ""
            var callStoreCTAText = ""
            var callRiderCTAText = ""

//            Get Localized Text
            val popupMessageObject =
                sdkConfig.adpRiderTrackingConfigModel?.popupMessage?.notDelivered
            // If the notDelivered popup config is absent, the description and store button text
            // stay empty, but a render state is still emitted.
            if (popupMessageObject != null) {
                // Only the comparison is lowercased; the map lookups below use LocaleAr, LocaleFr
                // and LocaleEng as they stand. Any locale other than Arabic or French falls back
                // to the English entries.
                val userLocal = sdkConfig.localization.toString().lowercase().substringBefore('_').substringBefore('-')
                if (userLocal == LocaleAr.lowercase()) {
                    descriptionText = popupMessageObject.displayText?.get(LocaleAr).orEmpty()
                    callStoreCTAText = popupMessageObject.ctaText?.get(LocaleAr).orEmpty()
                } else if (userLocal == LocaleFr.lowercase()) {
                    descriptionText = popupMessageObject.displayText?.get(LocaleFr).orEmpty()
                    callStoreCTAText = popupMessageObject.ctaText?.get(LocaleFr).orEmpty()
                } else {
                    descriptionText = popupMessageObject.displayText?.get(LocaleEng).orEmpty()
                    callStoreCTAText = popupMessageObject.ctaText?.get(LocaleEng).orEmpty()
                }

            }

//            Get Localized Rider Text
            sdkConfig.adpRiderTrackingConfigModel?.popupMessage?.riderCalling?.let {
                val userLocal = sdkConfig.localization.toString().lowercase().substringBefore('_').substringBefore('-')
                if (userLocal == LocaleAr.lowercase()) {
                    callRiderCTAText = it.ctaText?.get(LocaleAr).orEmpty()
                } else if (userLocal == LocaleFr.lowercase()) {
                    callRiderCTAText = it.ctaText?.get(LocaleFr).orEmpty()
                } else {
                    callRiderCTAText = it.ctaText?.get(LocaleEng).orEmpty()
                }
            }

            // The non-integrated branch drops callRiderCTAText, so only the description and store
            // button text reach that render state.
            if (isNonIntegratedPartner)
                emitData(UiOrderNotDeliveredViewModelState.RenderUINonIntegratedPartner(descriptionText,
                    callStoreCTAText, true))
            else
                this@OrderNotDeliveredBottomSheetViewModel.emitData(
                    UiOrderNotDeliveredViewModelState.RenderUI(
                        descriptionText,
                        callStoreCTAText,
                        callRiderCTAText
                    )
                )
        }
    }


    /**
     * Covers the two render variants that init emits and the call event that callRider and
     * callStore emit.
     */
    sealed class UiOrderNotDeliveredViewModelState : UIEvent() {
        data class RenderUI(
            val descriptionText: String,
            val callStoreCTAText: String,
            val callRiderCTAText: String
        ) : UiOrderNotDeliveredViewModelState()

        /**
         * Both call actions share this event, so the receiver gets the number alone, with nothing
         * saying whether it is the rider's or the store's.
         */
        data class CallStoreRider(val phoneNo: String) : UiOrderNotDeliveredViewModelState()

        data class RenderUINonIntegratedPartner(
            val descriptionText: String,
            val callStoreCTAText: String,
            val isIntegratedPartner: Boolean
        ) : UiOrderNotDeliveredViewModelState()

    }
}
