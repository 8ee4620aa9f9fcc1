/*
 * Acts as one LiveData observer whose kind chooses both the handler and the type that target is
 * cast to. Kind 0 refreshes the cart adapter with a progressive coupon response. Kind 1 routes a
 * checkout Result into success or failure LiveData, kind 2 handles OTP verification failures and
 * kind 3 binds order status. Any other kind handles a saved-address list. Each handler reads and
 * writes state on its target, so a kind paired with the wrong target fails with ClassCastException
 * on the first emission.
 */
package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.amrLogin.model.OTPVerificationAmrFragment
import com.sydevan.me.data.model.progressive_coupon.ProgressiveCouponResponse
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressLocationCallback
import com.sydevan.me.ui.home.menu.cart.CartFragment
import com.sydevan.me.ui.orderstatus.OrderStatusFragment
import com.torlevex.api.db.entity.address.Address
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.FailureResponse
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.checkoutapi.OrderInfo

class EventObserver2(
    val target: Any,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                val event = o as Event<*>?
                val fragment = target as CartFragment
                // Null events and events already marked handled are skipped, so a consumed coupon
                // response is not applied twice.
                if (event != null && !event.isAlreadyHandled) {
                    val response = event.data as ProgressiveCouponResponse?
                    if (fragment.cartAdapter != null && response != null && (response.promoList ?: emptyList()).isNotEmpty()) {
                        fragment.cartAdapter?.setCartData(
                            fragment.cartTables,
                            fragment.addOnsItem,
                            fragment.couponCode,
                            fragment.validationResponse,
                            fragment.selectedFreeItems,
                            fragment.cartViewModel.addInstructionModel,
                            fragment.goGreenConfig,
                            fragment.optionalGoGreenConfig,
                            fragment.loyaltyOfferViewModel.isLoyaltyUser(),
                            fragment.potentialEarningResponse,
                            response
                        )
                    }
                }
            }
            1 -> {
                val result = o as Result<*>
                val viewModel = target as CheckoutViewModel
                // On success the Result itself is stored. On failure only its failureResponse is
                // posted, wrapped in a new Event.
                if (result.isSuccessful) {
                    viewModel.successResult.value = result
                } else {
                    viewModel.failureEvent.value = Event(result.failureResponse)
                }
            }
            2 -> {
                val event = o as Event<*>?
                val fragment = target as OTPVerificationAmrFragment
                if (event != null) {
                    if (!event.isAlreadyHandled) {
                        fragment.hideProgressDialog()
                        // The content must be a FailureResponse. Codes 101 and 102 show the
                        // message inline and track a failed verification, while any other code,
                        // such as 500, goes to handleFailure.
                        if (102 != (event.peekContent() as FailureResponse).code &&
                            101 != (event.peekContent() as FailureResponse).code
                        ) {
                            fragment.handleFailure(
                                event.data as FailureResponse?
                            )
                        } else {
                            fragment.showErrorMessage(
                                (event.data as FailureResponse).message
                            )
                            // The labels come from fragment state. The channel depends on
                            // isFromEmail, and the user type is Existing when email is non-empty
                            // and New otherwise.
                            fragment.viewModel.trackLoginEvent(
                                if (fragment.isFromEmail) {
                                    "EmailIDVerification"
                                } else {
                                    "PhoneNumberVerification"
                                }, "OTPVerification",
                                "ClickOnVerify",
                                if (StringUtils2.isNotEmpty(fragment.email)) {
                                    "Existing"
                                } else {
                                    "New"
                                },
                                "Failure",
                                null
                            )
                        }
                    }
                }
                // This runs on every emission, including null or handled events, so a pending
                // resend is reset and verifying is cleared whatever the outcome.
                if (fragment.resendRequested) {
                    fragment.stopTimer()
                    fragment.enableResend()
                    fragment.resendRequested = false
                }
                fragment.verifying = false
            }
            3 -> {
                val event = o as Event<*>?
                val fragment = target as OrderStatusFragment
                // The dialog is hidden before the null and handled checks, so it closes on every
                // emission.
                fragment.hideProgressDialog()
                if (event != null && !event.isAlreadyHandled) {
                    val order = event.data as OrderInfo?
                    fragment.order = order
                    if (order != null) {
                        fragment.bindOrder(order)
                    }
                }
            }
            else -> {
                val addresses = o as List<Address>?
                val fragment = target as SavedAddressFragment
                fragment.hideProgressDialog()
                fragment.addresses = addresses
                // A null or empty list sends the searcher back and reports empty at the fragment's
                // coordinates. The permission branch below still runs afterwards.
                if (addresses.isNullOrEmpty()) {
                    fragment.nearbyAddressSearcher.onBackClicked()
                    fragment.nearbyAddressSearcher.onAddressesEmpty(fragment.latitude, fragment.longitude)
                }
                // Without location permission, the searcher gets a null location and the address
                // count, which is 0 when the list is null. With permission, the last known
                // location is requested and SavedAddressLocationCallback continues with the
                // fragment.
                if (!LocationPermissionHelper.hasLocationPermission(fragment.activity)) {
                    fragment.nearbyAddressSearcher.onAddressesLoaded(null, fragment.addresses?.size ?: 0)
                } else {
                    val activity = fragment.requireActivity()
                    val locationUtils = LocationHelper.factory.create(activity)
                    locationUtils.requestLastLocation(
                        SavedAddressLocationCallback(
                            fragment
                        )
                    )
                }
            }
        }
    }
}
