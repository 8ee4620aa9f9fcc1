/*
 * Forwards any click on its view to the confirmation listener's positive callback; the listener
 * must be non-null, since no check is made.
 */
package com.sydevan.me.util;

import android.view.View;

import com.sydevan.me.util.DialogUtils2.ConfirmationListener;


public final class PositiveButtonClickListener implements View.OnClickListener {
    public final ConfirmationListener callback;

    public PositiveButtonClickListener(ConfirmationListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(final View v) {
        callback.onPositiveBtnClick();
    }
}
