/*
 * Turns a Firestore client into a live query registration. When applied to the client, it builds a
 * query listener from the stored query, listener and event listener. It then hands that listener
 * to the client inside a task and returns a registration that ties the event listener, client and
 * query listener together.
 */
package app.core.common.shared.support.util;

import android.app.Activity;

import com.google.firebase.firestore.core.EventManager;
import com.google.firebase.firestore.core.Query;

public final class FirestoreListenerMapper implements mk2 {
    public final Query query;
    public final EventManager.b listener;
    public final rp eventListener;
    public final Activity activity;

    public FirestoreListenerMapper(Query query, EventManager.b listener, rp eventListener) {
        this.query = query;
        this.listener = listener;
        this.eventListener = eventListener;
        this.activity = null;
    }


    @Override
    public final Object apply(Object obj) {
        // The argument must be of the client type cast here; any other object fails with
        // ClassCastException.
        com.google.firebase.firestore.core.h client = (com.google.firebase.firestore.core.h) obj;
        synchronized (client.d_3.a) {
        }
        rp eventListener = this.eventListener;
        com.google.firebase.firestore.core.o queryListener = new com.google.firebase.firestore.core.o(this.query, this.listener, eventListener);
        com.google.firebase.firestore.core.g addTask = new com.google.firebase.firestore.core.g(client, queryListener);
        // The query listener is not attached directly: the task carrying the client and the
        // listener is passed to the client's d_3 through c.
        client.d_3.c(addTask);
        bt1 registration = new bt1(eventListener, client, queryListener);
        final Activity activity = this.activity;
        if (activity != null) {
            boolean isFragmentActivity = activity instanceof androidx.fragment.app.c;
            if (isFragmentActivity) {
                Activity fragmentActivity = (androidx.fragment.app.c) activity;
                final z8 stopCallback = new z8(registration, 0);
                fragmentActivity.runOnUiThread(new h6(1, fragmentActivity, stopCallback));
            } else {
                final z8 stopCallback = new z8(registration, 0);
                py1.e(!isFragmentActivity, "onActivityStopCallOnce must be called with a *non*-FragmentActivity Activity.");
                activity.runOnUiThread(new i6(1, activity, stopCallback));
            }
        }
        // The registration holds the same query listener instance that was passed in the task.
        return registration;
    }
}
