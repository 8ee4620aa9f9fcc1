package app.core.common.shared.support.util;

import com.sydevan.me.ui.home.profile.orders.orderhistory.OrderHistoryFragment;
import com.torlevex.api.model.order.OrderHistoryResponse;

/** A posted list update, picked by kind. 2: an order history page is added to the history's list. */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public IndexedRunnable(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            default: {
                OrderHistoryFragment fragment = (OrderHistoryFragment) target;
                fragment.paginationState.loadingMore = false;
                fragment.orderAdapter.addOrders(((OrderHistoryResponse) value).getOrderList());
            }
        }
    }
}
