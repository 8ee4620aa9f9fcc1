package app.core.common.shared.support.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * The "read more" link at the end of a shortened text: a click is handed to the listener with the
 * text view that holds the link.
 */
public final class ReadMoreClickSpan extends ClickableSpan {
    public final View.OnClickListener listener;
    public final TextView textView;

    public ReadMoreClickSpan(View.OnClickListener listener, TextView textView) {
        this.listener = listener;
        this.textView = textView;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(textView);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
