package com.torlevex.api.model.order;

public class PromotionData {
    private String promotionId;
    private String promotionName;
    private String couponCode;

    public String getPromotionId() { return promotionId; }
    public void setPromotionId(String promotionId) { this.promotionId = promotionId; }
    public String getPromotionName() { return promotionName; }
    public void setPromotionName(String promotionName) { this.promotionName = promotionName; }
    public String getCouponCode() { return couponCode; }
}
