/*
 * Click listener that reports a negative choice to a confirmation listener and then dismisses a
 * bottom sheet dialog.
 */
package app.core.common.shared.support.util;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sydevan.me.util.DialogUtils2.ConfirmationListener;

public final class NegativeDismissClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final ConfirmationListener listener;

    public NegativeDismissClickListener(ConfirmationListener confirmationListener, BottomSheetDialog dialog) {
        this.listener = confirmationListener;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Notifies before dismissing. Both fields must be non-null, because neither is checked
        // before use.
        this.listener.onNegativeBtnClick();
        this.dialog.dismiss();
    }
}
