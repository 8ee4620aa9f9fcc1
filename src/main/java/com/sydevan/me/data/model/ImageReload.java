package com.sydevan.me.data.model;

/** A list payload asking a row to reload only the image at imageUrl. */
public class ImageReload {
    private final String imageUrl;

    public ImageReload(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
