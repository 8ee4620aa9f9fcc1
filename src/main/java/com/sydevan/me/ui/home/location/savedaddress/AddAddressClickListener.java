package com.sydevan.me.ui.home.location.savedaddress;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tvAddAddressLabel click that forwards to the fragment's shared onViewClicked handler.
 */
public final class AddAddressClickListener extends DebouncingOnClickListener {
    public final SavedAddressFragment target;

    public AddAddressClickListener(SavedAddressFragment target) {
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        target.onViewClicked(view);
    }
}
