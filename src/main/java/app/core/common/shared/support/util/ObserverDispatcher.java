/*
 * Routes observer updates to one of five fragments, chosen by the type given at construction. The
 * owner must be the fragment that type expects and the event the matching payload, or the casts
 * throw. Each case reads the event, updates fragment fields or preferences, and calls back into
 * the fragment to refresh its UI. Cases 0 and 1 check for null events and data; cases 2 and 3 and
 * the default case do not.
 */
package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;
import com.sydevan.me.ui.orderstatus.OrderStatusFragment;
import com.pelrolia.sdk.common.base_response.Event;
import com.pelrolia.sdk.common.base_response.PelroliaFailureResponse;
import com.torlevex.api.model.base.FailureResponse;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.marketing_consent.Marketing;
import com.torlevex.api.model.onboarding.OtpResponseData;

import java.util.ArrayList;
import java.util.List;

public final class ObserverDispatcher implements Observer {
    public final int type;
    public final BaseFragment2 owner;

    public ObserverDispatcher(BaseFragment2 fragment, int type) {
        this.type = type;
        this.owner = fragment;
    }

    @Override
    public final void onChanged(Object event) {
        switch (this.type) {
            case 0:
                Event event1 = (Event) event;
                CartFragment cartFragment = (CartFragment) this.owner;
                // A null owner throws NullPointerException here, before the event is read.
                cartFragment.getClass();
                // A null event or null data is ignored; otherwise the content is read with
                // peekContent and cast to PelroliaFailureResponse.
                if (event1 != null && event1.getData() != null) {
                    PelroliaFailureResponse response = (PelroliaFailureResponse) event1.peekContent();
                    // Only code 104 clears potential earnings. The field is nulled before
                    // setCartData, so the adapter redraws without them.
                    if (response.getCode() == 104) {
                        cartFragment.potentialEarningResponse = null;
                        cartFragment.cartAdapter.setCartData(cartFragment.cartTables,
                                cartFragment.addOnsItem,
                                cartFragment.couponCode,
                                cartFragment.validationResponse, cartFragment.selectedFreeItems,
                                cartFragment.cartViewModel.getAddInstructionModel(),
                                cartFragment.goGreenConfig, cartFragment.optionalGoGreenConfig, cartFragment.loyaltyOfferViewModel.isLoyaltyUser(),
                                cartFragment.potentialEarningResponse,
                                cartFragment.progressiveCouponViewModel.progressiveCouponResponse);
                    }
                }
                return;
            case 1:
                com.torlevex.api.model.base.Event event2 = (com.torlevex.api.model.base.Event) event;
                HomeFragment homeFragment = (HomeFragment) this.owner;
                homeFragment.getClass();
                // Consent is saved only when the marketing payload has a non-null accepted value;
                // a missing event, data or value instead resets consent to false and refreshes the
                // login UI.
                if (event2 != null && event2.getData() != null
                        && ((Marketing) event2.peekContent()).getAccepted() != null) {
                    Boolean accepted = ((Marketing) event2.peekContent()).getAccepted();
                    PrefManager prefManager = PrefManager.getInstance();
                    boolean consent = accepted;
                    prefManager.setMarketingConsent(consent);
                    // Without a side menu adapter only the preference changes; with one,
                    // adapterFlag is set before setupMenuList is called.
                    if (homeFragment.sideMenuAdapter != null) {
                        homeFragment.adapterFlag = consent;
                        homeFragment.setupMenuList();
                    }
                } else {
                    PrefManager.getInstance().setMarketingConsent(false);
                    homeFragment.updateLoginUi();
                }
                return;
            case 2:
                com.torlevex.api.model.base.Event event3 = (com.torlevex.api.model.base.Event) event;
                OTPVerificationFragment oTPVerificationFragment = (OTPVerificationFragment) this.owner;
                oTPVerificationFragment.getClass();
                // The OTP response is applied only while isAlreadyHandled is false; otherwise the
                // update is dropped.
                if (!event3.isAlreadyHandled()) {
                    oTPVerificationFragment.hideProgressDialog();
                    Result result = (Result) event3.getData();
                    // Clears otpRequested and stores the new otp id from the result's
                    // OtpResponseData before the tracking call and the server message.
                    oTPVerificationFragment.otpRequested = false;
                    oTPVerificationFragment.otpId = ((OtpResponseData) result.getData()).getOtpid();
                    // The tracked action label is RequestOTPViaWhatsapp when fromWhatsapp equals
                    // 1, and RequestOTP otherwise.
                    oTPVerificationFragment.viewModel.trackLoginEvent("PhoneNumberVerification", oTPVerificationFragment.fromWhatsapp == 1 ? "RequestOTPViaWhatsapp" : "RequestOTP", "ClickOnRequestAgain", null, null, null);
                    oTPVerificationFragment.showMessage(result.getMsg());
                    return;
                }
                return;
            case 3:
                com.torlevex.api.model.base.Event event4 = (com.torlevex.api.model.base.Event) event;
                OrderStatusFragment orderStatusFragment = (OrderStatusFragment) this.owner;
                orderStatusFragment.getClass();
                // The event's data goes straight to handleFailure as a FailureResponse, with no
                // null or handled check.
                orderStatusFragment.handleFailure((FailureResponse) event4.getData());
                return;
            default:
                // Any type other than 0 to 3 lands here; a new ArrayList copy is submitted, so the
                // adapter gets a fresh list instance instead of the observed one.
                List list = (List) event;
                ((SavedAddressFragment) this.owner).addressAdapter.submitList(new ArrayList(list));
        }
    }
}
