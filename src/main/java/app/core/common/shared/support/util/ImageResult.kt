/*
 * Holds a request's outcome: an optional bitmap, an optional exception and a cache flag.
 */
package app.core.common.shared.support.util

import android.graphics.Bitmap

class ImageResult(val request: ImageRequest, val exception: Exception?, val cached: Boolean, val bitmap: Bitmap?)
