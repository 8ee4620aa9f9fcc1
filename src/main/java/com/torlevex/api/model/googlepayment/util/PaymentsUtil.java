package com.torlevex.api.model.googlepayment.util;

import android.app.Activity;

import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;

public final class PaymentsUtil {
    private PaymentsUtil() {}

    /** A Google Pay client for the activity in the given environment (1 production, 3 test). */
    public static PaymentsClient createPaymentsClient(Activity activity, int environment) {
        return Wallet.getPaymentsClient(activity, new Wallet.WalletOptions.Builder().setEnvironment(environment).build());
    }
}
