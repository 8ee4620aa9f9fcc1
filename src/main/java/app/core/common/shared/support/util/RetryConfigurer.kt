/*
 * Configures Ktor's retry plugin to retry server-error responses up to retryCount times with
 * exponential delay, passing each retried request through RetryHeaderModifier.
 */
package app.core.common.shared.support.util

import io.ktor.client.plugins.HttpRequestRetryConfig

class RetryConfigurer(val retryCount: Int) : (HttpRequestRetryConfig) -> Unit {
    override fun invoke(p1: HttpRequestRetryConfig) {
        p1.apply {
            retryOnServerErrors(retryCount)
            exponentialDelay()
            modifyRequest(RetryHeaderModifier())
        }
    }
}
