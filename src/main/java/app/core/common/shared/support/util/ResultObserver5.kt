/*
 * LiveData observer that routes each emitted value by kind to one of five targets. Kinds 0 and 1
 * wrap a Result in a one-shot Event on a view model, success data on that kind's own channel and
 * failures on failureEvents. Kind 2 finishes a dine-in store lookup and kind 3 stores a QR string
 * on a drive-thru fragment. Any other kind completes address selection on a location fragment,
 * ending in a menu-config reload, a cart callback or navigation back.
 */
package app.core.common.shared.support.util

import androidx.lifecycle.Observer

import com.sydevan.me.data.model.DiscountItemResponse
import com.sydevan.me.data.model.StoreDetails
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.home.location.addlocation.LocationFragment
import com.sydevan.me.ui.home.location.addlocation.MenuConfigObserver
import com.sydevan.me.ui.home.location.dinein.DineInFragment
import com.sydevan.me.ui.home.location.drivethru.DriveThruFragment
import com.sydevan.me.util.DialogUtils2
import com.torlevex.api.db.entity.address.Address
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.cartModel.CartValidationResModel

class ResultObserver5(val target: Any?, val kind: Int) : Observer<Any?> {
    override fun onChanged(p1: Any?) {
        when (kind) {
            0 -> {
                val result = p1 as Result<*>
                val target = target as CartViewModel
                if (result.isSuccessful)
                    // Data is cast as nullable, so a success with no data still posts an Event
                    // holding null.
                    target.discountEvents.value = Event(result.data as DiscountItemResponse?)
                else
                    target.failureEvents.value = Event(result.failureResponse)
            }
            1 -> {
                val result = p1 as Result<*>
                val target = target as CouponViewModel
                if (result.isSuccessful)
                    target.cartValidationEvent.value = Event(result.data as CartValidationResModel?)
                else
                    target.failureEvents.value = Event(result.failureResponse)
            }
            2 -> {
                val result = p1 as Result<StoreDetails>
                val target = target as DineInFragment
                target.hideProgressDialog()
                // Both isSuccessful and a SUCCESS status are required; otherwise an error shows
                // only when failureResponse is non-null, so a failure without one just leaves the
                // progress dialog hidden.
                if (result.isSuccessful && result.status.equals(Result.Status.SUCCESS)) {
                    // A scannedCode of "1" in any case shows the kiosk success sheet; any other
                    // value navigates back.
                    if (target.scannedCode.equals("1", ignoreCase = true)) {
                        // data!! throws if a successful result carries no store details.
                        val name = result.data!!.name_en
                        AppServices.getInstance().preferences.javaClass
                        val localeLang = PrefManager.getLanguage()
                        if (LocaleHelper.instance == null) {
                            LocaleHelper.instance = LocaleHelper()
                        }
                        // Example: a language of "ar" or "AR" picks name_ar, while "en" keeps
                        // name_en.
                        val storeName =
                            if (localeLang.equals("Ar", ignoreCase = true)) result.data!!.name_ar else name
                        DialogUtils2.showKioskSuccessSheet(target.requireContext(),
                            storeName,
                            target.viewModel.repository.country(),
                            target.viewModel.repository.language(),
                            target.messages.successfulScan,
                            DineInListener(target))
                    } else {
                        target.host.navigateBack()
                    }
                } else {
                    if (result.failureResponse != null) {
                        target.showError(result.failureResponse!!.getMessage())
                    }
                }
            }
            3 -> {
                val address = p1 as String?
                val target = target as DriveThruFragment
                // A null value is stored too, clearing any earlier pending code.
                target.pendingQrCode = address
            }
            else -> {
                val address = p1 as Address
                val target = target as LocationFragment
                val fragment = target.addressBottomSheet
                // The isAdded check skips a sheet that is not attached, and
                // dismissAllowingStateLoss avoids an exception when the fragment state is already
                // saved.
                if (fragment != null && fragment.isAdded) {
                    fragment.dismissAllowingStateLoss()
                }

                PrefManager.getInstance().setSavedValue("")

                target.hideProgressDialog()
                val addressToDeliverySelection = target.viewModel

                // updateAddress runs before the branch, so all three paths below follow it.
                addressToDeliverySelection.updateAddress(address, null, target.isForCheckout, target.isForCart)
                // Checkout with a pending order type other than 0 reloads the menu config; the
                // config cached before the reload goes to MenuConfigObserver together with the
                // address.
                if (target.isForCheckout && target.pendingOrderType != 0) {
                    val configCache = target.viewModel.repository.getMenuConfig()

                    // Observing with viewLifecycleOwner ties the observer to the fragment's view
                    // rather than to the fragment itself.
                    target.viewModel.loadMenuConfig(-1, "")
                        .observe(target.viewLifecycleOwner, MenuConfigObserver(target, configCache, address))

                } else if (target.isForCart) {
                    target.host.onCartAddressSelected(address, target.pendingOrderType)
                } else {
                    // Navigation back happens before onAddressSelected is reported to the host.
                    target.host.navigateBack()
                    target.host.onAddressSelected(address, target.pendingOrderType)
                }
            }
        }
    }
}
