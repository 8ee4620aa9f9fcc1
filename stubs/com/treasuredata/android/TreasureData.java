package com.treasuredata.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the Treasure Data Android client, which no registry here serves: keeps the records
 * the app tracks, in memory, with the user attributes and keys set on it; a flush moves the pending
 * records to the uploaded list, so that a test can read what was sent.
 */
public class TreasureData {
    private static TreasureData instance;

    public final String apiKey;
    public final String endpoint;
    public final String userId = UUID.randomUUID().toString();
    public final Map<String, String> userAttributes = new HashMap<>();
    public final List<Map<String, Object>> pending = new ArrayList<>();
    public final List<Map<String, Object>> uploaded = new ArrayList<>();
    public String sourceName;
    public String eventPrefix;
    public String sessionTable;
    public String recordIdKey;
    public String maidKey;
    public String timeKey;
    public boolean trackingEnabled;
    public boolean uploading;
    public String defaultDatabase;
    public String defaultTable;
    public final Set<String> autoAppended = new HashSet<>();
    public boolean customEventEnabled;
    public boolean appLifecycleEventEnabled;

    private TreasureData(String apiKey, String endpoint) {
        this.apiKey = apiKey;
        this.endpoint = endpoint;
    }

    public static synchronized TreasureData create(Context context, String apiKey, String endpoint) {
        instance = new TreasureData(apiKey, endpoint);
        return instance;
    }

    public static synchronized TreasureData getInstance() {
        return instance;
    }

    public void setSourceName(String sourceName) { this.sourceName = sourceName; }
    public void setEventPrefix(String eventPrefix) { this.eventPrefix = eventPrefix; }
    public void prepareStorage() { }
    public void prepareNetwork() { }
    public void setNetworkReady(boolean ready) { }
    public void setStorageReady(boolean ready) { }
    public void flushPending() { flushAsync(); }
    public void setTrackingEnabled(boolean enabled) { this.trackingEnabled = enabled; }
    public void setRecordIdKey(String key) { this.recordIdKey = key; }
    public void setMaidKey(String key) { this.maidKey = key; }
    public void refreshMaid() { }
    public void stopAutoMaid() { this.maidKey = null; }
    public void setTimeKey(String key) { this.timeKey = key; }
    public void setUserAttr(String value, String key) { userAttributes.put(key, value); }
    public void clearUser(String key) { userAttributes.clear(); }
    public String getUserId() { return userId; }
    public void startUpload() { this.uploading = true; }
    public void stopAll() { this.uploading = false; }
    public void startSession(String table) { this.sessionTable = table; }
    public void endSession(String table) { if (table.equals(sessionTable)) this.sessionTable = null; }
    public void setDefaultDatabase(String database) { this.defaultDatabase = database; }
    public void enableAutoAppendUniqueId() { autoAppended.add("unique_id"); }
    public void disableAutoAppendUniqueId() { autoAppended.remove("unique_id"); }
    public void enableAutoAppendModelInformation() { autoAppended.add("model"); }
    public void enableAutoAppendAppInformation() { autoAppended.add("app"); }
    public void enableAutoAppendLocaleInformation() { autoAppended.add("locale"); }

    /** Records are kept only while tracking is enabled. */
    public void track(String table, Map<String, Object> properties) {
        if (!trackingEnabled) return;
        Map<String, Object> record = new HashMap<>(properties);
        record.put("table", table);
        pending.add(record);
    }

    public void flushAsync() {
        if (!uploading) return;
        uploaded.addAll(pending);
        pending.clear();
    }
}
