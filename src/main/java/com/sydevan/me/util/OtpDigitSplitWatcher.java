/*
 * Spreads a multi-character entry across four single-digit fields, moving focus and the cursor
 * along as each field is filled.
 */
package com.sydevan.me.util;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

public final class OtpDigitSplitWatcher implements TextWatcher {

    public final AppCompatEditText firstField;
    public final AppCompatEditText secondField;
    public final AppCompatEditText thirdField;
    public final AppCompatEditText fourthField;

    public OtpDigitSplitWatcher(
            AppCompatEditText firstField,
            AppCompatEditText secondField,
            AppCompatEditText thirdField,
            AppCompatEditText fourthField) {
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
        this.fourthField = fourthField;
    }

    @Override
    public final void onTextChanged(
            final CharSequence s, final int start,
            final int before, final int count) {
        // Fewer than two characters counts as ordinary typing and is left alone. For "1234" the
        // fields receive "1", "2", "3" and "4" in turn and focus ends on the fourth; for "123" the
        // fourth field is untouched and focus ends on the third.
        if (s.length() >= 2) {
            // Appending to an empty string turns the char into a one-character String.
            final String digitOne = s.charAt(0) + "";
            firstField.setText(digitOne);
            secondField.requestFocus();
            secondField.setText(s.charAt(1) + "");
            secondField.setSelection(secondField.getText().length());
            if (s.length() >= 3) {
                thirdField.requestFocus();
                thirdField.setText(s.charAt(2) + "");
                thirdField.setSelection(thirdField.getText().length());
            }
            // This is an exact match, so an entry of five or more characters fills only the first
            // three fields.
            if (s.length() == 4) {
                fourthField.requestFocus();
                fourthField.setText(s.charAt(3) + "");
                fourthField.setSelection(fourthField.getText().length());
            }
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
