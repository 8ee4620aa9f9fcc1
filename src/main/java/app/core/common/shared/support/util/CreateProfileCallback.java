package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.onboarding.UserModel;

/** Passes the create-profile answer on to editProfileResult (kind 3: ProfileViewModel). */
public final class CreateProfileCallback implements Observer<Event<Result<UserModel>>> {
    public final ProfileViewModel viewModel;
    public final int kind;

    public CreateProfileCallback(ProfileViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void onChanged(Event<Result<UserModel>> event) {
        viewModel.editProfileResult.setValue((Event) event);
    }
}
