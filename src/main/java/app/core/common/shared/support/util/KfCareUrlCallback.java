package app.core.common.shared.support.util;

import androidx.lifecycle.MutableLiveData;

import com.torlevex.api.listener.ResponseListener;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.Result;

/** The care page's URL: handed on as an event, or null when the request failed. */
public final class KfCareUrlCallback implements ResponseListener<String> {
    public final MutableLiveData<Event<String>> liveData;

    public KfCareUrlCallback(MutableLiveData<Event<String>> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void success(Result<String> result) {
        if (result.isSuccessful() && result.getData() != null) {
            liveData.setValue(new Event<>(result.getData()));
        } else {
            liveData.setValue(null);
        }
    }
}
