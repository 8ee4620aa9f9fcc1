package com.sydevan.me.data.model.checkoutApi;

/** A message the order status screen shows, in both languages. */
public class OrderDisplayMessage implements java.io.Serializable {
    private String en;
    private String ar;

    public String getEn() { return en; }
    public String getAr() { return ar; }
}
