package com.torlevex.api.model.config;

/** The limit on limited-time-offer units per item line and its message in English and Arabic (the message holds the ${ltoItemLimit} token). */
public class LtoDealItemQtyExceed implements java.io.Serializable {
    private int ltoItemLimit;
    private String en;
    private String ar;

    public int getLtoItemLimit() { return ltoItemLimit; }
    public String getEn() { return en; }
    public String getAr() { return ar; }
}
