/*
 * Confirmation-dialog callback for the location screen: the positive button sends the host back,
 * and the negative button does nothing, leaving the user on the screen.
 */
package com.sydevan.me.ui.home.location.addlocation;

import com.sydevan.me.util.DialogUtils2;

public final class LocationDialogListener implements DialogUtils2.ConfirmationListener {
    public final LocationFragment locationFragment;

    public LocationDialogListener(LocationFragment locationFragment) {
        this.locationFragment = locationFragment;
    }

    @Override
    public final void onNegativeBtnClick() {
    }

    @Override
    public final void onPositiveBtnClick() {
        this.locationFragment.host.onHostBack();
    }
}
