/*
 * When run, refreshes the cart through the app state, then tells the fragment's host the cart was
 * refreshed, in that order.
 */
package com.sydevan.me.ui.home.menu.cart;

public final class CartRefreshRunnable implements Runnable
{
    public final CartFragment fragment;

    public CartRefreshRunnable(CartFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        fragment.cartViewModel.appState.refreshCart();
        fragment.host.onCartRefreshed();
    }
}
