/*
 * Head of a lock-free circular list: removing it always throws, isRemoved is always false, and
 * forEach walks from next until it loops back here.
 */
package app.core.common.shared.support.util

import kotlinx.coroutines.internal.LockFreeLinkedListNode

open class SentinelNode : LockFreeLinkedListNode() {
    override fun remove(): Boolean = removeHead()

    fun removeHead(): Nothing =
        throw IllegalStateException("head cannot be removed")

    inline fun forEach(action: (LockFreeLinkedListNode) -> Unit) {
        var cur: LockFreeLinkedListNode = next as LockFreeLinkedListNode
        while (cur != this) {
            action(cur)
            cur = cur.nextNode
        }
    }

    override val isRemoved: Boolean get() = false
}
