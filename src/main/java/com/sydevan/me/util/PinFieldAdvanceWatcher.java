/*
 * Moves typed characters between three fields: a two-character entry is split over the first two
 * fields, and clearing the entry sends focus to the third.
 */
package com.sydevan.me.util;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

public final class PinFieldAdvanceWatcher implements TextWatcher {

    public final AppCompatEditText firstField;
    public final AppCompatEditText secondField;
    public final AppCompatEditText thirdField;

    public PinFieldAdvanceWatcher(
            AppCompatEditText firstField,
            AppCompatEditText secondField, AppCompatEditText thirdField) {
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
    }

    @Override
    public final void onTextChanged(
            final CharSequence s, final int start,
            final int before, final int count) {
        // Only exactly two characters are split. With "35" the first field gets "3" and the second
        // gets "5", with focus and the cursor at its end; one or three characters change nothing.
        if (s.length() == 2) {
            final String digitOne = s.charAt(0) + "";
            firstField.setText(digitOne);
            secondField.requestFocus();
            secondField.setText(s.charAt(1) + "");
            secondField.setSelection(secondField.getText().length());
        } else if (s.length() == 0) {
            thirdField.requestFocus();
            thirdField.setSelection(thirdField.getText().length());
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
