package com.torlevex.api.db.entity.menu;

/**
 * The options picked for one product: their JSON, their price and whether add-ons were merged.
 */
public class Customization implements Cloneable {
    private int id;
    private int customizationTableProductId;
    private String customization;
    private String customizationData;
    private float sellingPrice;
    private int isAddOnAdded;
    private CustomizationUiDto customizationUiDtoV1 = new CustomizationUiDto();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCustomizationTableProductId() {
        return customizationTableProductId;
    }

    public void setCustomizationTableProductId(int customizationTableProductId) {
        this.customizationTableProductId = customizationTableProductId;
    }

    public String getCustomization() {
        return customization;
    }

    public void setCustomization(String customization) {
        this.customization = customization;
    }

    public String getCustomizationData() {
        return customizationData;
    }

    public void setCustomizationData(String customizationData) {
        this.customizationData = customizationData;
    }

    public float getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(float sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public int getIsAddOnAdded() {
        return isAddOnAdded;
    }

    public void setIsAddOnAdded(int isAddOnAdded) {
        this.isAddOnAdded = isAddOnAdded;
    }

    public CustomizationUiDto getCustomizationUiDtoV1() {
        return customizationUiDtoV1;
    }

    public void setCustomizationUiDtoV1(CustomizationUiDto customizationUiDtoV1) {
        this.customizationUiDtoV1 = customizationUiDtoV1;
    }

    @Override
    public Customization clone() {
        try {
            return (Customization) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
