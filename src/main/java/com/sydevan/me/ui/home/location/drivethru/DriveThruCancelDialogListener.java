/*
 * Confirmation listener for a drive-thru dialog: the negative button sends the fragment's host
 * back to the list, and the positive button does nothing.
 */
package com.sydevan.me.ui.home.location.drivethru;

import com.sydevan.me.util.DialogUtils2;

public final class DriveThruCancelDialogListener implements DialogUtils2.ConfirmationListener {
    public final DriveThruFragment fragment;

    public DriveThruCancelDialogListener(DriveThruFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public final void onPositiveBtnClick() {

    }

    @Override
    public final void onNegativeBtnClick() {
        fragment.host.onBackToList();
    }
}
