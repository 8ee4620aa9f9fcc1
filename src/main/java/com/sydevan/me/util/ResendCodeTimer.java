/*
 * Counts down in one-second ticks and shows the remaining seconds in a message view; when it
 * finishes, it replaces the message and enables a resend view in a highlight colour.
 */
package com.sydevan.me.util;

import android.os.CountDownTimer;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.App;
import com.kfc.egypt.R;

import java.util.Locale;

import app.core.common.shared.support.util.ArabicNumberFormatter;
import androidx.core.content.ContextCompat;
import app.core.common.shared.support.util.ContextResources;

public final class ResendCodeTimer extends CountDownTimer {

    public final AppCompatTextView messageView;
    public final AppCompatTextView resendView;

    public ResendCodeTimer(long millisInFuture,
                           AppCompatTextView messageView, AppCompatTextView resendView) {
        super(millisInFuture, 1000);
        this.messageView = messageView;
        this.resendView = resendView;
    }

    @Override
    public final void onTick(long snowflake) {
        // Integer division drops the fraction: 9500 ms gives 9, shown as "09" through join, while
        // 15000 gives 15, passed as a number.
        long seconds = snowflake / 1000;
        // The format resource receives a String below ten and a long otherwise, so its placeholder
        // must accept both; the English locale fixes how any numeric placeholder is rendered,
        // whatever the device locale.
        final String format = String
                .format(
                        Locale.ENGLISH,
                        ContextResources.FACTORY
                                .create(App.appContext)
                                .getString2(R.string.timer_format),
                        seconds < 10 ? ArabicNumberFormatter.join("0", String.valueOf(seconds)) : seconds
                );
        messageView.setText(format);
    }

    @Override
    public final void onFinish() {
        // With no resend view the finish does nothing, so the message keeps the value from its
        // last tick.
        if (resendView != null) {
            messageView.setText(ContextResources.FACTORY
                                    .create(messageView.getContext())
                                    .getString2(R.string.didnt_receive_code)
            );
            resendView.setEnabled(true);
            resendView.setTextColor(
                    ContextCompat.getColor(
                            ContextResources.FACTORY
                                    .create(resendView.getContext())
                                    .context,
                            R.color.customise_blue
                    )
            );
        }
    }
}
