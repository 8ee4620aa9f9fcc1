package app.core.common.shared.support.util;

import androidx.lifecycle.MutableLiveData;

/** App-wide events that screens observe: the country change that the preferences post. */
public final class AppEvents {
    public final MutableLiveData<String> liveData;

    public AppEvents(MutableLiveData<String> liveData) {
        this.liveData = liveData;
    }
}
