/*
 * Click listener that dismisses the given bottom sheet; dismiss closes it without running the
 * dialog's cancel listener, unlike a cancel call.
 */
package com.sydevan.me.util;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetDismissAction implements View.OnClickListener {

    public final BottomSheetDialog bottomSheet;

    public BottomSheetDismissAction(BottomSheetDialog bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(final View v) {
        bottomSheet.dismiss();
    }
}
