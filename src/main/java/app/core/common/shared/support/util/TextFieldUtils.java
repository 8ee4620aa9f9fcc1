package app.core.common.shared.support.util;

import android.widget.EditText;

/** The trimmed text of a field, "" when it holds none. */
public final class TextFieldUtils {
    public static String getText(EditText editText) {
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }
}
