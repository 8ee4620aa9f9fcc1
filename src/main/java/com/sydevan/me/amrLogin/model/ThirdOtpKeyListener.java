package com.sydevan.me.amrLogin.model;

import android.view.KeyEvent;
import android.view.View;

/** Backspace in the empty cell et3 clears cell et2 and moves focus there. */
public final class ThirdOtpKeyListener implements View.OnKeyListener {
    public final OTPVerificationAmrFragment fragment;

    public ThirdOtpKeyListener(OTPVerificationAmrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        OTPVerificationAmrFragment f = fragment;
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && f.et3.getText().length() == 0) {
            f.et2.setText("");
            f.et2.requestFocus();
            return true;
        }
        return false;
    }
}
