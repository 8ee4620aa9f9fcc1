/*
 * Handles the two buttons of a cart confirmation dialog. Each returns early if the fragment has no
 * context or clViewCart is null. Otherwise it clears the progress dialog reference, puts the
 * fragment in its retry state, logs a review-cart click and tells the host the dialog closed. The
 * positive button also calls onPlaceOrderClicked when validation items exist and
 * hasSuccessResponse rejects them.
 */
package com.sydevan.me.ui.home.menu.cart;

import com.sydevan.me.util.DialogUtils2;
import com.torlevex.api.model.cartModel.CartValidationResModel;

import app.core.common.shared.support.util.CartViewModel;

public final class CartDialogClickListener implements DialogUtils2.ConfirmationListener
{
    public final CartFragment fragment;

    public CartDialogClickListener(CartFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onPositiveBtnClick()
    {
        // The early return also skips host.onCartDialogClosed, so the host hears nothing when the
        // view is gone.
        if (fragment.getContext() == null
                || null == fragment.clViewCart) return;
        fragment.progressDialog = null;
        CartFragment.showRetryState(fragment);
        CartViewModel.trackReviewCart("Click", "ReviewCart",
                fragment.cartViewModel.appState.getAnalyticsLabel());
        if (fragment.validationResponse != null && fragment.validationResponse.getItems() != null)
        {
            CartValidationResModel validation = fragment.validationResponse;
            // Placing the order is retried only when the items are not a success response.
            if (!fragment.cartViewModel.hasSuccessResponse(validation.getItems()))
            {
                fragment.onPlaceOrderClicked();
            }
        }
        fragment.host.onCartDialogClosed();

    }

    @Override
    public final void onNegativeBtnClick()
    {
        if (fragment.getContext() == null
                || null == fragment.clViewCart) return;
        fragment.progressDialog = null;
        CartFragment.showRetryState(fragment);
        CartViewModel.trackReviewCart("Click", "Dismiss",
                fragment.cartViewModel.appState.getAnalyticsLabel());
        fragment.host.onCartDialogClosed();

    }
}
