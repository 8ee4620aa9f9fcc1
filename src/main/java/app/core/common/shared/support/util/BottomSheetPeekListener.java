/*
 * Dialog show listener that runs once a BottomSheetDialog is on screen, finds its sheet container
 * and sets that sheet's peek height to the height of the device display.
 */
package app.core.common.shared.support.util;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kfc.egypt.R;

public final class BottomSheetPeekListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialog) {
        // The cast throws ClassCastException if the listener is attached to any other dialog type,
        // and findViewById returns null when the layout lacks the sheet id, in which case nothing
        // is changed.
        FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            // Hand the full screen height to the sheet's behavior
            behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        }
    }
}
