package com.sydevan.me.ui.home.menu.menudetail.viewholders;

import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.menu.BundleProductOptions;

/** A stepper step's new total quantity: the row shows or hides its quantity warning. */
public final class ShowWarningObserver implements Observer<Event<Integer>> {
    public final CustomizationViewHolder viewHolder;
    public final FrameLayout warningLayout;
    public final BundleProductOptions productOptions;

    public ShowWarningObserver(CustomizationViewHolder viewHolder, FrameLayout warningLayout, BundleProductOptions productOptions) {
        this.viewHolder = viewHolder;
        this.warningLayout = warningLayout;
        this.productOptions = productOptions;
    }

    @Override
    public void onChanged(Event<Integer> event) {
        if (event == null || event.peekContent() == null) return;
        viewHolder.showQtyWarning(event.peekContent(), warningLayout, productOptions);
    }
}
