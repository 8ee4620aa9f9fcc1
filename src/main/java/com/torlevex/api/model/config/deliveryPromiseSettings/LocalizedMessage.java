package com.torlevex.api.model.config.deliveryPromiseSettings;

public class LocalizedMessage implements java.io.Serializable {
    private String en;
    private String ar;

    public String getTextMessage(String language) { String text = "Ar".equalsIgnoreCase(language) ? ar : en; return text == null ? "" : text; }
    public String getEn() { return en; }
    public String getAr() { return ar; }
}
