package com.sydevan.me.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.kfc.egypt.R;

/**
 * A text view that cuts a text longer than its maximum length and ends it with a "see more" link;
 * tapping the link shows the whole text.
 */
public class SeeMoreTextView extends AppCompatTextView {
    private int textMaxLength = Integer.MAX_VALUE;

    public SeeMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextMaxLength(int textMaxLength) {
        this.textMaxLength = textMaxLength;
    }

    public void setSeeMoreText(final String text) {
        if (text == null || text.length() <= textMaxLength) {
            setText(text);
            return;
        }
        String more = getContext().getString(R.string.see_more);
        SpannableString cut = new SpannableString(text.substring(0, textMaxLength) + "... " + more);
        cut.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                setText(text);
            }
        }, cut.length() - more.length(), cut.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(cut);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
