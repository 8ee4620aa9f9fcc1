/*
 * LiveData observer that handles the login result for the create-profile screen. It hides the
 * progress dialog, then branches on success and status code. A 200 stores first-login state and
 * the loyalty temp token and starts brand verification; a 201 opens OTP verification with the
 * screen's settings; a failure goes to the onboarding view-model.
 */
package app.core.common.shared.support.util;

import com.sydevan.me.amrLogin.CreateProfileAmrFragment;
import com.sydevan.me.data.preference.PrefManager;
import com.solmeno.common.base_response.Result;
import com.solmeno.common.events.FirebaseAnalyticsEvents;
import com.solmeno.domain.model.response.LoginResponse;
import com.torlevex.api.model.onboarding.VerifyAtBrandRequest;

import androidx.lifecycle.Observer;

public final class LoginResultObserver implements Observer<Object> {
    public final String phoneNumber;
    public final CreateProfileAmrFragment fragment;
    public final String source;

    public LoginResultObserver(CreateProfileAmrFragment createProfileAmrFragment, String phoneNumber, String source) {
        this.fragment = createProfileAmrFragment;
        this.phoneNumber = phoneNumber;
        this.source = source;
    }

    @Override
    public final void onChanged(Object obj) {
        Result result = (Result) obj;
        CreateProfileAmrFragment createProfileAmrFragment = this.fragment;
        // The dialog is hidden first so that it closes on every outcome, errors included.
        createProfileAmrFragment.hideProgressDialog();
        LoginResponse loginResponse = (LoginResponse) result.getData();
        if (result.isSuccessful()) {
            // A successful result that has no response data shows the result's message instead.
            if (loginResponse == null) {
                createProfileAmrFragment.showErrorMessage(result.getMsg());
            } else if (result.getStatusCode() == 200) {
                PrefManager.getInstance().setAmrFirstLogin(loginResponse.getFirstLogin());
                createProfileAmrFragment.onboardingViewModel.storeLoyaltyTempToken();
                String fullPhnNo = loginResponse.getFullPhnNo();
                createProfileAmrFragment.onboardingViewModel.verifyAtBrand(new VerifyAtBrandRequest(fullPhnNo, "OTP"));
                // The analytics event fires only when a phone number was given; an empty or
                // missing number skips it.
                if (!StringUtils2.isEmpty(this.phoneNumber)) {
                    FirebaseAnalyticsEvents.Companion.fireAmrLoginEvent("AppHomePage", "Success",
                            "Quick_Login_Success", "", DatePickerHelper.currentTimestamp());
                }
            } else if (result.getStatusCode() == 201) {
                // A 201 leads to OTP verification, with the OTP id taken from the response and the
                // mobile number taken from preferences. Any other successful status code does
                // nothing beyond hiding the dialog.
                CreateProfileAmrFragment.CreateProfileHost createProfileHost = createProfileAmrFragment.host;
                LoginViewModel loginViewModel = createProfileAmrFragment.onboardingViewModel;
                createProfileHost.openVerifyOtp(createProfileAmrFragment.fromCheckout, loginViewModel.phoneRequired, loginViewModel.emailRequired, loginViewModel.otpRequested, loginResponse.getOtpId(), PrefManager.getInstance().getMobileNumber(), createProfileAmrFragment.verifyLater, createProfileAmrFragment.profileVia, createProfileAmrFragment.otpChannel, this.source);
            }
        } else {
            // On failure only the failure response is passed on; the result's data is not used.
            createProfileAmrFragment.onboardingViewModel.handleLoyaltyFailure(result.getPelroliaFailureResponse());
        }
    }
}
