package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Cloud Firestore, which no registry here serves: an in-memory document store. Writing
 * a document calls the snapshot listeners registered on it.
 */
public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    final Map<String, Map<String, Object>> documents = new HashMap<>();
    final Map<String, List<EventListener<DocumentSnapshot>>> listeners = new HashMap<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    /** The store of a named app: all apps share the one in-memory store. */
    public static FirebaseFirestore getInstance(com.google.firebase.FirebaseApp app) {
        return getInstance();
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    void write(String path, Map<String, Object> data) {
        List<EventListener<DocumentSnapshot>> toCall;
        synchronized (this) {
            documents.put(path, new HashMap<>(data));
            toCall = new ArrayList<>(listeners.getOrDefault(path, new ArrayList<>()));
        }
        for (EventListener<DocumentSnapshot> listener : toCall) {
            listener.onEvent(snapshot(path), null);
        }
    }

    synchronized DocumentSnapshot snapshot(String path) {
        Map<String, Object> data = documents.get(path);
        return new DocumentSnapshot(data == null ? null : new HashMap<>(data));
    }
}
