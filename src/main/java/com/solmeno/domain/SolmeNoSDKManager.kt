package com.solmeno.domain

import android.content.Context
import android.text.TextUtils
import androidx.security.crypto.MasterKey
import com.solmeno.common.events.FirebaseAnalyticsEvents
import com.solmeno.common.preference.SolmeNoPrefManager
import com.solmeno.data.remote.NetworkManager

object SolmeNoSDKManager {
    /**
     * @param context the ApplicationContext
     *  @param masterKey master key
      @param language language data
      @param countryCode country code
     *  @param baseUrl baseurl
     *  @param isProdEnv if its staging or prod
     * @param timeStamp current time
     * @param deviceId deviceId
     */
    fun init(
        context: Context,
        masterKey: MasterKey,
        language: String,
        countryCode: String,
        baseUrl: String,
        isProdEnv: Boolean,
        timeStamp: String,
        deviceId: String
    ) {
        // The preference manager must be initialised with the context and master key before any of
        // the saves below.
        val loyaltyPrefManager = SolmeNoPrefManager.Instance.loyaltyPrefManager
        loyaltyPrefManager.initPelroliaPreferenceManager(context, masterKey)
        NetworkManager.PelroliaAppContext.setContext(context)
        FirebaseAnalyticsEvents.initLoyaltyFirebaseSdk(context)
        loyaltyPrefManager.language = language
        loyaltyPrefManager.saveCountryCode(countryCode)
        loyaltyPrefManager.saveBaseUrl(baseUrl)
        loyaltyPrefManager.saveTimeStamp(timeStamp)
        loyaltyPrefManager.saveIsProdEnv(isProdEnv)
        loyaltyPrefManager.saveDeviceId(deviceId)
        // Clears any earlier hash on every init, so the next updateSaltKey call will regenerate it
        // with the new timestamp and device id.
        loyaltyPrefManager.saveHashKey("")
    }

    /**
     * @param countryName country Name
     */
    fun updateCountryName(countryName: String) {
        SolmeNoPrefManager.Instance.loyaltyPrefManager.saveCountryName(countryName)
        // Updates both the stored value and the in-memory header default, so later requests pick
        // up the new country.
        NetworkManager.HeaderData.defaultCountry = countryName
    }

    /**
     * @param language language data
     */
    fun updateLanguage(language: String) {
        SolmeNoPrefManager.Instance.loyaltyPrefManager.language = language
    }

    /**
     * @param apiKey saltKey from app
     */
    fun updateSaltKey(apiKey: String) {
        val loyaltyPrefManager = SolmeNoPrefManager.Instance.loyaltyPrefManager
        // Only the first call after init takes effect. A later key is ignored while a hash exists.
        // If no hash could be made because the device id was empty, the next call tries again.
        if (TextUtils.isEmpty(loyaltyPrefManager.hashKey)) {
            loyaltyPrefManager.saveSaltKey(apiKey)
            HashGenerator.generateHash()
        }
    }
}
