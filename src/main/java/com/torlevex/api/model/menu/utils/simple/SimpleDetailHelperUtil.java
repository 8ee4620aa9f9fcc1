package com.torlevex.api.model.menu.utils.simple;

import com.torlevex.api.db.entity.menu.ProductDbDto;
import com.torlevex.api.model.menu.BundleProductOptions;
import com.torlevex.api.model.menu.ProductLinks;

import java.util.ArrayList;
import java.util.List;

/** The choices a simple product is added with when the user does not customize it: the links its options mark as selected. */
public class SimpleDetailHelperUtil {
    public final List<ProductLinks> selectedLinks = new ArrayList<>();

    public void createRequireData(ProductDbDto product) {
        selectedLinks.clear();
        if (product.getBundleProductOptions() == null) return;
        for (BundleProductOptions option : product.getBundleProductOptions()) {
            if (option.getProductLinksList() == null) continue;
            for (ProductLinks link : option.getProductLinksList()) {
                if (link.getSelected() == 1) selectedLinks.add(link);
            }
        }
    }
}
