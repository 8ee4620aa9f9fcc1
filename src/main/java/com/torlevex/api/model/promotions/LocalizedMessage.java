package com.torlevex.api.model.promotions;

public class LocalizedMessage implements java.io.Serializable {
    private String en;
    private String ar;

    public String getText(String language) { return "Ar".equalsIgnoreCase(language) ? ar : en; }
    public String getEn() { return en; }
    public String getAr() { return ar; }
}
