package app.core.common.shared.support.util

import io.ktor.client.plugins.sse.BuildersKt
import io.ktor.client.request.HttpRequestBuilder

import org.koin.core.definition.BeanDefinition

/**
 * Kind 0 configures an SSE request; any other kind adds [BoundInterface] to a definition's secondary types.
 */
class DefinitionConfigurer(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // Any kind other than 0 casts value to BeanDefinition and throws on another type.
            0 -> BuildersKt.b(value as HttpRequestBuilder)
            else -> {
                val definition = value as BeanDefinition<*>
                // This appends, so running it twice on one definition lists BoundInterface twice.
                definition.secondaryTypes += BoundInterface::class
                Unit
            }
        }
    }
}
