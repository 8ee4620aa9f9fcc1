/*
 * Replacement span that draws one emoji glyph with the emoji metadata's typeface, first filling
 * any text background colour behind it. The draw method picks the paint that carries the effective
 * text styling, fills the background rectangle if a colour is set, then draws the glyph's two
 * chars and restores the paint.
 */
package app.core.common.shared.support.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

public final class EmojiBackgroundSpan extends EmojiSpanBase {
    /**
     * Reused copy of the paint for ranges that carry other styles. It is created on first need, so
     * later draws do not allocate a new one.
     */
    public TextPaint scratchPaint;

    public EmojiBackgroundSpan(EmojiEntry entry) {
        super(entry);
    }

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
        TextPaint textPaint;
        int i6 = 0;
        if (charSequence instanceof Spanned) {
            CharacterStyle[] characterStyleArr = (CharacterStyle[]) ((Spanned) charSequence).getSpans(i, i2, CharacterStyle.class);
            // With no other character styles on the range, the incoming paint is used as it is.
            // Otherwise a copy has every style applied, so effects from other spans, such as a
            // background colour, are honoured.
            if (characterStyleArr.length == 0 || (characterStyleArr.length == 1 && characterStyleArr[0] == this)) {
                textPaint = null;
                if (paint instanceof TextPaint) {
                    textPaint = (TextPaint) paint;
                }
            } else {
                textPaint = this.scratchPaint;
                if (textPaint == null) {
                    textPaint = new TextPaint();
                    this.scratchPaint = textPaint;
                }
                textPaint.set(paint);
                int length = characterStyleArr.length;
                while (i6 < length) {
                    characterStyleArr[i6].updateDrawState(textPaint);
                    i6++;
                }
            }
        } else {
            textPaint = null;
            if (paint instanceof TextPaint) {
                textPaint = (TextPaint) paint;
            }
        }
        // A bgColor of 0 means no background. Otherwise the rectangle from x to x plus the span
        // width, between top and bottom, is filled, and the colour and style are then restored so
        // the glyph keeps its text colour.
        if (textPaint != null && textPaint.bgColor != 0) {
            float f2 = this.width + f;
            int color = textPaint.getColor();
            Paint.Style style = textPaint.getStyle();
            int i7 = textPaint.bgColor;
            textPaint.setColor(i7);
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(f, (float) i3, f2, (float) i5, textPaint);
            textPaint.setStyle(style);
            textPaint.setColor(color);
        }
        androidx.emoji2.text.d.a();
        float f3 = (float) i4;
        Paint drawPaint = paint;
        if (textPaint != null) {
            drawPaint = textPaint;
        }
        EmojiEntry entry = this.entry;
        androidx.emoji2.text.h metadata = entry.metadata;
        Typeface typeface = metadata.d;
        Typeface typeface2 = drawPaint.getTypeface();
        drawPaint.setTypeface(typeface);
        int i8 = entry.index;
        // Each emoji takes two chars in the metadata char buffer, so entry index 3 starts at
        // offset 6. The glyph is drawn at the span's x and baseline y.
        canvas.drawText(metadata.b, i8 * 2, 2, f, f3, drawPaint);
        // The typeface is put back because the same paint goes on to draw the rest of the text.
        drawPaint.setTypeface(typeface2);
    }
}
