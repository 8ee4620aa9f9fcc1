/*
 * Response listener that stores a response in a MutableLiveData, in a form chosen by the mode
 * given at construction.
 */
package app.core.common.shared.support.util;

import androidx.lifecycle.MutableLiveData;

import com.torlevex.api.listener.ResponseListener;
import com.torlevex.api.model.base.Result;

public final class ResultLiveDataListener2 implements ResponseListener {
    public final int mode;
    public final MutableLiveData liveData;

    public ResultLiveDataListener2(int mode, MutableLiveData liveData) {
        this.mode = mode;
        this.liveData = liveData;
    }

    @Override
    public final void success(Result result) {
        switch (mode) {
            // Mode 0 stores the result's data, cast to String, without checking isSuccessful.
            // Other modes store the whole result only when it reports success and otherwise leave
            // the value as it was. setValue must run on the main thread.
            case 0: {
                String data = (String) result.getData();
                liveData.setValue(data);
                return;
            }
            default: {
                if (result.isSuccessful()) {
                    liveData.setValue(result);
                }
                return;
            }
        }
    }
}
