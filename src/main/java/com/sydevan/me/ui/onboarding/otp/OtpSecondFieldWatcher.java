/*
 * Watches the second OTP field. A second character typed here moves on to the third field, and
 * emptying this field steps focus back to the first. After either case it recomputes the verify
 * button and the filled flag.
 */
package com.sydevan.me.ui.onboarding.otp;

import android.text.Editable;
import android.text.TextWatcher;

/** OTP cell 2 (et2) text watcher — single typing / backspace-to-previous. */
public final class OtpSecondFieldWatcher implements TextWatcher {
    public final OTPVerificationFragment fragment;

    public OtpSecondFieldWatcher(OTPVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public final void afterTextChanged(Editable s) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        OTPVerificationFragment f = fragment;
        // Example: typing 7 after a 3 already in this field gives 37, so 3 stays here and 7 goes
        // into et3, which takes focus. A length of one only refreshes the button state.
        if (s.length() == 2) {
            f.et2.setText("" + s.charAt(0));
            f.et3.requestFocus(); f.et3.setText("" + s.charAt(1)); f.et3.setSelection(f.et3.getText().length());
        } else if (s.length() == 0) {
            f.et1.requestFocus(); f.et1.setSelection(f.et1.getText().length());
        }
        f.setVerifyButtonEnabled(f.getEnteredOtp().length() == 4);
        f.setOtpFieldsFilled(!f.getEnteredOtp().isEmpty());
    }
}
