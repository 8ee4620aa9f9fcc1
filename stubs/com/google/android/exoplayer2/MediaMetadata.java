// Stands in for ExoPlayer's MediaMetadata (not served): a type the player's listener names.
package com.google.android.exoplayer2;

public final class MediaMetadata {
}
