/*
 * Two untyped fields, first and second, are read as different types by different methods, so one
 * instance serves only the role its fields were set up for. As a cache-file metadata store, first
 * is a DatabaseHelper and second is the table name; createTable must run before readAll or
 * removeAll because it is the call that sets that name. The no-argument constructor instead fills
 * both fields with sorted Firebase collections, ordered by key and by index, for contains,
 * collectKeys and removeKeys. onComplete opens a Task's Uri in a browser, and success publishes a
 * location result.
 */
package app.core.common.shared.support.util;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;

import com.sydevan.me.data.preference.PrefManager;
import com.google.android.exoplayer2.database.DatabaseIOException;
import com.google.android.gms.internal.firebase_auth_api.zzadk;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.internal.RecaptchaActivity;
import com.torlevex.api.listener.ResponseListener;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.location.LocationValidator;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ExoCacheIndex implements ResponseListener, OnCompleteListener {
    /**
     * Depending on the method, first is cast to a DatabaseHelper, a sorted collection, a
     * RecaptchaActivity or an ObservableValue; a mismatch throws ClassCastException.
     */
    public Object first;
    public Object second;
    /**
     * Column order matters: readAll reads name, length and timestamp at positions 0, 1 and 2.
     */
    public static final String[] COLUMNS = {"name", "length", "last_touch_timestamp"};

    public ExoCacheIndex() {
        // first is ordered by IndexedKey.BY_KEY for key lookups and second by IndexedKey.BY_INDEX
        // for walks by index; both start empty.
        this.first = new com.google.firebase.database.collection.c(Collections.emptyList(), IndexedKey.BY_KEY);
        this.second = new com.google.firebase.database.collection.c(Collections.emptyList(), IndexedKey.BY_INDEX);
    }

    public void createTable(long j) throws DatabaseIOException {
        DatabaseHelper databaseHelper = (DatabaseHelper) this.first;
        try {
            // The table name is the prefix plus j in lowercase hex, e.g. j = 255 gives
            // "ExoPlayerCacheFileMetadataff".
            String hexString = Long.toHexString(j);
            String valueOf = String.valueOf(hexString);
            String concat = valueOf.length() != 0 ? "ExoPlayerCacheFileMetadata".concat(valueOf) : new String("ExoPlayerCacheFileMetadata");
            // The name is stored before any database work, so it is set even if the steps below
            // throw.
            this.second = concat;
            // The table is recreated unless SqlHelper reports exactly one row for this hex id; any
            // existing table of that name is dropped first, so its rows are lost.
            if (SqlHelper.queryRowCount(databaseHelper.getReadableDatabase(), 2, hexString) != 1) {
                SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
                // The insert, drop and create commit together: an exception skips
                // setTransactionSuccessful, so endTransaction rolls all three back.
                writableDatabase.beginTransactionNonExclusive();
                try {
                    SqlHelper.insertRow(writableDatabase, 2, hexString);
                    String valueOf2 = String.valueOf((String) this.second);
                    writableDatabase.execSQL(valueOf2.length() != 0 ? "DROP TABLE IF EXISTS ".concat(valueOf2) : new String("DROP TABLE IF EXISTS "));
                    String str = (String) this.second;
                    int length = String.valueOf(str).length() + 108;
                    StringBuilder sb = new StringBuilder(length);
                    sb.append("CREATE TABLE ");
                    sb.append(str);
                    sb.append(" (name TEXT PRIMARY KEY NOT NULL,length INTEGER NOT NULL,last_touch_timestamp INTEGER NOT NULL)");
                    writableDatabase.execSQL(sb.toString());
                    writableDatabase.setTransactionSuccessful();
                } finally {
                    writableDatabase.endTransaction();
                }
            }
        } catch (SQLException e) {
            // SQLite failures surface as ExoPlayer's checked DatabaseIOException.
            throw new DatabaseIOException(e);
        }
    }

    public boolean contains(EntryKey entryKey) {
        // The probe uses index 0. The result is true only when the first entry the iterator yields
        // from first has a key equal to entryKey, and false when nothing follows the probe.
        IndexedKey indexedKey = new IndexedKey(entryKey, 0);
        com.google.firebase.database.collection.c.a it = ((com.google.firebase.database.collection.c) this.first).f(indexedKey);
        if (!it.a.hasNext()) {
            return false;
        }
        return ((IndexedKey) it.next()).key.equals(entryKey);
    }

    @Override
    public void onComplete(Task task) {
        // Here first must be a RecaptchaActivity, second a String and the Task's result a Uri;
        // getResult throws if the task did not succeed.
        RecaptchaActivity recaptchaActivity = (RecaptchaActivity) this.first;
        recaptchaActivity.getClass();
        Intent intent = new Intent("android.intent.action.VIEW");
        ResolveInfo resolveActivity = recaptchaActivity.getPackageManager().resolveActivity(intent, 0);
        String str = (String) this.second;
        // When nothing can handle a plain VIEW intent, both launch paths are skipped and the
        // activity and string go to zzadk.zzb.
        if (resolveActivity != null) {
            List<ResolveInfo> queryIntentServices = recaptchaActivity.getPackageManager().queryIntentServices(new Intent("android.support.customtabs.action.CustomTabsService"), 0);
            // When a Custom Tabs service is present, the Uri opens as a custom tab. A fresh intent
            // has no session extra, so a null session binder is always added, along with the
            // instant-apps and share-state extras.
            if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                Intent intent2 = new Intent("android.intent.action.VIEW");
                if (!intent2.hasExtra("android.support.customtabs.extra.SESSION")) {
                    Bundle bundle = new Bundle();
                    bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent2.putExtras(bundle);
                }
                intent2.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent2.putExtras(new Bundle());
                intent2.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                intent2.addFlags(1073741824);
                intent2.addFlags(268435456);
                intent2.setData((Uri) task.getResult());
                ContextCompat.startActivity(recaptchaActivity, intent2, null);
                return;
            }
            // Without Custom Tabs, a plain VIEW intent carries the string as the browser's
            // application id extra.
            Intent intent5 = new Intent("android.intent.action.VIEW", (Uri) task.getResult());
            intent5.putExtra("com.android.browser.application_id", str);
            intent5.addFlags(1073741824);
            intent5.addFlags(268435456);
            recaptchaActivity.startActivity(intent5);
            return;
        }
        zzadk.zzb(recaptchaActivity, str);
    }

    public HashMap readAll() throws DatabaseIOException {
        try {
            ((String) this.second).getClass();
            Cursor query = ((DatabaseHelper) this.first).getReadableDatabase().query((String) this.second, COLUMNS, null, null, null, null, null);
            HashMap hashMap;
            try {
                // The map is presized to the row count and keyed by file name; if a name repeats,
                // the last row wins.
                hashMap = new HashMap(query.getCount());
                while (query.moveToNext()) {
                    hashMap.put(query.getString(0), new FileMetadata(query.getLong(1), query.getLong(2)));
                }
            } catch (Throwable th) {
                if (query != null) {
                    try {
                        query.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            query.close();
            return hashMap;
        } catch (SQLException e) {
            throw new DatabaseIOException(e);
        }
    }

    @Override
    public void success(Result result) {
        ((ScheduleDataSource) this.second).getClass();
        if (result != null && result.isSuccessful()) {
            LocationValidator locationValidator = (LocationValidator) result.getData();
        }
        ((ObservableValue) this.first).setValue(result);
        LocationValidator locationValidator2 = null;
        if (result != null) {
            locationValidator2 = (LocationValidator) result.getData();
        }
        // The flag is written whenever the data carries a store, whether or not the result was
        // successful.
        if (locationValidator2 != null && ((LocationValidator) result.getData()).getStore() != null) {
            PrefManager prefManager = PrefManager.getInstance();
            // Saved as 1 only when the server value is exactly 1; any other value, e.g. 2, is
            // saved as 0.
            int enabled = ((LocationValidator) result.getData()).getStore().getFlashStoreEnabled() != 1 ? 0 : 1;
            prefManager.preferences.edit().putInt("flash_store_enabled", enabled).apply();
        }
    }

    public void removeAll(Set set) throws DatabaseIOException {
        ((String) this.second).getClass();
        try {
            SQLiteDatabase writableDatabase = ((DatabaseHelper) this.first).getWritableDatabase();
            writableDatabase.beginTransactionNonExclusive();
            // All deletions share one transaction, so an SQL failure on any name leaves every row
            // in place.
            try {
                Iterator it = set.iterator();
                while (it.hasNext()) {
                    // Each element of the set must be a String file name; a name with no matching
                    // row deletes nothing.
                    writableDatabase.delete((String) this.second, "name = ?", new String[]{(String) it.next()});
                }
                writableDatabase.setTransactionSuccessful();
            } finally {
                writableDatabase.endTransaction();
            }
        } catch (SQLException e) {
            throw new DatabaseIOException(e);
        }
    }

    public com.google.firebase.database.collection.c collectKeys(int i) {
        EntryKey empty = EntryKey.empty();
        // The probe pairs an empty key with index i and marks where the walk through second
        // starts.
        IndexedKey indexedKey = new IndexedKey(empty, i);
        com.google.firebase.database.collection.c.a it = ((com.google.firebase.database.collection.c) this.second).f(indexedKey);
        com.google.firebase.database.collection.c cVar = EntryKey.EMPTY_KEYS;
        // The walk stops at the first entry whose index differs from i, so only the run that
        // starts at the probe is collected; when nothing matches, EntryKey.EMPTY_KEYS is returned.
        while (it.a.hasNext()) {
            IndexedKey indexedKey2 = (IndexedKey) it.next();
            if (indexedKey2.index != i) {
                break;
            }
            cVar = cVar.a(indexedKey2.key);
        }
        return cVar;
    }

    public com.google.firebase.database.collection.c removeKeys(int i) {
        EntryKey empty = EntryKey.empty();
        IndexedKey indexedKey = new IndexedKey(empty, i);
        com.google.firebase.database.collection.c.a it = ((com.google.firebase.database.collection.c) this.second).f(indexedKey);
        com.google.firebase.database.collection.c cVar = EntryKey.EMPTY_KEYS;
        while (it.a.hasNext()) {
            IndexedKey indexedKey2 = (IndexedKey) it.next();
            if (indexedKey2.index != i) {
                break;
            }
            cVar = cVar.a(indexedKey2.key);
            // Each matched entry goes through h on both first and second, keeping the two
            // collections in step; the loop keeps using the iterator taken before these
            // reassignments.
            this.first = ((com.google.firebase.database.collection.c) this.first).h(indexedKey2);
            this.second = ((com.google.firebase.database.collection.c) this.second).h(indexedKey2);
        }
        return cVar;
    }

    /**
     * This constructor leaves first and second null; callers must assign both before calling any
     * method, or the casts and calls throw.
     */
    public ExoCacheIndex(int i) {
    }
}
