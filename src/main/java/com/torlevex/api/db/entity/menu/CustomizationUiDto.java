package com.torlevex.api.db.entity.menu;

import com.torlevex.api.model.menu.BundleProductOptions;
import com.torlevex.api.model.menu.CustomizationDetailRawInterface;
import com.torlevex.api.model.menu.Item;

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

    private String typeId;
    private List<CustomizationDetailRawInterface> configurableProductOptions;
    private List<Item> items;
    private int selectedItem;

    public String getTypeId() { return typeId; }
    public void setTypeId(String typeId) { this.typeId = typeId; }
    public List<CustomizationDetailRawInterface> getConfigurableProductOptions() { return configurableProductOptions; }
    public void setConfigurableProductOptions(List<CustomizationDetailRawInterface> configurableProductOptions) { this.configurableProductOptions = configurableProductOptions; }
    public List<Item> getItems() { return items; }
    public void setItems(List<Item> items) { this.items = items; }
    public int getSelectedItem() { return selectedItem; }
    public void setSelectedItem(int selectedItem) { this.selectedItem = selectedItem; }
}
