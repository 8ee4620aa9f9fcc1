// Stands in for ExoPlayer's CacheEvictor (not served): decides what a cache drops to stay in size.
package com.google.android.exoplayer2.upstream.cache;

public interface CacheEvictor {
}
