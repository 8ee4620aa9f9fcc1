/*
 * Adds an x-retry-count header to each retried request, set to the context's retryCount as text.
 */
package app.core.common.shared.support.util

import io.ktor.client.plugins.HttpRetryModifyRequestContext
import io.ktor.client.request.HttpRequestBuilder

class RetryHeaderModifier : kotlin.jvm.functions.Function2<HttpRetryModifyRequestContext, HttpRequestBuilder, kotlin.Unit> {
    override fun invoke(context: HttpRetryModifyRequestContext, request: HttpRequestBuilder) {
        request.headers.append("x-retry-count", "${context.retryCount}")
    }
}
