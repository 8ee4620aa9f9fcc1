// Stands in for ExoPlayer's SimpleCache (not served): owns its cache folder, which it creates, with
// the evictor and the database that index it. It caches no media.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.database.DatabaseProvider;

import java.io.File;

public final class SimpleCache implements Cache {
  private final File cacheDir;
  private final CacheEvictor evictor;
  private final DatabaseProvider databaseProvider;

  public SimpleCache(File cacheDir, CacheEvictor evictor, DatabaseProvider databaseProvider) {
    this.cacheDir = cacheDir;
    this.evictor = evictor;
    this.databaseProvider = databaseProvider;
    cacheDir.mkdirs();
  }
}
