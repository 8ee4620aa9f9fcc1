/*
 * Handles the result of saving the profile: it closes the progress dialog, then either handles a
 * refused save or takes the returned user. Status 216 shows the server message and unlocks the
 * email field, and 215 opens the number-exists dialog backed by MobileVerifyDialogCallback. A user
 * with phone or email verified is saved, the session refreshed and the host told of the login;
 * otherwise the host gets the OTP-flow details from fragment and view model.
 */
package com.sydevan.me.amrLogin;

import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.DialogUtils2;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.onboarding.UserModel;

import app.core.common.shared.support.util.CountryCodeHelper;
import androidx.lifecycle.Observer;

public final class ProfileResultObserver implements Observer<Object> {
    public final CreateProfileAmrFragment fragment;

    public ProfileResultObserver(CreateProfileAmrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        Event profileEvent = (Event) o;
        // Runs before the null check, so even an empty result closes the dialog.
        fragment.hideProgressDialog();
        Result userModelResult = (Result) profileEvent.getData();
        if (userModelResult != null) {
            // Only 215 and 216 take this branch; any other code goes on to read a user, and a null
            // user is ignored.
            if (userModelResult.getStatusCode() == 215 || userModelResult.getStatusCode() == 216) {
                if (userModelResult.getStatusCode() == 216) {
                    fragment.showErrorMessage(userModelResult.getMsg());
                    fragment.etEmail.setEnabled(true);
                    fragment.etEmail.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                } else if (userModelResult.getStatusCode() == 215) {
                    DialogUtils2.showNumberExistsDialog(
                            fragment.getContext(),
                            CountryCodeHelper.getCountryCode(),
                            fragment.etMobileNumber.getText().toString(),
                            new MobileVerifyDialogCallback(fragment)
                    );
                }
            } else {
                UserModel user = (UserModel) userModelResult.getData();
                if (user != null) {
                    // A value of 1 marks a verified field; a user with neither verified goes to
                    // the host's OTP step below.
                    if (user.getPhnVerified() == 1 || user.getEmailVerified() == 1) {
                        // The saved profile is the app's user from now on, as on the main profile form.
                        PrefManager.getInstance().saveUser(user);
                        fragment.onboardingViewModel.refreshSession();
                        fragment.host.onUserLoggedIn(user, fragment.onboardingViewModel.phoneRequired);
                    } else {
                        // The arguments are fragment and view-model state, including the
                        // otpRequested and verifyLater flags that MobileVerifyDialogCallback
                        // resets to false.
                        fragment.host.onLoginResult(
                                fragment.fromCheckout,
                                fragment.onboardingViewModel.phoneRequired,
                                fragment.onboardingViewModel.emailRequired,
                                fragment.onboardingViewModel.otpRequested,
                                user.getOtpId(),
                                user.getEmail(),
                                fragment.verifyLater,
                                fragment.profileVia,
                                fragment.otpChannel
                        );
                    }
                    // Set after the host call, for verified and unverified users alike.
                    fragment.onboardingViewModel.currentUser = user;
                }
            }
        }    }
}
