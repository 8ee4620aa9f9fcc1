/*
 * One function object whose behavior depends on kind. Kinds 0 and 1 cast the argument and pass it
 * to the named helpers, and every other kind configures a kotlinx JsonBuilder.
 */
package app.core.common.shared.support.util

import io.ktor.client.plugins.websocket.BuildersKt
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.CookieKt

import kotlin.text.MatchResult

import kotlinx.serialization.json.JsonBuilder

class ClientConfigLambda(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return BuildersKt.b(p1 as HttpRequestBuilder)

            1 -> return CookieKt.b(p1 as MatchResult)

            else -> {
                // Any kind other than 0 or 1 lands here, so p1 must be a JsonBuilder or the cast
                // throws. The settings write default values, skip unknown keys and null
                // properties, accept lenient input, and indent the output.
                val jsonBuilder = p1 as JsonBuilder
                jsonBuilder.encodeDefaults = true
                jsonBuilder.ignoreUnknownKeys = true
                jsonBuilder.explicitNulls = false
                jsonBuilder.isLenient = true
                jsonBuilder.prettyPrint = true
                return Unit
            }
        }
    }
}
