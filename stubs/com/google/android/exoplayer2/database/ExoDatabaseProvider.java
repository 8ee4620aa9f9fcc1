// Stands in for ExoPlayer's ExoDatabaseProvider (not served): opens the SQLite database
// exoplayer_internal.db (version 1) in the app's databases folder. It creates no tables.
package com.google.android.exoplayer2.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ExoDatabaseProvider extends SQLiteOpenHelper implements DatabaseProvider {
  public ExoDatabaseProvider(Context context) {
    super(context.getApplicationContext(), "exoplayer_internal.db", null, 1);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }
}
