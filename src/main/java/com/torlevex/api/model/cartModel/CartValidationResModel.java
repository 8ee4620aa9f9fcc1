package com.torlevex.api.model.cartModel;

/** The server's check of the cart: items, bill lines and the coupon outcome. */
public class CartValidationResModel {
    private String cartId;
    private String usedCouponCode;
    private String couponErrRsn;
    private int couponApplied;
    private int freeCategoryId;
    private int flashState;
    private com.torlevex.api.model.promotions.Deal deal;
    private com.torlevex.api.model.promotions.Deal discountDeal;
    private com.torlevex.api.model.promotions.Deal surpriseCoupon;
    private java.util.List<com.torlevex.api.model.Amount> amounts;
    private java.util.List<com.google.gson.JsonObject> items;

    public String getCartId() { return cartId; }
    public void setCartId(String cartId) { this.cartId = cartId; }
    public String getUsedCouponCode() { return usedCouponCode; }
    public void setUsedCouponCode(String usedCouponCode) { this.usedCouponCode = usedCouponCode; }
    public String getCouponErrRsn() { return couponErrRsn; }
    public void setCouponErrRsn(String couponErrRsn) { this.couponErrRsn = couponErrRsn; }
    public int getCouponApplied() { return couponApplied; }
    public void setCouponApplied(int couponApplied) { this.couponApplied = couponApplied; }
    public int getFreeCategoryId() { return freeCategoryId; }
    public void setFreeCategoryId(int freeCategoryId) { this.freeCategoryId = freeCategoryId; }
    public int getFlashState() { return flashState; }
    public void setFlashState(int flashState) { this.flashState = flashState; }
    public com.torlevex.api.model.promotions.Deal getDeal() { return deal; }
    public void setDeal(com.torlevex.api.model.promotions.Deal deal) { this.deal = deal; }
    public com.torlevex.api.model.promotions.Deal getDiscountDeal() { return discountDeal; }
    public void setDiscountDeal(com.torlevex.api.model.promotions.Deal discountDeal) { this.discountDeal = discountDeal; }
    public com.torlevex.api.model.promotions.Deal getSurpriseCoupon() { return surpriseCoupon; }
    public void setSurpriseCoupon(com.torlevex.api.model.promotions.Deal surpriseCoupon) { this.surpriseCoupon = surpriseCoupon; }
    public java.util.List<com.torlevex.api.model.Amount> getAmounts() { return amounts; }
    public void setAmounts(java.util.List<com.torlevex.api.model.Amount> amounts) { this.amounts = amounts; }
    public java.util.List<com.google.gson.JsonObject> getItems() { return items; }
    public void setItems(java.util.List<com.google.gson.JsonObject> items) { this.items = items; }
    private com.torlevex.api.model.Amount vat;

    public com.torlevex.api.model.Amount getVat() { return vat; }

    private String hash;
    private long cartUpdatedAt;
    private boolean firestoreEnable;

    public String getHash() { return hash; }
    public long getCartUpdatedAt() { return cartUpdatedAt; }
    public boolean isFirestoreEnable() { return firestoreEnable; }

    /** 1 when a discount deal's item is missing from the cart. */
    private int discounItemFailure;

    public int getDiscounItemFailure() { return discounItemFailure; }
}
