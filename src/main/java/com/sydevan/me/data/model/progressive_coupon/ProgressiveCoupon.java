package com.sydevan.me.data.model.progressive_coupon;

import com.torlevex.api.model.promotions.Deal;

/**
 * One level of a progressive coupon: a deal unlocked once the cart's subtotal reaches its
 * minCartAmount.
 */
public class ProgressiveCoupon extends Deal {
    private double cartSubTotalAmount;
    private boolean isSelected;
    private boolean validOffer;
    private String freeItemIcon;
    private String iconUrl;
    private java.util.List<com.google.gson.JsonObject> freeItems;

    public double getCartSubTotalAmount() { return cartSubTotalAmount; }
    public void setCartSubTotalAmount(double cartSubTotalAmount) { this.cartSubTotalAmount = cartSubTotalAmount; }
    public boolean isSelected() { return isSelected; }
    public void setSelected(boolean selected) { isSelected = selected; }
    public boolean isValidOffer() { return validOffer; }
    public void setValidOffer(boolean validOffer) { this.validOffer = validOffer; }
    public String getFreeItemIcon() { return freeItemIcon; }
    public String getIconUrl() { return iconUrl; }
    public java.util.List<com.google.gson.JsonObject> getFreeItems() { return freeItems; }
}
