/*
 * Consumes only the release of the Back key in a dialog, so the dialog's own Back handling on
 * key-up does not run; Back presses and all other keys return false and pass on.
 */
package app.core.common.shared.support.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                return true;
            }
        }
        return false;
    }

}
