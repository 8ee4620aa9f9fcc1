package com.torlevex.api.model.cartModel;

public class SpicyConfigData implements java.io.Serializable {
    private String title;
    private java.util.List<String> mSpicyConfigOptions;

    public java.util.List<String> getmSpicyConfigOptions() { return mSpicyConfigOptions; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public java.util.List<String> getMSpicyConfigOptions() { return mSpicyConfigOptions; }
    public void setMSpicyConfigOptions(java.util.List<String> mSpicyConfigOptions) { this.mSpicyConfigOptions = mSpicyConfigOptions; }
}
