/*
 * Gives a screen size that caps images at the display's longer side, so it is the same in either
 * orientation. Providers are equal when their contexts are equal.
 */
package app.core.common.shared.support.util

import android.content.Context
import kotlin.math.max

// Android implementation using Context
class ScreenSizeProvider(val context: Context) : ScreenSizeSource {
    override suspend fun getScreenConfig(): ScreenSize {
        val metrics = context.resources.displayMetrics
        // A 1080x2400 display gives 2400 in both orientations.
        val adjustedWidth = max(metrics.widthPixels, metrics.heightPixels)
        val scale = ImageScale.MaxDimension(adjustedWidth)
        return ScreenSize(scale, scale)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ScreenSizeProvider && context == other.context
    }

    override fun hashCode(): Int = context.hashCode()
}
