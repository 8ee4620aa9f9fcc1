package com.sydevan.me.amrLogin.model;

import android.text.Editable;
import android.text.TextWatcher;

/** OTP cell 4 watcher: emptying the last cell moves back to cell 3. */
public final class FourthOtpTextWatcher implements TextWatcher {
    public final OTPVerificationAmrFragment fragment;

    public FourthOtpTextWatcher(OTPVerificationAmrFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public final void afterTextChanged(Editable s) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        OTPVerificationAmrFragment f = fragment;
        if (s.length() == 0) {
            f.et3.requestFocus(); f.et3.setSelection(f.et3.getText().length());
        }
        f.setVerifyButtonState(f.getOtpText().length() == 4);
        f.updateOtpBoxes(!f.getOtpText().isEmpty());
    }
}
