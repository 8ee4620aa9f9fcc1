/*
 * Handles the keyboard Next action on a profile field. If the loaded user's emailVerified flag is
 * 1, the profile is submitted at once. Otherwise focus moves to the email field.
 */
package com.sydevan.me.ui.onboarding.profilecreation;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.torlevex.api.model.onboarding.UserModel;

/** IME Next action — submits when the email is already verified, otherwise moves focus to the email field. */
public final class CreateProfileEditorActionListener implements TextView.OnEditorActionListener {
    public final CreateProfileFragment fragment;

    public CreateProfileEditorActionListener(CreateProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        CreateProfileFragment f = fragment;
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            UserModel userModel = f.userModel;
            // A null userModel counts as unverified and moves focus to the email field. Any flag
            // value other than 1 does the same.
            if (userModel != null && userModel.getEmailVerified() == 1) {
                f.submitProfile();
            } else {
                f.etEmail.requestFocus();
            }
        } else {
            f.getClass();
        }

        // Returning false reports the action as not consumed, so the editor's default handling
        // still runs for Next and for every other action.
        return false;
    }
}
