package app.core.common.shared.support.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.sydevan.me.amrLogin.model.OTPVerificationAmrFragment;

/** Posted once the OTP screen is built: focuses the first cell and opens the keyboard. */
public final class DelayRunnable implements Runnable {
    public final OTPVerificationAmrFragment fragment;
    public final int kind;

    public DelayRunnable(OTPVerificationAmrFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.getView() == null) return;
        fragment.et1.requestFocus();
        ((InputMethodManager) fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(fragment.et1, InputMethodManager.SHOW_IMPLICIT);
    }
}
