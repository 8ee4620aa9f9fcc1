/*
 * Response listener that pushes each successful Result into the MutableLiveData held in its
 * liveData field. It exposes a shared static INSTANCE and a volatile timestamp.
 */
package app.core.common.shared.support.util;

import androidx.lifecycle.MutableLiveData;

import com.torlevex.api.listener.ResponseListener;
import com.torlevex.api.model.base.Result;

public final class ResultLiveDataListener implements ResponseListener {
    public static volatile long lastUpdated;
    public static final ResultLiveDataListener INSTANCE = new ResultLiveDataListener();
    /**
     * Must hold a MutableLiveData before success is called. setValue must then run on the main
     * thread.
     */
    public Object liveData;

    @Override // com.torlevex.api.listener.ResponseListener
    public void success(Result result) {
        ((MutableLiveData) this.liveData).setValue(result);
    }
}
