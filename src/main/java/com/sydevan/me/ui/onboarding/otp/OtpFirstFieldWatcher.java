/*
 * Watches the first of four one-character OTP fields and spreads a longer entry, such as a pasted
 * code, across the following fields. It then recomputes the verify button and the filled flag from
 * the fragment's combined OTP.
 */
package com.sydevan.me.ui.onboarding.otp;

import android.text.Editable;
import android.text.TextWatcher;

/** OTP cell 1 (et1) text watcher — first field, paste distributor. */
public final class OtpFirstFieldWatcher implements TextWatcher {
    public final OTPVerificationFragment fragment;

    public OtpFirstFieldWatcher(OTPVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public final void afterTextChanged(Editable s) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        OTPVerificationFragment f = fragment;
        // Example: pasting 1234 keeps 1 here, puts 2, 3 and 4 into et2, et3 and et4, and leaves
        // focus on et4. Pasting 12 fills only et2. Characters past the fourth are dropped.
        if (s.length() >= 2) {
            f.et1.setText("" + s.charAt(0));
            f.et2.requestFocus(); f.et2.setText("" + s.charAt(1)); f.et2.setSelection(f.et2.getText().length());
            if (s.length() >= 3) {
                f.et3.requestFocus(); f.et3.setText("" + s.charAt(2)); f.et3.setSelection(f.et3.getText().length());
            }
            if (s.length() == 4) {
                f.et4.requestFocus(); f.et4.setText("" + s.charAt(3)); f.et4.setSelection(f.et4.getText().length());
            }
        }
        // The verify button is enabled only when all four characters are present. The filled flag
        // is true for any non-empty entry, even one digit.
        f.setVerifyButtonEnabled(f.getEnteredOtp().length() == 4);
        f.setOtpFieldsFilled(!f.getEnteredOtp().isEmpty());
    }
}
