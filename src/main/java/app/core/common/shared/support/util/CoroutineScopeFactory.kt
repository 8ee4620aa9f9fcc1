package app.core.common.shared.support.util

import kotlinx.coroutines.CoroutineScope

/**
 * Creates a coroutine scope from a new supervisor job combined with the holder's lazily created context.
 */
class CoroutineScopeFactory(val lazyHolder: LazyHolder) : Function0<Any> {
    /**
     * Each call creates a new job, so cancelling one returned scope leaves the others running.
     */
    override fun invoke(): Any =
        CoroutineScope(JobFactory.SupervisorJob().plus(lazyHolder.context.value as ContextElement))
}
