package com.google.android.gms.wallet;

import android.app.Activity;

/** Stand-in for the Google Pay client (play-services-wallet, not served): keeps its activity and environment. */
public class PaymentsClient {
    private final Activity activity;
    private final int environment;

    PaymentsClient(Activity activity, int environment) {
        this.activity = activity;
        this.environment = environment;
    }

    public Activity getActivity() {
        return activity;
    }

    public int getEnvironment() {
        return environment;
    }
}
