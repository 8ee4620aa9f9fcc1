/*
 * Wraps an object and a selector integer as a no-argument function. invoke casts the object
 * according to the selector and calls a matching helper. For any selector other than 0 or 1, it
 * returns the socket factory of the wrapped SslHttpClient's SSL context, or null.
 */
package app.core.common.shared.support.util

import androidx.activity.ComponentActivity
import com.clevertap.android.sdk.CleverTapAPI
import io.ktor.http.content.PartData
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import kotlin.jvm.functions.Function0
import org.koin.androidx.scope.ComponentActivityExtKt

class DelegateFunction0(
    private val `delegated`: Any?,
    private val `this`: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        // The selector is fixed at construction. If the delegate's type does not match its branch,
        // the cast throws ClassCastException.
        return when (`this`) {
            0 -> {
                // Koin ComponentActivity scope helper
                ComponentActivityExtKt.a(
                    `delegated` as ComponentActivity
                )
            }

            1 -> {
                // Ktor PartData helper
                PartData.a(
                    `delegated` as PartData
                )
            }

            else -> {
                // SSLSocketFactory provider
                val provider = `delegated` as SslHttpClient
                // Stays null unless an SSLContext is obtained, so both a thrown exception and a
                // null context make invoke return null.
                var result: SSLSocketFactory? = null

                try {
                    com.clevertap.android.sdk.a.c()

                    val sslContext =
                        provider.sslContext.value as SSLContext?

                    if (sslContext != null) {
                        result = sslContext.socketFactory
                    }
                } catch (e: Exception) {
                    // debug level check remaining from a log call
                    val debugLevel = CleverTapAPI.c
                    CleverTapAPI.LogLevel.INFO.intValue()
                }

                result
            }
        }
    }
}
