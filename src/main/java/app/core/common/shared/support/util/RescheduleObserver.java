package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.orderstatus.OrderStatusFragment;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.checkoutapi.OrderInfo;

/**
 * The answer of a reschedule request: the moved order replaces the shown one, a failure is shown.
 */
public final class RescheduleObserver implements Observer<Result<OrderInfo>> {
    public final OrderStatusFragment fragment;
    public final String newDateTime;

    public RescheduleObserver(OrderStatusFragment fragment, String newDateTime) {
        this.fragment = fragment;
        this.newDateTime = newDateTime;
    }

    @Override
    public void onChanged(Result<OrderInfo> result) {
        fragment.hideProgressDialog();
        if (result != null && result.isSuccessful() && result.getData() != null) {
            fragment.order = result.getData();
            fragment.bindOrder(result.getData());
        } else {
            fragment.handleFailure(result != null ? result.getFailureResponse() : null);
        }
    }
}
