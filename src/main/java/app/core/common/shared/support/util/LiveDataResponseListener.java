/*
 * Posts each successful payment-option result, still wrapped in its Result, to the given LiveData
 * via setValue, which LiveData only allows on the main thread.
 */
package app.core.common.shared.support.util;

import com.torlevex.api.listener.ResponseListener;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.checkoutapi.PaymentOption;

import androidx.lifecycle.MutableLiveData;

public final class LiveDataResponseListener implements ResponseListener<PaymentOption> {

    public final MutableLiveData liveData;


    @Override
    public final void success(Result<PaymentOption> result) {
        liveData.setValue(result);
    }

    public LiveDataResponseListener(MutableLiveData liveData) {
        this.liveData = liveData;
    }
}
