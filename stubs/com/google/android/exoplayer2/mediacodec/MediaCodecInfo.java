// Stands in for ExoPlayer's codec description (ExoPlayer is not served): the codec's name.
package com.google.android.exoplayer2.mediacodec;

public final class MediaCodecInfo {
    public final String name;

    public MediaCodecInfo(String name) {
        this.name = name;
    }
}
