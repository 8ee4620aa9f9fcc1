/*
 * When the watched text becomes empty, moves focus to the given field and puts its cursor at the
 * end of its current text.
 */
package com.sydevan.me.util;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

public final class EmptyFieldFocusWatcher implements TextWatcher {

    public final AppCompatEditText field;

    public EmptyFieldFocusWatcher(AppCompatEditText field) {
        this.field = field;
    }

    @Override
    public final void onTextChanged(
            final CharSequence s, final int start,
            final int before, final int count) {
        // Only the length of the new text is checked, so any edit that leaves it empty, such as
        // deleting its last character, triggers this.
        if (s.length() == 0) {
            field.requestFocus();
            field.setSelection(field.getText().length());
        }
    }

    @Override
    public final void beforeTextChanged(
            final CharSequence s, final int start,
            final int count, final int after) {
        //unused
    }

    @Override
    public final void afterTextChanged(final Editable s) {
        //unused
    }
}
