package app.core.common.shared.support.util;

import android.app.Dialog;
import android.view.View;

import com.sydevan.me.util.DialogUtils2;

/** Closes the dialog, then tells the listener its positive button was pressed. */
public final class DialogButtonListener implements View.OnClickListener {
    public final Dialog dialog;
    public final DialogUtils2.ConfirmationListener listener;

    public DialogButtonListener(Dialog dialog, DialogUtils2.ConfirmationListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        listener.onPositiveBtnClick();
    }
}
