/*
 * Forwards a debounced click on the cart's info icon to the fragment's shared onViewClicked
 * handler.
 */
package com.sydevan.me.ui.home.menu.cart;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class InfoClickListener extends DebouncingOnClickListener {
    public final CartFragment target;

    public InfoClickListener(CartFragment target) {
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        target.onViewClicked(view);
    }
}
