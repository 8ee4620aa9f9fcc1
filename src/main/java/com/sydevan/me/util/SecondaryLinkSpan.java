/*
 * Styles a text link in the primary link colour that closes the bottom sheet on tap and, when a
 * terms listener is set, reports a decline.
 */
package com.sydevan.me.util;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.sydevan.me.util.DialogUtils2.TermsListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kfc.egypt.R;

public final class SecondaryLinkSpan extends ClickableSpan {

    public final Context context;

    public final BottomSheetDialog bottomSheet;
    public final TermsListener callback;
    /**
     * Always true, so the sheet closes on each tap whether or not a callback exists, and the
     * decline runs after the sheet is dismissed.
     */
    public final Boolean dismissOnClick =  true;
    public SecondaryLinkSpan(FragmentActivity context,
                             TermsListener callback, BottomSheetDialog bottomSheet) {
        this.bottomSheet = bottomSheet;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onClick(final View widget) {
        if (dismissOnClick)
            bottomSheet.dismiss();
        if (callback != null) {
            callback.onDecline();
        }
    }

    @Override
    public final void updateDrawState(final TextPaint textPaint) {
        // Only the colour is replaced after the superclass sets the underline, and the face is not
        // made bold.
        super.updateDrawState(textPaint);
        textPaint.setColor(context.getColor(R.color.primaryLinkColor));
    }

}
