/*
 * Runs a no-argument call chosen by kind: kinds 0 and 1 pass target to library functions and
 * return their result, and any other kind disconnects an HTTPS connection.
 */
package app.core.common.shared.support.util

import android.content.ComponentCallbacks
import javax.net.ssl.HttpsURLConnection
import kotlin.jvm.internal.Ref
import org.koin.core.component.KoinScopeComponent

class DispatchingFunction0(
    val target: Any,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return org.koin.android.scope.a(target as ComponentCallbacks)
            1 -> return org.koin.core.component.a(target as KoinScopeComponent)
            else -> {
                // The ref's element must hold a non-null HttpsURLConnection, or the cast throws.
                val ref = target as Ref.ObjectRef<*>
                (ref.element as HttpsURLConnection).disconnect()
                return Unit
            }
        }
    }
}
