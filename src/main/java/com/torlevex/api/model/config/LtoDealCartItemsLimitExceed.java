package com.torlevex.api.model.config;

/** The limit on limited-time-offer units in the cart and its message in English and Arabic (the message holds the ${ltoCartLimit} token). */
public class LtoDealCartItemsLimitExceed implements java.io.Serializable {
    private int ltoCartLimit;
    private String en;
    private String ar;

    public int getLtoCartLimit() { return ltoCartLimit; }
    public String getEn() { return en; }
    public String getAr() { return ar; }
}
