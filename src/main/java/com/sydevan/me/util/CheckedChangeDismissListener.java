/*
 * On any change to a compound button's checked state, tells the add-on listener to proceed and
 * then cancels the bottom sheet.
 */
package com.sydevan.me.util;

import android.widget.CompoundButton;

import com.sydevan.me.util.DialogUtils2.AddOnListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CheckedChangeDismissListener implements CompoundButton.OnCheckedChangeListener {

    public final AddOnListener checkCallback;
    public final BottomSheetDialog bottomSheet;

    public CheckedChangeDismissListener(AddOnListener checkCallback,
                                        BottomSheetDialog bottomSheet) {
        this.checkCallback = checkCallback;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton button, final boolean isChecked) {
        checkCallback.onProceed();
        bottomSheet.cancel();
    }
}
