package app.core.common.shared.support.util

import android.graphics.Bitmap

import com.facebook.login.widget.ProfilePictureView

/**
 * A Runnable that delivers the image result to the [ProfilePictureView] held by the callback.
 */
internal class ProfileImageTask(
    private val request: ImageRequest,
    private val error: Exception?,
    private val isCachedRedirect: Boolean,
    private val bitmap: Bitmap?,
    private val callback: ImageRequest.Callback?
) : Runnable {
    override fun run() {
        // The error and the bitmap are passed through unchanged, and either may be null.
        val result = ImageResult(request, error, isCachedRedirect, bitmap)
        // The callback must be a ProfilePictureCallback; any other type, or null, fails the cast
        // with an exception.
        ProfilePictureView.a((callback as ProfilePictureCallback).pictureView, result)
    }
}
