/*
 * Turns query view snapshots into DocumentSnapshot events for one document and passes them to the
 * wrapped listener. An error is forwarded with a null value. Otherwise the snapshot is checked,
 * the document is looked up by the reference's a field, and a snapshot is built whether or not the
 * document exists.
 */
package app.core.common.shared.support.util;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.core.ViewSnapshot;

public final
     class DocumentSnapshotListener implements EventListener {
     public final com.google.firebase.firestore.a reference;
     public final EventListener listener;

    public DocumentSnapshotListener(com.google.firebase.firestore.a ref, EventListener listener) {
        this.reference = ref;
        this.listener = listener;
    }

    @Override
    public void onEvent(Object value, FirebaseFirestoreException error) {
        final ViewSnapshot viewSnapshot = (ViewSnapshot) value;
        DocumentSnapshot snapshot;
        com.google.firebase.firestore.a ref = this.reference;
        EventListener listener = this.listener;
        FirebaseFirestoreException exception = error;
        if (exception != null) {
            listener.onEvent(null, exception);
        } else {
            // A call with neither a value nor an error, or one with more than one document, fails
            // these checks.
            StateChecks.verify(viewSnapshot != null, "Got event without value or error set");
            StateChecks.verify(viewSnapshot.b.a.size() <= 1, "Too many documents returned on a document query");
            Document document = viewSnapshot.b.a.f(ref.a);
            if (document != null) {
                DocumentKey key = document.getKey();
                // Pending writes are read per document key; a missing document always reports
                // false.
                boolean hasPendingWrites = viewSnapshot.f.a_4.a(key);
                boolean fromCache = viewSnapshot.e;
                snapshot = new DocumentSnapshot(ref.b, document.getKey(), document, fromCache, hasPendingWrites);
            } else {
                snapshot = new DocumentSnapshot(ref.b, ref.a, null, viewSnapshot.e, false);
            }
            listener.onEvent(snapshot, null);
        }
    }
}
