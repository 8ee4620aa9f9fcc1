/*
 * Draws a run of text on top of a drawable background. The background spans the text width plus
 * side padding and margin, and the font height plus vertical padding. getSize reports that padded
 * width and rewrites the line's font metrics so the line is tall enough for the background. draw
 * then places the drawable around the baseline and paints the text in iconColor.
 */
package app.core.common.shared.support.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan

class IconTextSpan(
    val icon: Drawable?,
    val iconColor: Int,
    val sidePadding: Float,
    val verticalPadding: Float,
    val sideMargin: Float,
    val typeface: Typeface?
) : ReplacementSpan() {

    /**
     * Always zero, so only verticalPadding actually adds to the background height.
     */
    val verticalMargin = 0f

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        text?.let {
            var textSize = paint.measureText(text, start, end)
            // Example: x=100, text 40 wide, sidePadding 8 and sideMargin 4 give a background from
            // 88 to 152.
            val left = x - sidePadding - sideMargin
            val right = x + textSize + sidePadding + sideMargin
            val top = y + paint.ascent() - verticalPadding - verticalMargin
            val bottom = y + paint.descent() + verticalPadding + verticalMargin
            icon?.setBounds(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
            //Draw background horizontal rectangle
            icon?.draw(canvas)
            // paint is shared with other text, so its colour and typeface are restored after drawing.
            val originalColor = paint.color
            val originalTypeface = paint.typeface
            paint.color = iconColor
            typeface?.let {
                paint.typeface = typeface
            }
            canvas.drawText(text, start, end, x, y.toFloat(), paint)
            paint.color = originalColor
            paint.typeface = originalTypeface
        }
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val textSize = paint.measureText(text, start, end)
        fm?.let {
            val paintHeight = fm.descent - fm.ascent
            // The padded height is split evenly around the baseline, so ascent becomes minus half
            // of it and descent plus half.
            val iconHeight = paintHeight.toFloat() + (2 * (verticalPadding + verticalMargin))
            val halfHeight = (iconHeight / 2).toInt()
            fm.ascent = (-halfHeight)
            fm.descent = halfHeight
            fm.top = fm.ascent
            fm.bottom = halfHeight
        }
        // This width matches the drawable bounds computed in draw, so the background fits inside
        // the space reserved for it.
        return (textSize + 2 * (sidePadding + sideMargin)).toInt()
    }
}
