/*
 * Implements a deferred value that is completed by hand rather than by a coroutine body, on top of
 * the kotlinx.coroutines job state machine, and links to an optional parent job when built.
 */
package app.core.common.shared.support.util

import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport

class CompletableDeferredImpl<T> (parent : Job?) : JobSupport(active = true),
    CompletableDeferred<T> {
    init { initParentJob(parent) }
    override val onCancelComplete get() = true

    @Suppress("UNCHECKED_CAST")
    override fun getCompleted(): T = getCompletedInternal() as T

    override suspend fun await(): T = awaitInternal() as T

    @Suppress("UNCHECKED_CAST")
    override val onAwait: SelectClause1<T> get() = onAwaitInternal as SelectClause1<T>

    /**
     * Returns false once the job is already completing or completed, so only the first completion
     * takes effect.
     */
    override fun complete(value: T): Boolean = makeCompleting(value)

    override fun completeExceptionally(exception: Throwable): Boolean =
        makeCompleting(CompletedExceptionally(exception))
}
