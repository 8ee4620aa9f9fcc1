// Stands in for ExoPlayer's MIME type names (ExoPlayer is not served): the ones the app uses.
package com.google.android.exoplayer2.util;

public final class MimeTypes {
    public static final String AUDIO_FLAC = "audio/flac";

    private MimeTypes() {
    }
}
