/*
 * Confirmation listener for a drive-thru dialog: the positive button sends the fragment's host
 * back to the list, and the negative button does nothing here.
 */
package com.sydevan.me.ui.home.location.drivethru;

import com.sydevan.me.util.DialogUtils2;

public final class DriveThruConfirmDialogListener implements DialogUtils2.ConfirmationListener {
    public final DriveThruFragment fragment;

    public DriveThruConfirmDialogListener(DriveThruFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public final void onPositiveBtnClick() {
        fragment.host.onBackToList();
    }

    @Override
    public final void onNegativeBtnClick() {}
}
