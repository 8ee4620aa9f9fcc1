/*
 * Lets one Observer class serve five LiveData sources: dispatcherId picks a branch, and each
 * branch casts outerRef and the emitted value to that branch's types. Id 0 handles free items for
 * CartFragment, 1 handles the address result for MenuViewModel, 2 handles the login result for
 * OTPVerificationAmrFragment, 3 handles order updates for OrderStatusFragment, and any other id
 * handles failures for SavedAddressFragment. If the id and the outerRef type do not match, the
 * cast throws a ClassCastException. Most branches skip events whose isAlreadyHandled flag is set.
 */
package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.amrLogin.model.OTPVerificationAmrFragment
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment
import com.sydevan.me.ui.home.menu.cart.CartFragment
import com.sydevan.me.ui.orderstatus.OrderStatusFragment
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.FailureResponse
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.cartModel.FreeItems
import com.torlevex.api.model.onboarding.UserModel
import com.torlevex.api.model.order.OrderSatusModel

/**
 * Observer shared by several screens; [dispatcherId] selects which handler runs for [outerRef].
 */
class SwitchingEventObserver(
    @JvmField val outerRef: Any,
    @JvmField val dispatcherId: Int
) : Observer<Any?> {
    /**
     * The casts to generic Event and Result types cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(it: Any?) {
        when (dispatcherId) {
            0 -> {
                val eventValue = it as Event<*>?
                val self = outerRef as CartFragment
                // A null event or one already handled leaves the cart untouched.
                if (eventValue != null && !eventValue.isAlreadyHandled) {
                    // The cache is stored before the coupon checks, so setFreeItems and the bottom
                    // sheet below both read this new value.
                    self.freeItemsCache = eventValue.data as FreeItems?
                    if (self.validationResponse.couponApplied == 1 || self.validationResponse.couponApplied == 0) {
                        // Free items apply only when freeCategoryId is positive. A value of 0 or
                        // less does nothing more.
                        if (self.validationResponse.freeCategoryId > 0) {
                            self.couponCode = self.validationResponse.usedCouponCode
                            val freeItems = self.freeItemsCache
                            // A null or empty free item list clears the coupon instead (see the
                            // else branch).
                            if (freeItems != null && freeItems.freeItemDbDtoList != null && freeItems.freeItemDbDtoList.size > 0) {
                                val freeItemsCache = self.freeItemsCache
                                if (freeItemsCache != null && freeItemsCache.freeItemDbDtoList != null && freeItemsCache.freeItemDbDtoList.size > 0) {
                                    // An empty cart skips both the progressive coupon shortcut and
                                    // the bottom sheet.
                                    if (self.cartTables.size != 0) {
                                        val progressiveCouponViewModel = self.progressiveCouponViewModel
                                        val deal = self.validationResponse.deal
                                        val enteredCode = self.validationResponse.usedCouponCode
                                        val modelCode = progressiveCouponViewModel.couponStore.getProgressiveCouponCode()
                                        // The shortcut needs the stored progressive code and the
                                        // entered code to both be non-empty and equal. It also
                                        // needs that code to be the parent promo's code.
                                        if (!StringUtils2.isEmpty(modelCode) && !StringUtils2.isEmpty(enteredCode) && modelCode == enteredCode) {
                                            val selectedCouponId = progressiveCouponViewModel.getSelectedCouponId()
                                            if (deal != null && !StringUtils2.isEmpty(selectedCouponId)) {
                                                val couponResponse = progressiveCouponViewModel.progressiveCouponResponse
                                                if (couponResponse != null && couponResponse.parentPromo != null) {
                                                    val parentCouponCode = progressiveCouponViewModel.progressiveCouponResponse?.parentPromo?.couponCode
                                                    if (modelCode == parentCouponCode) {
                                                        val selectedCoupon = progressiveCouponViewModel.progressiveCouponResponse
                                                            ?.promoList
                                                            ?.firstOrNull { coupon -> coupon.couponId == selectedCouponId }
                                                        // If the selected coupon, matched by id in
                                                        // promoList, carries free items of its own, the
                                                        // cache is applied and the cart refreshed. The
                                                        // return then keeps the bottom sheet from opening.
                                                        if (selectedCoupon != null) {
                                                            val couponFreeItems = selectedCoupon.freeItems
                                                            if (couponFreeItems != null && !couponFreeItems.isEmpty()) {
                                                                self.setFreeItems(self.freeItemsCache)
                                                                self.requestCartRefresh()
                                                                return
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // The sheet opens only if none is already showing. The stored
                                    // bottomSheet reference stops repeated emissions from stacking
                                    // sheets.
                                    if (self.cartTables.size != 0 && self.bottomSheet == null) {
                                        // A one-element array gives the sheet listener a mutable
                                        // flag it shares with this call.
                                        val isCouponClicked = BooleanArray(1)
                                        self.bottomSheet = com.sydevan.me.util.DialogUtils2.showFreeItemBottomSheet(
                                            self.activity, self.selectedFreeItems, self.freeItemsCache, false,
                                            FreeItemSheetListener(self, isCouponClicked)
                                        )
                                    }
                                }
                            } else {
                                self.clearCoupon()
                            }
                        }
                    }
                }
            }
            1 -> {
                // A failed result posts null, so observers see the address list cleared rather
                // than keeping the old one.
                val result = it as Result<*>
                val self = outerRef as MenuViewModel
                if (result.isSuccessful) self.addressesLiveData.value = result.data as List<Nothing>?
                else self.addressesLiveData.value = null
            }
            2 -> {
                val eventResp = it as Event<Result<*>>
                val self = outerRef as OTPVerificationAmrFragment
                // A repeated event only resets verifying and leaves the progress dialog as it is.
                if (!eventResp.isAlreadyHandled) {
                    self.hideProgressDialog()
                    val result = eventResp.data
                    // A null user model takes the error branch; login needs the country to match the region
                    // code, ignoring case, and a verified phone or email.
                    val userModel = result.data as UserModel?
                    if (userModel != null && PrefManager.getShortCountryName().equals(userModel.country, ignoreCase = true) &&
                        (userModel.phnVerified == 1 || userModel.emailVerified == 1)
                    ) {
                        // The logged-in flag and stored user are set before the listener fires, so
                        // onUserLoggedIn sees the persisted state.
                        self.viewModel.setLoggedInWithAmr(true)
                        PrefManager.getInstance().setUserModel(userModel)
                        // trackLogin runs only for new users. onUserLoggedIn and the success event
                        // fire for every accepted login.
                        if (userModel.newUser) {
                            self.viewModel.flowTracker.trackLogin(userModel)
                        }
                        self.listener.onUserLoggedIn(userModel, userModel.newUser)
                        AnalyticsEvents2.trackQuickLoginSuccess(userModel.id, "Login")
                    } else {
                        // On rejection the message from the result is shown and verifying is
                        // reset, so a new verification can start.
                        self.showErrorMessage(result.msg)
                        self.verifying = false
                    }
                } else {
                    self.verifying = false
                }
            }
            3 -> {
                val eventOrder = it as Event<OrderSatusModel?>?
                val self = outerRef as OrderStatusFragment
                if (eventOrder != null && !eventOrder.isAlreadyHandled) {
                    // The content is checked for null before it is read. A null update is skipped.
                    val statusModel = eventOrder.peekContent()
                    if (statusModel != null) {
                        val order = eventOrder.data as OrderSatusModel
                        // A fragment with no current order ignores the update.
                        if (self.order == null) return
                        // bsp and the display message are overwritten only when the update carries
                        // them, but status is always copied. The order ref is filled only when the
                        // local one is empty and the incoming one is not.
                        if (order.bsp != null) self.order!!.bsp = order.bsp
                        self.order!!.status = order.status
                        if (order.orderDisplayMessage != null) self.order!!.orderDisplayMessage = order.orderDisplayMessage
                        if (StringUtils2.isEmpty(self.order!!.getuOrderRef()) && !StringUtils2.isEmpty(order.getuOrderRef())) self.order!!.setUOrderRef(order.getuOrderRef())
                        self.bindOrder(self.order!!)
                    }
                }
            }
            else -> {
                // The failure is handled once, but the progress dialog is hidden on every
                // emission, even a repeated one.
                val event = it as Event<FailureResponse?>
                val self = outerRef as SavedAddressFragment
                if (!event.isAlreadyHandled) {
                    self.handleFailure(event.peekContent())
                }
                self.hideProgressDialog()
            }
        }
    }
}
