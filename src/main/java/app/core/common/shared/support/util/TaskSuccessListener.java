/*
 * Serves as the success callback for two tasks, chosen by kind. Kind 0 only dereferences the
 * TaskOwner's delegate. Any other kind treats the target as FirebaseMessaging and the result as a
 * TopicSync. It calls scheduleSync(0L) when the messaging check passes, the store has a pending
 * operation, and no sync is running.
 */
package app.core.common.shared.support.util;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

public final class TaskSuccessListener implements SuccessCallback, OnSuccessListener {
    public final Object target;
    public final int kind;

    public TaskSuccessListener(final Object obj, final int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onSuccess(final Object obj) {
        switch (this.kind) {
            case 0:
                Void unused = (Void) obj;
                ((TaskOwner) this.target).delegate.getClass();
                return;
            default:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                TopicSync topicSync = (TopicSync) obj;
                if (firebaseMessaging.f.b() && topicSync.store.peekOperation() != null) {
                    boolean syncRunning;
                    // Reads syncRunning while holding the TopicSync monitor.
                    synchronized (topicSync) {
                        syncRunning = topicSync.syncRunning;
                    }
                    if (!syncRunning) {
                        topicSync.scheduleSync(0L);
                    }
                }
                return;
        }
    }

}
