/*
 * Shows text followed by a tappable suffix, shortened so both fit within the view's maxLines. run
 * first sets the full text plus suffix and reads the resulting Layout. It then drops characters
 * from the last allowed line until that line and the suffix fit the available width. The suffix
 * range gets a ReadMoreClickSpan, a color and a language-dependent font. On any exception run
 * falls back to the original text.
 */
package app.core.common.shared.support.util;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.CustomTypefaceSpan;
import com.kfc.egypt.R;

public final class ReadMoreTextUpdater implements Runnable {
    public final CharSequence text;
    public final String suffix;
    public final TextView view;
    public final View.OnClickListener clickListener;

    public ReadMoreTextUpdater(CharSequence charSequence, String suffix, TextView textView, View.OnClickListener onClickListener) {
        this.text = charSequence;
        this.suffix = suffix;
        this.view = textView;
        this.clickListener = onClickListener;
    }

    @Override
    public final void run() {
        int linkStart;
        View.OnClickListener onClickListener = this.clickListener;
        CharSequence charSequence = this.text;
        TextView textView = this.view;
        String linkText = "";
        String content;
        // If converting the text to a String throws, the raw text is shown without a link.
        try {
            content = charSequence == null ? "" : charSequence.toString();
        } catch (Exception e) {
            textView.setText(charSequence);
            return;
        }
        String suffixText = this.suffix;
        if (suffixText != null) {
            linkText = suffixText;
        }
        try {
            String trim;
            // Empty text yields just the suffix, with the link starting at 0, and no measuring. If
            // the suffix is empty too, the string is empty and no span is added.
            if (content.isEmpty()) {
                linkStart = 0;
                trim = linkText;
            } else if (textView.getWidth() <= 0) {
                return;
            } else {
                int availableWidth = (textView.getWidth() - textView.getPaddingLeft()) - textView.getPaddingRight();
                Paint paint = textView.getPaint();
                // linkWidth adds a fixed 40 to the measured width of a space plus the suffix, so
                // the trim loop reserves that much more room.
                float linkWidth = paint.measureText(" " + linkText) + 40.0f;
                // The full text is set so that getLayout reflects it. If the layout is still null,
                // run stops and leaves this untrimmed text shown.
                textView.setText(content + " " + linkText);
                Layout layout = textView.getLayout();
                if (layout == null) {
                    return;
                }
                int maxLines = textView.getMaxLines();
                trim = content;
                // Trimming happens only when the laid-out text reaches maxLines; shorter text
                // keeps all its content.
                if (layout.getLineCount() >= maxLines) {
                    int lastLine = Math.max(0, maxLines - 1);
                    int lastLineStart = Math.max(0, layout.getLineStart(lastLine));
                    // The cut starts at the last allowed line's end minus the suffix and its
                    // space, clamped to 0 and the content length. For example, a line ending at
                    // 120 with suffix "more" gives 120 - 5 = 115.
                    int cutEnd = Math.min(Math.max(0, Math.max(0, layout.getLineEnd(lastLine)) - (linkText.length() + 1)), content.length());
                    trim = content.substring(0, Math.max(0, cutEnd)).trim();
                    // Characters are then dropped one at a time until the part from lastLineStart
                    // onward, plus linkWidth, fits availableWidth. The loop stops if the text
                    // becomes empty.
                    while (!trim.isEmpty() && paint.measureText(trim.substring(Math.min(lastLineStart, trim.length()))) + linkWidth > availableWidth) {
                        trim = trim.substring(0, trim.length() - 1);
                    }
                    trim = trim.trim();
                }
                // linkStart is the end of the kept text, so the spans cover the joining space as
                // well as the suffix.
                linkStart = Math.min(trim.length(), (trim + " " + linkText).length());
                trim = trim + " " + linkText;
            }
            // The clamp keeps linkStart inside the final string, and spans are set only when the
            // suffix range is non-empty.
            int length = trim.length();
            if (linkStart > length) {
                linkStart = length;
            }
            SpannableString spannableString = new SpannableString(trim);
            ReadMoreClickSpan clickSpan = new ReadMoreClickSpan(onClickListener, textView);
            if (linkStart < length) {
                // The styles do not grow onto text inserted at the edges.
                spannableString.setSpan(clickSpan, linkStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(ContextResources.FACTORY.create(textView.getContext()).getContext(), R.color.blueColorSeven)), linkStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                PrefManager.getInstance();
                Typeface typeface;
                // The link font follows the saved language: rubik_medium when it equals En in any
                // case, cairo_medium otherwise. A null font leaves that span out.
                if (PrefManager.getLanguage().equalsIgnoreCase("En")) {
                    typeface = FontLoader.getFont(R.font.rubik_medium, textView.getContext());
                } else {
                    typeface = FontLoader.getFont(R.font.cairo_medium, textView.getContext());
                }
                if (typeface != null) {
                    spannableString.setSpan(new CustomTypefaceSpan(typeface), linkStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            textView.setText(spannableString);
            // Lets spans in the text receive taps, and the transparent highlight shows no tint on
            // tap.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);
        } catch (Exception unused) {
            textView.setText(charSequence);
        }
    }
}
