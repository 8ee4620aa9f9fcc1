/*
 * Handles a login API result for one of two screens: the onboarding fragment, set up with the
 * request and token, or the OTP screen, set up with a kind. Only kind 0 uses the OTP screen; the
 * first constructor sets kind to -1, so its results take the onboarding branch. Each path hides
 * the progress dialog first, then splits on success, on whether data is present and, for
 * onboarding, on the status code.
 */
package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.amrLogin.AmrOnBoardingFragment;
import com.sydevan.me.amrLogin.model.OTPVerificationAmrFragment;
import com.solmeno.common.base_response.Result;
import com.solmeno.common.events.FirebaseAnalyticsEvents;
import com.solmeno.domain.model.request.LoginRequest;
import com.solmeno.domain.model.response.LoginResponse;
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager;
import com.sydevan.me.data.preference.PrefManager;
import com.torlevex.api.model.onboarding.VerifyAtBrandRequest;

public final class LoginObserver implements Observer<Object> {
    public final AmrOnBoardingFragment fragment;
    public final LoginRequest request;
    public final String token;
    public final OTPVerificationAmrFragment otpFragment;
    public final int kind;

    public LoginObserver(AmrOnBoardingFragment fragment, LoginRequest request, String token) {
        this.fragment = fragment;
        this.request = request;
        this.token = token;
        this.otpFragment = null;
        this.kind = -1;
    }

    /** Kind 0: a code asked again through the login API from the OTP screen. */
    public LoginObserver(OTPVerificationAmrFragment otpFragment, int kind) {
        this.fragment = null;
        this.request = null;
        this.token = null;
        this.otpFragment = otpFragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object obj) {
        Result result = (Result) obj;
        if (kind == 0) {
            // The new code replaces the old one: the next verify sends the new otpId.
            otpFragment.hideProgressDialog();
            LoginResponse data = (LoginResponse) result.getData();
            // A successful result without data is shown as an error message.
            if (result.isSuccessful() && data != null) {
                otpFragment.setOtpId(data.getOtpId());
            } else if (result.isSuccessful()) {
                otpFragment.showErrorMessage(result.getMsg());
            } else {
                otpFragment.viewModel.handleLoyaltyFailure(result.getPelroliaFailureResponse());
            }
            return;
        }
        AmrOnBoardingFragment fragment = this.fragment;
        fragment.hideProgressDialog();
        LoginResponse data = (LoginResponse) result.getData();
        if (result.isSuccessful()) {
            if (data != null) {
                String phoneNumber = request.getPhoneNumber();
                // The phone number is saved for any successful result with data, before the status
                // code is checked, so codes other than 200 and 201 store it too.
                LoyaltyPrefManager.Instance.instance.saveUserPhn(phoneNumber);
                int statusCode = result.getStatusCode();
                String token = this.token;
                // Status 200 logs the user in directly: the first-login flag is stored and brand
                // verification starts with the full phone number.
                if (statusCode == 200) {
                    boolean firstLogin = data.getFirstLogin();
                    PrefManager.getInstance().setAmrFirstLogin(firstLogin);
                    fragment.viewModel.setLoggedInWithAmr(true);
                    String fullPhnNo = data.getFullPhnNo();
                    fragment.viewModel.verifyAtBrand(new VerifyAtBrandRequest(fullPhnNo, "OTP"));
                    // A non-empty token marks a quick login, and only then is the success
                    // analytics event fired.
                    if (!StringUtils2.isEmpty(token)) {
                        FirebaseAnalyticsEvents.Companion.fireAmrLoginEvent("AppHomePage", "Success",
                                "Quick_Login_Success", "", AppHelper.getThemeOptionLabel());
                    }
                } else if (result.getStatusCode() == 201) {
                    // Status 201 means an OTP is needed: the tracked event names the WhatsApp
                    // channel when otpChannel is 1, labels the user New when there is no token,
                    // and records consent as Yes or No.
                    fragment.viewModel.trackLoginEvent("PhoneNumberVerification",
                            fragment.otpChannel == 1 ? "RequestOTPViaWhatsapp" : "RequestOTP", "ClickOnSubmit",
                            StringUtils2.isEmpty(token) ? "New" : "Existing", null, fragment.consentChecked ? "Yes" : "No");
                    // The host is passed the returned otpId and the chosen channel.
                    fragment.host.onLoginResult(false, false, true, false, data.getOtpId(), null, false, "OTP",
                            fragment.otpChannel);
                    if (!StringUtils2.isEmpty(token)) {
                        // With a token, the stored fromQuickLogin flag is set to true.
                        SharedPrefEditor.putBoolean(
                                PrefManager.getInstance().preferences,
                                "fromQuickLogin", true);
                    }
                }
            } else {
                // Success without data is logged in analytics as a failed quick login, and the
                // server message is shown.
                FirebaseAnalyticsEvents.Companion.fireAmrLoginEvent("AppLoginPage", "Failure",
                        "ViewOnAMRQuickLoginFailure", "", "");
                fragment.showErrorMessage(result.getMsg());
            }
        } else {
            // A failed result goes to the view model's loyalty failure handler along with its
            // failure response.
            fragment.viewModel.handleLoyaltyFailure(result.getPelroliaFailureResponse());
        }
    }
}
