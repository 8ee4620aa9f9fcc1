/*
 * Confirmation listener whose positive and negative callbacks do nothing, for callers that must
 * pass a listener but need no response.
 */
package com.sydevan.me.util;

import com.sydevan.me.util.DialogUtils2.ConfirmationListener;

public final class NoOpDialogListener implements ConfirmationListener {

    @Override
    public final void onPositiveBtnClick() {
        //unused
    }

    @Override
    public final void onNegativeBtnClick() {
        //unused
    }
}
