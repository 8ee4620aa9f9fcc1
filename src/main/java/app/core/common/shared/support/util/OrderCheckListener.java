/*
 * Forwards a checkbox change on an order row to the holder's selection listener with the row's
 * adapter position, passing the order's id when checked and null when unchecked.
 */
package app.core.common.shared.support.util;

import android.widget.CompoundButton;

import com.sydevan.me.ui.home.profile.orders.viewholders.OrderSelectionItemViewHolder;
import com.torlevex.api.model.order.OrderHistoryList;

public final class OrderCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final OrderSelectionItemViewHolder holder;
    public final OrderHistoryList order;

    public OrderCheckListener(OrderSelectionItemViewHolder orderSelectionItemViewHolder, OrderHistoryList orderHistoryList) {
        this.holder = orderSelectionItemViewHolder;
        this.order = orderHistoryList;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        OrderSelectionItemViewHolder orderSelectionItemViewHolder = this.holder;
        OrderHistoryList orderHistoryList = this.order;
        String orderId = null;
        if (isChecked) {
            orderSelectionItemViewHolder.getClass();
            orderId = orderHistoryList.getId();
        }
        // Unchecking sends null for the id, so the listener has only the position to go on, e.g.
        // unchecking row 3 sends (3, null).
        orderSelectionItemViewHolder.selectionListener.onOrderSelected(orderSelectionItemViewHolder.getAdapterPosition(), orderId);
    }
}
