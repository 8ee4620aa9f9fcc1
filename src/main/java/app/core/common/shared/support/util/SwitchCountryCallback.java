package app.core.common.shared.support.util;

import androidx.lifecycle.MutableLiveData;

import com.torlevex.api.listener.ResponseListener;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.onboarding.UserModel;

/** The user moved to another country: the stored user takes the answer, which is handed on (null on failure). */
public final class SwitchCountryCallback implements ResponseListener<UserModel> {
    public final CartSyncManager repository;
    public final MutableLiveData<UserModel> liveData;

    public SwitchCountryCallback(CartSyncManager repository, MutableLiveData<UserModel> liveData) {
        this.repository = repository;
        this.liveData = liveData;
    }

    @Override
    public void success(Result<UserModel> result) {
        if (result.isSuccessful() && result.getData() != null) {
            repository.appComponent.prefManager.saveUser(result.getData());
            liveData.setValue(result.getData());
        } else {
            liveData.setValue(null);
        }
    }
}
