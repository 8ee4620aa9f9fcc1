package com.torlevex.api.db.entity.menu;

import com.torlevex.api.model.menu.BundleProductOptions;

import java.util.List;

/**
 * The customization screen's state of one product: price, quantity and bundle options.
 */
public class CustomizationUiDto {
    private float sellingPrice;
    private int quantity;
    private List<BundleProductOptions> bundleProductOptions;

    public float getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(float sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public List<BundleProductOptions> getBundleProductOptions() {
        return bundleProductOptions;
    }

    public void setBundleProductOptions(List<BundleProductOptions> bundleProductOptions) {
        this.bundleProductOptions = bundleProductOptions;
    }
}
