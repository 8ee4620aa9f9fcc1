/*
 * Top-level coroutine builders that forward each call, with its arguments unchanged, to
 * CoroutineBuilders or, for runBlocking, to BlockingBuilders, and return the delegate's result as
 * is. No state is kept, so the functions can be called in any order. The `$default` forms take a
 * nullable context and start plus a mask and marker, which under Kotlin's default-argument
 * convention record which arguments the caller left out.
 */
package app.core.common.shared.support.util

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

fun <T> async(
	scope: AppCoroutineScope,
	context: CoroutineContext,
	start: CoroutineStart,
	block: Function2<AppCoroutineScope, Continuation<T>, Any?>
): DeferredResult<T> {
	return CoroutineBuilders.async(scope, context, start, block)
}

fun `async$default`(
	scope: AppCoroutineScope,
	context: CoroutineContext?,
	start: CoroutineStart?,
	block: Function2<*, *, *>,
	mask: Int,
	marker: Any?
): DeferredResult<*> {
	return CoroutineBuilders.`async$default`(scope, context, start, block, mask, marker)
}

/**
 * Takes an explicit continuation and returns Any? because, in compiled suspend form, the result is
 * either a value of T or the suspension marker.
 */
fun <T> invoke(
	dispatcher: AppDispatcher,
	block: Function2<AppCoroutineScope, Continuation<T>, Any?>,
	continuation: Continuation<T>
): Any? {
	return CoroutineBuilders.invoke(dispatcher, block, continuation)
}

fun launch(
	scope: AppCoroutineScope,
	context: CoroutineContext,
	start: CoroutineStart,
	block: Function2<AppCoroutineScope, Continuation<Unit>, Any?>
): Job {
	return CoroutineBuilders.launch(scope, context, start, block)
}

fun `launch$default`(
	scope: AppCoroutineScope,
	context: CoroutineContext?,
	start: CoroutineStart?,
	block: Function2<*, *, *>,
	mask: Int,
	marker: Any?
): Job {
	return CoroutineBuilders.`launch$default`(scope, context, start, block, mask, marker)
}

/**
 * The Throws annotation declares InterruptedException, so Java callers must catch or declare it.
 */
@Throws(InterruptedException::class)
fun <T> runBlocking(
	context: CoroutineContext,
	block: Function2<AppCoroutineScope, Continuation<T>, Any?>
): T {
	return BlockingBuilders.runBlocking(context, block)
}

@Throws(InterruptedException::class)
fun `runBlocking$default`(
	context: CoroutineContext?,
	block: Function2<*, *, *>,
	mask: Int,
	marker: Any?
): Any? {
	return BlockingBuilders.`runBlocking$default`(context, block, mask, marker)
}

fun <T> withContext(
	context: CoroutineContext,
	block: Function2<AppCoroutineScope, Continuation<T>, Any?>,
	continuation: Continuation<T>
): Any? {
	return CoroutineBuilders.withContext(context, block, continuation)
}
