package com.torlevex.api.model.promotions;

/** A coupon or offer that can be applied to the cart. */
public class Deal implements java.io.Serializable {
    private String couponId;
    private String couponCode;
    private String couponType;
    private String ruleName;
    private String ruleNameEn;
    private String ruleNameAr;
    private String shortDesc;
    private String temsAndConds;
    private String surpriseItemImage;
    private String baseCoupon;
    private String segmentName;
    private String cardType;
    private int isSupriseCoupon;
    private int couponNameHidden;
    private int lapseCouponType;
    private int paymentMethod;
    private int loyaltyStatus;
    private double minCartAmount;
    private java.util.List<String> orderType;
    private java.util.List<CategoryCondition> condition;
    private SpecialInstructions specialInstructions;
    private LocalizedMessage surpriseDialogTitle;
    private LocalizedMessage surpriseDialogMessage;

    public int isSupriseCoupon() { return isSupriseCoupon; }
    public int isCouponNameHidden() { return couponNameHidden; }
    public String getCouponId() { return couponId; }
    public void setCouponId(String couponId) { this.couponId = couponId; }
    public String getCouponCode() { return couponCode; }
    public void setCouponCode(String couponCode) { this.couponCode = couponCode; }
    public String getCouponType() { return couponType; }
    public void setCouponType(String couponType) { this.couponType = couponType; }
    public String getRuleName() { return ruleName; }
    public void setRuleName(String ruleName) { this.ruleName = ruleName; }
    public String getRuleNameEn() { return ruleNameEn; }
    public void setRuleNameEn(String ruleNameEn) { this.ruleNameEn = ruleNameEn; }
    public String getRuleNameAr() { return ruleNameAr; }
    public void setRuleNameAr(String ruleNameAr) { this.ruleNameAr = ruleNameAr; }
    public String getShortDesc() { return shortDesc; }
    public void setShortDesc(String shortDesc) { this.shortDesc = shortDesc; }
    public String getTemsAndConds() { return temsAndConds; }
    public void setTemsAndConds(String temsAndConds) { this.temsAndConds = temsAndConds; }
    public String getSurpriseItemImage() { return surpriseItemImage; }
    public void setSurpriseItemImage(String surpriseItemImage) { this.surpriseItemImage = surpriseItemImage; }
    public String getBaseCoupon() { return baseCoupon; }
    public void setBaseCoupon(String baseCoupon) { this.baseCoupon = baseCoupon; }
    public String getSegmentName() { return segmentName; }
    public void setSegmentName(String segmentName) { this.segmentName = segmentName; }
    public String getCardType() { return cardType; }
    public void setCardType(String cardType) { this.cardType = cardType; }
    public int getIsSupriseCoupon() { return isSupriseCoupon; }
    public void setIsSupriseCoupon(int isSupriseCoupon) { this.isSupriseCoupon = isSupriseCoupon; }
    public int getCouponNameHidden() { return couponNameHidden; }
    public void setCouponNameHidden(int couponNameHidden) { this.couponNameHidden = couponNameHidden; }
    public int getLapseCouponType() { return lapseCouponType; }
    public void setLapseCouponType(int lapseCouponType) { this.lapseCouponType = lapseCouponType; }
    public int getPaymentMethod() { return paymentMethod; }
    public void setPaymentMethod(int paymentMethod) { this.paymentMethod = paymentMethod; }
    public int getLoyaltyStatus() { return loyaltyStatus; }
    public void setLoyaltyStatus(int loyaltyStatus) { this.loyaltyStatus = loyaltyStatus; }
    public double getMinCartAmount() { return minCartAmount; }
    public void setMinCartAmount(double minCartAmount) { this.minCartAmount = minCartAmount; }
    public java.util.List<String> getOrderType() { return orderType; }
    public void setOrderType(java.util.List<String> orderType) { this.orderType = orderType; }
    public java.util.List<CategoryCondition> getCondition() { return condition; }
    public void setCondition(java.util.List<CategoryCondition> condition) { this.condition = condition; }
    public SpecialInstructions getSpecialInstructions() { return specialInstructions; }
    public void setSpecialInstructions(SpecialInstructions specialInstructions) { this.specialInstructions = specialInstructions; }
    public LocalizedMessage getSurpriseDialogTitle() { return surpriseDialogTitle; }
    public void setSurpriseDialogTitle(LocalizedMessage surpriseDialogTitle) { this.surpriseDialogTitle = surpriseDialogTitle; }
    public LocalizedMessage getSurpriseDialogMessage() { return surpriseDialogMessage; }
    public void setSurpriseDialogMessage(LocalizedMessage surpriseDialogMessage) { this.surpriseDialogMessage = surpriseDialogMessage; }

    /** The menu category of a discount deal's item. */
    private int categoryId;

    public int getCategoryId() { return categoryId; }
}
