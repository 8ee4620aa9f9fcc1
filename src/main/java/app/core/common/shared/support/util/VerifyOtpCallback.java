package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.onboarding.OTPVerificationRequestModel;
import com.torlevex.api.model.onboarding.UserModel;

/** A verified code signs the user in and reaches verifyOtpResult; a refused one goes to errorEvent. */
public final class VerifyOtpCallback implements Observer<Event<Result<UserModel>>> {
    public final LoginViewModel viewModel;
    public final boolean socialLogin;
    public final boolean redirect;
    public final OTPVerificationRequestModel request;

    public VerifyOtpCallback(LoginViewModel viewModel, boolean socialLogin, boolean redirect, OTPVerificationRequestModel request) {
        this.viewModel = viewModel;
        this.socialLogin = socialLogin;
        this.redirect = redirect;
        this.request = request;
    }

    @Override
    public void onChanged(Event<Result<UserModel>> event) {
        Result<UserModel> result = event.peekContent();
        if (result.isSuccessful() && result.getData() != null) {
            UserModel user = result.getData();
            LoginCallbacks.keepUser(user);
            viewModel.currentUser = user;
            viewModel.getVerifyOtpResult().setValue(new Event<>(user));
        } else {
            LoginCallbacks.fail(viewModel, result);
        }
    }
}
