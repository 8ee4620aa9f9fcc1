// Stands in for ExoPlayer's DatabaseProvider (not served): the database a cache keeps its index in.
package com.google.android.exoplayer2.database;

public interface DatabaseProvider {
}
