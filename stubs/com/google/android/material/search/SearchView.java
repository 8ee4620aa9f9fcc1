// Stands in for Material's SearchView (material 1.8 and later, which has it, does not link with
// the aapt here): a text field the user types the query into.
package com.google.android.material.search;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

public class SearchView extends FrameLayout {
    private final EditText editText;

    public SearchView(Context context) {
        super(context);
        editText = new EditText(context);
        addView(editText);
    }

    public EditText getEditText() {
        return editText;
    }

    public void requestFocusAndShowKeyboard() {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(editText, 0);
    }
}
