/*
 * Watches the last OTP field. When it is emptied, focus and the cursor move to the end of the
 * third field. Every change recomputes the verify button and the filled flag from the combined
 * OTP.
 */
package com.sydevan.me.ui.onboarding.otp;

import android.text.Editable;
import android.text.TextWatcher;

/** OTP cell 4 (et4) text watcher — last cell; backspace-to-previous. */
public final class OtpFourthFieldWatcher implements TextWatcher {
    public final OTPVerificationFragment fragment;

    public OtpFourthFieldWatcher(OTPVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public final void afterTextChanged(Editable s) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        OTPVerificationFragment f = fragment;
        // Only an empty field moves focus. A typed digit leaves focus here because there is no
        // field after this one.
        if (s.length() == 0) {
            f.et3.requestFocus(); f.et3.setSelection(f.et3.getText().length());
        }
        f.setVerifyButtonEnabled(f.getEnteredOtp().length() == 4);
        f.setOtpFieldsFilled(!f.getEnteredOtp().isEmpty());
    }
}
