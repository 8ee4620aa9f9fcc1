/*
 * Handles the location-permission prompt on the location screen. Accepting requests fine and
 * coarse location with request code 100, but only while the fragment is attached to an activity.
 * Declining may log an event and then sets the fragment's locateStep to 4.
 */
package com.sydevan.me.ui.home.location.addlocation;

import androidx.fragment.app.Fragment;

import com.sydevan.me.util.DialogUtils2;

import app.core.common.shared.support.util.PermissionRequester;

public final class LocationPermissionDialogListener implements DialogUtils2.ConfirmationListener {
    public final LocationFragment locationFragment;

    public LocationPermissionDialogListener(LocationFragment locationFragment) {
        this.locationFragment = locationFragment;
    }

    @Override
    public final void onNegativeBtnClick() {
        LocationFragment fragment = this.locationFragment;
        // The decline is logged only when locateStep is 2, but the step becomes 4 whatever it was
        // before.
        if (fragment.locateStep == 2) {
            fragment.locationViewModel.logUseMyLocationEventWithCountry("LocateMe", "Delivery", "Delivery");
        }

        fragment.locateStep = 4;
    }

    @Override
    public final void onPositiveBtnClick() {
        Fragment fragment = this.locationFragment;
        if (fragment.getActivity() != null) {
            PermissionRequester.request(fragment.getActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 100);
        }

    }
}
