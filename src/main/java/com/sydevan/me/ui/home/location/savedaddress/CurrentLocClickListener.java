package com.sydevan.me.ui.home.location.savedaddress;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tvCurrentLoc click that forwards to the fragment's shared onViewClicked handler.
 */
public final class CurrentLocClickListener extends DebouncingOnClickListener {
    public final SavedAddressFragment target;

    public CurrentLocClickListener(SavedAddressFragment target) {
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        target.onViewClicked(view);
    }
}
