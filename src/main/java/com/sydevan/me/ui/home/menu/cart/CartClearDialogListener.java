/*
 * Confirmation callback for the clear-cart dialog. The positive button hands the error back to the
 * fragment's host, and the negative button does nothing.
 */
package com.sydevan.me.ui.home.menu.cart;

import com.sydevan.me.util.DialogUtils2;

public final class CartClearDialogListener
        implements DialogUtils2.ConfirmationListener
{
    public final CartFragment fragment;

    public CartClearDialogListener(CartFragment cartFragment) {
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
