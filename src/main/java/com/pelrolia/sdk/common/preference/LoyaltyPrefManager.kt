/*
 * Keeps the SDK's settings, tokens, user flags and server-sent config in one encrypted preference
 * file, through typed save and get pairs over a single nullable SharedPreferences handle.
 * initPelroliaPreferenceManager must run first; until a store exists, saves are dropped and
 * getters fall back to their defaults. Structured config objects are stored as Gson JSON strings
 * and parsed again on every read, with parse failures turned into null. saveConfigData and the
 * reward-banner savers pick the localized part of a response by the language from getLanguage, so
 * setLanguage should come before them. clearAllPreferences wipes every key except those listed in
 * pelroliaConfigKeys.
 */
package com.pelrolia.sdk.common.preference

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelrolia.sdk.R
import com.pelrolia.sdk.domain.model.config.ActiveCampaignsData
import com.pelrolia.sdk.domain.model.config.SolmeNoPopupData
import com.pelrolia.sdk.domain.model.config.SolmeNoWidgetData
import com.pelrolia.sdk.domain.model.config.ConfigData
import com.pelrolia.sdk.domain.model.config.HomeWidgetImage
import com.pelrolia.sdk.domain.model.config.LoyaltyConfigResponse
import com.pelrolia.sdk.domain.model.config.LoyaltyCouponTagList
import com.pelrolia.sdk.domain.model.config.Walkthrough
import com.pelrolia.sdk.domain.model.config.WelcomePopUpData
import com.pelrolia.sdk.domain.model.reward_banner.LoyaltyFaqList
import com.pelrolia.sdk.domain.model.reward_banner.RewardBannerLocalizedData
import com.pelrolia.sdk.domain.model.reward_banner.RewardBannerResponse
import com.pelrolia.sdk.domain.model.reward_banner.VoucherPopUp

import java.lang.reflect.Type

/**
 * Takes no constructor arguments; Instance hands out the shared object, and each new object starts
 * with no store until it is initialised.
 */
class LoyaltyPrefManager {
    /**
     * Null before initialisation and after both create attempts fail. Most reads and writes use a
     * safe call on it, so a null store turns saves into no-ops and reads into defaults.
     */
    private var preferences: SharedPreferences? = null

    /**
     * Preference util - Method , use to initialise pelrolia preferencen.
     * @param appContext - App context.
     * @param masterKey - Master key to secure preference.
     */
    fun initPelroliaPreferenceManager(appContext: Context, masterKey: MasterKey) {
        try {
            // Keys use deterministic AES256_SIV, so the same key name always maps to the same
            // stored entry and lookups work. Values use randomised AES256_GCM, and the given
            // master key protects both.
            preferences = EncryptedSharedPreferences.create(
                appContext,
                "PelroliaPreference",
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e: Exception) {
            // If the encrypted store cannot be created, its file is cleared and creation is tried
            // once more, so every getter returns its default until the values are saved again.
            // If that also fails, preferences stays null and nothing is stored unencrypted.
            preferences = try {
                // Clearing through the plain SharedPreferences API with the same file name removes
                // whatever the file holds. commit writes synchronously, so the file is empty
                // before the second create runs.
                appContext.getSharedPreferences("PelroliaPreference", Context.MODE_PRIVATE)
                    .edit().clear().commit()
                EncryptedSharedPreferences.create(
                    appContext,
                    "PelroliaPreference",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            } catch (retryError: Exception) {
                null
            }
        }
    }

    /*TODO  Please review carefully , this  keys should retain value.
    Please ,must add this key here and set during lifecycle. */
    val pelroliaConfigKeys: HashSet<String>
        get() {
            // Keys listed here survive clearAllPreferences and every other key is removed. For
            // example accessToken, refreshToken, LOYALTY_USER_ID, ACTIVE CAMPAIGN and
            // VOUCHER_POP_UP_DATA are not listed, so a clear removes them.
            val keyList = HashSet<String>()
            // Each entry must equal the key string its saver writes, with spelling kept exactly.
            // WALKTHOUGH_DATA below is the key saveWalkThroughData uses, so the walkthrough
            // survives a clear.
            keyList.add("COUNTRY_NAME")
            keyList.add("defaultCCode")
            keyList.add("COUNTRY_NAME_AR")
            keyList.add("BASE_URL")
            keyList.add("Currency")

            //Config Data
            keyList.addAll(
                listOf<String>(
                    "WIDGET_DATA",
                    "WALKTHOUGH_DATA",
                    "AMR_LOYALTY_WIDGET_DATA",
                    "AMR_LOYALTY_POPUP_DATA"
                )
            )
            keyList.addAll(
                listOf<String>(
                    "MAX_POP_COUNTER",
                    "WELCOME_POPUP_DATA",
                    "REDEMPTION_THRESHOLD",
                    "KEY_APP_LANGUAGE"
                )
            )
            keyList.addAll(
                listOf<String>(
                    "CHANNEL",
                    "BRAND_NAME",
                    "HOW_IT_WORK_DATA",
                    "IS_SHOW_LOCATION_DISABLE_POPUP"
                )
            )
            keyList.addAll(
                listOf<String>(
                    "IS_ENABLE_POINTS_EXCHANGE",
                    "COUPONS_TAGS_URL",
                    "POTENTIAL_EARNING_POP_UP_DESC",
                    "POINT_EXPIRE_AFTER_TEXT"
                )
            )
            // The URL keys and USER_AGENT are kept. LOYALTY_API_KEY, IS_PROD, SSL_ENABLE and
            // IS_CT_CHECK_REQUIRED are not listed, so they are cleared and their getters fall back
            // to their defaults.
            keyList.add("REWARD_LIST_URL")
            keyList.add("HOME_PAGE_URL")
            keyList.add("USER_AGENT")
            return keyList
        }

    /**
     * This is used to clear all data from preference except which where mentioned in  List of not deleteable pereference.
     * For new key if we need that data must not be cleared whenever remove call from out side, then add that key in [pelroliaConfigKeys]
     */
    fun clearAllPreferences() {
        // The getter builds a new set on every read, so adding to the returned set does not
        // protect a key. Add it inside pelroliaConfigKeys instead.
        val keyList = pelroliaConfigKeys
        // When preferences is null or getAll does not give a HashMap, the result is null and the
        // method returns without removing anything.
        val all: HashMap<String, *> =
            preferences?.getAll() as? HashMap<String, *> ?: return
        for ((key) in all) {
            // Each unlisted key gets its own edit and apply. The !! relies on the non-null store
            // that the early return above has already checked.
            if (!keyList.contains(key)) preferences?.edit()!!.remove(key).apply()
        }
    }

    /**
     * Preference util - save in preference data with String value
     * @param key String - key that will use to access/update preference data.
     * @param value - String value.
     */
    private fun saveInPreference(key: String, value: String?) {
        // putString with a null value removes the key, so a later read returns the getter's
        // default instead of a stored null.
        preferences?.edit()?.putString(key, value)?.apply()
    }

    /**
     * Preference util - save in preference data with Boolean value
     * @param key String - key that will use to access/update preference data.
     * @param value - Boolean value.
     */
    private fun saveInPreference(key: String, value: Boolean) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after sees the new value.
        preferences?.edit()?.putBoolean(key, value)?.apply()
    }

    /**
     * Preference util - save in preference data with Int value
     * @param key String - key that will use to access/update preference data.
     * @param value - Int value.
     */
    private fun saveInPreference(key: String, value: Int) {
        preferences?.edit()?.putInt(key, value)?.apply()
    }

    /**
     * Reads the JSON that saveHowItWorkData writes. Gson returns null for an empty or null string,
     * so an unset key, a missing store or a parse error all give null.
     */
    fun getHowItWorkData(): LoyaltyFaqList? {
        var howItWorkData: LoyaltyFaqList? = null
        try {
            val value = preferences?.getString("HOW_IT_WORK_DATA", "")
            howItWorkData = Gson().fromJson(value, LoyaltyFaqList::class.java)
        } catch (ignored: Exception) {
        }
        return howItWorkData
    }

    /**
     * Gson serialises a null argument as the text null, which the getter parses back to null.
     * Passing null therefore replaces any earlier popup data with nothing.
     */
    private fun saveSolmeNoPopupData(solmeNoPopupData: SolmeNoPopupData?) {
        try {
            saveInPreference("AMR_LOYALTY_POPUP_DATA", Gson().toJson(solmeNoPopupData))
        } catch (ignored: Exception) {
        }
    }

    /**
     * Same read path as getHowItWorkData: a missing store, an unset key or bad JSON all end in
     * null.
     */
    fun getSolmeNoPopupData(): SolmeNoPopupData? {
        var solmeNoPopupData: SolmeNoPopupData? = null
        try {
            val value = preferences?.getString("AMR_LOYALTY_POPUP_DATA", "")
            solmeNoPopupData = Gson().fromJson(value, SolmeNoPopupData::class.java)
        } catch (ignored: Exception) {
        }
        return solmeNoPopupData
    }

    private fun saveSolmeNoWidgetData(solmeNoWidgetData: SolmeNoWidgetData?) {
        try {
            saveInPreference("AMR_LOYALTY_WIDGET_DATA", Gson().toJson(solmeNoWidgetData))
        } catch (ignored: Exception) {
        }
    }

    /**
     * Every access reads and parses the stored JSON again, so two reads return two separate
     * objects.
     */
    val solmeNoWidgetData: SolmeNoWidgetData?
        get() {
        var solmeNoWidgetData: SolmeNoWidgetData? = null
        try {
            val value = preferences?.getString("AMR_LOYALTY_WIDGET_DATA", "")
            solmeNoWidgetData = Gson().fromJson(value, SolmeNoWidgetData::class.java)
        } catch (ignored: Exception) {
        }
        return solmeNoWidgetData
    }

    /**
     * Only saveVouherPopUPData writes VOUCHER_POP_UP_DATA, and that key is not retained. After
     * clearAllPreferences this returns null until the next save.
     */
    val voucherPopData: VoucherPopUp?
        get() {
        var voucherPopUp: VoucherPopUp? = null
        try {
            val value = preferences?.getString("VOUCHER_POP_UP_DATA", "")
            voucherPopUp = Gson().fromJson(value, VoucherPopUp::class.java)
        } catch (ignored: Exception) {
        }
        return voucherPopUp
    }

    /**
     * isNullOrEmpty covers both an unset key and a null store. Its contract lets the compiler
     * smart-cast value to String in the else branch.
     */
    fun getUserPhn(): String {
        val value = preferences?.getString("USER_PHN_NO", "")
        return if (value.isNullOrEmpty()) "" else value
    }

    fun getCountryCode(): String {
        val value = preferences?.getString("defaultCCode", "")
        return if (value.isNullOrEmpty()) "" else value
    }

    /**
     * Uses ?: instead of isNullOrEmpty, but an empty stored value still comes back as "", so the
     * result matches the other string getters.
     */
    val baseUrl: String
        get() {
        val value = preferences?.getString("BASE_URL", "")
        // Returns "" when the key is unset or the preferences could not be opened.
        return value ?: ""
    }

    fun getHomePageUrl(): String {
        val value = preferences?.getString("HOME_PAGE_URL", "")
        return if (value.isNullOrEmpty()) "" else value
    }

    fun getRewardListUrl(): String {
        val value = preferences?.getString("REWARD_LIST_URL", "")
        return if (value.isNullOrEmpty()) "" else value
    }

    fun getBrandName(): String {
        val value = preferences?.getString("BRAND_NAME", "")
        return if (value.isNullOrEmpty()) "" else value
    }

    val channel: String
        get() {
        val value = preferences?.getString("CHANNEL", "")
        return if (value.isNullOrEmpty()) "" else value
    }

    val extraPoints: String
        get() {
        val value = preferences?.getString("EXTRA_POINTS", "")
        return if (value.isNullOrEmpty()) "" else value
    }

    val userAgent: String
        get() {
        val value = preferences?.getString("USER_AGENT", "")
        return if (value.isNullOrEmpty()) "" else value
    }

    fun getCountryName(): String {
        val value = preferences?.getString("COUNTRY_NAME", "")
        return if (value.isNullOrEmpty()) "" else value
    }

    /**
     * Unlike getCountryName, this returns null when there is no store. An unset key gives "".
     */
    fun getCountryArName(): String? {
        return preferences?.getString("COUNTRY_NAME_AR", "")
    }

    val trueCountry: String
        get() {
        val value = preferences?.getString("TRUE_COUNTRY", "")
        return if (value.isNullOrEmpty()) "" else value
    }

    /**
     * Returns null without a store and "" when nothing was saved. Both mean that no token is
     * available.
     */
    val refreshToken: String?
        get() {
        return preferences?.getString("refreshToken", "")
    }

    val loyaltyCountryId: Int
        get() {
        // Defaults to 1, not 0, both for an unset key and for a missing store.
        return preferences?.getInt("LOYALTY_COUNTRY_ID", 1) ?: 1
    }

    fun saveLoyaltyCountryId(countryId: Int) {
        saveInPreference("LOYALTY_COUNTRY_ID", countryId)
    }

    val accessToken: String?
        get() {
        return preferences?.getString("accessToken", "")
    }

    /**
     * Reads as false unless a call to saveIsProdEnv(true) reached the store.
     */
    fun getIsProdEnv(): Boolean {
        return preferences?.getBoolean("IS_PROD", false) ?: false
    }

    fun saveIsProdEnv(isProd: Boolean) {
        saveInPreference("IS_PROD", isProd)
    }

    fun getIsSslEnable(): Boolean {
        return preferences?.getBoolean("SSL_ENABLE", false) ?: false
    }

    fun saveIsSslEnable(isSslEnable: Boolean) {
        saveInPreference("SSL_ENABLE", isSslEnable)
    }

    /**
     * A null list returns early and keeps the campaigns stored before. The key contains a space
     * and must be spelled the same way in the getter.
     */
    fun saveActiveCampaignData(activeCampaignsData: ArrayList<ActiveCampaignsData>?) {
        try {
            if (activeCampaignsData == null) return
            saveInPreference("ACTIVE CAMPAIGN", Gson().toJson(activeCampaignsData))
        } catch (ignored: Exception) {
        }
    }

    fun getActiveCampaignsData(): ArrayList<ActiveCampaignsData>? {
        return try {
            var value = preferences?.getString("ACTIVE CAMPAIGN", "")
            // An unset or empty value returns an empty list, not null. The catch below does the
            // same for JSON that cannot be parsed.
            if (value.isNullOrEmpty()) return ArrayList()
            // The TypeToken keeps the generic element type that ArrayList::class.java would lose
            // to erasure, so Gson builds ActiveCampaignsData elements rather than plain maps.
            val listType: Type = object : TypeToken<ArrayList<ActiveCampaignsData>>() {}.type
            Gson().fromJson<ArrayList<ActiveCampaignsData>>(value, listType)
        } catch (ignored: Exception) {
            ArrayList()
        }
    }

    /**
     * A null flag from the response is stored as false, so the getter cannot tell a missing flag
     * from an explicit false.
     */
    private fun saveIsShowLocationDisablePopUp(showLocationPrompt: Boolean?) {
        saveInPreference("IS_SHOW_LOCATION_DISABLE_POPUP", showLocationPrompt ?: false)
    }

    fun isShowLocationDisablePopUp(): Boolean {

        // False when the preferences could not be opened.
        return preferences?.getBoolean("IS_SHOW_LOCATION_DISABLE_POPUP", false) == true

    }

    private fun saveIsEnablePointsExchange(enablePointsExchange: Boolean?) {
        saveInPreference("IS_ENABLE_POINTS_EXCHANGE", enablePointsExchange ?: false)
    }

    fun isEnablePointsExchange(): Boolean {
        return preferences?.getBoolean("IS_ENABLE_POINTS_EXCHANGE", false) == true
    }

    private fun saveWalkThroughData(walkthroughData: Walkthrough?) {
        try {
            saveInPreference("WALKTHOUGH_DATA", Gson().toJson(walkthroughData))
        } catch (ignored: Exception) {
        }
    }

    fun getWalkthroughData(): Walkthrough? {
        var walkThroughData: Walkthrough? = null
        try {
            val value = preferences?.getString("WALKTHOUGH_DATA", "")
            walkThroughData = Gson().fromJson(value, Walkthrough::class.java)
        } catch (ignored: Exception) {
        }
        return walkThroughData
    }

    /**
     * 0 when unset or when there is no store. Only saveRewardsPoints writes this key.
     */
    fun getRewardsPoints(): Int{
        return preferences?.getInt("PELROLIA_REWARDS_POINTS", 0) ?: 0
    }

    /**
     * Null only when there is no store. It is 0 when unset, and saveMaxPopUpCounter also stores a
     * null counter as 0.
     */
    fun getMaxPopUpCounter(): Int? = preferences?.getInt(
        "MAX_POP_COUNTER", 0
    )


    /**
     * Follows the same null-versus-0 rule as getMaxPopUpCounter.
     */
    fun getRedemptionThreshold(): Int? = preferences?.getInt(
        "REDEMPTION_THRESHOLD", 0
    )

    /**
     * Null without a store. "" when unset or when a null description was saved, since saving null
     * removed the key.
     */
    fun getPotentialEarningPopUpDesc(): String? = preferences?.getString(
        "POTENTIAL_EARNING_POP_UP_DESC", ""
    )

    fun getPointExpireText(): String? = preferences?.getString(
        "POINT_EXPIRE_AFTER_TEXT", ""
    )

    private fun saveMaxPopUpCounter(counter: Int?){
        saveInPreference("MAX_POP_COUNTER", counter ?: 0)
    }

    /**
     * Null is stored as true, the same value as the getter's default. The check therefore stays on
     * unless the response sends false, and a clear resets it to true.
     */
    fun saveCTCheckRequired(ctCheckRequired: Boolean?) {
        saveInPreference("IS_CT_CHECK_REQUIRED", ctCheckRequired ?: true)
    }

    fun isCTCheckRequired(): Boolean=
         preferences?.getBoolean("IS_CT_CHECK_REQUIRED", true) ?: true


    private fun saveRedemptionThreshold(threshold: Int?){
        saveInPreference("REDEMPTION_THRESHOLD", threshold ?: 0)
    }

    private fun saveCouponTypeTags(couponTypeTagList: LoyaltyCouponTagList?) {
        try {
            saveInPreference(
                "COUPONS_TAGS_URL",
                Gson().toJson(couponTypeTagList)
            )
        } catch (ignored: Exception) {
        }
    }

    /**
     * Uses !! inside the try, so a missing store throws and the catch turns that into null. The
     * result is the same null the safe-call getters give.
     */
    val couponTypeTagList: LoyaltyCouponTagList?
        get() {
        var loyaltyCouponTagList: LoyaltyCouponTagList? = null
        try {
            val tagsUrl = preferences!!.getString("COUPONS_TAGS_URL", "")
            loyaltyCouponTagList =
                Gson().fromJson(tagsUrl, LoyaltyCouponTagList::class.java)
        } catch (ignored: Exception) {
        }
        return loyaltyCouponTagList
    }


    /**
     * use to save welcome pop up data to preference.
     * @param welcomePopUpData , that will send from the pelrolia base API response .
     */
    private fun saveWelcomePopUpData(welcomePopUpData: WelcomePopUpData?) {
        try {
            this.saveInPreference("WELCOME_POPUP_DATA", Gson().toJson(welcomePopUpData))
        } catch (ignored: Exception) {
        }
    }

    /**
     * Same as couponTypeTagList: a missing store, an unset key or bad JSON all return null.
     */
    fun getWelcomePopUpDta(): WelcomePopUpData? {
        var welcomePopUpData: WelcomePopUpData? = null
        try {
            val value = preferences!!.getString("WELCOME_POPUP_DATA", "")
            welcomePopUpData = Gson().fromJson(value, WelcomePopUpData::class.java)
        } catch (ignored: Exception) {
        }
        return welcomePopUpData
    }

    /**
     * use to save what we get in response of config , that will be used through out pelrolia sdk.
     * @param configResponse , that will be used to save value  should be created by pelrolia base API response .
     */
    fun saveConfigData(configResponse: LoyaltyConfigResponse?) {
        // A null response changes nothing. Otherwise getLocalizedConfig receives the stored
        // language ("En" by default), so setLanguage must run first for the right localized block
        // to be saved.
        if (configResponse == null) return

        //Config All Data
        val configData: ConfigData? = configResponse.getLocalizedConfig(getLanguage())

        //Config Data
        if (configData != null) {
            // Runs only when a localized block exists. If there is none, every key below keeps its
            // old value, but the active campaigns further down are still saved.
            saveWidgetsData(configData.homeWidgetImage)
            //Walk Through
            saveWalkThroughData(configData.walkthrough)
            //Loyalty widget and pop up
            saveSolmeNoWidgetData(configData.solmeNoWidget)
            saveSolmeNoPopupData(configData.solmeNoPopUp)
            // The counter and threshold come from the top-level response, not the localized block,
            // yet they are still skipped when that block is null.
            saveMaxPopUpCounter(configResponse.maxPopupCounter)
            saveRedemptionThreshold(configResponse.redemptionThreshold)
            //Welcome PopUp
            saveWelcomePopUpData(configData.welcomePopUpData)
            saveIsShowLocationDisablePopUp(configResponse.showLocationDisabledPopup)
            saveIsEnablePointsExchange(configResponse.pointsExchange)
            // The coupon tag list also comes from the top level. Its Gson JSON goes under
            // COUPONS_TAGS_URL, which couponTypeTagList parses back.
            saveCouponTypeTags(configResponse.couponsTypeList)
            savePotentialEarningPopUpDesc(configData.potentialEarningPopupDesc)
            savePointExpireText(configData.pointExpireAfterText)
            saveCTCheckRequired(configResponse.ctCheckRequired)

        }


        //Active Campaigns
        val activeCampaignsData: ArrayList<ActiveCampaignsData>? =
            configResponse.activeCampaigns
        // saveActiveCampaignData also returns early on null, so a missing list leaves the earlier
        // campaigns in place either way.
        if (activeCampaignsData != null) {
            saveActiveCampaignData(activeCampaignsData)
        }
    }

    /**
     * use to save home widget data to preference.
     * @param homeWidgetImage , that will send from the pelrolia base API response .
     */
    private fun saveWidgetsData(homeWidgetImage: HomeWidgetImage?) {
        try {
            this.saveInPreference("WIDGET_DATA", Gson().toJson(homeWidgetImage))
        } catch (ignored: Exception) {
        }
    }

    /**
     * Parses WIDGET_DATA on every call. A missing store, an unset key or bad JSON all give null.
     */
    fun getWidgetData(): HomeWidgetImage? {
        var homeWidgetImage: HomeWidgetImage? = null
        try {
            val value = preferences?.getString("WIDGET_DATA", "")
            homeWidgetImage = Gson().fromJson(value, HomeWidgetImage::class.java)
        } catch (ignored: Exception) {
        }
        return homeWidgetImage
    }

    /**
     * A null description reaches putString as null and removes the key, so
     * getPotentialEarningPopUpDesc then returns "".
     */
    private fun savePotentialEarningPopUpDesc(popupDesc: String?) {
        saveInPreference("POTENTIAL_EARNING_POP_UP_DESC", popupDesc)
    }

    private fun savePointExpireText(pointExpireAfterText: String?) {
        saveInPreference("POINT_EXPIRE_AFTER_TEXT", pointExpireAfterText)
    }

    /**
     * Uses the stored language to pick the localized banner data, just as saveConfigData does.
     */
    fun saveHowItWorkData(rewardBannerResponse: RewardBannerResponse?) {
        if (rewardBannerResponse == null) return
        val rewardBannerLocalizedData: RewardBannerLocalizedData? =
            rewardBannerResponse.getLocalizedData(getLanguage())
        // Returns early when the localized data is missing or its list is null or empty. A
        // response without FAQ entries therefore keeps the earlier list instead of clearing it.
        if (rewardBannerLocalizedData?.fqaList == null || rewardBannerLocalizedData.fqaList.isEmpty()) return
        try {
            saveInPreference("HOW_IT_WORK_DATA", Gson().toJson(rewardBannerLocalizedData.fqaList))
        } catch (ignored: Exception) {
        }
    }

    fun saveVouherPopUPData(rewardBannerResponse: RewardBannerResponse?) {
        if (rewardBannerResponse == null) return
        val rewardBannerLocalizedData: RewardBannerLocalizedData? =
            rewardBannerResponse.getLocalizedData(getLanguage())
        // Without a voucher popup in the localized data, the earlier value stays stored.
        if (rewardBannerLocalizedData?.voucherPopUp == null) return
        try {
            saveInPreference("VOUCHER_POP_UP_DATA", Gson().toJson(rewardBannerLocalizedData.voucherPopUp))
        } catch (ignored: Exception) {
        }
    }

    /**
     * @param userAgent use to save user agent.
     */
    fun saveUserAgent(userAgent: String) {
        saveInPreference("USER_AGENT", userAgent)
    }

    fun saveTrueCountry(trueCountry: String) {
        saveInPreference("TRUE_COUNTRY", trueCountry)
    }

    fun saveExtraPoints(extraPoints: String) {
        saveInPreference("EXTRA_POINTS", extraPoints)
    }

    fun saveBaseUrl(baseUrl: String) {
        saveInPreference("BASE_URL", baseUrl)
    }

    fun saveRewardListUrl(rewardListUrl: String) {
        saveInPreference("REWARD_LIST_URL", rewardListUrl)
    }

    fun saveBrandName(brandName: String) {
        saveInPreference("BRAND_NAME", brandName)
    }

    fun saveSolmeNoEnable(isSolmeNoEnable: Boolean) {
        saveInPreference("AMR_LOYALTY_ENABLE", isSolmeNoEnable)
    }

    val isSolmeNoEnable: Boolean
        get() = preferences?.getBoolean("AMR_LOYALTY_ENABLE", false) ?: false

    fun saveCdpEnable(isCdpEnable: Boolean) {
        saveInPreference("CDP_ENABLE", isCdpEnable)
    }

    /**
     * == true turns a null from the safe call into false, the same result as the ?: false form
     * used by isSolmeNoEnable.
     */
    val isCdpEnable: Boolean
        get() = preferences?.getBoolean("CDP_ENABLE", false) == true

    fun saveChannel(channel: String) {
        saveInPreference("CHANNEL", channel)
    }
    fun saveCountryName(countryName: String) {
        saveInPreference("COUNTRY_NAME", countryName)
    }

    fun saveCountryNameAr(countryName: String) {
        saveInPreference("COUNTRY_NAME_AR", countryName)
    }

    fun saveCountryCode(countryCode: String) {
        saveInPreference("defaultCCode", countryCode)
    }

    /**
     * A null name removes USER_NAME, so loyaltyUserName then returns "" rather than null.
     */
    fun saveUserName(name: String?) {
        saveInPreference("USER_NAME", name)
    }

    fun saveUserPhn(phn: String?) {
        saveInPreference("USER_PHN_NO", phn)
    }

    fun saveHomePageUrl(homePageUrl: String) {
        saveInPreference("HOME_PAGE_URL", homePageUrl)
    }

    fun saveRefreshToken(refreshToken: String) {
        saveInPreference("refreshToken", refreshToken)
    }

    fun saveAccessToken(accessToken: String) {
        saveInPreference("accessToken", accessToken)
    }

    fun saveLoyaltyApiKey(key: String?) {
        saveInPreference("LOYALTY_API_KEY", key)
    }

    fun getLoyaltyApiKey(): String {
        val value = preferences?.getString("LOYALTY_API_KEY", "")
        return if (value.isNullOrEmpty()) "" else value
    }

    fun saveLoyaltyUserId(pelroliaUserId: String?) {
        saveInPreference("LOYALTY_USER_ID", pelroliaUserId)
    }

    val loyaltyUserId: String
        get() {
        val value = preferences?.getString("LOYALTY_USER_ID", "")
        return if (value.isNullOrEmpty()) "" else value
    }

    fun isPelroliaUser(): Boolean {
        return preferences?.getBoolean("IS_PELROLIA_USER", false) ?: false
    }
    fun isAmrUser(): Boolean {
        return preferences?.getBoolean("IS_AMR_USER", false) ?: false
    }

    fun setIsPelroliaUser(isPelrolia: Boolean){

        saveInPreference("IS_PELROLIA_USER",isPelrolia)
    }
    fun saveIsAmrUser(isAmrUser: Boolean){

        saveInPreference("IS_AMR_USER",isAmrUser)
    }

    val loyaltyUserName: String?
        get() {
        return preferences?.getString("USER_NAME", "")
    }
    /**
     * Declared nullable, but the elvis operator always yields an Int, which is 0 when unset or
     * without a store.
     */
    fun getCartItemCount(): Int? {
        return preferences?.getInt("CART_ITEM_COUNT", 0) ?: 0
    }

    fun setCartItemCount(count: Int){
        saveInPreference("CART_ITEM_COUNT", count)
    }

    fun saveRewardsPoints(points: Int){
        saveInPreference("PELROLIA_REWARDS_POINTS", points)
    }

    fun setShowHistoryStatus(isShowHistoryStatus: Boolean){
        saveInPreference("IS_SHOW_HISTORY_LABLE", isShowHistoryStatus)
    }

    val isShowHistoryLable: Boolean
        get() {
        return preferences?.getBoolean("IS_SHOW_HISTORY_LABLE", false) == true
    }

    fun saveIsLoyaltyUserConsentChecked(isUserConsentChecked: Boolean) {
        // Like saveInPreference, the value is dropped when the preferences could not be opened.
        preferences?.edit()?.putBoolean("user_consent_checked", isUserConsentChecked)?.apply()
    }

    /**
     * True if either flag is true and false when neither is set. This class only writes
     * user_consent_checked; it never writes user_consent_checked_from_cms.
     */
    fun isUserConsentChecked(): Boolean {
        return preferences?.getBoolean("user_consent_checked", false) == true || preferences?.getBoolean(
            "user_consent_checked_from_cms",
            false
        ) == true
    }

    /**
     * Passed as-is to getLocalizedConfig and getLocalizedData on later saves. KEY_APP_LANGUAGE is
     * retained by clearAllPreferences.
     */
    fun setLanguage(lang: String) {
        saveInPreference("KEY_APP_LANGUAGE", lang)
    }

    fun getLanguage(): String {
        // "En" is used both for an unset key and for a missing store, so localized lookups never
        // get null.
        return preferences?.getString("KEY_APP_LANGUAGE", "En") ?: "En"
    }

    /**
     * The manager is created lazily on first call. initPelroliaPreferenceManager must still run on
     * it: until then, and when the encrypted preferences could not be opened, saves are dropped
     * and getters return their defaults.
     */
    object Instance {
        /**
         * lateinit avoids a nullable type. getLoyaltyPrefManager checks isInitialized before
         * reading it, so that path never hits an uninitialised property.
         */
        lateinit var instance: LoyaltyPrefManager
        fun getLoyaltyPrefManager(): LoyaltyPrefManager {
            if (!::instance.isInitialized) instance = LoyaltyPrefManager()
            return instance
        }

        val loyaltyPrefManager: LoyaltyPrefManager
            @JvmName("loyaltyPrefManager") get() = getLoyaltyPrefManager()
    }

}
