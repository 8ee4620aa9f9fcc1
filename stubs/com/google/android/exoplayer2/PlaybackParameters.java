// Stands in for ExoPlayer's PlaybackParameters (not served): a type the player's listener names.
package com.google.android.exoplayer2;

public class PlaybackParameters {
}
