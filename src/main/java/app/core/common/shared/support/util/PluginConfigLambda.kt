/*
 * Function object whose kind picks the work. Kinds 0 and 1 cast and delegate, kind 2 does nothing
 * and returns Unit, and any other kind, including negatives, casts to KClass.
 */
package app.core.common.shared.support.util

import io.ktor.client.plugins.BodyProgressKt
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.request.BuildersJvmKt
import io.ktor.client.request.HttpRequestBuilder

import kotlin.reflect.KClass

import kotlinx.serialization.SerializersCacheKt

class PluginConfigLambda(val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return BodyProgressKt.a(p1 as ClientPluginBuilder<*>)
            1 -> return BuildersJvmKt.h(p1 as HttpRequestBuilder)
            2 -> return Unit
            else -> return SerializersCacheKt.a(p1 as KClass<*>)
        }
    }
}
