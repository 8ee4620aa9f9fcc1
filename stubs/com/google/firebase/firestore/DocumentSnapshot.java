package com.google.firebase.firestore;

import java.util.Map;

/** Stand-in for Firestore's document snapshot (see FirebaseFirestore). */
public class DocumentSnapshot {
    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public Map<String, Object> getData() {
        return data;
    }

    /** The document's fields read into an object of the given class, or null where there is no document. */
    public <T> T toObject(Class<T> valueType) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        return data == null ? null : gson.fromJson(gson.toJsonTree(data), valueType);
    }
}
