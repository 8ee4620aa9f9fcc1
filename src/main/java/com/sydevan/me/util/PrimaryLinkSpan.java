/*
 * Styles a text link in the primary link colour that, when tapped, closes the bottom sheet and
 * reports acceptance to the terms listener.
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

public final class PrimaryLinkSpan extends ClickableSpan {

    public final Context context;

    public final BottomSheetDialog bottomSheet;
    public final TermsListener callback;
    /**
     * A boxed Boolean fixed at true, so the sheet is closed on every tap, even when no callback
     * was given.
     */
    public final Boolean dismissOnClick =  true;

    public PrimaryLinkSpan(FragmentActivity context,
                           TermsListener callback,BottomSheetDialog bottomSheet) {
        this.bottomSheet = bottomSheet;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onClick(final View widget) {
        if (dismissOnClick)
            bottomSheet.dismiss();
        if (callback != null) {
            callback.onAccept();
        }
    }

    @Override
    public final void updateDrawState(final TextPaint textPaint) {
        // Keeps the superclass underline and changes only the colour, so unlike the bold spans the
        // face stays normal.
        super.updateDrawState(textPaint);
        textPaint.setColor(context.getColor(R.color.primaryLinkColor));
    }
}
