package app.core.common.shared.support.util;

import com.sydevan.me.amrLogin.AmrOnBoardingFragment;
import com.sydevan.me.amrLogin.model.OTPVerificationAmrFragment;
import com.solmeno.common.base_response.Result;
import com.solmeno.common.events.FirebaseAnalyticsEvents;
import com.solmeno.domain.model.request.LoginRequest;
import com.solmeno.domain.model.response.LoginResponse;
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager;
import com.torlevex.api.model.onboarding.VerifyAtBrandRequest;

public final class LoginObserver implements Observer {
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

    /**
     * The progress dialog is hidden first, whatever the result. The cast of the data runs before
     * the success check, so the payload must be a LoginResponse or null even on failure.
     */
    @Override
    public final void onChanged(Object obj) {
        Result result = (Result) obj;
        if (kind == 0) {
            // The new code replaces the old one: the next verify sends the new otpId.
            otpFragment.hideProgressDialog();
            LoginResponse data = (LoginResponse) result.getData();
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
                // The phone number is saved for every successful response with data, before the
                // status code is examined.
                String phoneNumber = request.getPhoneNumber();
                LoyaltyPrefManager.Instance.instance.saveUserPhn(phoneNumber);
                int statusCode = result.getStatusCode();
                String token = this.token;
                // 200 completes login directly, and 201 opens OTP verification. Other successful
                // codes only save the phone number.
                if (statusCode == 200) {
                    LoginViewModel viewModel = fragment.viewModel;
                    boolean firstLogin = data.getFirstLogin();
                    viewModel.repository.localSource.preferences.setFirstLogin(firstLogin);
                    fragment.viewModel.onLoginSucceeded();
                    String fullPhnNo = data.getFullPhnNo();
                    fragment.viewModel.verifyAtBrand(new VerifyAtBrandRequest(fullPhnNo, "OTP"));
                    // A non-empty token marks a quick login, which is logged as such here and
                    // flagged in preferences in the 201 branch.
                    if (!TextChecks.isEmpty(token)) {
                        FirebaseAnalyticsEvents.Companion.fireAmrLoginEvent("AppHomePage", "Success",
                                "Quick_Login_Success", "", EventExtras.quickLoginExtra());
                    }
                } else if (result.getStatusCode() == 201) {
                    fragment.viewModel.trackEvent("PhoneNumberVerification",
                            fragment.otpChannel == 1 ? "RequestOTPViaWhatsapp" : "RequestOTP", "ClickOnSubmit",
                            TextChecks.isEmpty(token) ? "New" : "Existing", null, fragment.consentChecked ? "Yes" : "No");
                    AmrOnBoardingFragment.OnBoardingListener listener = fragment.listener;
                    boolean isLoginFlow = fragment.isLoginFlow;
                    LoginViewModel viewModel = fragment.viewModel;
                    listener.openOtpVerification(isLoginFlow, viewModel.countryCode, viewModel.mobileNumber,
                            viewModel.countryId, data.getOtpId(), token, false, "OTP", fragment.otpChannel);
                    if (!TextChecks.isEmpty(token)) {
                        PreferenceWriter.putBoolean(
                                fragment.viewModel.repository.localSource.preferences.sharedPreferences,
                                "fromQuickLogin", true);
                    }
                }
            } else {
                // A success without a data body is treated as a failure and shown to the user.
                FirebaseAnalyticsEvents.Companion.fireAmrLoginEvent("AppLoginPage", "Failure",
                        "ViewOnAMRQuickLoginFailure", "", "");
                fragment.showError(result.getMsg());
            }
        } else {
            fragment.viewModel.handleFailure(result.getPelroliaFailureResponse());
        }
    }
}
