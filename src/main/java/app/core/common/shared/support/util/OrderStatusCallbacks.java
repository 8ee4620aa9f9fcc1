/*
 * Callbacks for the prep-time dialog that log the chosen action for the fragment's order. Dismiss
 * logs "cross", keep logs "keep_my_schedule_time" and prepare-now logs "prepare_now", and only
 * prepare-now goes on to place the order in the kitchen. Each log is skipped when the fragment has
 * no order.
 */
package app.core.common.shared.support.util;

import com.sydevan.me.ui.orderstatus.OrderStatusFragment;

public final class OrderStatusCallbacks
        implements PrepTimeDialog.OnPrepareActionListener {

    public final OrderStatusFragment fragment;

    public OrderStatusCallbacks(OrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(String dateTime, String outletId) {
        OrderStatusFragment f = fragment;
        if (f.order != null) {
            // Store id falls back to 0 when the order has no store.
            int storeId = 0;
            if (f.order.getStore() != null) {
                storeId = f.order.getStore().getStoreId();
            }
            // Logs the order's address, id, type, display number, the dialog's date-time and
            // outlet id.
            f.orderStatusViewModel.logPrepTimeAction(
                    f.order.getAddress(), f.orderId, storeId,
                    f.order.getOrderType(), f.order.getOrderDisplayNumber(),
                    dateTime, "cross", outletId);
        }
    }

    @Override
    public void onKeepScheduledTime(String dateTime, String outletId) {
        OrderStatusFragment f = fragment;
        if (f.order != null) {
            int storeId = 0;
            if (f.order.getStore() != null) {
                storeId = f.order.getStore().getStoreId();
            }
            f.orderStatusViewModel.logPrepTimeAction(
                    f.order.getAddress(), f.orderId, storeId,
                    f.order.getOrderType(), f.order.getOrderDisplayNumber(),
                    dateTime, "keep_my_schedule_time", outletId);
        }
    }

    @Override
    public void onPrepareNow(String dateTime, String outletId) {
        OrderStatusFragment f = fragment;
        if (f.order != null) {
            int storeId = 0;
            if (f.order.getStore() != null) {
                storeId = f.order.getStore().getStoreId();
            }
            f.orderStatusViewModel.logPrepTimeAction(
                    f.order.getAddress(), f.orderId, storeId,
                    f.order.getOrderType(), f.order.getOrderDisplayNumber(),
                    dateTime, "prepare_now", outletId);
        }
        // Runs even when the order is null and logging was skipped.
        OrderStatusFragment.placeOrderInKitchen(f);
    }
}
