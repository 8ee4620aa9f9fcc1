/*
 * Retries a request once when it comes back 401: a new browser id is fetched and saved to
 * AppConfig, then the request is sent again with a rebuilt form body; if no id is obtained, the
 * 401 response is returned unchanged.
 */
package com.sydevan.personalize.di.networkSetup

import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response
import com.sydevan.personalize.core.AppConfig

class BrowserIdRefreshInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val response = chain.proceed(original)

        if (response.code != HttpStatusCode.Unauthorized.value)
            return response

        // Blocks this network thread until the refresh finishes; an empty result means the refresh
        // failed.
        val newBrowserId = runBlocking { RefreshBrowserId.fetchBrowserId() }

        if (newBrowserId.isEmpty())
            return response

        AppConfig.browserId = newBrowserId

        val body = original.body as? FormBody
        val newBody = FormBody.Builder().apply {
            if (body != null)
                // Copies every field except browserId, so the new id appears exactly once; a
                // non-form body is replaced by a form holding only browserId.
                repeat(body.size) { if (body.name(it) != "browserId") add(body.name(it), body.value(it)) }

            add("browserId", newBrowserId)
        }.build()

        // The retry runs once, after the 401 is closed, and its response is returned as is.
        response.close()
        if (original.method == "GET" || original.method == "HEAD")
            return chain.proceed(original.newBuilder().build())
        return chain.proceed(original.newBuilder().method(original.method, newBody).build())
    }
}
