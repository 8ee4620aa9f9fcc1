package app.core.common.shared.support.util;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Action;

/** Reports a finished background task as true. */
public final class FetchSuccessListener implements Action {
    public final MutableLiveData<Boolean> liveData;

    public FetchSuccessListener(MutableLiveData<Boolean> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void run() {
        liveData.setValue(true);
    }
}
