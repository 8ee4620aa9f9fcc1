/*
 * Holds a select clause's object with its registration, result-processing and optional
 * cancellation functions, exposing them through SelectClause1.
 */
package app.core.common.shared.support.util

import kotlin.coroutines.CoroutineContext

@PublishedApi
internal class SelectClauseImpl<Q: Any>(
    override val clauseObject: Any,
    override val regFunc: (Any, SelectInstance<*>, Any?) -> Unit,
    override val processResFunc: (Any, Any?, Any?) -> Any?,
    override val onCancellationConstructor: ((SelectInstance<*>, Any?, Any?) -> (Throwable, Any?, CoroutineContext) -> Unit)? = null
) : SelectClause1<Q>
