/*
 * Moves focus from field to previousField when delete is pressed while field is already empty.
 */
package app.core.common.shared.support.util;

import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public final class BackspaceFocusListener implements View.OnKeyListener {
    public final AppCompatEditText field;
    public final AppCompatEditText previousField;

    public BackspaceFocusListener(AppCompatEditText field, AppCompatEditText previousField) {
        this.field = field;
        this.previousField = previousField;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is checked, so one press moves focus once; the listener runs before the
        // field handles the key, so deleting the last character keeps focus here and the next
        // press moves it.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (field.getText().toString().isEmpty()) {
                previousField.requestFocus();
            }
        }
        // Returning false lets the delete key still reach the view.
        return false;
    }
}
