/*
 * Applies each order-history page response to the fragment. It hides the progress dialog and
 * stores the next page number. On later pages it removes the load-more footer. Then it either
 * posts the list update or shows the empty view. The first time a response holds an order that is
 * not in a final state, it also sends a single tracking event. The fragment keeps a flag so that
 * this event is sent once per fragment, however many pages arrive.
 */
package com.sydevan.me.ui.home.profile.orders.orderhistory;

import com.torlevex.api.model.order.OrderHistoryList;
import com.torlevex.api.model.order.OrderHistoryResponse;

import java.util.List;

import app.core.common.shared.support.util.AnalyticsEvents;
import app.core.common.shared.support.util.IndexedRunnable;
import androidx.lifecycle.Observer;

public final class OrderHistoryResponseObserver implements Observer {

    public final OrderHistoryFragment fragment;

    public OrderHistoryResponseObserver(OrderHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        OrderHistoryFragment orderHistoryFragment = this.fragment;
        OrderHistoryResponse orderHistoryResponse = (OrderHistoryResponse) obj;
        // The dialog is hidden before the null check, so it closes even when no response arrives.
        orderHistoryFragment.hideProgressDialog();
        if (orderHistoryResponse != null) {
            // The next page is stored first so that the next scroll request uses it.
            orderHistoryFragment.paginationState.nextPage = orderHistoryResponse.getNextPage();
            // Only pages after the first can have a footer, and it is removed once the response is
            // no longer loading.
            if (orderHistoryResponse.getCurrentPage() > 1 && !orderHistoryResponse.isLoading()
            ) {
                orderHistoryFragment.orderAdapter.removeLoadingFooter();
            }


            // A null list is treated the same as an empty one.
            if (orderHistoryResponse.getOrderList() != null && orderHistoryResponse.getOrderList().size() > 0) {
                orderHistoryFragment.showEmptyView(false);

                // The rows are not updated inline; the update is posted to run later on the
                // RecyclerView's queue.
                orderHistoryFragment.rvOrderList.post(new IndexedRunnable(2, orderHistoryFragment, orderHistoryResponse));
                List<OrderHistoryList> orderList = orderHistoryResponse.getOrderList();
                // Sends the track-order view event once, when an order is still in progress
                synchronized (orderHistoryFragment) {
                    // The flag lives on the fragment, so after one page triggers the event, later
                    // pages skip the scan.
                    if (!orderHistoryFragment.trackOrderEventSent) {
                        int i = 0;
                        while (true) {
                            if (i >= orderList.size()) {
                                break;
                            }
                            OrderHistoryList orderHistoryList = orderList.get(i);
                            // Any status other than DELIVERED, CANCELED and FAILURE counts as
                            // active: for a list of DELIVERED then PENDING, the event fires at
                            // index 1 and the loop stops.
                            if (orderHistoryList.getStatus() != OrderHistoryList.OrderStatus.DELIVERED && orderHistoryList.getStatus() != OrderHistoryList.OrderStatus.CANCELED && orderHistoryList.getStatus() != OrderHistoryList.OrderStatus.FAILURE) {
                                orderHistoryFragment.trackOrderEventSent = true;
                                AnalyticsEvents.trackRiderTracking(null, "OrderHistory", "TrackOrder", "OrderHistoryScreen", "View", null, null, null, null, null);
                                break;
                            }
                            i++;
                        }
                    }
                }
            } else if (orderHistoryResponse.getCurrentPage() == 1) {
                orderHistoryFragment.showEmptyView(true);
            }
        } else {
            // A null response shows the empty view whatever page was requested.
            orderHistoryFragment.showEmptyView(true);
        }
    }
}
