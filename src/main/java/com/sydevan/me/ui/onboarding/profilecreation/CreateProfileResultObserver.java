/*
 * Handles the server's reply to a create-profile request, hiding the progress dialog first. For a
 * status other than 215 and 216 with a user present, the path depends on that user's verified
 * flags. A user with phone or email verified is saved, the session is reloaded, the screen is
 * tracked and the host gets onUserLoggedIn. Any other user goes to OTP verification through the
 * host. Either 215 or 216 skips all of this user handling.
 */
package com.sydevan.me.ui.onboarding.profilecreation;

import com.sydevan.personalize.domain.model.sdkEventModel.enums.EventScreenName;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.onboarding.UserModel;

import app.core.common.shared.support.util.CartInstructionsViewModel;
import app.core.common.shared.support.util.CountryCodeHelper;
import app.core.common.shared.support.util.LoginViewModel;
import androidx.lifecycle.Observer;

import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.DialogUtils2;

/**
 * Observes the create-profile result — routes to OTP verification or the logged-in flow; status 216
 * shows the error message, status 215 opens the number dialog.
 */
public final class CreateProfileResultObserver implements Observer {
    public final CreateProfileFragment fragment;

    public CreateProfileResultObserver(CreateProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        CreateProfileFragment f = fragment;
        Event<Result<UserModel>> event = (Event<Result<UserModel>>) o;
        // Hidden before any check, so every event, including one whose result is null, ends the
        // loading state.
        f.hideProgressDialog();
        Result<UserModel> result = event.getData();
        // A null result, or a result with a null user, does nothing beyond hiding the progress.
        if (result != null) {
            if (result.getStatusCode() != 215 && result.getStatusCode() != 216) {
                UserModel user = result.getData();
                if (user != null) {
                    // Either flag equal to 1 is enough. Example: phone 0 and email 1 logs the user
                    // in rather than asking for an OTP.
                    if (user.getPhnVerified() == 1 || user.getEmailVerified() == 1) {
                        CartInstructionsViewModel viewModel = f.profileViewModel;
                        // With no view model this branch saves nothing and does not notify the
                        // host, although currentUser is still set below.
                        if (viewModel != null) {
                            // The created profile is the app's user from now on, as a login keeps it.
                            PrefManager.getInstance().saveUser(user);
                            viewModel.reloadSession();
                            f.profileViewModel.trackScreen(EventScreenName.CREATE_PROFILE);
                            CreateProfileFragment.ProfileHost host = f.host;
                            if (host != null) {
                                host.onUserLoggedIn(user, f.profileViewModel.getShouldReturnResult());
                            }
                        }
                    } else {
                        CreateProfileFragment.ProfileHost host = f.host;
                        LoginViewModel loginViewModel = f.profileViewModel;
                        // The OTP screen gets the returned user's otp id and email. It also gets
                        // the fragment's fromCheckout, verifyLater, profileVia and otpMethod
                        // values and the view model's return, onboarding and email-OTP flags.
                        host.navigateToOtp(f.fromCheckout, loginViewModel.getShouldReturnResult(), loginViewModel.isOnboarding(),
                                loginViewModel.getOtpViaEmail(), user.getOtpId(),
                                user.getEmail(), f.verifyLater, f.profileVia, f.otpMethod);
                    }
                    // Set for both the logged-in and the OTP branch, so currentUser always holds
                    // the last user returned by a successful reply.
                    f.profileViewModel.currentUser = user;
                }
            } else if (result.getStatusCode() == 216) {
                f.showErrorMessage(result.getMsg());
                f.etEmail.setEnabled(true);
                // Passing zero for all four sides removes every compound drawable from the email
                // field as it is re-enabled for editing.
                f.etEmail.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                // The number-exists dialog is given the default country code and the mobile text
                // exactly as typed. Its callbacks go to an OtpDialogListener built on this
                // fragment.
                DialogUtils2.showNumberExistsDialog(f.getContext(), CountryCodeHelper.defaultCountryCode(), f.etMobileNumber.getText().toString(), new OtpDialogListener(f));
            }
        }
    }
}
