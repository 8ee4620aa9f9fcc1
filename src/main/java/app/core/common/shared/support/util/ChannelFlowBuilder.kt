/*
 * Wraps a suspending body as a channel-backed flow whose context, buffer capacity and overflow
 * policy can be changed while the body stays the same.
 */
package app.core.common.shared.support.util

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.internal.ChannelFlow

open class ChannelFlowBuilder<T>(
    private val block: suspend (FlowCollector<T>) -> Unit, // the body
    context: CoroutineContext = EmptyCoroutineContext, // dispatcher and other stuff
    capacity: Int = Channel.BUFFERED, // buffer capacity, default is buffered
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND // buffer overflow behavior
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    /**
     * Each collection runs the body with the given collector.
     */
    override suspend fun collectTo(scope: FlowCollector<T>) = block(scope)

    /**
     * Returns a new builder with the same body and the new settings.
     */
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> =
        ChannelFlowBuilder(block, context, capacity, onBufferOverflow)

    override fun toString(): String = "block[$block] -> ${super.toString()}"

}
