/*
 * Starts a suspend block with the given context and the default start mode, and returns it wrapped
 * as a future-adapter value.
 */
package app.core.common.shared.support.util

import androidx.concurrent.futures.CallbackToFutureAdapter

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart

object CoroutineFutures {
    @JvmStatic
    fun launchFuture(
        context: CoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ): CallbackToFutureAdapter.c {
        // The result of androidx.work.b is passed straight to CallbackToFutureAdapter.a.
        return CallbackToFutureAdapter.a(androidx.work.b(context, CoroutineStart.DEFAULT, block))
    }
}
