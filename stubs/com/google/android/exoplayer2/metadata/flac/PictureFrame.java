// Stands in for ExoPlayer's PictureFrame (ExoPlayer is not served): a picture stored in a FLAC
// stream.
package com.google.android.exoplayer2.metadata.flac;

import com.google.android.exoplayer2.metadata.Metadata;

public final class PictureFrame implements Metadata.Entry {
    public final String mimeType;
    public final byte[] pictureData;

    public PictureFrame(String mimeType, byte[] pictureData) {
        this.mimeType = mimeType;
        this.pictureData = pictureData;
    }
}
