package com.sydevan.personalize.core

import android.os.Build
import app.core.common.shared.support.util.PersonalizeParams
import com.sydevan.personalize.data.model.response.SiteCoreConfigDC
import com.sydevan.personalize.di.networkSetup.PersonalizationSslData
import com.sydevan.personalize.domain.model.sdkModel.ApiType
import com.torlevex.preference.CountryPrefManager
import java.util.TimeZone

/**
 * The personalization SDK's state: the browser id, the config that says which APIs are enabled,
 * the request parameters the screens set and which API types are pending, on screen or loaded.
 */
object AppConfig {
    @JvmStatic
    var isProduction = false

    @Volatile
    @JvmStatic
    var browserId: String? = null

    /** The SDK's backend: the app's base URL setting. */
    @JvmStatic
    val baseUrl: String
        get() = CountryPrefManager.getInstance().baseUrl

    @JvmStatic
    var settings = PersonalizationSslData(sslNetworkKey = null)

    @JvmStatic
    val deviceInfo = DeviceInfo()

    @Volatile
    @JvmStatic
    var siteCoreConfig: SiteCoreConfigDC.Response? = null

    @JvmStatic
    val requestParams = PersonalizeParams()

    @JvmStatic
    var apiTypes: Set<ApiType> = emptySet()

    @JvmStatic
    var pendingApiTypes: Set<ApiType> = emptySet()

    @JvmStatic
    var screenApiTypes: Set<ApiType> = emptySet()

    @JvmStatic
    val loadedApiTypes: MutableSet<ApiType> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    class DeviceInfo(
        var trueCountry: String? = null,
        var appVersion: String? = null,
        val timezone: String = TimeZone.getDefault().id,
        val deviceModel: String = Build.MODEL,
        val osVersion: String = Build.VERSION.RELEASE,
    )
}
