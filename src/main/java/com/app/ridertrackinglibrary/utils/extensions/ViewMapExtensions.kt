package com.app.ridertrackinglibrary.utils.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Draws the vector drawable into a bitmap off the main thread and wraps it as a marker icon for
 * the given map type; null when the drawable can't be loaded.
 */
suspend fun Context.bitmapDescriptorFromVector(mapType: String, vectorResId: Int): BitmapDescriptor? {
    val bitmap = withContext(Dispatchers.Default) {
        val drawable = ContextCompat.getDrawable(this@bitmapDescriptorFromVector, vectorResId)
            ?: return@withContext null
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        drawable.setBounds(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawable.draw(Canvas(bitmap))
        bitmap
    } ?: return null
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}

/**
 * Loads the url into the view, showing placeHolder while it loads and errorDrawable when it fails.
 */
fun ImageView.loadImage(url: String?, placeHolder: Int, errorDrawable: Int) {
    Glide.with(this).load(url).placeholder(placeHolder).error(errorDrawable).into(this)
}

/**
 * Fades the view in, keeps it shown for a moment, then fades it out and hides it.
 */
fun View.fadeInAndOut(durationMillis: Long = 500L, visibleMillis: Long = 3000L) {
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(durationMillis).withEndAction {
        animate().alpha(0f).setStartDelay(visibleMillis).setDuration(durationMillis)
            .withEndAction { setGone() }
    }
}

/**
 * Sets the image's width and height to sizeRes and its margins to marginRes, both dimension
 * resources, with the given scale type.
 */
fun ImageView.setCustomImageViewProperties(sizeRes: Int, marginRes: Int, scaleType: ImageView.ScaleType) {
    val size = resources.getDimensionPixelSize(sizeRes)
    val margin = resources.getDimensionPixelSize(marginRes)
    val params = layoutParams
    params.width = size
    params.height = size
    if (params is ViewGroup.MarginLayoutParams) {
        params.setMargins(margin, margin, margin, margin)
    }
    layoutParams = params
    this.scaleType = scaleType
}
