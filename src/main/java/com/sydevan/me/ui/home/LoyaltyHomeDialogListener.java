/*
 * Handles the loyalty confirmation dialog on the home screen. Both buttons dismiss it through the
 * navigation host. The positive button also reloads loyalty preferences and opens the loyalty home
 * page URL, and with no host neither button does anything.
 */
package com.sydevan.me.ui.home;

import com.pelrolia.sdk.common.preference.LoyaltyPrefManager;

import com.sydevan.me.util.DialogUtils2;

public final class LoyaltyHomeDialogListener implements DialogUtils2.ConfirmationListener {
    public final HomeFragment fragment; // HomeFragment

    public LoyaltyHomeDialogListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNegativeBtnClick() {
        if (fragment.navigationHost != null) {
            fragment.navigationHost.dismissLoyaltyDialog();
        }
    }

    @Override
    public final void onPositiveBtnClick() {
        if (fragment.navigationHost != null) {
            fragment.navigationHost.dismissLoyaltyDialog();
            // Preferences are reloaded before the home page URL is read from the loyalty
            // preference manager singleton.
            fragment.viewModel2.holder.loadLoyaltyPreferences();
            fragment.navigationHost.openUrl(LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getHomePageUrl());
        }
    }
}
