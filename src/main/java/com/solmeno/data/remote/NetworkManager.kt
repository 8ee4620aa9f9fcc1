/*
 * Builds one shared Retrofit service for the app's backend on an OkHttp client that adds auth and
 * device headers, logging and an optional certificate pin. The HeaderData values are read when the
 * singleton is first built (base URL, SSL flag), so setHeaderMap must run before the first
 * Instance.getInstance call. The header interceptor also reads HeaderData and the preference
 * manager on every request, so later changes to those still reach outgoing calls. Token refresh
 * goes through the same client, so the refresh request passes the same interceptor, which picks
 * the refresh token by its path.
 */
package com.solmeno.data.remote

import android.content.Context
import android.text.TextUtils
import com.solmeno.SolmeNoServices
import com.pelrolia.sdk.common.base_response.BaseResponse
import com.solmeno.common.preference.SolmeNoPrefManager
import com.google.gson.GsonBuilder
import java.net.URI
import java.util.HashMap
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

class NetworkManager private constructor() {

    /**
     * Process-wide holder for a Context set through setContext; it stays null until that call.
     */
    object PelroliaAppContext {
        var appContext: Context? = null
        fun setContext(context: Context) {
            appContext = context
        }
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
     * Kept after getRetrofitService so the builder outlives the call that created it.
     */
    private var retrofitBuilder: Retrofit.Builder? = null
    private val httpClient: OkHttpClient.Builder
    private var pelroliaService: SolmeNoServices?

    init {
        httpClient = getHttpClient()
        pelroliaService = getRetrofitService()
    }

    object HeaderData {
        var baseUrl = ""
        var defaultLanguage = ""
        var defaultCountry = ""
        var deviceId = ""
        var deviceModel = ""
        var appBundleId = ""
        var appVerison = ""
        var isSslEnable = false
        var brandName = ""
        var userAgent = ""
        var osVersion = ""
        var timezone = ""
        var brandChannel = ""
        var trueCountry=""

        /**
         * Only keys present in the map overwrite fields; absent keys keep earlier values. A key
         * mapped to null stores the text "null", since toString on a null value gives that string.
         */
        fun setHeaderMap(headerMap : HashMap<String, String?>) {
            if (!headerMap.isNullOrEmpty()) {
                if (headerMap.containsKey("trueCountry")){
                    trueCountry = headerMap["trueCountry"].toString()
                }
                if (headerMap.containsKey("BRAND_NAME")){
                    brandName = headerMap["BRAND_NAME"].toString()
                }
                if (headerMap.containsKey("appVersion")){
                    appVerison = headerMap["appVersion"].toString()
                }
                if (headerMap.containsKey("deviceId")){
                    deviceId = headerMap["deviceId"].toString()
                }
                if (headerMap.containsKey("appBundle")){
                    appBundleId = headerMap["appBundle"].toString()
                }
                if (headerMap.containsKey("BASE_URL")){
                    baseUrl = headerMap["BASE_URL"].toString()
                }
                if (headerMap.containsKey("country")){
                    defaultCountry = headerMap["country"].toString()
                }
                if (headerMap.containsKey("language")){
                    defaultLanguage = headerMap["language"].toString()
                }
                if (headerMap.containsKey("deviceName")){
                    deviceModel = headerMap["deviceName"].toString()
                }
                if (headerMap.containsKey("osVersion")){
                    osVersion = headerMap["osVersion"].toString()
                }
                if (headerMap.containsKey("timeZone")){
                    timezone = headerMap["timeZone"].toString()
                }
                if (headerMap.containsKey("User-Agent")){
                    userAgent = headerMap["User-Agent"].toString()
                }
                if (headerMap.containsKey("isSslEnable")){
                    // String?.toBoolean is true only for "true" in any letter case, so null or any
                    // other text turns pinning off.
                    isSslEnable = headerMap["isSslEnable"].toBoolean()
                }
            }
        }
    }

    /**
     * A non-empty stored device id wins over the one passed in through HeaderData.
     */
    private fun getDeviceId(): String =
        if (!TextUtils.isEmpty(SolmeNoPrefManager.Instance.loyaltyPrefManager.deviceId)) {
            SolmeNoPrefManager.Instance.loyaltyPrefManager.deviceId
        } else {
            HeaderData.deviceId
        }

    /**
     * Same rule as getDeviceId: the stored language wins, and the HeaderData default is the
     * fallback.
     */
    private fun getLanguage(): String =
        if (!TextUtils.isEmpty(SolmeNoPrefManager.Instance.loyaltyPrefManager.language)) {
            SolmeNoPrefManager.Instance.loyaltyPrefManager.language
        } else {
            HeaderData.defaultLanguage
        }

    private fun getHttpClient(): OkHttpClient.Builder {

        val okHttpClientBuilder = OkHttpClient.Builder()
        // On a 401, OkHttp calls the authenticator, which uses refreshToken on the service built
        // from this same client.
        okHttpClientBuilder.authenticator(
            AccessTokenAuthenticator(object :
                AccessTokenAuthenticator.AuthDelegate {
                override fun refreshAccessToken(): ApiCall<BaseResponse<Void>>? = refreshToken()
            })
        )
        okHttpClientBuilder.addInterceptor(getHeadersInterceptor())
            .addInterceptor(getLoggingInterceptor())

        // Read once at construction, so setting isSslEnable after the singleton exists does not
        // add the pin.
        if (HeaderData.isSslEnable) addSslSocketFactory(okHttpClientBuilder)

        // 30000 ms is 30 seconds for reads and writes; the connect timeout keeps OkHttp's default.
        okHttpClientBuilder
            .readTimeout(30000L, TimeUnit.MILLISECONDS)
            .writeTimeout(30000L, TimeUnit.MILLISECONDS)
        return okHttpClientBuilder
    }

    private fun getHeadersInterceptor(): Interceptor {
        return Interceptor { chain ->
            val request: Request = chain.request()
            val builder: Request.Builder = getRequestBuilderWithRetryCount(request)
            val path = request.url.toUrl().path

            // Branches are checked in order, so a path containing both "refresh" and "sso-info"
            // gets only the refresh-token header.
            if (path.contains("refresh")) {
                // Refresh calls carry the refresh token rather than the access token, which the
                // authenticator needs when the access token has expired.
                builder.header(
                    "Authorization",
                    "Bearer "+SolmeNoPrefManager.Instance.loyaltyPrefManager.refreshToken
                )
            } else if (request.url.toUrl().path.contains("sso-info")) {
                // The sso-info call sends the stored hash key and timestamp instead of a bearer
                // token.
                builder.header("amid", SolmeNoPrefManager.Instance.loyaltyPrefManager.hashKey)
                builder.header("t", SolmeNoPrefManager.Instance.loyaltyPrefManager.timeStamp)
            } else if (request.url.toUrl().path.contains("verifyRedirection")) {
                if (!TextUtils.isEmpty(SolmeNoPrefManager.Instance.loyaltyPrefManager.accessToken)) {
                    builder.header("Authorization", "Bearer " + SolmeNoPrefManager.Instance.loyaltyPrefManager.accessToken)
                }
                val clientId = SolmeNoPrefManager.Instance.loyaltyPrefManager.loyaltyClientId
                // The client id is sent on this path even when no access token is stored.
                builder.header("clientid", clientId)
            } else {
                if (!TextUtils.isEmpty(SolmeNoPrefManager.Instance.loyaltyPrefManager.accessToken)) {
                    builder.header("Authorization", "Bearer " + SolmeNoPrefManager.Instance.loyaltyPrefManager.accessToken)
                }
                // The ADP token is sent once and then cleared
                if (!TextUtils.isEmpty(SolmeNoPrefManager.Instance.loyaltyPrefManager.adpToken)) {
                    builder.header("adptoken", SolmeNoPrefManager.Instance.loyaltyPrefManager.adpToken)
                    SolmeNoPrefManager.Instance.loyaltyPrefManager.saveADPToken("")
                }
            }

            // Request.Builder.header replaces any same-named header set by the caller, so these
            // values always override the request's own.
            builder.header("language", getLanguage())
            builder.header("Content-Type", "application/x-www-form-urlencoded")
            builder.header("deviceid", getDeviceId())
            // Locale.ROOT keeps the upper-casing independent of the device locale, so "in" becomes
            // "IN" everywhere.
            builder.header("country", HeaderData.defaultCountry.uppercase(Locale.ROOT))
            builder.header("brand", HeaderData.brandName)
            builder.header("devicemodel", HeaderData.deviceModel)
            builder.header("appversion", HeaderData.appVerison)
            builder.header("osversion", HeaderData.osVersion)
            builder.header("appbundle", HeaderData.appBundleId)
            builder.header("truecountry", HeaderData.trueCountry.uppercase(Locale.ROOT))
            builder.header("devicetype", "ANDROID")
            builder.header("timezone", HeaderData.timezone)

            // Only a non-empty value replaces the User-Agent; otherwise OkHttp's default stays.
            if (HeaderData.userAgent.isNotEmpty().equals(true)) {
                builder.header("User-Agent", HeaderData.userAgent)
            }

            return@Interceptor chain.proceed(builder.build())
        }
    }

    /**
     * Returns a copy of the request keeping its method and body, so the interceptor can change
     * headers without touching the original.
     */
    private fun getRequestBuilderWithRetryCount(request: Request): Request.Builder {
        if (!TextUtils.isEmpty(request.header("retrycount"))) {
            val countStr = request.header("retrycount")
            Integer.parseInt(countStr!!)
        }

        return request.newBuilder().method(request.method, request.body)
    }

    private fun getLoggingInterceptor(): HttpLoggingInterceptor {
        // Non-production builds log full bodies through CustomHttpLogger; production logs nothing.
        val interceptor: HttpLoggingInterceptor = if (!SolmeNoPrefManager.Instance.loyaltyPrefManager.isProdEnv) {
            HttpLoggingInterceptor(CustomHttpLogger()).setLevel(HttpLoggingInterceptor.Level.BODY)
        } else {
            HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)
        }
        return interceptor
    }

    private fun addSslSocketFactory(okHttpClientBuilder: OkHttpClient.Builder) {
        // The pin applies only to the host parsed from HeaderData.baseUrl, so connections to other
        // hosts are not pinned.
        val certificatePinner = CertificatePinner.Builder()
            .add(URI(HeaderData.baseUrl).host, "sha256/s8vu2pMvEIciunKShkY4QFUlgKWCfv4QGLA5uwGH2KU=")
            .build()
        okHttpClientBuilder.certificatePinner(certificatePinner)
    }

    private fun getRetrofitService(): SolmeNoServices {

        // The base URL is fixed here from HeaderData, so changing baseUrl later has no effect on
        // an existing service.
        retrofitBuilder = Retrofit.Builder()
            .baseUrl(HeaderData.baseUrl)
            .addCallAdapterFactory(ResponseCallAdapterFactory())
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .create()
                )
            )
        // Each call builds a new OkHttpClient from the shared builder, so the interceptors,
        // authenticator and pin are all carried over.
        retrofitBuilder!!.client(httpClient.build())
        return retrofitBuilder!!.build().create(SolmeNoServices::class.java)
    }

    private fun refreshToken(): ApiCall<BaseResponse<Void>>? {
        // Null-safe because the authenticator could call this before init has assigned
        // pelroliaService.
        return pelroliaService?.refreshToken()
    }

    fun getApiClientInstance(): SolmeNoServices? {
        // Rebuilds the service if it is null, using the current HeaderData values at the time of
        // the call.
        if (pelroliaService == null) pelroliaService = getRetrofitService()
        return pelroliaService
    }
}
