package app.core.common.shared.support.util;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sydevan.me.ui.onboarding.profilecreation.CreateProfileFragment;

/** IME Next on the email field checks it and moves on to the mobile number. */
public final class EmailEditorActionListener implements TextView.OnEditorActionListener {
    public final CreateProfileFragment fragment;

    public EmailEditorActionListener(CreateProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            fragment.onFieldFocusLost(fragment.etEmail);
            fragment.etMobileNumber.requestFocus();
        }
        return false;
    }
}
