package com.torlevex.api.model.cartModel;

public class SpicyConfigData implements java.io.Serializable {
    private String title;
    private java.util.List<com.torlevex.api.model.menu.ProductLinks> mSpicyConfigOptions;

    public java.util.List<com.torlevex.api.model.menu.ProductLinks> getmSpicyConfigOptions() { return mSpicyConfigOptions; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public java.util.List<com.torlevex.api.model.menu.ProductLinks> getMSpicyConfigOptions() { return mSpicyConfigOptions; }
    public void setMSpicyConfigOptions(java.util.List<com.torlevex.api.model.menu.ProductLinks> mSpicyConfigOptions) { this.mSpicyConfigOptions = mSpicyConfigOptions; }
}
