package com.sydevan.me.amrLogin.model;

import android.view.KeyEvent;
import android.view.View;

/** Backspace in the empty cell et4 clears cell et3 and moves focus there. */
public final class FourthOtpKeyListener implements View.OnKeyListener {
    public final OTPVerificationAmrFragment fragment;

    public FourthOtpKeyListener(OTPVerificationAmrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        OTPVerificationAmrFragment f = fragment;
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && f.et4.getText().length() == 0) {
            f.et3.setText("");
            f.et3.requestFocus();
            return true;
        }
        return false;
    }
}
