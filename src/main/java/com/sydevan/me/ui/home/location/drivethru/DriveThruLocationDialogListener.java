/*
 * Handles the buttons of a drive-thru location dialog: the positive button asks for both fine and
 * coarse location permissions, and the negative button may log an analytics event.
 */
package com.sydevan.me.ui.home.location.drivethru;

import android.Manifest;

import com.sydevan.me.util.DialogUtils2;

import app.core.common.shared.support.util.PermissionRequester;

public final class DriveThruLocationDialogListener implements DialogUtils2.ConfirmationListener {
    public final DriveThruFragment fragment;

    public DriveThruLocationDialogListener(DriveThruFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public final void onPositiveBtnClick() {
        // The code 100 goes out with the request and comes back with its result.
        PermissionRequester.request(fragment.getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                100);
    }

    @Override
    public final void onNegativeBtnClick() {
        // The event is logged only when the fragment is using the current location, and its label
        // depends on whether the carhop pickup option is checked.
        if (fragment.usingCurrentLocation)
            fragment.viewModel.logLocationEvent("UseMyLocation", fragment.rbPickupCarhop.isChecked() ? "Pickup(CarHop)" : "Pickup(Store)", "DriveThru");
    }
}
