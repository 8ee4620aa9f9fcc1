package com.sydevan.me.ui.home.menu.menudetail.viewholders;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.custonviews.CustomizationCheckboxGroup;
import com.torlevex.api.model.menu.ProductLinks;

/** A checkbox row's sub-option pick: the group's link takes it and the group publishes its picks. */
public final class ProductLinksObserver implements Observer<ProductLinks> {
    public final CustomizationCheckboxGroup group;
    public final int index;

    public ProductLinksObserver(CustomizationCheckboxGroup group, int index) {
        this.group = group;
        this.index = index;
    }

    @Override
    public void onChanged(ProductLinks links) {
        group.clonedProductOptions.getProductLinksList().get(index).setSubOptionList(links.getSubOptionList());
        group.bundleProductOptionsLiveData.setValue(group.clonedProductOptions);
    }
}
