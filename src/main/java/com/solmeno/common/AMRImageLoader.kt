/*
 * Loads a possibly null image URL into an image view with Glide, showing the given drawable
 * resource both while loading and when loading fails.
 */
package com.solmeno.common

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

object AMRImageLoader {
    fun loadImages(ivImage: AppCompatImageView, imageUrl: String?, placeHolderImage: Int) {

        Glide.with(ivImage.context).load(imageUrl)
            .placeholder(placeHolderImage).error(placeHolderImage).into(ivImage)

    }

    /**
     * Crops the image to fill the view before rounding the corners, so the rounding applies to the
     * cropped bitmap; Glide takes radius in pixels.
     */
    fun loadImages(
        ivImage: AppCompatImageView,
        imageUrl: String?,
        placeHolderImage: Int,
        radius: Int
    ) {
        ivImage.let {
            Glide.with(ivImage.context).load(imageUrl)
                .transform(CenterCrop(), RoundedCorners(radius))
                .placeholder(placeHolderImage)
                .error(placeHolderImage)
                .into(it)
        }
    }
}
