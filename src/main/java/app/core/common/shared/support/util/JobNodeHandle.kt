/*
 * Base for handler nodes kept in a JobSupport's lock-free list. job must be assigned before
 * dispose or toString is called, and subclasses supply invoke and onCancelling.
 */
package app.core.common.shared.support.util

import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.internal.LockFreeLinkedListNode

abstract class JobNodeHandle : LockFreeLinkedListNode(), Disposable, JobState {
    lateinit var job: JobSupport

    override fun dispose() = job.removeNode(this)

    override fun getList(): NodeList? = null

    override fun isActive(): Boolean = true

    abstract val onCancelling: Boolean

    abstract fun invoke(cause: Throwable?)

    override fun toString() = "$classSimpleName@$hexAddress[job@${job.hexAddress}]"
}
