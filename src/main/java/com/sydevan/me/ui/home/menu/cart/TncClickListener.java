/*
 * Forwards a debounced click on the cart's terms icon to the fragment's shared onViewClicked
 * handler.
 */
package com.sydevan.me.ui.home.menu.cart;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TncClickListener extends DebouncingOnClickListener {
    public final CartFragment target;

    public TncClickListener(CartFragment target) {
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        target.onViewClicked(view);
    }
}
