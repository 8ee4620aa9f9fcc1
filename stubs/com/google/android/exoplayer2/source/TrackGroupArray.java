// Stands in for ExoPlayer's TrackGroupArray (not served): a type the player's listener names.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
