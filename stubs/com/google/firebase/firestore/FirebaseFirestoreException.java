package com.google.firebase.firestore;

/** Stand-in for Firestore's error type (see FirebaseFirestore). */
public class FirebaseFirestoreException extends Exception {
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
