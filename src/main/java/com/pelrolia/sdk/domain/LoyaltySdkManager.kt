package com.pelrolia.sdk.domain

import android.content.Context
import androidx.security.crypto.MasterKey
import com.clevertap.android.sdk.CleverTapAPI
import com.pelrolia.sdk.common.events.CTLoyaltyEvents
import com.pelrolia.sdk.common.events.FirebaseLoyaltyEvents
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager
import com.pelrolia.sdk.data.remote.NetworkManager

/**
 * Process-wide holder for SDK settings. Values are written into LoyaltyPrefManager, not kept as
 * fields here.
 */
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
        // Must run before any save call below, because those calls use the same preference
        // manager.
        LoyaltyPrefManager.Instance.getLoyaltyPrefManager()
            .initPelroliaPreferenceManager(context, masterKey)
        NetworkManager.PelroliaAppContext.setContext(context)
        // CleverTap is optional. A null api skips its setup, while Firebase is always initialised.
        clevertapApi?.let { ct ->
            CTLoyaltyEvents.initCleverTapSdk(ct)
        }
        FirebaseLoyaltyEvents.initLoyaltyFirebaseSdk(context)
        LoyaltyPrefManager.Instance.getLoyaltyPrefManager().setLanguage(language)
        LoyaltyPrefManager.Instance.getLoyaltyPrefManager().saveCountryCode(countryCode)
        LoyaltyPrefManager.Instance.getLoyaltyPrefManager().saveCountryName(countryName)
        LoyaltyPrefManager.Instance.getLoyaltyPrefManager().saveCdpEnable(cdpEnabled)
        LoyaltyPrefManager.Instance.getLoyaltyPrefManager().saveBaseUrl(baseUrl)
        LoyaltyPrefManager.Instance.getLoyaltyPrefManager().saveChannel(channel)
        LoyaltyPrefManager.Instance.getLoyaltyPrefManager().saveBrandName(brandName)
        LoyaltyPrefManager.Instance.getLoyaltyPrefManager().saveTrueCountry(trueCountry)
        LoyaltyPrefManager.Instance.getLoyaltyPrefManager().saveIsProdEnv(isProdEnv)
        LoyaltyPrefManager.Instance.getLoyaltyPrefManager().saveLoyaltyCountryId(loyaltyCountryID)
        LoyaltyPrefManager.Instance.getLoyaltyPrefManager().saveIsSslEnable(isSSLEnable)
        // apiKey is nullable and is stored as given.
        LoyaltyPrefManager.Instance.getLoyaltyPrefManager().saveLoyaltyApiKey(apiKey)
        // The default "" is saved as an empty user agent. Only an explicit null keeps whatever
        // value was stored before.
        userAgent?.let {
            LoyaltyPrefManager.Instance.getLoyaltyPrefManager().saveUserAgent(it)
        }

    }

    /**
     * The update methods below overwrite values set in init, without re-running any other setup.
     */
    fun updateCountryCode(countryCode: String) {
        LoyaltyPrefManager.Instance.getLoyaltyPrefManager().saveCountryCode(countryCode)
    }

    fun updateCountryName(countryName:String){
        LoyaltyPrefManager.Instance.getLoyaltyPrefManager().saveCountryName(countryName)

    }

    fun updateLanguage(language: String) {
        LoyaltyPrefManager.Instance.getLoyaltyPrefManager().setLanguage(language)


    }


    fun updateUserAgent(userAgent: String) {
        LoyaltyPrefManager.Instance.getLoyaltyPrefManager().saveUserAgent(userAgent)
    }

}
