package app.core.common.shared.support.util;

import androidx.lifecycle.MutableLiveData;

import com.torlevex.api.listener.ResponseListener;
import com.torlevex.api.model.base.Result;

/** Hands the deep-link lookup's result to its live data. */
public final class DeepLinkCallback implements ResponseListener<String> {
    public final MutableLiveData<Result<String>> liveData;

    public DeepLinkCallback(MutableLiveData<Result<String>> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void success(Result<String> result) {
        liveData.setValue(result);
    }
}
