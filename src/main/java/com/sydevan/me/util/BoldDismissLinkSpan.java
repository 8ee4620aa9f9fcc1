/*
 * Styles a tappable stretch of text as a bold link that closes the given bottom sheet and reports
 * a decline to the terms listener.
 */
package com.sydevan.me.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.sydevan.me.util.DialogUtils2.TermsListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kfc.egypt.R;

public final class BoldDismissLinkSpan extends ClickableSpan {

    public final BottomSheetDialog bottomSheet;
    public final TermsListener callback;
    public final Context context;

    public BoldDismissLinkSpan(FragmentActivity context,
                               TermsListener callback,BottomSheetDialog bottomSheet) {
        this.bottomSheet = bottomSheet;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onClick(final View widget) {
        // Unlike the accept link there is no null check, so callback must be set; the sheet is
        // closed before the listener runs.
        bottomSheet.dismiss();
        callback.onDecline();
    }

    @Override
    public final void updateDrawState(final TextPaint textPaint) {
        // Keeps the underline from the superclass, then swaps in the label colour and a bold face.
        super.updateDrawState(textPaint);
        textPaint.setColor(context.getColor(R.color.linkLabelColor));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

}
