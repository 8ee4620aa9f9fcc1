package app.core.common.shared.support.util;

import androidx.lifecycle.MutableLiveData;

import com.torlevex.api.listener.ResponseListener;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.onboarding.UserModel;

/** Keeps the guest user the session starts with and hands it on. */
public final class GuestLoginCallback implements ResponseListener<UserModel> {
    public final LoginFlowTracker flowTracker;
    public final MutableLiveData<UserModel> liveData;

    public GuestLoginCallback(LoginFlowTracker flowTracker, MutableLiveData<UserModel> liveData) {
        this.flowTracker = flowTracker;
        this.liveData = liveData;
    }

    @Override
    public void success(Result<UserModel> result) {
        if (result.getData() != null) flowTracker.dataHolder.prefManager.saveUser(result.getData());
        liveData.postValue(result.getData());
    }
}
