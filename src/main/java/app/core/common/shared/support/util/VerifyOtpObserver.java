package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.amrLogin.model.OTPVerificationAmrFragment;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.onboarding.UserModel;

/**
 * A verified code on the OTP screen: a login hands the user to the host; a number check (the
 * "phone_number" argument, outside checkout) reports the number verified and, when adding a
 * number, asks the host to add it to the loyalty account.
 */
public final class VerifyOtpObserver implements Observer<Event<UserModel>> {
    public final OTPVerificationAmrFragment fragment;
    public final int kind;

    public VerifyOtpObserver(OTPVerificationAmrFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Event<UserModel> event) {
        OTPVerificationAmrFragment f = fragment;
        f.hideProgressDialog();
        f.setVerifying(false);
        if (event == null || event.getData() == null) return;
        UserModel user = event.peekContent();
        f.stopTimer();
        if (f.getArguments() == null || !f.getArguments().containsKey("phone_number") || f.isFromCheckout()) {
            f.listener.onUserLoggedIn(user, f.viewModel.getShouldReturnResult());
        } else {
            f.listener.onPhoneVerified(f.getPhoneNumber(), f.isNumberAlreadyExist());
            if (f.isFromAddNumber()) {
                f.listener.onAddNumberRequested(f.viewModel.buildAddNumberRequest(user));
            }
        }
    }
}
