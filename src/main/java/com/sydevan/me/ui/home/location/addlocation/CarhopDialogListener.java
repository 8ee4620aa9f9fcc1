/*
 * Confirmation-dialog callback for the carhop screen: the positive button sends the host back, and
 * the negative button does nothing.
 */
package com.sydevan.me.ui.home.location.addlocation;

import com.sydevan.me.util.DialogUtils2;

public final class CarhopDialogListener implements DialogUtils2.ConfirmationListener {
    public final CarhopFragment carhopFragment;

    public CarhopDialogListener(CarhopFragment carhopFragment) {
        this.carhopFragment = carhopFragment;
    }

    /**
     * Dismissing with the negative button leaves the carhop screen as it is.
     */
    @Override
    public final void onNegativeBtnClick() {
    }

    @Override
    public final void onPositiveBtnClick() {
        this.carhopFragment.host.onHostBack();
    }
}
