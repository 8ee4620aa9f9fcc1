/*
 * Loads the next page of order history whenever the base scroll listener asks for more.
 */
package app.core.common.shared.support.util;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sydevan.me.ui.home.profile.orders.orderhistory.OrderHistoryFragment;

public final class OrderHistoryPaginationListener extends PaginationScrollListener {
    public final OrderHistoryFragment fragment;

    public OrderHistoryPaginationListener(OrderHistoryFragment orderHistoryFragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.fragment = orderHistoryFragment;
    }

    @Override // app.common.core.shared.support.internal.PaginationScrollListener
    public final void loadMore() {
        // Every scroll-triggered request passes false to loadOrders.
        this.fragment.loadOrders(false);
    }
}
