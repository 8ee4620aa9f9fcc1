// Stands in for Cloud Firestore's local cache schema (Firestore is not served): the SQLite database
// the cache's tables are created in.
package com.google.firebase.firestore.local;

import android.database.sqlite.SQLiteDatabase;

public final class SQLiteSchema {
    public final SQLiteDatabase db;

    public SQLiteSchema(SQLiteDatabase db) {
        this.db = db;
    }
}
