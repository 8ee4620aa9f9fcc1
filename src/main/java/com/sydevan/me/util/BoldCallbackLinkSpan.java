/*
 * Styles a tappable stretch of text as a bold link and, when tapped, closes the given bottom sheet
 * and reports acceptance to the terms listener.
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

public final class BoldCallbackLinkSpan extends ClickableSpan {

    /**
     * Stored as a Context although the constructor takes a FragmentActivity; it is used only to
     * resolve the link colour.
     */
    public final Context context;

    public final BottomSheetDialog bottomSheet;
    public final TermsListener callback;

    public BoldCallbackLinkSpan(FragmentActivity context,
                                TermsListener callback, BottomSheetDialog bottomSheet) {
        this.callback = callback;
        this.bottomSheet = bottomSheet;
        this.context = context;
    }

    @Override
    public final void onClick(final View widget) {
        // With no callback the tap does nothing, so the sheet also stays open.
        if (callback != null){
            bottomSheet.dismiss();
            callback.onAccept();
        }
    }

    @Override
    public final void updateDrawState(final TextPaint textPaint) {
        // The superclass sets the link colour and the underline; the two lines below replace the
        // colour and add bold, and the underline stays.
        super.updateDrawState(textPaint);
        textPaint.setColor(context.getColor(R.color.linkLabelColor));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

}
