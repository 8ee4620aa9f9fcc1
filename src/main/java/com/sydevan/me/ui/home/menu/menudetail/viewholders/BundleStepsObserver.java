package com.sydevan.me.ui.home.menu.menudetail.viewholders;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.BundleWithDependableStepsModel;
import com.sydevan.me.ui.home.menu.menudetail.CustomizationHandler;
import com.torlevex.api.model.menu.BundleProductOptions;

/** A radio bundle step's new link: the saved step follows it and the row's handler takes it with its dependent steps. */
public final class BundleStepsObserver implements Observer<BundleWithDependableStepsModel> {
    public final CustomizationViewHolder viewHolder;
    public final BundleProductOptions savedOptions;

    public BundleStepsObserver(CustomizationViewHolder viewHolder, BundleProductOptions savedOptions) {
        this.viewHolder = viewHolder;
        this.savedOptions = savedOptions;
    }

    @Override
    public void onChanged(BundleWithDependableStepsModel model) {
        if (savedOptions != null && model.getBundleProductOptions() != null) {
            savedOptions.setProductLinksList(model.getBundleProductOptions().getProductLinksList());
        }
        ((CustomizationHandler) viewHolder.listener).onBundleStepsChanged(viewHolder.getAdapterPosition(), model);
    }
}
