/*
 * Runs the resend countdown on the OTP screen, one tick per run. Each run lowers the fragment's
 * countdownSeconds by one and writes the value, padded to two digits, into tvTimer. It then posts
 * itself again on the fragment's timerHandler after 1000 ms until the count reaches zero, where it
 * calls cancelResendTimer and enableResend. The fragment must have set timerHandler before the
 * first post, because each later tick is posted through it.
 */
package com.sydevan.me.ui.onboarding.otp;

import android.widget.TextView;

import com.sydevan.me.App;
import com.kfc.egypt.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import app.core.common.shared.support.util.ContextResources;

/**
 * Self-re-posting timer Runnable: counts the resend countdown down once a second and updates the
 * timer label; stops the timer when it reaches zero or when the fragment is gone.
 */
public final class OtpCountdownTask implements Runnable {
    public final OTPVerificationFragment fragment;

    public OtpCountdownTask(OTPVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        OTPVerificationFragment f = fragment;
        // This check runs before the decrement, so a tick that arrives after the fragment has left
        // the screen changes no count and posts nothing. Clearing timerRunnable means a later
        // stray tick skips the cancel call.
        if (f.getActivity() == null || f.getView() == null || !f.isAdded()) {
            if (f.timerRunnable != null) {
                f.cancelResendTimer();
                f.timerRunnable = null;
                f.timerHandler = null;
            }
            return;
        }

        f.countdownSeconds--;
        TextView tvTimer = f.tvTimer;
        if (tvTimer != null) {
            // Example: countdownSeconds 10 drops to 9. The 00 pattern with English symbols formats
            // it as 09, which is then put into the timer_format string.
            tvTimer.setText(String.format(Locale.ENGLISH,
                    ContextResources.Companion.create(App.appContext).getString2(R.string.timer_format),
                    new DecimalFormat("00", new DecimalFormatSymbols(Locale.ENGLISH)).format(f.countdownSeconds)));
        }

        // Reaching zero ends the chain because nothing is re-posted. A count that starts at 1
        // shows 00 and finishes on its first run.
        if (f.countdownSeconds > 0) {
            f.timerHandler.postDelayed(this, 1000L);
        } else {
            f.cancelResendTimer();
            f.enableResend();
        }
    }
}
