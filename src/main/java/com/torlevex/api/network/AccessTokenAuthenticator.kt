package com.torlevex.api.network

import android.text.TextUtils
import app.core.common.shared.support.util.ApiCall
import com.torlevex.api.model.base.BaseResponse
import com.torlevex.preference.CountryPrefManager
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers a 401 by refreshing the access token through refreshAccessToken and retrying the
 * request with it, at most twice; a failing refresh call is never itself refreshed.
 */
class AccessTokenAuthenticator(private val refreshAccessToken: () -> ApiCall<BaseResponse<Void>>?) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        if (getRetryCount(response) >= 2 || response.request.url.toUrl().path.contains("refresh")) return null
        val builder = response.request.newBuilder().header("retrycount", (getRetryCount(response) + 1).toString())
        val refreshed = refreshAccessToken()?.execute()?.rawResponse
        val accessToken = refreshed?.header("accessToken")
        if (refreshed?.code == 200 && !TextUtils.isEmpty(accessToken)) {
            CountryPrefManager.getInstance().saveAccessToken(accessToken!!)
            refreshed.header("refreshToken")?.let { CountryPrefManager.getInstance().saveRefreshToken(it) }
            builder.header("Authorization", "Bearer $accessToken")
        }
        return builder.build()
    }

    private fun getRetryCount(response: Response): Int =
        response.request.header("retrycount")?.toIntOrNull() ?: 0
}
