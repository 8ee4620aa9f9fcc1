package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Map;

/**
 * Stand-in for Firestore's document reference (see FirebaseFirestore). A new listener is called at
 * once with the document as it stands, then on every write.
 */
public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public Task<Void> set(Map<String, Object> data) {
        firestore.write(path, data);
        return Tasks.forResult(null);
    }

    /** The document as it stands. */
    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(firestore.snapshot(path));
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        synchronized (firestore) {
            firestore.listeners.computeIfAbsent(path, k -> new ArrayList<>()).add(listener);
        }
        listener.onEvent(firestore.snapshot(path), null);
        return () -> {
            synchronized (firestore) {
                firestore.listeners.get(path).remove(listener);
            }
        };
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }
}
