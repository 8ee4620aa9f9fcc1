/*
 * Exposes a coroutine's result as a Deferred by casting its untyped internal results to T.
 */
package app.core.common.shared.support.util

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine

/**
 * The true passed to AbstractCoroutine asks it to attach to the parent job from context; active
 * sets whether it starts active.
 */
open class DeferredCoroutine<T>(
    context: CoroutineContext,
    active: Boolean
) : AbstractCoroutine<T>(context, true, active), Deferred<T> {

    override val onAwait: SelectClause1<T> get() = onAwaitInternal as SelectClause1<T>

    override suspend fun await(): T = awaitInternal() as T

    @Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun getCompleted(): T = getCompletedInternal() as T

}
