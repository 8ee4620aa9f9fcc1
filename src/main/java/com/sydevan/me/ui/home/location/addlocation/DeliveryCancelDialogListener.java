/*
 * Confirmation-dialog callback on the delivery/pickup screen where the negative button is the one
 * that acts: it sends the host back, while the positive button leaves the screen open.
 */
package com.sydevan.me.ui.home.location.addlocation;

import com.sydevan.me.util.DialogUtils2;

public final class DeliveryCancelDialogListener implements DialogUtils2.ConfirmationListener {
    public final DeliveryPickupFragment deliveryPickupFragment;

    public DeliveryCancelDialogListener(DeliveryPickupFragment deliveryPickupFragment) {
        this.deliveryPickupFragment = deliveryPickupFragment;
    }

    @Override
    public final void onNegativeBtnClick() {
        this.deliveryPickupFragment.host.onHostBack();
    }

    @Override
    public final void onPositiveBtnClick() {
    }
}
