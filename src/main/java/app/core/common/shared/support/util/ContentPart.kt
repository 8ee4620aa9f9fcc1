/*
 * Models content as a closed set of parts: editable text whose builder is assigned later, fixed
 * styled text, or a bitmap with an optional aspect ratio.
 */
package app.core.common.shared.support.util

import android.graphics.Bitmap
import android.text.SpannableStringBuilder
import android.text.Spanned

sealed class ContentPart {
    class EditablePart : ContentPart() {
        lateinit var builder: SpannableStringBuilder
    }

    class TextPart constructor(val spanned: Spanned) : ContentPart()
    class ImagePart constructor(
        val image: Bitmap,
        val aspectRatio: Double?,
    ) : ContentPart()
}
