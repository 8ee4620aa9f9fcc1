package com.torlevex.api.model.homeresponse;

/** A product shown on a home widget. */
public class Product implements java.io.Serializable {
    private int id;
    private int catId;
    private int limitedOffer;
    private int originalProductBundleTypeId;
    private String name;
    private String name_en;
    private String mediaUrl;
    private String productDesc;
    private float originalPrice;
    private float finalPrice;
    private float specialPrice;
    private CtaAction action;
    private java.util.List<Integer> categories;
    private java.util.List<com.torlevex.api.model.menu.BundleProductOptions> productLinksList;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getCatId() { return catId; }
    public void setCatId(int catId) { this.catId = catId; }
    public int getLimitedOffer() { return limitedOffer; }
    public void setLimitedOffer(int limitedOffer) { this.limitedOffer = limitedOffer; }
    public int getOriginalProductBundleTypeId() { return originalProductBundleTypeId; }
    public void setOriginalProductBundleTypeId(int originalProductBundleTypeId) { this.originalProductBundleTypeId = originalProductBundleTypeId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getName_en() { return name_en; }
    public void setName_en(String name_en) { this.name_en = name_en; }
    public String getMediaUrl() { return mediaUrl; }
    public void setMediaUrl(String mediaUrl) { this.mediaUrl = mediaUrl; }
    public String getProductDesc() { return productDesc; }
    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
    public float getOriginalPrice() { return originalPrice; }
    public void setOriginalPrice(float originalPrice) { this.originalPrice = originalPrice; }
    public float getFinalPrice() { return finalPrice; }
    public void setFinalPrice(float finalPrice) { this.finalPrice = finalPrice; }
    public float getSpecialPrice() { return specialPrice; }
    public void setSpecialPrice(float specialPrice) { this.specialPrice = specialPrice; }
    public CtaAction getAction() { return action; }
    public void setAction(CtaAction action) { this.action = action; }
    public java.util.List<Integer> getCategories() { return categories; }
    public void setCategories(java.util.List<Integer> categories) { this.categories = categories; }
    public java.util.List<com.torlevex.api.model.menu.BundleProductOptions> getProductLinksList() { return productLinksList; }
    public void setProductLinksList(java.util.List<com.torlevex.api.model.menu.BundleProductOptions> productLinksList) { this.productLinksList = productLinksList; }
    private int sequence;

    public int getSequence() { return sequence; }
    public void setSequence(int sequence) { this.sequence = sequence; }
    private String videoUrl;

    public String getVideoUrl() { return videoUrl; }
    public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
}
