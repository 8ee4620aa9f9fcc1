package com.sydevan.me.ui.home.menu.menudetail.viewholders;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.home.menu.menudetail.CustomizationHandler;
import com.torlevex.api.model.menu.BundleProductOptions;

/** A checkbox bundle step's new picks go to the row's handler. */
public final class BundleOptionsObserver implements Observer<BundleProductOptions> {
    public final CustomizationViewHolder viewHolder;
    public final int kind;

    public BundleOptionsObserver(CustomizationViewHolder viewHolder, int kind) {
        this.viewHolder = viewHolder;
        this.kind = kind;
    }

    @Override
    public void onChanged(BundleProductOptions options) {
        ((CustomizationHandler) viewHolder.listener).onBundleOptionChanged(viewHolder.getAdapterPosition(), options);
    }
}
