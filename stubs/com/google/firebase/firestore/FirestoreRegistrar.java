// Stands in for Firestore's component registrar (firebase-firestore is not served): the Firestore
// instance a component container asks for.
package com.google.firebase.firestore;

import com.google.firebase.components.ComponentContainer;

public final class FirestoreRegistrar {

    public static FirebaseFirestore createInstance(ComponentContainer container) {
        return FirebaseFirestore.getInstance();
    }

    private FirestoreRegistrar() {}
}
