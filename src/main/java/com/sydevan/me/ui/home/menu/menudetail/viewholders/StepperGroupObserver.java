package com.sydevan.me.ui.home.menu.menudetail.viewholders;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.home.menu.menudetail.CustomizationHandler;
import com.torlevex.api.model.menu.BundleProductOptions;

/** A stepper bundle step's new quantities go to the row's handler. */
public final class StepperGroupObserver implements Observer<BundleProductOptions> {
    public final CustomizationViewHolder viewHolder;
    public final int kind;

    public StepperGroupObserver(CustomizationViewHolder viewHolder, int kind) {
        this.viewHolder = viewHolder;
        this.kind = kind;
    }

    @Override
    public void onChanged(BundleProductOptions options) {
        ((CustomizationHandler) viewHolder.listener).onBundleOptionChanged(viewHolder.getAdapterPosition(), options);
    }
}
