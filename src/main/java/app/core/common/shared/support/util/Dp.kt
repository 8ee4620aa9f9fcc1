package app.core.common.shared.support.util

import android.content.Context

/** This many density-independent pixels in pixels on the context's screen. */
fun Int.dp(context: Context): Int = DimensionUtils.dpToPx(this, context)
