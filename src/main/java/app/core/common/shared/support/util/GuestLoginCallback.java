package app.core.common.shared.support.util;

import androidx.lifecycle.MutableLiveData;

import com.torlevex.api.listener.ResponseListener;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.onboarding.UserModel;

/** Kind 2: the splash's guest sign-in (owner SettingsProvider); kind 1: the login screen's (owner LoginFlowTracker). Stores the guest with its tokens as the logged-in user and hands it on; a failure hands on nothing. */
public final class GuestLoginCallback implements ResponseListener<UserModel> {
    public final Object owner;
    public final MutableLiveData<UserModel> liveData;
    public final int kind;

    public GuestLoginCallback(Object owner, MutableLiveData<UserModel> liveData, int kind) {
        this.owner = owner;
        this.liveData = liveData;
        this.kind = kind;
    }

    @Override
    public void success(Result<UserModel> result) {
        if (!result.isSuccessful() || result.getData() == null) return;
        AppComponent component = kind == 2 ? ((SettingsProvider) owner).component : ((LoginFlowTracker) owner).dataHolder;
        LoginCallbacks.keepUser(result.getData());
        component.prefManager.setLoggedIn(true);
        liveData.setValue(result.getData());
    }
}
