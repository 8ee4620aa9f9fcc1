package app.core.common.shared.support.util;

import androidx.lifecycle.MutableLiveData;

import com.torlevex.api.listener.ResponseListener;
import com.torlevex.api.model.base.Result;

/** The marketing consent change's answer is handed whole to the live data that the home view-model watches. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class MarketingConsentCallback<T> implements ResponseListener<T> {
    public final MutableLiveData liveData;

    public MarketingConsentCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void success(Result<T> result) {
        liveData.setValue(result);
    }
}
