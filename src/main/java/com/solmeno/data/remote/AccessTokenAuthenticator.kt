/*
 * Answers OkHttp authentication challenges by running the delegate's refresh call synchronously
 * and saving any new access and refresh tokens from its response headers. It then resends the
 * failed request with a Bearer header. A "retrycount" header on each resent request counts
 * attempts. Requests whose URL path contains "refresh" are never retried, so a failing refresh
 * cannot trigger another refresh. Returning null makes OkHttp stop and pass the last response to
 * the caller.
 */
package com.solmeno.data.remote

import android.text.TextUtils
import com.pelrolia.sdk.common.base_response.BaseResponse
import com.solmeno.common.preference.SolmeNoPrefManager
import java.io.IOException
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import app.core.common.shared.support.util.ApiCall

open class AccessTokenAuthenticator(val delegate: AuthDelegate) : Authenticator {
    private var retryRefreshApiCount: Int = 0

    interface AuthDelegate{
        fun refreshAccessToken(): ApiCall<BaseResponse<Void>>?
    }

    @Throws(IOException::class)
    override fun authenticate(route: Route?, response: Response): Request? {
        var retryResponse: Response?
        var newAccessToken: String? = null
        // Trace: the first 401 has no header, so the count is 0 and the request is resent with
        // count 1. The next 401 is resent with count 2. A third 401 reads 2, which is not below 2,
        // so the method returns null.
        return if (getRetryCount(response) < 2 && !isRefreshTokenRequest(
                response
            )
        ) {
            retryRefreshApiCount += 1
            // Blocks the OkHttp thread until the refresh call returns. A null delegate result
            // skips straight to the tokenless retry.
            val refreshResult = delegate.refreshAccessToken()?.execute()
            retryResponse = refreshResult?.rawResponse
            retryResponse?.let {
                // Only a 200 response is read for tokens. Any other status leads to a retry
                // without a new token.
                if (it.code == 200) {
                    val sessionToken = it.headers["accessToken"]
                    val refreshtoken = it.headers["refreshtoken"]
                    if (sessionToken != null) {
                        newAccessToken = sessionToken
                        SolmeNoPrefManager.Instance.loyaltyPrefManager.saveAccessToken(sessionToken)
                    }
                    if (refreshtoken != null) SolmeNoPrefManager.Instance.loyaltyPrefManager.saveRefreshToken(refreshtoken)
                    // The header replaces any earlier Authorization value rather than adding a
                    // second one.
                    if (newAccessToken != null) return response.request.newBuilder()
                        .header("retrycount", (getRetryCount(response) + 1).toString())
                        .header("Authorization", "Bearer $newAccessToken")
                        .build()
                }
            }
            // Refresh failed, returned no response or gave no token: retry once more without a new token
            return response.request.newBuilder()
                .header("retrycount", (getRetryCount(response) + 1).toString())
                .build()
        } else {
            null
        }
    }

    private fun getRetryCount(response: Response): Int {
        val retryCount = response.request.header("retrycount")
        var count = 0
        if (TextUtils.isEmpty(retryCount)) {
            return count
        }
        // A missing or empty header counts as 0. A value that is not a number throws
        // NumberFormatException from toInt.
        count = retryCount?.toInt()!!
        return count
    }

    private fun isRefreshTokenRequest(response: Response): Boolean {
        // The match is a case-sensitive substring test on the path, so any endpoint containing
        // "refresh" anywhere is excluded from retries.
        val path = response.request.url.toUrl().path
        return path.contains("refresh", false)
    }

    companion object {
        private const val TAG = "AccessTokenAuthenticato"
    }
}
