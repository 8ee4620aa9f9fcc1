// Stands in for ExoPlayer's codec utilities (ExoPlayer is not served): how a codec is ranked.
package com.google.android.exoplayer2.mediacodec;

public final class MediaCodecUtil {

    /** Ranks a codec; a higher score is preferred. */
    public interface ScoreProvider<T> {
        int getScore(T t);
    }

    private MediaCodecUtil() {}
}
