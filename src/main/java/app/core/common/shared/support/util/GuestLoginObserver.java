package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.torlevex.api.model.onboarding.UserModel;

/** Passes the guest user on to guestLoginResult. */
public final class GuestLoginObserver implements Observer<UserModel> {
    public final LoginViewModel viewModel;
    public final int kind;

    public GuestLoginObserver(LoginViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void onChanged(UserModel user) {
        viewModel.getGuestLoginResult().setValue(user);
    }
}
