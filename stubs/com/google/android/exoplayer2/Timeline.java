// Stands in for ExoPlayer's Timeline (not served): a type the player's listener names.
package com.google.android.exoplayer2;

public class Timeline {
}
