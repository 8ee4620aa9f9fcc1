/*
 * Runs one of several bodies on a single argument, picked by an integer kind, and casts the
 * argument to the type that body expects.
 */
package app.core.common.shared.support.util

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.URLBuilder
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

// Several one-argument lambdas sharing a single class; kind selects which body runs.
class DispatchingLambda(val kind: Int) : (Any?) -> Any? {
    /**
     * Only 0, 1 and 2 have their own branches; every other kind takes the descriptor-builder
     * branch.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> io.ktor.client.request.o(value as HttpRequestBuilder)
        1 -> {
            // This branch only checks that the value is a Map, throwing if it is not, and returns
            // Unit.
            value as Map<*, *>
            Unit
        }
        2 -> io.ktor.client.request.b(value as URLBuilder)
        else -> kotlinx.serialization.descriptors.b(value as ClassSerialDescriptorBuilder)
    }
}
