package app.core.common.shared.support.util

import com.torlevex.api.network.NetworkManager
import okhttp3.Interceptor
import okhttp3.Response

/** Puts the app's standard request headers (language, country, device, app version...) on each request. */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        NetworkManager.Instance.getInstance().headersInterceptor.intercept(chain)
}
