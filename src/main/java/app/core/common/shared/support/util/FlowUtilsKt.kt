/*
 * Adapts flows and collectors for context handling. A CommandFlow is turned into a ChannelFlow,
 * and a suspend block can run under a context's thread elements without a dispatch. Collectors are
 * wrapped so that emission happens in a given context.
 */
@file:OptIn(InternalCoroutinesApi::class)

package app.core.common.shared.support.util

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.UndispatchedContextCollector

public fun <T> CommandFlow<T>.asChannelFlow(): ChannelFlow<T> {
    // A flow that is already a ChannelFlow is returned as is, so repeated calls do not stack
    // wrappers.
    return when (this) {
        is ChannelFlow<T> -> this
        else -> ChannelFlowWrapper(this)
    }
}

// Runs the block in the given context without dispatching and restores the previous thread context afterwards.
public suspend fun <T, V> withContextUndispatched(
    context: CoroutineContext,
    value: V,
    countOrElement: Any = ThreadContexts.threadContextElements(context),
    block: suspend (V) -> T
): T = suspendCoroutineUninterceptedOrReturn { continuation ->
    val oldValue = ThreadContexts.updateThreadContext(context, countOrElement)
    // The block starts on the current thread with the new thread context in place. Its
    // continuation is wrapped together with the context.
    try {
        block.startCoroutineUninterceptedOrReturn(value, ContextStackFrameContinuation(continuation, context))
    } finally {
        // Runs when the block returns a value, suspends or throws, so the caller's thread context
        // is always put back before control leaves.
        ThreadContexts.restoreThreadContext(context, oldValue)
    }
}

/**
 * DirectCollector and PassThroughCollector are returned unchanged. Any other collector is wrapped
 * with the context.
 */
public fun <T> FlowValueCollector<T>.withUndispatchedContextCollector(context: CoroutineContext): FlowValueCollector<T> =
    if (this is DirectCollector || this is PassThroughCollector) this
    else UndispatchedContextCollector(this, context)
