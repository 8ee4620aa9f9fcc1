package com.sydevan.me.ui.onboarding.otp;

import android.view.KeyEvent;
import android.view.View;

/** Backspace in the empty cell et3 clears cell et2 and moves focus there. */
public final class OtpKeyListenerThree implements View.OnKeyListener {
    public final OTPVerificationFragment fragment;

    public OtpKeyListenerThree(OTPVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        OTPVerificationFragment f = fragment;
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && f.et3.getText().length() == 0) {
            f.et2.setText("");
            f.et2.requestFocus();
            return true;
        }
        return false;
    }
}
