/*
 * Holds a CartFragment and is typed as a MinimumCartAmountDialog menu listener, declaring no
 * methods of its own.
 */
package com.sydevan.me.ui.home.menu.cart;

import app.core.common.shared.support.util.MinimumCartAmountDialog;

public final class CartFragmentHolder implements MinimumCartAmountDialog.MenuListener
{
    public final CartFragment fragment;

    public CartFragmentHolder(CartFragment fragment)
    {
        this.fragment = fragment;
    }
}
