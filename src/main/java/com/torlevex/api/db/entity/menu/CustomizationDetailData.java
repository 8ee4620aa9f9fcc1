package com.torlevex.api.db.entity.menu;

/**
 * One line of a product's chosen customization as shown in the cart: title, subtitle, description
 * and prices.
 */
public class CustomizationDetailData {
    private String title;
    private String subTitle;
    private String desc;
    private float sellingPrice;
    private float defaultPrice;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getDesc() {
        return desc;
    }

    public float getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(float sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public float getDefaultPrice() {
        return defaultPrice;
    }

    public void setDefaultPrice(float defaultPrice) {
        this.defaultPrice = defaultPrice;
    }
}
