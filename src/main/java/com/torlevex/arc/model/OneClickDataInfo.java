package com.torlevex.arc.model;

/** The one-click payment's document for a placed order: a payment page to open, or one-click pay done. */
public class OneClickDataInfo {
    private String noonpayRedirectionUrl;
    private boolean lightningPayEnable;

    public String getNoonpayRedirectionUrl() { return noonpayRedirectionUrl; }
    public boolean getLightningPayEnable() { return lightningPayEnable; }
}
