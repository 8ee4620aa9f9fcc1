/*
 * Wraps one inbox message as a Callable. Holding the owner's store lock, it passes the message's l
 * value to owner.processMessage. The callbacks field is touched only when that returns true, and
 * call always returns null.
 */
package app.core.common.shared.support.util;

import com.clevertap.android.sdk.inbox.CTInboxMessage;

import java.util.concurrent.Callable;

public final class InboxMessageTask implements Callable {
    public final CTInboxMessage message;
    public final InboxManager owner;

    public InboxMessageTask(InboxManager inboxManager, CTInboxMessage inboxMessage) {
        this.owner = inboxManager;
        this.message = inboxMessage;
    }

    @Override
    public final Object call() throws Exception {
        synchronized (this.owner.store.lock) {
            if (this.owner.processMessage(this.message.l)) {
                this.owner.callbacks.getClass();
            }
        }

        return null;
    }
}
