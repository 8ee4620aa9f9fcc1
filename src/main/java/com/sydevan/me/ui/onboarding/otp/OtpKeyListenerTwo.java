package com.sydevan.me.ui.onboarding.otp;

import android.view.KeyEvent;
import android.view.View;

/** Backspace in the empty cell et2 clears cell et1 and moves focus there. */
public final class OtpKeyListenerTwo implements View.OnKeyListener {
    public final OTPVerificationFragment fragment;

    public OtpKeyListenerTwo(OTPVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        OTPVerificationFragment f = fragment;
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && f.et2.getText().length() == 0) {
            f.et1.setText("");
            f.et1.requestFocus();
            return true;
        }
        return false;
    }
}
