/*
 * Singleton entry point that the host app calls to set up the loyalty SDK and later to change a
 * few stored settings. init first prepares the preference manager with the given MasterKey, gives
 * NetworkManager the context and starts the analytics helpers. It then writes each configuration
 * value into LoyaltyPrefManager. The update methods rewrite single preferences afterwards through
 * the same manager that init set up.
 */
package com.pelrolia.sdk.domain

import android.content.Context
import androidx.security.crypto.MasterKey
import com.clevertap.android.sdk.CleverTapAPI
import com.pelrolia.sdk.common.events.CTLoyaltyEvents
import com.pelrolia.sdk.common.events.FirebaseLoyaltyEvents
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager
import com.pelrolia.sdk.data.remote.NetworkManager

object LoyaltySdkManager {
    fun init(
        context: Context,
        masterKey: MasterKey,
        language: String,
        countryCode: String,
        countryName: String,
        cdpEnabled: Boolean,
        brandName: String,
        channel: String,
        baseUrl: String,
        trueCountry: String,
        clevertapApi: CleverTapAPI?,
        isProdEnv: Boolean,
        isSSLEnable: Boolean,
        apiKey: String?,
        loyaltyCountryID: Int,
        userId: String?,
        userAgent: String? = ""
    ) {
        // This runs before the saves below, and every one of them writes through this same
        // preference manager instance.
        LoyaltyPrefManager.Instance.loyaltyPrefManager
            .initPelroliaPreferenceManager(context, masterKey)
        NetworkManager.PelroliaAppContext.setContext(context)
        // CleverTap is optional: with a null clevertapApi its event helper is never initialised.
        // The Firebase events on the next line are initialised in every case.
        clevertapApi?.let { ct ->
            CTLoyaltyEvents.initCleverTapSdk(ct)
        }
        FirebaseLoyaltyEvents.initLoyaltyFirebaseSdk(context)
        LoyaltyPrefManager.Instance.loyaltyPrefManager.setLanguage(language)
        LoyaltyPrefManager.Instance.loyaltyPrefManager.saveCountryCode(countryCode)
        LoyaltyPrefManager.Instance.loyaltyPrefManager.saveCountryName(countryName)
        LoyaltyPrefManager.Instance.loyaltyPrefManager.saveCdpEnable(cdpEnabled)
        LoyaltyPrefManager.Instance.loyaltyPrefManager.saveBaseUrl(baseUrl)
        LoyaltyPrefManager.Instance.loyaltyPrefManager.saveChannel(channel)
        LoyaltyPrefManager.Instance.loyaltyPrefManager.saveBrandName(brandName)
        LoyaltyPrefManager.Instance.loyaltyPrefManager.saveTrueCountry(trueCountry)
        LoyaltyPrefManager.Instance.loyaltyPrefManager.saveIsProdEnv(isProdEnv)
        LoyaltyPrefManager.Instance.loyaltyPrefManager.saveLoyaltyCountryId(loyaltyCountryID)
        LoyaltyPrefManager.Instance.loyaltyPrefManager.saveIsSslEnable(isSSLEnable)
        // apiKey may be null and is handed to the store as it is.
        LoyaltyPrefManager.Instance.loyaltyPrefManager.saveLoyaltyApiKey(apiKey)
        // The default argument value is saved like any other string. Only an explicit null skips
        // this save.
        userAgent?.let {
            LoyaltyPrefManager.Instance.loyaltyPrefManager.saveUserAgent(it)
        }

    }

    /**
     * Rewrites only the country code. The country name and the loyalty country id set by init are
     * left as they were.
     */
    fun updateCountryCode(countryCode: String) {
        LoyaltyPrefManager.Instance.loyaltyPrefManager.saveCountryCode(countryCode)
    }

    fun updateCountryName(countryName:String){
        LoyaltyPrefManager.Instance.loyaltyPrefManager.saveCountryName(countryName)

    }

    fun updateLanguage(language: String) {
        LoyaltyPrefManager.Instance.loyaltyPrefManager.setLanguage(language)


    }


    fun updateUserAgent(userAgent: String) {
        LoyaltyPrefManager.Instance.loyaltyPrefManager.saveUserAgent(userAgent)
    }

}
