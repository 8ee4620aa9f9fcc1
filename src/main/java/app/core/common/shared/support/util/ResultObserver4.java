package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.onboarding.profilecreation.CreateProfileFragment;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.onboarding.UserModel;

/** Fills the create-profile form with the stored profile once it loads (kind 2). */
public final class ResultObserver4 implements Observer<Event<Result<UserModel>>> {
    public final CreateProfileFragment fragment;
    public final int kind;

    public ResultObserver4(CreateProfileFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Event<Result<UserModel>> event) {
        if (event == null || event.isAlreadyHandled()) return;
        Result<UserModel> result = event.getData();
        if (result.isSuccessful()) fragment.bindUserData(result.getData());
    }
}
