/*
 * ResponseListener that wraps each response in a new Event and sets it on the given LiveData.
 */
package app.core.common.shared.support.util;

import androidx.lifecycle.MutableLiveData;

import com.torlevex.api.listener.ResponseListener;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.orderpreptime.OrderPrepTime;

/**
 * Listener that posts the order-prep-time result into an Event.
 */
public final class OrderPrepTimeListener
        implements ResponseListener<OrderPrepTime> {

    public final MutableLiveData<Event<OrderPrepTime>> liveData;

    public OrderPrepTimeListener(
            MutableLiveData<Event<OrderPrepTime>> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void success(Result<OrderPrepTime> result) {
        // A null or failed result still posts an Event holding null, so observers see every
        // response and must handle null data.
        if (result != null && result.isSuccessful()) {
            // LiveData.setValue must run on the main thread.
            liveData.setValue(new Event<>(result.getData()));
        } else {
            liveData.setValue(new Event<>(null));
        }
    }
}
