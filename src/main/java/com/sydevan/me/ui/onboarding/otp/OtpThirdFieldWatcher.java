/*
 * Watches the third OTP field. A second character typed here moves on to the fourth field, and
 * emptying this field steps focus back to the second. Every change then recomputes the verify
 * button and the filled flag.
 */
package com.sydevan.me.ui.onboarding.otp;

import android.text.Editable;
import android.text.TextWatcher;

/** OTP cell 3 (et3) text watcher — single typing / backspace-to-previous. */
public final class OtpThirdFieldWatcher implements TextWatcher {
    public final OTPVerificationFragment fragment;

    public OtpThirdFieldWatcher(OTPVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public final void afterTextChanged(Editable s) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        OTPVerificationFragment f = fragment;
        // With two characters, the first stays here and the second goes into et4, which takes
        // focus. A backspace that empties this field puts the cursor at the end of et2.
        if (s.length() == 2) {
            f.et3.setText("" + s.charAt(0));
            f.et4.requestFocus(); f.et4.setText("" + s.charAt(1)); f.et4.setSelection(f.et4.getText().length());
        } else if (s.length() == 0) {
            f.et2.requestFocus(); f.et2.setSelection(f.et2.getText().length());
        }
        f.setVerifyButtonEnabled(f.getEnteredOtp().length() == 4);
        f.setOtpFieldsFilled(!f.getEnteredOtp().isEmpty());
    }
}
