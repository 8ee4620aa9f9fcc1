package app.core.common.shared.support.util;

import androidx.lifecycle.MutableLiveData;

import com.torlevex.api.listener.ResponseListener;
import com.torlevex.api.model.address.Store;
import com.torlevex.api.model.base.Result;

/** The store registration's answer is handed to the caller's live data. */
public final class RegisterStoreCallback implements ResponseListener<Store> {
    public final ScheduleDataSource repository;
    public final Store store;
    public final MutableLiveData liveData;

    public RegisterStoreCallback(ScheduleDataSource repository, Store store, MutableLiveData liveData) {
        this.repository = repository;
        this.store = store;
        this.liveData = liveData;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void success(Result<Store> result) {
        liveData.setValue(result);
    }
}
