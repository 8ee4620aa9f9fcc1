package com.sydevan.me.amrLogin.model;

import android.view.KeyEvent;
import android.view.View;

/** Backspace in the empty cell et2 clears cell et1 and moves focus there. */
public final class SecondOtpKeyListener implements View.OnKeyListener {
    public final OTPVerificationAmrFragment fragment;

    public SecondOtpKeyListener(OTPVerificationAmrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        OTPVerificationAmrFragment f = fragment;
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && f.et2.getText().length() == 0) {
            f.et1.setText("");
            f.et1.requestFocus();
            return true;
        }
        return false;
    }
}
