/*
 * Acts as a one-argument function whose behaviour depends on kind. Kinds 0 and 1 cast the argument
 * and delegate. Any other kind fills in a default-request builder from ApiConfig values.
 */
package app.core.common.shared.support.util

import io.ktor.client.HttpClient
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.network.sockets.DatagramSendChannelKt
import java.util.Locale

/**
 * Kind:
 *   0 → forwards a Throwable to DatagramSendChannelKt.a
 *   1 → forwards an HttpClient to HttpClient.c
 *   any other kind → sets up the default request (base URL, JSON content type,
 *   authorization and user-agent headers)
 */
class HttpClientConfigurator(
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return DatagramSendChannelKt.a(p1 as Throwable?)
            1 -> return HttpClient.c(p1 as HttpClient)
            else -> {
                // For any other kind the argument must be a DefaultRequestBuilder, or this throws
                // ClassCastException.
                val requestBuilder = p1 as DefaultRequest.DefaultRequestBuilder
                requestBuilder.url("https://api-engage-eu.sitecorecloud.io/")
                requestBuilder.contentType(ContentType.Application.Json)
                // The authorization header, under its lowercased name, is added only when
                // authToken is non-empty.
                if (ApiConfig.authToken.takeIf { it.isNotEmpty() } != null) {
                    requestBuilder.header(HttpHeaders.Authorization.lowercase(Locale.ROOT), ApiConfig.authToken)
                }
                if (ApiConfig.userAgentTemplate.takeIf { it.isNotEmpty() } != null) {
                    // The region's country code, in upper case, replaces {country_code} in the
                    // template, so "de" gives "DE"; a null code gives an empty string.
                    requestBuilder.header(
                        HttpHeaders.UserAgent,
                        StringUtils3.replace(
                            ApiConfig.userAgentTemplate,
                            "{country_code}",
                            (ApiConfig.region.countryCode ?: "").uppercase(Locale.ROOT)
                        )
                    )
                }
                // Returns Unit because the builder is changed in place.
                return Unit
            }
        }
    }
}
