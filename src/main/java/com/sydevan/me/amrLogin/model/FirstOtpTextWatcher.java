package com.sydevan.me.amrLogin.model;

import android.text.Editable;
import android.text.TextWatcher;

/** OTP cell 1 watcher: a pasted code is spread over the four cells. */
public final class FirstOtpTextWatcher implements TextWatcher {
    public final OTPVerificationAmrFragment fragment;

    public FirstOtpTextWatcher(OTPVerificationAmrFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public final void afterTextChanged(Editable s) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        OTPVerificationAmrFragment f = fragment;
        if (s.length() >= 2) {
            f.et1.setText("" + s.charAt(0));
            f.et2.requestFocus(); f.et2.setText("" + s.charAt(1)); f.et2.setSelection(f.et2.getText().length());
            if (s.length() >= 3) {
                f.et3.requestFocus(); f.et3.setText("" + s.charAt(2)); f.et3.setSelection(f.et3.getText().length());
            }
            if (s.length() == 4) {
                f.et4.requestFocus(); f.et4.setText("" + s.charAt(3)); f.et4.setSelection(f.et4.getText().length());
            }
        } else if (s.length() == 1) {
            f.et2.requestFocus();
        }
        f.setVerifyButtonState(f.getOtpText().length() == 4);
        f.updateOtpBoxes(!f.getOtpText().isEmpty());
    }
}
