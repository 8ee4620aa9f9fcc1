package com.sydevan.me.ui.home.menu.menudetail.viewholders;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.custonviews.CustomizationCheckboxGroup;
import com.torlevex.api.model.menu.ProductLinks;

/** A checkbox row's sub-options restored from the saved picks: the group's link takes them without publishing. */
public final class TempProductLinksObserver implements Observer<ProductLinks> {
    public final CustomizationCheckboxGroup group;
    public final int index;

    public TempProductLinksObserver(CustomizationCheckboxGroup group, int index) {
        this.group = group;
        this.index = index;
    }

    @Override
    public void onChanged(ProductLinks links) {
        group.clonedProductOptions.getProductLinksList().get(index).setSubOptionList(links.getSubOptionList());
    }
}
