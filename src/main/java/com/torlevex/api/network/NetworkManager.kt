/*
 * Builds the Retrofit clients the app uses for its own backend and for geocoding. The backend
 * client runs on an OkHttp client that adds auth and device headers to every request, counts
 * retries, hands authentication challenges to an authenticator that refreshes the token, and pins
 * the backend host when enabled. The geocoding client uses a separate plain OkHttp client, so none
 * of those headers or tokens reach that host. The base URL and pinning are fixed when the
 * singleton is first built, so HeaderData.setHeaderMap must run before Instance.getInstance().
 * Headers, language, country and tokens are read from HeaderData and CountryPrefManager on every
 * request.
 */
package com.torlevex.api.network

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.torlevex.api.listener.ApiClient
import com.torlevex.api.model.base.BaseResponse
import com.torlevex.api.utils.DeviceUtil
import com.torlevex.preference.CountryPrefManager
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

@Suppress("DEPRECATION")
class NetworkManager private constructor() {

    /**
     * Built once in init; refreshAccessToken uses this same field, so the refresh call travels
     * through the same interceptors.
     */
    private var apiClient: ApiClient? = null
    private var geoCoderClient: ApiClient? = null
    /**
     * Must be assigned before apiClient in init, because retrofitService builds its OkHttpClient
     * from this builder.
     */
    private var httpClient: OkHttpClient.Builder
    /**
     * Overwritten by each service getter, so after init it holds the geocoding builder.
     */
    private var retrofitBuilder: Retrofit.Builder? = null

    init {
        httpClient = getHttpClient()
        apiClient = retrofitService
        geoCoderClient = googleWebRetrofitService
    }

    /**
     * Only rebuilds when the field is null; a changed base URL preference does not reach an
     * already built client.
     */
    val apiClientInstance: ApiClient?
        get() {
            if (apiClient == null) {
                apiClient = retrofitService
            }
            return apiClient
        }

    val geoCoderClientInstance: ApiClient?
        get() {
            if (geoCoderClient == null) {
                geoCoderClient = googleWebRetrofitService
            }
            return geoCoderClient
        }

    /**
     * Pins the same host retrofitService picks (preference base URL, else HeaderData.baseUrl) to
     * one SHA-256 key hash; HTTPS connections to that host fail if no certificate in the chain
     * matches, while other hosts are not pinned.
     */
    private fun addSslSocketFactory(client: OkHttpClient.Builder) {

        val certificatePinner: CertificatePinner?
        certificatePinner =
            CertificatePinner.Builder()
                .add(
                    URI(
                        if (!TextUtils.isEmpty(CountryPrefManager.getInstance().baseUrl)) {
                            CountryPrefManager.getInstance().baseUrl
                        } else HeaderData.baseUrl)
                        .getHost(),
                    "sha256/s8vu2pMvEIciunKShkY4QFUlgKWCfv4QGLA5uwGH2KU="
                )
                .build()

        client.certificatePinner(certificatePinner)
    }

    /**
     * Uses the stored country uppercased when non-empty, otherwise HeaderData.defaultCountry as
     * configured; the header step uppercases again so a default of "in" is sent as "IN".
     */
    private val currentCountry: String
        get() {
            return (if (!TextUtils.isEmpty(
                            CountryPrefManager.getInstance().getCountry()
                                .toString()
                                .uppercase(Locale.ROOT)
                        )
                    ) CountryPrefManager.getInstance().getCountry()
                    .toString()
                    .uppercase(Locale.ROOT) else HeaderData.defaultCountry)
        }

    /**
     * Creates a fresh builder and OkHttp client on each access, with 30-second read and write
     * timeouts and no header interceptor, authenticator or pinning.
     */
    private val googleWebRetrofitService: ApiClient
        get() {
            val builder = Retrofit.Builder()
                .baseUrl("https://maps.googleapis.com/")
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            retrofitBuilder = builder
            builder.client(
                OkHttpClient.Builder()
                    .addInterceptor(getLoggingInterceptor())
                    .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                    .writeTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                    .build()
            )
            return builder.build().create(ApiClient::class.java)
        }

    /**
     * Each access returns a new Interceptor, and all values it sends are read when the request
     * runs, not when the interceptor is made.
     */
    val headersInterceptor: Interceptor
        get() {
            return Interceptor { chain: Interceptor.Chain ->
                val original = chain.request()
                val requestBuilder =
                    getRequestBuilderWithRetryCount(original)
                // Any path containing "refresh-token" gets the refresh token as bearer; other
                // paths get the access token only when a non-empty one is stored, otherwise any
                // Authorization header already on the request is kept, since newBuilder copies
                // headers.
                if (original.url.toUrl().path.toString()
                        .contains("refresh-token", false)
                ) {
                    requestBuilder.header(
                        "Authorization",
                        "Bearer " + CountryPrefManager.getInstance()
                            .prefs?.getString("refresh_token", "")
                    )
                } else {
                    if (!TextUtils.isEmpty(
                            CountryPrefManager.getInstance()
                                .prefs?.getString("access_token", "")
                        )
                    ) {
                        requestBuilder.header(
                            "Authorization",
                            "Bearer " + CountryPrefManager.getInstance()
                                .prefs?.getString("access_token", "")
                        )
                    }
                }

                // Substring match, so a path such as "/v1/user/profile/edit" also gets tempToken
                // when one is stored.
                if (original.url.toUrl().path.toString()
                        .contains("profile", false)
                ) {
                    if (!TextUtils.isEmpty(
                            CountryPrefManager.getInstance()
                                .prefs?.getString("temp_token", "")
                        )
                    ) {
                        requestBuilder.header(
                            "tempToken",
                            CountryPrefManager.getInstance()
                                .prefs?.getString("temp_token", "").orEmpty()
                        )
                    }
                }

                // header() replaces any existing value of the same name, so these override values
                // set on individual calls.
                requestBuilder.header("Content-Type", "application/x-www-form-urlencoded")
                requestBuilder.header("language", language)
                requestBuilder.header("appversion", HeaderData.appVerison)
                requestBuilder.header("devicemodel", DeviceUtil.deviceName)
                requestBuilder.header("devicetype", "ANDROID")
                requestBuilder.header("osversion", Build.VERSION.SDK_INT.toString())

                requestBuilder.header(
                    "country",
                    currentCountry.uppercase(Locale.ROOT)
                )


                requestBuilder.header("deviceid", HeaderData.deviceId)
                requestBuilder.header("brand", HeaderData.brandName)
                requestBuilder.header("timezone", DeviceUtil.deviceTimeZone)
                requestBuilder.header("channel", HeaderData.brandChannel)
                requestBuilder.header("appbundle", HeaderData.appBundleId)
                requestBuilder.header("appbundle", HeaderData.appBundleId)
                requestBuilder.header("truecountry", HeaderData.trueCountry.uppercase(Locale.ROOT))

                // When no user agent is configured, OkHttp's default User-Agent is left in place.
                if (HeaderData.userAgent.isNotEmpty()) {
                    requestBuilder.header(
                        "User-Agent",
                        HeaderData.userAgent
                    )
                }

                chain.proceed(requestBuilder.build())
            }
        }

    /**
     * The header interceptor is added before logging, so a logger would see the final headers;
     * OkHttp calls the authenticator on 401 responses, and it is given refreshAccessToken as its
     * lambda.
     */
    private fun getHttpClient(): OkHttpClient.Builder {
        val httpClient = OkHttpClient.Builder()
        httpClient.authenticator(
            AccessTokenAuthenticator {
                refreshAccessToken()
            }
        )

        httpClient.addInterceptor(headersInterceptor)

        httpClient.addInterceptor(getLoggingInterceptor())

        // Read only here, at construction; changing isSslEnable later does not affect the existing
        // singleton.
        if (HeaderData.isSslEnable)
            addSslSocketFactory(httpClient)

        return httpClient.readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
            .writeTimeout(30 * 1000, TimeUnit.MILLISECONDS)
    }

    /**
     * Falls back to HeaderData.defaultLanguage when the stored app language is null or empty.
     */
    private val language: String
        get() {
            return (if (!TextUtils.isEmpty(
                            CountryPrefManager.getInstance().getAppLanguage()
                        )
                ) CountryPrefManager.getInstance()
                    .getAppLanguage()!! else HeaderData.defaultLanguage)
        }

    /**
     * Level.NONE logs nothing; raising the level here is what makes traffic visible for both
     * clients.
     */
    private fun getLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor()
            .setLevel(HttpLoggingInterceptor.Level.NONE)
    }

    /**
     * A request without "retrycount" is sent with 1; one arriving with "2" leaves with 3, so a
     * request that passes through the interceptor again is counted up each time. A non-numeric
     * value throws NumberFormatException.
     */
    private fun getRequestBuilderWithRetryCount(originalRequest: Request): Request.Builder {
        var retryCount = 1
        if(!TextUtils.isEmpty(originalRequest.header("retrycount")))
            retryCount = originalRequest.header("retrycount")?.toInt()!! + 1

        // Method and body are kept unchanged; only the retry header is replaced.
        return originalRequest.newBuilder()
            .method(originalRequest.method, originalRequest.body)
            .header("retrycount", "$retryCount")
    }

    /**
     * The base URL is chosen at build time from the preference, falling back to
     * HeaderData.baseUrl, and the ResponseCallAdapterFactory lets ApiClient methods return ApiCall
     * types.
     */
    private val retrofitService: ApiClient
        get() {

            val baseUrl = if(!TextUtils.isEmpty(CountryPrefManager.getInstance().baseUrl))
                CountryPrefManager.getInstance().baseUrl else HeaderData.baseUrl

            val builder = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
                .addCallAdapterFactory(ResponseCallAdapterFactory())
            retrofitBuilder = builder

            // Builds the OkHttpClient from the shared builder, carrying the authenticator,
            // interceptors, timeouts and any pin set in getHttpClient.
            builder.client(httpClient.build())

            return (builder.build().create(ApiClient::class.java))

        }

    /**
     * Returns null when apiClient has not been built; otherwise the call goes through
     * headersInterceptor, which attaches the refresh token if the call's path contains
     * "refresh-token".
     */
    private fun refreshAccessToken(): ApiCall<BaseResponse<Void>>? {
        return apiClient?.refreshToken()
    }

    /**
     * Process-wide holder whose appContext stays null until setContext is called.
     */
    object AppContext {
        var appContext: Context? = null

        fun setContext(context: Context) {
            this.appContext = context
        }

    }

    /**
     * Global configuration: baseUrl and isSslEnable are read when the singleton is built, and the
     * rest are read on every request.
     */
    object HeaderData {

        var baseUrl = ""

        var appBundleId: String = ""

        var appVerison: String = ""

        var userAgent: String = ""

        var brandName: String = ""

        var brandChannel: String = ""

        var isSslEnable: Boolean = false

        var defaultLanguage: String = ""

        var defaultCountry: String = ""

        var trueCountry: String = ""

        var deviceId: String = ""

        /**
         * Only keys that are present overwrite their field, so an empty map changes nothing, and
         * keys must match exactly, for example "BASE_URL" but "appVerison". IS_SSL_ENABLE becomes
         * true only for "true" in any letter case, and any other value gives false.
         */
        fun setHeaderMap(headerMap: HashMap<String, String>) {

            if (headerMap.isNotEmpty()) {

                if (headerMap.containsKey("trueCountry"))
                    trueCountry = headerMap["trueCountry"].toString()

                if (headerMap.containsKey("brandChannel"))
                    brandChannel = headerMap["brandChannel"].toString()

                if (headerMap.containsKey("brandName"))
                    brandName = headerMap["brandName"].toString()

                if (headerMap.containsKey("appVerison"))
                    appVerison = headerMap["appVerison"].toString()

                if (headerMap.containsKey("deviceId"))
                    deviceId = headerMap["deviceId"].toString()

                if (headerMap.containsKey("appBundleId"))
                    appBundleId = headerMap["appBundleId"].toString()

                if (headerMap.containsKey("BASE_URL"))
                    baseUrl = headerMap["BASE_URL"].toString()

                if (headerMap.containsKey("DEFAULT_COUNTRY"))
                    defaultCountry = headerMap["DEFAULT_COUNTRY"].toString()

                if (headerMap.containsKey("DEFAULT_LANGUAGE"))
                    defaultLanguage = headerMap["DEFAULT_LANGUAGE"].toString()

                if (headerMap.containsKey("User-Agent"))
                    userAgent = headerMap["User-Agent"].toString()

                if (headerMap.containsKey("IS_SSL_ENABLE"))
                    isSslEnable = headerMap["IS_SSL_ENABLE"].toBoolean()

            }
        }
    }

    /**
     * Synchronized, so threads calling at the same time on first use still share one
     * NetworkManager; the private constructor leaves this as the only way to obtain it.
     */
    object Instance {

        private lateinit var instance: NetworkManager

        @Synchronized
        fun getInstance(): NetworkManager {
            if (!::instance.isInitialized) {
                instance =
                    NetworkManager()
            }
            return instance
        }
    }

}
