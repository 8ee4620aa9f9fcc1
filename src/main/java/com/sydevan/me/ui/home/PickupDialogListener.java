/*
 * Confirms a switch to a pickup-style order from a deep link. On the positive button it shows
 * progress, clears cached data, resets navigation and cart, reloads the menu config and marks the
 * store as PICKUP. It then uses the fragment's deep-link type to set the sub-type and navigate to
 * the store, to post a delayed carhop navigation, or to report that dine-in is unavailable. The
 * negative button does nothing.
 */
package com.sydevan.me.ui.home;

import android.os.Handler;

import com.kfc.egypt.R;
import com.torlevex.api.model.address.Store;
import com.torlevex.qr.model.DeepLinkPickupData;

import com.sydevan.me.util.DialogUtils2;
import app.core.shared.support.common.helpers.DelayedNavigationRunnable;

public final class PickupDialogListener
        implements DialogUtils2.ConfirmationListener {
    public final HomeFragment fragment;
    public final Store store;
    /**
     * Passed unchanged to every navigation call.
     */
    public final boolean fromPickupFlow;

    /**
     * Constructs a listener with references needed for store and menu navigation.
     */

    public PickupDialogListener(HomeFragment fragment, Store store,
                         boolean fromPickupFlow) {
        this.fragment = fragment;
        this.store = store;
        this.fromPickupFlow = fromPickupFlow;
    }

    @Override
    public final void onNegativeBtnClick() {
    }

    @Override
    public final void onPositiveBtnClick() {
        fragment.showProgressDialog();
        // Cache, navigation and cart are reset before any branch runs, so they are reset even for
        // a deep-link type that matches no branch.
        fragment.viewModel2.holder.getDataHolder().cache.clear();

        fragment.navigationHost.resetNavigation();
        fragment.viewModel2.resetCartState();
        fragment.viewModel2.loadMenuConfig();

        // Delegate pickup navigation based on deep-link service type.
        store.setAddressType("PICKUP");

        if (fragment.deepLinkData.getType().equalsIgnoreCase("fromStore")) {
            store.setAddressSubType("STORE");
            fragment.navigateToStore(fromPickupFlow, fragment.deepLinkData, store, false);
        } else if (fragment.deepLinkData.getType().equalsIgnoreCase("carhop")) {
            // Carhop hides progress at once and navigates 500 ms later through
            // DelayedNavigationRunnable, and only when no bottom sheet is showing; otherwise
            // nothing navigates.
            fragment.hideProgressDialog();
            store.setAddressSubType("CARHOP");
            DeepLinkPickupData deepLinkPickupData = fragment.deepLinkData;
            if (fragment.bottomSheet == null || !fragment.bottomSheet.isShowing()) {
                new Handler().postDelayed(new DelayedNavigationRunnable(fragment, store, deepLinkPickupData,
                        fromPickupFlow), 500L);
            }
        } else if (fragment.deepLinkData.getType().equalsIgnoreCase("DineIn")) {
            // Dine-in replaces the PICKUP type with DINEIN only when the host reports it
            // available; otherwise a message is shown and no navigation happens.
            if (fragment.viewModel2.host.isDineInAvailable()) {
                store.setAddressType("DINEIN");
                store.setAddressSubType("DINEIN");
                fragment.navigateToStore(fromPickupFlow, fragment.deepLinkData, store, false);
            } else {
                fragment.showMessage(fragment.getString(R.string.dine_in_not_available));
            }
        } else if (fragment.deepLinkData.getType().equalsIgnoreCase("driveThru")) {
            store.setAddressSubType("DRIVETHRU");
            store.setAddressType("DRIVETHRU");
            fragment.navigateToStore(fromPickupFlow, fragment.deepLinkData, store, false);
        }
    }
}
