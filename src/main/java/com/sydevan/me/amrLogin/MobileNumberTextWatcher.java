/*
 * Validates the mobile number on every keystroke and keeps the OTP buttons in step with the input.
 * Only onTextChanged does any work; the other two callbacks are empty.
 */
package com.sydevan.me.amrLogin;

import android.text.Editable;
import android.text.TextWatcher;

import com.sydevan.me.data.preference.PrefManager;

public final class MobileNumberTextWatcher implements TextWatcher {

    public final AmrOnBoardingFragment fragment;

    public MobileNumberTextWatcher(AmrOnBoardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void afterTextChanged(Editable editable) {
    }

    @Override public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        AmrOnBoardingFragment fragment = this.fragment;
        // Empty input skips validation. It clears the error and refreshes the buttons at the end
        // of the method.
        if (charSequence.length() > 0) {
            if (charSequence.length() > 0) {
                // a leading zero is not part of the number that gets validated
                String number = charSequence.length() > 1
                        ? (charSequence.toString().charAt(0) == '0' ? charSequence.toString().substring(1) : charSequence.toString())
                        : charSequence.toString();
                // A leading zero is dropped only when there is more than one character. For
                // example, "0123" is validated as "123", while a lone "0" is validated as is.
                if (!fragment.viewModel.isValidMobileNumber(number)) {
                    fragment.setMobileError(fragment.viewModel.getMobileError(), true);
                } else {
                    fragment.setMobileError(null, false);
                }
            }
            // When the text reaches the stored length and starts with 0, the zero is stripped. For
            // example, with a length of 11, "01234567890" becomes "1234567890". setText calls this
            // watcher again with the shorter text, which no longer matches the length, so the
            // strip does not repeat. The cursor is then put back at the end.
            if (charSequence.toString().length() == PrefManager.getInstance().getMobileNumberLength()) {
                if (charSequence.toString().charAt(0) == '0') {
                    fragment.loginPending = true;
                    String substring = charSequence.toString().substring(1);
                    fragment.etMobileNumber.setText(substring);
                    fragment.etMobileNumber.setSelection(substring.length());
                }
                fragment.updateOtpButtons();
            } else {
                fragment.updateOtpButtons();
            }
            return;
        }
        fragment.updateOtpButtons();
        fragment.setMobileError(null, false);
    }
}
