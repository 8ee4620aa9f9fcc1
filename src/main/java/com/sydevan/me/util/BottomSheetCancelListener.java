/*
 * Click listener that cancels the given bottom sheet; cancel, unlike dismiss, also runs any cancel
 * listener registered on the dialog before closing it.
 */
package com.sydevan.me.util;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetCancelListener implements View.OnClickListener {

    public final BottomSheetDialog bottomSheet;

    public BottomSheetCancelListener(BottomSheetDialog bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(final View v) {
        bottomSheet.cancel();
    }
}
