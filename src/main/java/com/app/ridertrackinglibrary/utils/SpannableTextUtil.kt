/*
 * Builds styled text for views. One function bolds or colours the first match of a substring; the
 * other appends a forward arrow, chosen by layout direction, drawn as an inline image.
 */
package com.app.ridertrackinglibrary.utils

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.app.ridertrackinglibrary.R

object SpannableTextUtil {

    fun getSpannableText(
        context: Context,
        fullText: String,
        targetText: String,
        fontStyle: Int = Typeface.NORMAL,
        colorResourceId: Int? = null
    ): SpannableString {
        val spannableText: SpannableString = SpannableString(fullText)
        // Only the first occurrence is styled; when targetText is absent, indexOf gives -1 and the
        // text comes back with no spans. Example: "Order 123 ready" with "123" spans 6 to 9.
        val startIndex = fullText.indexOf(targetText)
        val endIndex = startIndex + targetText.length

        if (startIndex >= 0) {
            spannableText.setSpan(
                StyleSpan(fontStyle),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Colour is applied only when a resource id is given; the style span is added either
            // way.
            colorResourceId?.let { colorId ->
                val color = ContextCompat.getColor(context, colorId)
                spannableText.setSpan(
                    ForegroundColorSpan(color),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannableText
    }

    fun generateSpannableWithForwardIcon(context: Context, text: String): Spannable {
        val app =
            "$text  " // Adding space is for the icon
        val spannable = SpannableString(app)
        val isRtl =
            context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val drawableRes =
            if (isRtl) R.drawable.ic_forward_rtl else  R.drawable.ic_forward
        val drawable =
            ContextCompat.getDrawable(context, drawableRes)?.mutate()
        // The RTL case was already handled by picking the resource, so the drawable is pinned to
        // LTR. The earlier mutate() keeps this change off other users of the shared drawable
        // state.
        drawable?.layoutDirection = View.LAYOUT_DIRECTION_LTR
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val imageSpan =
            drawable?.let { ImageSpan(it, ImageSpan.ALIGN_CENTER) }
        // The image replaces the last of the two appended spaces, leaving the other as a gap:
        // "Track" becomes length 7, and the span covers 6 to 7.
        spannable.setSpan(
            imageSpan,
            app.length - 1,
            app.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }
}
