/*
 * When the future-order error sheet's call-store action fires, the stored text is passed to the
 * navigation host's callStore; if the fragment has no host, the action does nothing.
 */
package com.sydevan.me.ui.home;

import app.core.common.shared.support.util.FutureOrderErrorSheet;

public final class HomeMessageCallback implements FutureOrderErrorSheet.Listener {
    public final HomeFragment fragment;
    public final String text;

    public HomeMessageCallback(HomeFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final void onCallStore() {
        HomeFragment context = fragment;
        if (context.navigationHost != null) {
            context.navigationHost.callStore(text);
        }
    }
}
