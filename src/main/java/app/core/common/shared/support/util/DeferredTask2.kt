/*
 * Runs one of two deferred jobs chosen by the index, casting the three stored arguments to that
 * job's types. Index 0 resolves an EmojiCompat font request, puts the executor on its cache and
 * registers a callback wrapper. Any other index runs two login steps on a handler. Known failures
 * are reported rather than rethrown.
 */
package app.core.common.shared.support.util

import android.os.Bundle
import androidx.emoji2.text.EmojiCompatInitializer
import com.facebook.FacebookException
import com.facebook.FacebookRequestError
import com.facebook.FacebookServiceException
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import java.util.concurrent.ThreadPoolExecutor

/**
 * Runs one of two background jobs, picked by the lambda index.
 */
class DeferredTask2(
    val receiver: Any?,
    val `$generatedLambdaIndex`: Int,
    val firstArgument: Any?,
    val secondArgument: Any?
) : Runnable {

    override fun run() {
        // Every index other than 0 takes the login branch, so a bad index is not rejected, and
        // mismatched argument types fail with ClassCastException.
        when (`$generatedLambdaIndex`) {
            0 -> {
                val loader: EmojiCompatInitializer.b = receiver as EmojiCompatInitializer.b
                val callback: androidx.emoji2.text.d.i = firstArgument as androidx.emoji2.text.d.i
                val threadPoolExecutor: ThreadPoolExecutor = secondArgument as ThreadPoolExecutor
                try {
                    val fontRequest: androidx.emoji2.text.d.c? = androidx.emoji2.text.a.a(loader.a)
                    // A null result is turned into an exception so the catch below reports it to
                    // the callback and shuts the executor down.
                    if (fontRequest == null) {
                        throw RuntimeException(
                            "EmojiCompat font provider not available on this device."
                        )
                    }
                    val fontResultsCache = fontRequest.a_4 as androidx.emoji2.text.g.b
                    // Writing f while holding d's monitor makes the new executor visible to any
                    // thread that later synchronizes on the same object.
                    synchronized(fontResultsCache.d) {
                        fontResultsCache.f = threadPoolExecutor
                    }
                    fontRequest.a_4.a(androidx.emoji2.text.e(callback, threadPoolExecutor))
                } catch (t: Throwable) {
                    // After a failure no new tasks can be submitted to the executor.
                    callback.a(t)
                    threadPoolExecutor.shutdown()
                }
            }
            else -> {
                val handler: NativeAppLoginMethodHandler = receiver as NativeAppLoginMethodHandler
                val request: LoginClient.Request = firstArgument as LoginClient.Request
                val extras: Bundle = secondArgument as Bundle
                //C: for Login Flow
                try {
                    handler.i(extras, request)
                    handler.p(extras, request)
                } catch (error: FacebookServiceException) {
                    val requestError: FacebookRequestError = error.requestError
                    handler.n(
                        request,
                        requestError.d,
                        requestError.a(),
                        requestError.b_3.toString()
                    )
                } catch (ex2: FacebookException) {
                    // A plain FacebookException carries only its message.
                    handler.n(
                        request,
                        null,
                        ex2.message,
                        null
                    )
                }
            }
        }
    }
}
