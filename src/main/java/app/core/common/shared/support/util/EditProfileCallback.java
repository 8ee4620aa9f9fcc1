package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.onboarding.UserModel;

/** Passes an edit-profile answer on (kind 3: ProfileViewModel's editProfileResult; 5: the edited user, null on failure, to OnboardingViewModel's userEvent). */
public final class EditProfileCallback implements Observer<Result<UserModel>> {
    public final Object target;
    public final int kind;

    public EditProfileCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Result<UserModel> result) {
        if (kind == 5) {
            ((OnboardingViewModel) target).userEvent.setValue(new Event<>(result.getData()));
        } else {
            ((ProfileViewModel) target).editProfileResult.setValue(new Event<>(result));
        }
    }
}
