package com.torlevex.api.model;

/** What a home banner or deep link asks the app to open. */
public class ActionTaskData {
    private String type;
    private String link;
    private String videoUrl;
    private int productId;
    private int categoryId;
    private com.torlevex.api.model.homeresponse.LoyaltyExtraRewardData loyaltyExtraRewardData;

    public ActionTaskData() { }
    public ActionTaskData(String type,String link) { this.type = type; this.link = link; }
    public ActionTaskData(String type,int categoryId,int productId) { this.type = type; this.categoryId = categoryId; this.productId = productId; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public String getVideoUrl() { return videoUrl; }
    public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
    public int getProductId() { return productId; }
    public void setProductId(int productId) { this.productId = productId; }
    public int getCategoryId() { return categoryId; }
    public void setCategoryId(int categoryId) { this.categoryId = categoryId; }
    public com.torlevex.api.model.homeresponse.LoyaltyExtraRewardData getLoyaltyExtraRewardData() { return loyaltyExtraRewardData; }
    public void setLoyaltyExtraRewardData(com.torlevex.api.model.homeresponse.LoyaltyExtraRewardData loyaltyExtraRewardData) { this.loyaltyExtraRewardData = loyaltyExtraRewardData; }
}
