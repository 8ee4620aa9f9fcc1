// Stands in for ExoPlayer's MediaItem (not served): the address of one item to play.
package com.google.android.exoplayer2;

import android.net.Uri;

public final class MediaItem {
    public static final class PlaybackProperties {
        public final Uri uri;

        PlaybackProperties(Uri uri) {
            this.uri = uri;
        }
    }

    public final Uri uri;
    public final PlaybackProperties playbackProperties;

    private MediaItem(Uri uri) {
        this.uri = uri;
        this.playbackProperties = new PlaybackProperties(uri);
    }

    public static MediaItem fromUri(Uri uri) {
        return new MediaItem(uri);
    }
}
