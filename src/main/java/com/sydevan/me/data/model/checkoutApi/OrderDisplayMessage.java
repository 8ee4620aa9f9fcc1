package com.sydevan.me.data.model.checkoutApi;

/** A message the order status screen shows, in both languages. */
public class OrderDisplayMessage implements java.io.Serializable {
    private Text en;
    private Text ar;

    public Text getEn() { return en; }
    public Text getAr() { return ar; }

    /** One language's title and description. */
    public static class Text implements java.io.Serializable {
        private String title;
        private String desc;

        public String getTitle() { return title; }
        public String getDesc() { return desc; }
    }
}
