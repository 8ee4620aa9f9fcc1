package app.core.common.shared.support.util

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan

/** Styled texts of the order sheets. */
object SpanHelper {
    /** The text in bold, except a part in brackets (such as "(optional)"), which keeps the normal face. */
    @JvmStatic
    fun toCustomFontSpannable(text: String, context: Context): SpannableString {
        val span = SpannableString(text)
        val open = text.indexOf('(')
        span.setSpan(StyleSpan(Typeface.BOLD), 0, if (open > 0) open else text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }
}
