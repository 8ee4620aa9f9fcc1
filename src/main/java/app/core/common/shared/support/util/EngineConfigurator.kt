/*
 * Works as a function object whose id picks one of three actions on a single argument: ids 0 and 1
 * cast it and hand it to library helpers, and any other id treats it as an OkHttp engine config.
 * That config first gets ClientBuilderAction(5), then, when SSL is enabled in settings, a
 * preconfigured client that pins the base URL's host to the configured key hash.
 */
package app.core.common.shared.support.util

import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.request.BuildersJvmKt
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.cio.internals.AsciiCharTree
import java.net.URI
import kotlinx.serialization.json.Json
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient

/**
 * Shared function body; [id] selects which action runs on the argument.
 */
class EngineConfigurator(val id: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (id) {
        0 -> AsciiCharTree.Companion.a(p1 as CharSequence)
        1 -> BuildersJvmKt.c(p1 as HttpRequestBuilder)
        else -> {
            val config = p1 as OkHttpConfig
            config.config(ClientBuilderAction(5))

            // Fully Qualified Domain Name Pinning
            if (AppConfig.settings.isSslEnable) {
                val json: Json = JsonProvider.json
                // A base URL without a host, or a missing key, skips pinning and leaves the config
                // as set above.
                val hostname = URI(AppConfig.baseUrl).host ?: ""
                val sslPublicKeyHash = AppConfig.settings.sslNetworkKey ?: ""

                // Pin the server's public key
                if (hostname.isNotEmpty() && sslPublicKeyHash.isNotEmpty()) {
                    config.preconfigured = OkHttpClient.Builder()
                        .certificatePinner(
                            CertificatePinner.Builder()
                                .add(hostname, sslPublicKeyHash)
                                .build()
                        )
                        .build()
                }
            }
            // The configuring branch returns Unit rather than a result.
            Unit
        }
    }
}
