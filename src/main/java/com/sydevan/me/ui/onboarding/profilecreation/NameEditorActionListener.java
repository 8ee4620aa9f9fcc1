package com.sydevan.me.ui.onboarding.profilecreation;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** IME Next on the name field checks it and moves on to the email. */
public final class NameEditorActionListener implements TextView.OnEditorActionListener {
    public final CreateProfileFragment fragment;

    public NameEditorActionListener(CreateProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            fragment.onFieldFocusLost(fragment.etName);
            fragment.etEmail.requestFocus();
        }
        return false;
    }
}
