package app.core.common.shared.support.util

import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * Wraps this deferred value in a future created by [CallbackToFutureAdapter].
 */
fun <T> DeferredValue<T>.asListenableFuture(): CallbackToFutureAdapter.c<T> {
    return CallbackToFutureAdapter.a(
        androidx.privacysandbox.ads.adservices.java.internal.a(this, "Deferred.asListenableFuture")
    )
}
