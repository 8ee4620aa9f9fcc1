/*
 * Wraps a lock-free linked list node as a marker value; toString prints it as Removed[node].
 */
package app.core.common.shared.support.util;

import kotlin.jvm.JvmField;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public final class Removed {
    @JvmField
    public final LockFreeLinkedListNode ref;

    public Removed(LockFreeLinkedListNode ref) {
        this.ref = ref;
    }

    @Override
    public String toString() {
        return "Removed[" + ref + "]";
    }
}
