package com.sydevan.me.ui.home.menu.menudetail.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import com.sydevan.me.ui.custonviews.CustomizationCustomRadioGroup;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.menu.ConfigurableProductOption;

/** The "more" label of a configurable option group: every option has its row already, so the label goes. */
public final class ConfigMoreClickObserver implements Observer<Event<Integer>> {
    public final CustomizationCustomRadioGroup group;
    public final ConfigurableProductOption savedOption;

    public ConfigMoreClickObserver(CustomizationCustomRadioGroup group, ConfigurableProductOption savedOption) {
        this.group = group;
        this.savedOption = savedOption;
    }

    @Override
    public void onChanged(Event<Integer> event) {
        if (event == null || event.getData() == null) return;
        View last = group.getChildAt(group.getChildCount() - 1);
        if (last instanceof AppCompatTextView) group.removeView(last);
        group.setSelectionsForOptions(savedOption);
    }
}
