/*
 * Confirmation callback for the retry dialog shown on a 409 cart failure. The positive button
 * hands the error to the fragment's host, and the negative button does nothing.
 */
package com.sydevan.me.ui.home.menu.cart;

import com.sydevan.me.util.DialogUtils2;

public final class CartRetryDialogListener
        implements DialogUtils2.ConfirmationListener
{
    public final CartFragment fragment;

    public CartRetryDialogListener(CartFragment cartFragment) {
        fragment = cartFragment;
    }

    @Override
    public final void onNegativeBtnClick()
    {
    }

    @Override
    public final void onPositiveBtnClick()
    {
        fragment.host.handleCartError();
    }
}
