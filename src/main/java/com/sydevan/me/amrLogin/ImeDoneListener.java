/*
 * Handles the keyboard's Next action: a user whose email is verified moves on through
 * advanceToNext, while no user or an unverified one is sent back to the email field.
 */
package com.sydevan.me.amrLogin;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class ImeDoneListener implements TextView.OnEditorActionListener {
    public final CreateProfileAmrFragment fragment;

    public ImeDoneListener(CreateProfileAmrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            if (fragment.user != null && fragment.user.getEmailVerified() == 1) {
                fragment.advanceToNext();
            } else {
                fragment.etEmail.requestFocus();
            }
        }
        // Returning false leaves the action unconsumed, so the default Next handling still runs as
        // well.
        return false;
    }
}
