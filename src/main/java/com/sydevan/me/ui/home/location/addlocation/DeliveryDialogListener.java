/*
 * Confirmation-dialog callback on the delivery/pickup screen. The negative button reports to the
 * host that delivery was dismissed, and the positive button opens the country-change dialog for
 * the current user.
 */
package com.sydevan.me.ui.home.location.addlocation;

import com.sydevan.me.util.DialogUtils2;

public final class DeliveryDialogListener implements DialogUtils2.ConfirmationListener {
    public final DeliveryPickupFragment deliveryPickupFragment;

    public DeliveryDialogListener(DeliveryPickupFragment deliveryPickupFragment) {
        this.deliveryPickupFragment = deliveryPickupFragment;
    }

    @Override
    public final void onNegativeBtnClick() {
        this.deliveryPickupFragment.host.onDeliveryDismissed();
    }

    @Override
    public final void onPositiveBtnClick() {
        DeliveryPickupFragment deliveryPickupFragment;
        deliveryPickupFragment = this.deliveryPickupFragment;
        // Reads the user id from the view model's repository at click time, not when the listener
        // was built.
        deliveryPickupFragment.showCountryChangeDialog(deliveryPickupFragment.pickupViewModel.repository.getUserId(), (String) null);
    }
}
