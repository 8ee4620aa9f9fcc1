/*
 * Handles a failed order-history load for the fragment it wraps. It hides the progress dialog and
 * sends 401 and 410 codes to the fragment's auth-failure handling. Any other failure shows a retry
 * snackbar with the server message, or a generic text when that message is null or empty. It then
 * either closes a pending load-more or shows the empty view. All state it reads and changes lives
 * on that fragment.
 */
package com.sydevan.me.ui.home.profile.orders.orderhistory;

import com.kfc.egypt.R;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.FailureResponse;

import androidx.lifecycle.Observer;
import app.core.common.shared.support.util.PaginationState;
import app.core.common.shared.support.util.AppHelper;
import app.core.common.shared.support.util.StringUtils2;

public final class OrderHistoryErrorObserver implements Observer {

    public final OrderHistoryFragment fragment;

    public OrderHistoryErrorObserver(OrderHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Event event;
        OrderHistoryFragment orderHistoryFragment = this.fragment;
        event = (Event) obj;
        // Events already marked handled are skipped entirely, so a redelivered event neither hides
        // the dialog again nor shows a second snackbar.
        if (event != null && !event.isAlreadyHandled()) {
            orderHistoryFragment.hideProgressDialog();
            FailureResponse failureResponse = (FailureResponse) event.getData();
            // A null payload skips the message step, but the pagination cleanup below still runs.
            if (failureResponse != null) {
                if (failureResponse.getCode() == 401 || failureResponse.getCode() == 410) {
                    orderHistoryFragment.handleAuthFailure(failureResponse);
                } else {
                    // The snackbar is kept on the fragment and given the fragment as its retry
                    // callback.
                    orderHistoryFragment.errorSnackbar = AppHelper.showRetrySnackbar(orderHistoryFragment.getActivity(), orderHistoryFragment.clContainer, !StringUtils2.isNullOrEmpty(failureResponse.getMessage()) ? failureResponse.getMessage() : orderHistoryFragment.getString(R.string.txt_something_went_wrong), orderHistoryFragment);
                }
            }
            // When a later page was loading, only its footer is removed so the rows already shown
            // stay; otherwise the failed first load shows the empty view.
            if (orderHistoryFragment.paginationState.loadingMore) {
                PaginationState paginationState = orderHistoryFragment.paginationState;
                paginationState.loadingMore = false;
                orderHistoryFragment.orderAdapter.removeLoadingFooter();
            } else {
                orderHistoryFragment.showEmptyView(true);
            }
        }
    }
}
