/*
 * Confirmation listener for a drive-thru dialog: the positive button opens the fragment's country
 * picker, and the negative button tells the host the dialog was declined.
 */
package com.sydevan.me.ui.home.location.drivethru;

import com.sydevan.me.util.DialogUtils2;

public final class DriveThruPermissionDialogListener implements DialogUtils2.ConfirmationListener {
    public final DriveThruFragment fragment;

    public DriveThruPermissionDialogListener(DriveThruFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public final void onPositiveBtnClick() {
        fragment.showCountryPicker();
    }

    @Override
    public final void onNegativeBtnClick() {
        fragment.host.onDialogDeclined();
    }
}
