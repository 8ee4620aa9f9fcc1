package com.sydevan.me.ui.home.menu.menudetail.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import com.sydevan.me.ui.custonviews.CustomStepperGroup;
import com.sydevan.me.ui.custonviews.CustomizationCustomRadioGroup;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.menu.BundleProductOptions;

/**
 * The "more" label of a bundle step: the label goes and the step's remaining links get their rows.
 * Kind 1 is a radio step (CustomizationCustomRadioGroup), kind 2 a stepper step (CustomStepperGroup).
 */
public final class MoreClickObserver implements Observer<Event<Integer>> {
    public final Object group;
    public final BundleProductOptions savedOptions;
    public final int kind;

    public MoreClickObserver(Object group, BundleProductOptions savedOptions, int kind) {
        this.group = group;
        this.savedOptions = savedOptions;
        this.kind = kind;
    }

    @Override
    public void onChanged(Event<Integer> event) {
        if (event == null || event.getData() == null) return;
        if (kind == 2) {
            CustomStepperGroup stepperGroup = (CustomStepperGroup) group;
            removeMoreView(stepperGroup);
            int size = stepperGroup.productOptions.getProductLinksList().size();
            for (int i = stepperGroup.maxItems; i < size; i++) {
                stepperGroup.addProductRow(stepperGroup.productOptions, i, i == size - 1, false);
            }
        } else {
            CustomizationCustomRadioGroup radioGroup = (CustomizationCustomRadioGroup) group;
            removeMoreView(radioGroup);
            int size = radioGroup.bundleProductOptions.getProductLinksList().size();
            for (int i = radioGroup.MAX_COUNT; i < size; i++) {
                radioGroup.addView(radioGroup.createLinkView(radioGroup.bundleProductOptions.getProductLinksList().get(i), i == size - 1, false));
            }
            radioGroup.setSelectionOfBundleProductViews(savedOptions != null ? savedOptions : radioGroup.bundleProductOptions);
        }
    }

    private static void removeMoreView(android.view.ViewGroup parent) {
        View last = parent.getChildAt(parent.getChildCount() - 1);
        if (last instanceof AppCompatTextView) parent.removeView(last);
    }
}
