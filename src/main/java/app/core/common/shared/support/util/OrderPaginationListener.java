package app.core.common.shared.support.util;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sydevan.me.ui.feedback.OrderSelectionFragment;

/** Loads the order picker's next page when its list nears its end. */
public final class OrderPaginationListener extends PaginationScrollListener {
    public final OrderSelectionFragment fragment;

    public OrderPaginationListener(OrderSelectionFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void loadMore() {
        fragment.fetchOrderHistory(false);
    }
}
