package com.sydevan.me.amrLogin.model;

import android.text.Editable;
import android.text.TextWatcher;

/** OTP cell 2 watcher: a digit moves on to cell 3, emptying moves back to cell 1. */
public final class SecondOtpTextWatcher implements TextWatcher {
    public final OTPVerificationAmrFragment fragment;

    public SecondOtpTextWatcher(OTPVerificationAmrFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public final void afterTextChanged(Editable s) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        OTPVerificationAmrFragment f = fragment;
        if (s.length() > 1) {
            f.et2.setText("" + s.charAt(0));
            f.et3.requestFocus(); f.et3.setText("" + s.charAt(1)); f.et3.setSelection(f.et3.getText().length());
        } else if (s.length() == 1) {
            f.et3.requestFocus();
        } else {
            f.et1.requestFocus(); f.et1.setSelection(f.et1.getText().length());
        }
        f.setVerifyButtonState(f.getOtpText().length() == 4);
        f.updateOtpBoxes(!f.getOtpText().isEmpty());
    }
}
