package com.sydevan.me.data.model;

/** A store's names in English and Arabic, as the kiosk and pickup-store answers carry them. */
public class StoreDetails {
    private String name_en;
    private String name_ar;

    public String getName_en() {
        return name_en;
    }

    public String getName_ar() {
        return name_ar;
    }
}
