package com.sydevan.me.amrLogin.model;

import android.text.Editable;
import android.text.TextWatcher;

/** OTP cell 3 watcher: a digit moves on to cell 4, emptying moves back to cell 2. */
public final class ThirdOtpTextWatcher implements TextWatcher {
    public final OTPVerificationAmrFragment fragment;

    public ThirdOtpTextWatcher(OTPVerificationAmrFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public final void afterTextChanged(Editable s) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        OTPVerificationAmrFragment f = fragment;
        if (s.length() > 1) {
            f.et3.setText("" + s.charAt(0));
            f.et4.requestFocus(); f.et4.setText("" + s.charAt(1)); f.et4.setSelection(f.et4.getText().length());
        } else if (s.length() == 1) {
            f.et4.requestFocus();
        } else {
            f.et2.requestFocus(); f.et2.setSelection(f.et2.getText().length());
        }
        f.setVerifyButtonState(f.getOtpText().length() == 4);
        f.updateOtpBoxes(!f.getOtpText().isEmpty());
    }
}
