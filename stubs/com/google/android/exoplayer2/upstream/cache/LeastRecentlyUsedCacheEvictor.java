// Stands in for ExoPlayer's LeastRecentlyUsedCacheEvictor (not served): keeps the byte limit the
// cache must stay under.
package com.google.android.exoplayer2.upstream.cache;

public class LeastRecentlyUsedCacheEvictor implements CacheEvictor {
  private final long maxBytes;

  public LeastRecentlyUsedCacheEvictor(long maxBytes) {
    this.maxBytes = maxBytes;
  }
}
