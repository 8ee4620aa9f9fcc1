/*
 * Posts a config request to a path under AppConfig.baseUrl and keeps the response text in
 * ResponseCache, keyed by URL. The request is serialized, passed through
 * JsonTimeStripper.stripCurrentTime and MD5-hashed, so two requests that differ only in what that
 * stripping removes get the same hash. An entry whose hash matches is returned with no network
 * call.
 */
package com.sydevan.personalize.di.networkSetup

import com.sydevan.personalize.data.model.request.ConfigRequestDC
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import java.security.MessageDigest
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import com.sydevan.personalize.core.AppConfig
import app.core.common.shared.support.util.CacheEntry
import app.core.common.shared.support.util.JsonTimeStripper
import app.core.common.shared.support.util.ResponseCache

object CachedPostCallHelper {
    @JvmStatic
    suspend fun cachedPostCall(client: HttpClient, path: String, dc: ConfigRequestDC): String {
        val url = URLBuilder(AppConfig.baseUrl).appendPathSegments(path).buildString()

        val bodyJson = Json.parseToJsonElement(Json.encodeToString(dc))
        val strippedJson = JsonTimeStripper.stripCurrentTime(bodyJson)
        // Each digest byte becomes two lowercase hex digits, giving a 32-character key.
        val requestHash = MessageDigest.getInstance("MD5")
            .digest(strippedJson.toString().toByteArray())
            .joinToString("") { "%02x".format(it) }

        // A cached response is reused only while the request body hash is unchanged.
        ResponseCache.entries[url]?.let { entry ->
            if (entry.hash == requestHash) return entry.data

            // The stale entry is dropped before refetching, so if the post throws, no entry
            // remains for this URL.
            ResponseCache.entries.remove(url)
        }

        return withContext(Dispatchers.IO) {
            val deviceInfo = AppConfig.deviceInfo
            val brandConfig = AppConfig.requestParams
            val response = client.post {
                method = HttpMethod.Post
                url(url)
                header("language", brandConfig.language.orEmpty())
                // A missing language or brand is sent as an empty header value; brand is
                // upper-cased with the root locale so the result does not depend on the device
                // language.
                header("brand", brandConfig.brandCode?.uppercase(Locale.ROOT).orEmpty())
                header("Content-Type", "application/json")
                header("country", brandConfig.country)
                header("deviceid", brandConfig.deviceId)
                header("truecountry", deviceInfo.trueCountry)
                header("timezone", deviceInfo.timezone)
                header("channel", "app")
                header("appversion", deviceInfo.appVersion)
                header("devicemodel", deviceInfo.deviceModel)
                header("devicetype", "ANDROID")
                header("osversion", deviceInfo.osVersion)
                setBody(dc)
            }

            // The body text is stored with the new hash, replacing any entry for this URL.
            response.bodyAsText().also { text ->
                ResponseCache.entries[url] = CacheEntry(requestHash, text)
            }
        }
    }
}
