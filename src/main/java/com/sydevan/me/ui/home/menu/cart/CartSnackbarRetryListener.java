package com.sydevan.me.ui.home.menu.cart;

import android.view.View;

/**
 * The Retry action of the cart's error snackbar: the snackbar goes away and the cart is validated
 * again.
 */
public final class CartSnackbarRetryListener implements View.OnClickListener
{
    public final CartFragment fragment;

    public CartSnackbarRetryListener(CartFragment cartFragment) {
        fragment = cartFragment;
    }

    @Override
    public final void onClick(View view)
    {
        if (fragment.errorSnackbar != null)
            fragment.errorSnackbar.dismiss();
        fragment.retryCartRefresh();
    }
}
