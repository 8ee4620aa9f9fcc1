package com.google.android.gms.wallet;

import android.content.Intent;

/**
 * Stand-in for the Google Pay payment result (play-services-wallet, not served): the result intent
 * carries the payment data as JSON under EXTRA_PAYMENT_DATA.
 */
public final class PaymentData {
    public static final String EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData getFromIntent(Intent intent) {
        String json = intent.getStringExtra(EXTRA_PAYMENT_DATA);
        return json == null ? null : new PaymentData(json);
    }

    public String toJson() {
        return json;
    }
}
