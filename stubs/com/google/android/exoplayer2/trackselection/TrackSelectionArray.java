// Stands in for ExoPlayer's TrackSelectionArray (not served): a type the player's listener names.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
