package com.sydevan.me.ui.onboarding.otp;

import android.view.KeyEvent;
import android.view.View;

/** Backspace in the empty cell et4 clears cell et3 and moves focus there. */
public final class OtpKeyListenerFour implements View.OnKeyListener {
    public final OTPVerificationFragment fragment;

    public OtpKeyListenerFour(OTPVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        OTPVerificationFragment f = fragment;
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && f.et4.getText().length() == 0) {
            f.et3.setText("");
            f.et3.requestFocus();
            return true;
        }
        return false;
    }
}
