package com.google.firebase.firestore;

/** Stand-in for Firestore's snapshot callback (see FirebaseFirestore). */
public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
