// Stands in for ExoPlayer's Cache interface (not served): the media cache a player reads through.
package com.google.android.exoplayer2.upstream.cache;

public interface Cache {
}
