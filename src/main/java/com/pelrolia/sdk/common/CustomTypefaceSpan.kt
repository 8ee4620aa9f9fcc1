/*
 * Swaps a text paint's typeface for a given one. When the previous typeface had bold or italic and
 * the new one lacks it, that style is faked on the paint instead.
 */
package com.pelrolia.sdk.common

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * A span which sets a custom typeface.
 */
class CustomTypefaceSpan(
    family: String?,
    /**
     * The Typeface applied to the span's text.
     */
    private val newType: Typeface
) : TypefaceSpan(family) {

    /**
     * Drawing and measuring apply the same change, so measured widths match the drawn text.
     */
    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, newType)
    }

    companion object {

        private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
            val oldStyle: Int
            val old: Typeface? = paint.typeface
            oldStyle = old?.style ?: 0
            // These are the style bits the old typeface had and the new one lacks. For example, an
            // old BOLD_ITALIC (3) with a new NORMAL (0) gives 3, so both fake bold and skew apply.
            // A null old typeface gives 0, so nothing is faked.
            val fake: Int = oldStyle and tf.style.inv()
            if (fake and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }
            if (fake and Typeface.ITALIC != 0) {
                paint.textSkewX = -0.25f
            }
            paint.typeface = tf
        }
    }
}
