/*
 * Refreshes the session when OkHttp gets a 401, by running the refresh call from AuthDelegate
 * synchronously and saving the returned tokens in LoyaltyPrefManager. It then rebuilds the failed
 * request with a higher "retrycount" header, so each call gets at most two retries. It gives up on
 * refresh requests themselves, so a rejected refresh token does not loop.
 */
package com.pelrolia.sdk.data.remote

import android.text.TextUtils

import com.pelrolia.sdk.common.base_response.BaseResponse
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager

import java.io.IOException

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import app.core.common.shared.support.util.ApiCall

internal open class AccessTokenAuthenticator(val delegate: AuthDelegate) : Authenticator {
    /**
     * refreshAccessToken may return null. In that case no refresh happens, but the request is
     * still retried with a higher count.
     */
    interface AuthDelegate {
        fun refreshAccessToken(): ApiCall<BaseResponse<Void>>?
    }

    private var retryRefreshApiCount = 0

    @Throws(IOException::class)
    override fun authenticate(route: Route?, response: Response): Request? {
        // Refresh your access_token using a synchronous api request
        if (getRetryCount(response) < 2 && !isRefreshTokenRequest(response)) {

            retryRefreshApiCount++
            val apiCall = delegate.refreshAccessToken()

            // execute() blocks OkHttp's current thread until the refresh call finishes.
            val result = apiCall?.execute()
            if (result != null) {
                val body = result.rawResponse
                if (body.code == 200) {

                    // The new tokens come from response headers, and OkHttp matches header names
                    // case-insensitively. A token that is missing is simply not saved.
                    val newSessionId = body.headers["accessToken"]
                    val newrefresh = body.headers["refreshtoken"]
                    newSessionId?.let {
                        LoyaltyPrefManager.Instance.loyaltyPrefManager.saveAccessToken(it)
                    }
                    newrefresh?.let {
                        LoyaltyPrefManager.Instance.loyaltyPrefManager.saveRefreshToken(it)
                    }
                    // Application interceptors do not run again on follow-up requests. That is why
                    // the Authorization header is set here rather than left to NetworkManager's
                    // interceptor.
                    return response.request
                        .newBuilder()
                        .header("retrycount", (getRetryCount(response) + 1).toString())
                        .apply { newSessionId?.let { header("Authorization", "Bearer $it") } }
                        .build()
                }
            }
            // If the refresh fails or does not return 200, the request is resent with its old
            // Authorization header and only the count goes up.
            return response.request
                .newBuilder()
                .header("retrycount", (getRetryCount(response) + 1).toString())
                .build()
        }
        // Returning null tells OkHttp to stop and hand the 401 back to the caller.
        return null
    }

    /**
     * A missing or empty header counts as 0.
     */
    private fun getRetryCount(response: Response): Int {
        val retrycount = response.request.header("retrycount")
        return if (TextUtils.isEmpty(retrycount)) {
            0
        } else retrycount!!.toInt()
    }

    private fun isRefreshTokenRequest(response: Response): Boolean {
        // This matches any path that contains "refresh", the same test NetworkManager's header
        // interceptor uses.
        return response.request.url.toUrl().path.contains("refresh", false)
    }

    companion object {
        private const val TAG = "AccessTokenAuthenticato"
    }
}
