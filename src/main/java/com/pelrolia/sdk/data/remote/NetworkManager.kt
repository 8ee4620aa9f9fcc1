/*
 * Builds the single OkHttp client and Retrofit LoyaltyService the SDK uses. The client combines a
 * token-refresh authenticator, an interceptor that adds auth and context headers from
 * LoyaltyPrefManager, a logging interceptor, optional certificate pinning and 30-second timeouts.
 * Everything is built when the constructor first runs, so the base URL and SSL flag must be stored
 * in preferences before the first Instance.getInstance() call. Later changes to them have no
 * effect. Header values, by contrast, are read on each request.
 */
package com.pelrolia.sdk.data.remote

import android.content.Context
import android.text.TextUtils

import com.google.gson.GsonBuilder
import com.pelrolia.sdk.common.base_response.BaseResponse
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager
import com.pelrolia.sdk.data.LoyaltyService

import java.net.URI
import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

import app.core.common.shared.support.util.ApiCall
import app.core.common.shared.support.util.ResponseCallAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class NetworkManager private constructor() {
    /**
     * This must come before pelroliaService, because retrofitService calls httpClient.build()
     * while the pelroliaService initializer runs.
     */
    private var httpClient: OkHttpClient.Builder = getHttpClient()
    /**
     * Initialised to null before pelroliaService runs retrofitService, so the builder stored there
     * is not overwritten afterwards.
     */
    private var retrofitBuilder: Retrofit.Builder? = null
    private var pelroliaService: LoyaltyService? = retrofitService
    private fun addSslSocketFactory(httpClient: OkHttpClient.Builder) {
        val certificatePinner = CertificatePinner.Builder()
        // Only the base URL's host is pinned. OkHttp does not pin other hosts, such as an absolute
        // URL passed to callLottie.
        val host = URI(LoyaltyPrefManager.Instance.loyaltyPrefManager.baseUrl).host
        httpClient.certificatePinner(
            certificatePinner.add(host, "sha256/s8vu2pMvEIciunKShkY4QFUlgKWCfv4QGLA5uwGH2KU=")
                .build()
        )
    }

    private val headersInterceptor: Interceptor
        /**
         * This is an application interceptor, so it runs once per call. It reads tokens at send
         * time, so a token saved by the authenticator applies to later calls.
         */
        private get() = Interceptor { chain ->
            val request: Request = chain.request()
            val requestBuilder: Request.Builder = getRequestBuilderWithRetryCount(request)
            // The refresh endpoint must carry the refresh token instead of the access token.
            if (request.url.toUrl().path.contains(
                    "refresh",
                    false
                )
            ) {
                requestBuilder.header(
                    "Authorization",
                    "Bearer " + LoyaltyPrefManager.Instance.loyaltyPrefManager.refreshToken
                )
            } else {
                // If there is no access token yet, for example before auth, no Authorization
                // header is sent.
                if (!TextUtils.isEmpty(LoyaltyPrefManager.Instance.loyaltyPrefManager.accessToken)) {
                    requestBuilder.header(
                        "Authorization",
                        "Bearer " + LoyaltyPrefManager.Instance.loyaltyPrefManager.accessToken
                    )
                }
            }
            requestBuilder.header("alpkey", "YOUR_ALP_KEY")
            requestBuilder.header("Content-Type", "application/x-www-form-urlencoded")
            requestBuilder.header(
                "language",
                LoyaltyPrefManager.Instance.loyaltyPrefManager.getLanguage()
            )
            // Locale.ROOT keeps the upper-casing independent of the device locale. For example,
            // Turkish would otherwise turn "i" into a dotted capital.
            requestBuilder.header(
                "country",
                LoyaltyPrefManager.Instance.loyaltyPrefManager.getCountryName().uppercase(
                    Locale.ROOT
                )
            )
            requestBuilder.header(
                "brand",
                LoyaltyPrefManager.Instance.loyaltyPrefManager.getBrandName()
            )
            requestBuilder.header(
                "channel",
                LoyaltyPrefManager.Instance.loyaltyPrefManager.channel

            )
            requestBuilder.header(
                "trueCountry",
                LoyaltyPrefManager.Instance.loyaltyPrefManager.trueCountry
            )
            requestBuilder.header("deviceType", "ANDROID")
            // add this header only if  userAgent value is not empty
            if (LoyaltyPrefManager.Instance.loyaltyPrefManager.userAgent.length > 0) {
                requestBuilder.header(
                    "User-Agent",
                    LoyaltyPrefManager.Instance.loyaltyPrefManager.userAgent
                )
            }

            chain.proceed(requestBuilder.build())
        }

    private fun getHttpClient(): OkHttpClient.Builder {
        val client: OkHttpClient.Builder = OkHttpClient.Builder()

        //token refresh logic
        client.authenticator(AccessTokenAuthenticator(object :
            AccessTokenAuthenticator.AuthDelegate {
            // Resolved lazily at refresh time, after pelroliaService exists.
            override fun refreshAccessToken(): ApiCall<BaseResponse<Void>>? {
                // The delegate is called only when a 401 arrives. By then the pelroliaService
                // field has been assigned, even though this client was built before it.
                return refreshToken()
            }
        }))

        client.addInterceptor(headersInterceptor)
        client.addInterceptor(getLoggingInterceptor())
        // The SSL flag is read once, when the client is built.
        if (LoyaltyPrefManager.Instance.loyaltyPrefManager.getIsSslEnable()) {
            addSslSocketFactory(client)
        }

        client.readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
        client.writeTimeout(30 * 1000, TimeUnit.MILLISECONDS)
        return client
    }

    private fun getLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor =
            HttpLoggingInterceptor()
        // With Level.NONE, nothing is logged.
        val level = HttpLoggingInterceptor.Level.NONE
        interceptor.setLevel(level)
        return interceptor
    }

    /**
     * Returns a builder for a copy of the request with the same method and body. This keeps
     * headers such as retrycount.
     */
    private fun getRequestBuilderWithRetryCount(request: Request): Request.Builder {
        if (!TextUtils.isEmpty(request.header("retrycount"))) {
            request.header("retrycount")!!.toInt()
        }
        return request.newBuilder()
            .method(request.method, request.body)
    }

    private val retrofitService: LoyaltyService
        private get() {
            // Each access builds a new Retrofit, and a new OkHttpClient from the shared builder,
            // and overwrites retrofitBuilder.
            retrofitBuilder = Retrofit.Builder()
                .baseUrl(LoyaltyPrefManager.Instance.loyaltyPrefManager.baseUrl)
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
                .addCallAdapterFactory(ResponseCallAdapterFactory())

            return retrofitBuilder?.client(httpClient.build())?.build()
                ?.create(LoyaltyService::class.java)!!
        }

    private fun refreshToken(): ApiCall<BaseResponse<Void>>? {
        return pelroliaService?.refreshToken()
    }

    /**
     * The service is rebuilt only if the field is null, so repeated access normally returns the
     * same instance.
     */
    val apiClientInstance: LoyaltyService?
        get() {
            if (pelroliaService == null) {
                pelroliaService = retrofitService
            }
            return pelroliaService
        }

    object Instance {
        private var instance: NetworkManager? = null

        @Synchronized
        fun getInstance(): NetworkManager {
            if (instance == null) {
                instance = NetworkManager()
            }
            return instance!!
        }
    }

    /**
     * Holds one Context in a process-wide field. setAppContext accepts null, while setContext
     * requires a non-null Context.
     */
    object PelroliaAppContext {
        private var appContext: Context? = null

        fun getAppContext(): Context? {
            return appContext
        }

        fun setAppContext(appContext: Context?) {
            PelroliaAppContext.appContext = appContext
        }

        fun setContext(context: Context) {
            appContext = context
        }
    }
}
