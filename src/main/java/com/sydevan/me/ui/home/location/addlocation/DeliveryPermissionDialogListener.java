/*
 * Handles the location-permission prompt on the pickup screen. Accepting asks the system for fine
 * and coarse location with request code 100. Declining only logs a use-my-location event, and only
 * when one was pending.
 */
package com.sydevan.me.ui.home.location.addlocation;

import com.sydevan.me.util.DialogUtils2;

import app.core.common.shared.support.util.PermissionRequester;

public final class DeliveryPermissionDialogListener implements DialogUtils2.ConfirmationListener {
    public final DeliveryPickupFragment deliveryPickupFragment;

    public DeliveryPermissionDialogListener(DeliveryPickupFragment deliveryPickupFragment) {
        this.deliveryPickupFragment = deliveryPickupFragment;
    }

    @Override
    public final void onNegativeBtnClick() {
        DeliveryPickupFragment fragment = this.deliveryPickupFragment;
        if (fragment.useMyLocationPending) {
            // The logged label depends on the checked pickup option: Pickup(CarHop) when
            // rbPickupCarhop is checked, Pickup(Store) otherwise.
            fragment.pickupViewModel.logUseMyLocationEventWithCountry("UseMyLocation", fragment.rbPickupCarhop.isChecked() ? "Pickup(CarHop)" : "Pickup(Store)", "Pickup");
        }

    }

    @Override
    public final void onPositiveBtnClick() {
        PermissionRequester.request(this.deliveryPickupFragment.getActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 100);
    }
}
