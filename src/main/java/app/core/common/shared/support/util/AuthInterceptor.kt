package app.core.common.shared.support.util

import com.sydevan.me.data.api.ApiManager2
import com.sydevan.me.data.preference.PrefManager
import okhttp3.Interceptor
import okhttp3.Response

/** Sends the signed-in user's access token, when one is stored, with each request of [manager]'s clients. */
class AuthInterceptor(val manager: ApiManager2) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = PrefManager.getInstance().getAuthToken()
        if (token.isNullOrEmpty()) return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }
}
