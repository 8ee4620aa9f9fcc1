package com.sydevan.me.data.model.nutritionData;

import com.google.gson.annotations.SerializedName;

/** The nutrition information page: the side menu opens its URL in the browser. */
public class NutritionData {
    @SerializedName("url")
    private String url;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
