/*
 * Keeps app settings, session tokens and a cached copy of the remote configuration in an encrypted
 * SharedPreferences file, and turns stored bilingual JSON into text for the current language.
 * initPelroliaPreferenceManager must run first to open the store; until then, and if opening fails
 * twice, reads return defaults and writes are dropped. saveConfigData spreads a ConfigResponse
 * over many keys, most of them serialized to JSON by Gson, and the getters parse them back and
 * pick the English or Arabic field from the language key. clearAllPreferences wipes everything
 * except the keys listed by getPelroliaConfigKeys.
 */
package com.solmeno.common.preference

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.solmeno.domain.model.response.ConfigResponse
import com.solmeno.domain.model.response.ConfigResponse.ConsentText
import com.solmeno.domain.model.response.ConfigResponse.LanguageText
import com.solmeno.domain.model.response.ConfigResponse.TranslatedText
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The constructor is public, so an instance made outside Instance has its own unopened store and
 * needs its own call to initPelroliaPreferenceManager before it reads or writes anything.
 */
class SolmeNoPrefManager {

    /**
     * Created on first access and shared by every caller. It holds no storage until
     * initPelroliaPreferenceManager succeeds.
     */
    object Instance {
        /**
         * Public and writable, so code that assigns it directly replaces the object that
         * loyaltyPrefManager hands out from then on.
         */
        lateinit var instance: SolmeNoPrefManager

        /**
         * Creates an instance on the first read only; every later read returns that same object
         * until instance is reassigned.
         */
        val loyaltyPrefManager: SolmeNoPrefManager
            get() {
                if (!::instance.isInitialized) {
                    instance = SolmeNoPrefManager()
                }
                return instance
            }
    }

    /**
     * Stays null until initPelroliaPreferenceManager opens a store. Every access goes through ?.,
     * so while it is null each getter returns its fallback and each save does nothing.
     */
    private var preferences: SharedPreferences? = null

    /**
     * Both a missing key and an unopened store give "En", so English is the default everywhere the
     * text helpers read this value.
     */
    var language: String
        get() = preferences?.getString("KEY_APP_LANGUAGE", "En") ?: "En"
        set(lang) = saveInPreference("KEY_APP_LANGUAGE", lang)
    /**
     * Builds a new set on each call; clearAllPreferences keeps exactly these ten keys. Anything
     * else, such as tokens, client ids, SALT_KEY, HASH_KEY and the cached config, is removed.
     */
    fun getPelroliaConfigKeys(): HashSet<String> {
        val strings = HashSet<String>()
        strings.add("deviceId")
        strings.add("defaultCCode")
        strings.add("TIME_STAMP")
        strings.add("IS_PROD")
        strings.add("COUNTRY_NAME_AR")
        strings.add("BASE_URL")
        strings.add("Currency")
        strings.add("KEY_APP_LANGUAGE")
        strings.add("CHANNEL")
        strings.add("BRAND_NAME")
        return strings
    }

    /**
     * Case-insensitive, so "ar" and "AR" both count. The text helpers test for "En" instead, so a
     * value such as "fr" is not Arabic here yet still selects the Arabic text there.
     */
    fun isArabic() = language.equals("ar", true)

    fun saveBrandName(brandName: String) = saveInPreference("BRAND_NAME", brandName)
    fun getBrandName(): String = preferences?.getString("BRAND_NAME", "") ?: ""

    fun saveCountryCode(countryCode: String) = saveInPreference("defaultCCode", countryCode)
    fun saveCountryName(countryName: String) = saveInPreference("COUNTRY_NAME", countryName)
    fun getCountryName(): String = preferences?.getString("COUNTRY_NAME", "") ?: ""
    fun saveCountryNameAr(countryName: String) = saveInPreference("COUNTRY_NAME_AR", countryName)
    /**
     * Returns "" when the key was never saved, and null only when the store is unopened.
     */
    fun getCountryArName(): String? = preferences?.getString("COUNTRY_NAME_AR", "")
    fun saveDeviceId(deviceId: String) = saveInPreference("deviceId", deviceId)
    val deviceId: String get() = preferences?.getString("deviceId", "") ?: ""

    fun saveClientId(clientId: String?) = saveInPreference("clientId", clientId)
    fun getClientId(): String = preferences?.getString("clientId", "") ?: ""

    fun saveLoyaltyClientId(clientId: String) = saveInPreference("REDIRECTION_CLIENT_ID", clientId)
    val loyaltyClientId: String get() = preferences?.getString("REDIRECTION_CLIENT_ID", "") ?: ""

    fun saveAccessToken(accessToken: String) = saveInPreference("accessToken", accessToken)
    /**
     * As with refreshToken below, a missing token reads as "" once the store is open; null comes
     * back only while preferences is null.
     */
    val accessToken: String? get() = preferences?.getString("accessToken", "")
    val refreshToken: String? get() = preferences?.getString("refreshToken", "")
    fun saveRefreshToken(refreshToken: String) = saveInPreference("refreshToken", refreshToken)
    fun saveADPToken(token: String) = saveInPreference("adpToken", token)
    val adpToken: String get() = preferences?.getString("adpToken", "") ?: ""

    fun saveTimeStamp(timeStamp: String) = saveInPreference("TIME_STAMP", timeStamp)
    val timeStamp: String get() = preferences?.getString("TIME_STAMP", "") ?: ""
    /**
     * Reads the JSON written by saveLoginTitleText. If the key is absent, json is null, Gson
     * returns null for it and the helper turns that into "".
     */
    fun getLoginTitleText(): String {
        val gson = Gson()
        val json = preferences?.getString("loginTitleText", null)
        val type = object : TypeToken<LanguageText>() {}.type
        val data = gson.fromJson<LanguageText>(json, type)
        return getLanguageSelectedText(data)

    }

    fun getLoginButtonText(): String {
        val gson = Gson()
        val json = preferences?.getString("loginButtonText", null)
        val type = object : TypeToken<LanguageText>() {}.type
        val data = gson.fromJson<LanguageText>(json, type)
        return getLanguageSelectedText(data)
    }

    /**
     * ConsentText carries En and Ar fields; getLanguageText picks one of them by the current
     * language.
     */
    fun getQuickLoginTilteConsentText(): String {
        val gson = Gson()
        val json = preferences?.getString("quickLoginTilte", null)
        val type = object : TypeToken<ConsentText>() {}.type
        val data = gson.fromJson<ConsentText>(json, type)
        return getLanguageText(data)
    }

    fun getQuickLoginConsentText(): String {
        val gson = Gson()
        val json = preferences?.getString("quickLoginText", null)
        val type = object : TypeToken<ConsentText>() {}.type
        val data = gson.fromJson<ConsentText>(json, type)
        return getLanguageText(data)
    }
    val quickLoginCTAContinueConsentText: String
        get() {
            val gson = Gson()
            val json = preferences?.getString("quickLoginCTAContinue", null)
            val type = object : TypeToken<ConsentText>() {}.type
            val data = gson.fromJson<ConsentText>(json, type)
            return getLanguageText(data)
        }
    val cTAotherOptionConsentText: String
        get() {
            val gson = Gson()
            val json = preferences?.getString("ctaotherOption", null)
            val type = object : TypeToken<ConsentText>() {}.type
            val data = gson.fromJson<ConsentText>(json, type)
            return getLanguageText(data)
        }
    val existProfileConsentText: String
        get() {
            val gson = Gson()
            val json = preferences?.getString("existProfileText", null)
            val type = object : TypeToken<ConsentText>() {}.type
            val data = gson.fromJson<ConsentText>(json, type)
            return getLanguageText(data)
        }

    val manageAccountUrl: String get() = preferences?.getString("manageAccountUrl", "") ?: ""
    val partnerBrandUrl: String get() = preferences?.getString("partnerBrandUrl", "") ?: ""
    /**
     * The value is a TranslatedText with lowercase en and ar fields. A stored JSON "null" parses
     * to null, so the result is "".
     */
    fun getRewardListUrl(): String {
        val gson = Gson()
        val json = preferences?.getString("rewardListUrl", null)
        val type = object : TypeToken<TranslatedText>() {}.type
        val data = gson.fromJson<TranslatedText>(json, type)
        return data?.let { getLanguageSelectedText(it) } ?: ""
    }
    fun getHomePageUrl(): String {
        val gson = Gson()
        val json = preferences?.getString("homePageUrl", null)
        val type = object : TypeToken<TranslatedText>() {}.type
        val data = gson.fromJson<TranslatedText>(json, type)
        return data?.let { getLanguageSelectedText(it) } ?: ""
    }
    fun getTNCConsentText(): String {
        val gson = Gson()
        val json = preferences?.getString("tncConsent", null)
        val type = object : TypeToken<ConsentText>() {}.type
        val data = gson.fromJson<ConsentText>(json, type)
        return getLanguageText(data)
    }

    fun getOfferUpdateConsentText(): String {
        val gson = Gson()
        val json = preferences?.getString("offerUpdateConsent", null)
        val type = object : TypeToken<ConsentText>() {}.type
        val data = gson.fromJson<ConsentText>(json, type)
        return getLanguageText(data)
    }

    /**
     * Comparing with true turns the null from an unopened store into false.
     */
    fun getTermsDefaultCheck(): Boolean =
        preferences?.getBoolean("tncConsentDefaultChecked", false) == true

    fun getOfferUpdateDefaultCheck(): Boolean =
        preferences?.getBoolean("offerUpdateConsentDefaultChecked", false) == true

    fun getImageBaseUrl(): String = preferences?.getString("imageBaseUrl", "") ?: ""
    fun getImageSasToken(): String = preferences?.getString("imageSasToken", "") ?: ""
    fun getWallaImageBlack(): String = preferences?.getString("wallaPWAIcon", "") ?: ""
    /**
     * A missing key gives a null json string, which Gson maps to null and this method turns into
     * an empty list.
     */
    fun getBenefitsListAtLogin() : List<ConfigResponse.BenefitAtLogin> {
        val gson = Gson()

        val json = preferences?.getString("benefits_list_at_login", null)

        // The anonymous TypeToken subclass keeps the element type, so Gson builds BenefitAtLogin
        // objects instead of generic maps.
        val type = object : TypeToken<List<ConfigResponse.BenefitAtLogin>>() {}.type

        return gson.fromJson<List<ConfigResponse.BenefitAtLogin>>(json, type) ?: emptyList()
    }
    fun getBenefitsList() : List<ConfigResponse.Benefit> {
        val gson = Gson()

        val json = preferences?.getString("benefits_list", null)

        val type = object : TypeToken<List<ConfigResponse.Benefit>>() {}.type

        return gson.fromJson<List<ConfigResponse.Benefit>>(json, type) ?: emptyList()
    }
    /**
     * The ceiling comes from the config's maxPopupCounter and defaults to 0, so the bottom sheet
     * stays hidden until a config with a positive count is saved.
     */
    private fun getActivateAmrBottomsheetCount() = preferences?.getInt("maxPopupCounter",0)?:0
    private fun getCurrentActivateBottomsheetCount() = preferences?.getInt("currentPopupCounter",0)?:0
    /**
     * Read-modify-write on the stored counter. apply updates the in-memory map at once, so
     * back-to-back calls each see the previous increment.
     */
    fun incrementActivateBottomsheet() = saveInPreference("currentPopupCounter",getCurrentActivateBottomsheetCount() + 1)
    fun resetActiveBottomSheetCount() = saveInPreference("currentPopupCounter", 0)
    /**
     * Example: with a maximum of 3, the sheet shows while the counter is 0, 1 or 2; after the
     * third increment 3 < 3 is false. resetActiveBottomSheetCount makes it show again.
     */
    fun shouldShowActivateBottomsheet() : Boolean{
        val maxCount = getActivateAmrBottomsheetCount()
        val currentActivateBottomsheetCount = getCurrentActivateBottomsheetCount()
        return currentActivateBottomsheetCount<maxCount
    }

    /**
     * The stored value is the JSON of a TranslatedText. getTranslatedData returns "" for a blank
     * or unparsable string.
     */
    fun getAmrNudgeButtonText() : String{
        val json = preferences?.getString("amrNudgeButtonText","")
        return getTranslatedData(json.orEmpty())
    }

    fun getAmrBenefitLoginTitle() : String{
        val json = preferences?.getString("amrBenefitLoginTitle","")
        return getTranslatedData(json.orEmpty())
    }
    fun getAmrBannerImageURL() : String{
        return preferences?.getString("amrBannerImage","").orEmpty()
    }

    private fun saveAmrBannerImage(amrBannerImage:String?){
        saveInPreference("amrBannerImage",amrBannerImage)
    }

    /**
     * A null count is stored as 0, which turns the bottom sheet off.
     */
    private fun saveActivateAmrBottomsheetCount(count:Int?){
        val editor = preferences?.edit()
        editor?.putInt("maxPopupCounter",count ?: 0)?.apply()
    }
    /**
     * Gson turns a null title into the text "null", which reads back as a null object and then as
     * "".
     */
    private fun saveAmrLoginTitle(title:TranslatedText?){
        val gson = Gson()
        val json = gson.toJson(title)
        val editor = preferences?.edit()
        editor?.putString("amrBenefitLoginTitle",json)?.apply()
    }


    private fun saveAmrNudgeButtonText(title:TranslatedText?){
        val gson = Gson()
        val json = gson.toJson(title)
        val editor = preferences?.edit()
        editor?.putString("amrNudgeButtonText",json)?.apply()
    }
    /**
     * Writes the list as a JSON array, or "null" when the config has no list; getBenefitsList
     * reads both back as a list.
     */
    private fun saveBenefitsList(benefits : List<ConfigResponse.Benefit>?){
        val gson = Gson()

        val json = gson.toJson(benefits)

        val editor = preferences?.edit()
        editor?.putString("benefits_list", json)?.apply()
    }
    private fun saveBenefitsListAtLogin(benefits:List<ConfigResponse.BenefitAtLogin>?) {
        val gson = Gson()

        val json = gson.toJson(benefits)

        val editor = preferences?.edit()
        editor?.putString("benefits_list_at_login", json)?.apply()
    }
    /**
     * Overwrites every cached config key on each call, each with its own apply. Missing JSON
     * fields are stored as "null", missing booleans as false and missing images as "". The image
     * base URL is stored with a trailing slash, and the SAS token with a leading question mark.
     */
    fun saveConfigData(configResponse: ConfigResponse){

        saveBenefitsList(configResponse.amrBenifits)
        saveActivateAmrBottomsheetCount(configResponse.maxPopupCounter)
        saveBenefitsListAtLogin(configResponse.amrBenefitsAtLogin)
        saveLoginButtonText(configResponse.amrLoginButtonText)
        saveLoginTitleText(configResponse.amrPwrdText)
        savequickLoginTilteConsent(configResponse.quickLoginTilte)
        saveExistProfileConsent(configResponse.existProfileText)
        savequickLoginConsent(configResponse.quickLoginText)
        savequickLoginCTAContinueConsent(configResponse.quickLoginCTAContinue)
        saveCTAotherOptionConsent(configResponse.CTAotherOption)
        saveTNCConsent(configResponse.tncConsent)
        saveOfferUpdateConsent(configResponse.offerAndUpdateConsent)
        saveImageBaseUrl(checkURLforBackSlash(configResponse.imageBaseUrl))
        saveImageSasToken(checkURLforQueryParam(configResponse.ImageSasToken))
        // The Boolean? overload of saveData maps a missing defaultChecked to false.
        saveData("tncConsentDefaultChecked", configResponse.tncConsent?.defaultChecked)
        saveData("offerUpdateConsentDefaultChecked", configResponse.offerAndUpdateConsent?.defaultChecked)
        // The elvis makes the argument a String, so this call uses the String overload of
        // saveData.
        saveData("wallaPWAIcon", configResponse.walaaBannerImageBlack ?: "")
        saveManageAccountUrl(configResponse.manageAmrAccUrl)
        savePartnerBrandUrl(configResponse.partnerBrandUrl)
        saveHomePageUrl(configResponse.redirectionUrls?.homePage)
        saveRewardListUrl(configResponse.redirectionUrls?.rewardList)
        saveAmrNudgeButtonText(configResponse.amrActivationNudgeBtnTitle)
        saveAmrLoginTitle(configResponse.amrBenefitLoginTitle)
        saveAmrBannerImage(configResponse.amrBannerImage ?: "")
    }

    /**
     * Stores the whole TranslatedText as JSON; getHomePageUrl picks the language-specific URL when
     * reading.
     */
    private fun saveHomePageUrl(homePage: TranslatedText?) {
        val gson = Gson()
        val json = gson.toJson(homePage)
        val editor = preferences?.edit()
        editor?.putString("homePageUrl", json)?.apply()
    }

    private fun saveRewardListUrl(rewardList: TranslatedText?) {
        val gson = Gson()
        val json = gson.toJson(rewardList)
        val editor = preferences?.edit()
        editor?.putString("rewardListUrl", json)?.apply()
    }

    private fun savePartnerBrandUrl(partnerBrandUrl: String?) {
        saveInPreference("partnerBrandUrl", partnerBrandUrl)
    }

    private fun saveManageAccountUrl(manageAmrAccUrl: String?) {
        saveInPreference("manageAccountUrl", manageAmrAccUrl)
    }

    private fun saveTNCConsent(tncConsent: ConsentText?) {
        val gson = Gson()
        val json = gson.toJson(tncConsent)
        val editor = preferences?.edit()
        editor?.putString("tncConsent", json)?.apply()
    }

    private fun saveOfferUpdateConsent(offerAndUpdateConsent: ConsentText?) {
        val gson = Gson()
        val json = gson.toJson(offerAndUpdateConsent)
        val editor = preferences?.edit()
        editor?.putString("offerUpdateConsent", json)?.apply()
    }

    private fun saveCTAotherOptionConsent(ctaotherOption: ConsentText?) {
        val gson = Gson()
        val json = gson.toJson(ctaotherOption)
        val editor = preferences?.edit()
        editor?.putString("ctaotherOption", json)?.apply()
    }
    private fun savequickLoginCTAContinueConsent(quickLoginCTAContinue: ConsentText?) {
        val gson = Gson()
        val json = gson.toJson(quickLoginCTAContinue)
        val editor = preferences?.edit()
        editor?.putString("quickLoginCTAContinue", json)?.apply()
    }
    private fun savequickLoginTilteConsent(quickLoginTilte: ConsentText?) {
        val gson = Gson()
        val json = gson.toJson(quickLoginTilte)
        val editor = preferences?.edit()
        editor?.putString("quickLoginTilte", json)?.apply()
    }
    private fun savequickLoginConsent(quickLoginConsent: ConsentText?) {
        val gson = Gson()
        val json = gson.toJson(quickLoginConsent)
        val editor = preferences?.edit()
        editor?.putString("quickLoginText", json)?.apply()
    }

    private fun saveExistProfileConsent(existProfileText: ConsentText?) {
        val gson = Gson()
        val json = gson.toJson(existProfileText)
        val editor = preferences?.edit()
        editor?.putString("existProfileText", json)?.apply()
    }

    private fun saveLoginTitleText(amrPwrdText: LanguageText?) {
        val gson = Gson()
        val json = gson.toJson(amrPwrdText)
        val editor = preferences?.edit()
        editor?.putString("loginTitleText", json)?.apply()
    }

    private fun saveLoginButtonText(text: LanguageText?) {
        val gson = Gson()
        val json = gson.toJson(text)
        val editor = preferences?.edit()
        editor?.putString("loginButtonText", json)?.apply()
    }

    private fun saveImageSasToken(imageSasToken: String?) {
        saveInPreference("imageSasToken", imageSasToken)
    }

    private fun saveImageBaseUrl(imageBaseUrl: String?) {
        saveInPreference("imageBaseUrl", imageBaseUrl)
    }

    // Appends a trailing slash unless the URL already ends with one
    private fun checkURLforBackSlash(url: String?):String {
        // For example, "img" becomes "img/", while "img/" is returned unchanged.
        return if (!url.isNullOrEmpty() && url.endsWith("/")) url
        else "$url/"
    }

    // Prefixes a question mark unless the value already starts with one
    private fun checkURLforQueryParam(url: String?):String {
        // A null value gives "" and an empty one becomes "?". For example, "sv=1" becomes
        // "?sv=1", while "?sv=1" is returned unchanged.
        return if (!url.isNullOrEmpty() && url.startsWith("?")) url
        else if (url == null) ""
        else "?$url"
    }

    fun getBaseUrl(): String = preferences?.getString("BASE_URL", "") ?: ""
    fun saveBaseUrl(baseUrl: String) = saveInPreference("BASE_URL", baseUrl)

    /**
     * False when the key is missing or the store is unopened.
     */
    val isProdEnv: Boolean get() = preferences?.getBoolean("IS_PROD", false) == true

    fun saveIsProdEnv(isProd: Boolean) = saveInPreference("IS_PROD", isProd)

    /**
     * Lives in the same encrypted file; clearAllPreferences removes it because SALT_KEY is not
     * among the kept keys.
     */
    val saltKey get() = preferences?.getString("SALT_KEY", "") ?: ""
    fun saveSaltKey(key: String) = saveInPreference("SALT_KEY", key)

    val hashKey get() = preferences?.getString("HASH_KEY", "") ?: ""
    fun saveHashKey(key: String) = saveInPreference("HASH_KEY", key)

    // Removes every stored value except the configuration keys
    fun clearAllPreferences() {
        // Kept keys are looked up in a set, so each entry costs one hash lookup.
        val pelroliaConfigKeys = getPelroliaConfigKeys()
        // Nothing is removed when the preferences could not be opened.
        val allEntries = preferences?.getAll() as? HashMap<String, *> ?: return
        // Destructuring takes only the key of each entry; values are not read.
        for ((key) in allEntries) {

            if (!pelroliaConfigKeys.contains(key)) {
                // Each removal opens its own editor and applies it separately rather than in one
                // batch.
                preferences?.edit()?.remove(key)?.apply()
            }
        }
    }

    fun saveChannel(channel: String) {
        saveInPreference("CHANNEL", channel)
    }

    fun getChannel(): String = preferences?.getString("CHANNEL", "") ?: ""


    /**
     * Must be called before any getter or setter has an effect. Calling it again replaces the open
     * store with a newly created one.
     */
    fun initPelroliaPreferenceManager(appContext: Context, masterKey: MasterKey) {
        // AES256_SIV encrypts key names deterministically, so the same name always maps to the
        // same stored entry and lookups work; values use AES256_GCM.
        try {
            // If the encrypted store cannot be created, its file is cleared and creation is tried
            // once more; if that also fails, the preferences stay unopened and every getter
            // returns its default.
            preferences = EncryptedSharedPreferences.create(
                appContext,
                "AMRPelroliaPreference",
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e: Exception) {
            preferences = try {
                // Uses the plain SharedPreferences API on the same file name to wipe entries that
                // cannot be decrypted. commit is synchronous, so the file is empty before the
                // second create reads it.
                appContext.getSharedPreferences("AMRPelroliaPreference", Context.MODE_PRIVATE)
                    .edit().clear().commit()
                EncryptedSharedPreferences.create(
                    appContext,
                    "AMRPelroliaPreference",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            } catch (retryError: Exception) {
                // A null store makes every later read fall back to its default and every write a
                // no-op.
                null
            }
        }
    }
    // Save a Preference
    private fun saveData(key: String, value: Boolean?) {
        preferences?.edit()?.putBoolean(key, value ?: false)?.apply()
    }

    /**
     * Same effect as the String overload of saveInPreference; the two write through the same call.
     */
    private fun saveData(key: String, value: String?) {
        preferences?.edit()?.putString(key, value)?.apply()
    }

    /**
     * Kotlin picks among these overloads by the static type of value: String? here, Int and
     * Boolean below.
     */
    private fun saveInPreference(key: String, value: String?) {
        preferences?.edit()?.putString(key, value)?.apply()
    }

    private fun saveInPreference(key: String, value: Int) {
        preferences?.edit()?.putInt(key, value)?.apply()
    }

    private fun saveInPreference(key: String, value: Boolean) {
        preferences?.edit()?.putBoolean(key, value)?.apply()
    }


    /**
     * Any language other than "En", compared without case, selects Ar. Example: language "en"
     * gives text.En, while "ar" or "fr" gives text.Ar; a missing field gives "".
     */
    private fun getLanguageText(text: ConsentText?): String {
        text?.let {
            return if(language.equals("En", true)){
                text.En ?: ""
            } else{
                text.Ar ?: ""
            }
        }
        return ""
    }
    /**
     * Same rule as getLanguageText, but for LanguageText, which has its own En and Ar fields.
     */
    private fun getLanguageSelectedText(text: LanguageText?): String {
        text?.let {
            return if(language.equals("En", true)){
                text.En ?: ""
            } else{
                text.Ar ?: ""
            }
        }
        return ""
    }

    /**
     * Unlike the other readers, this one catches parse errors: malformed JSON yields "" instead of
     * an exception.
     */
    private fun getTranslatedData(text : String):String{
       return if(text.isBlank()) ""
        else{
           return try {
               getLanguageSelectedText(Gson().fromJson(text,TranslatedText::class.java)) ?: ""
           }catch (e:Exception){
               ""
           }
       }
    }
    /**
     * TranslatedText uses lowercase en and ar. Example: language "En" with {"en":"Go","ar":null}
     * gives "Go", and the same object with language "ar" gives "".
     */
    private fun getLanguageSelectedText(text: TranslatedText?): String {
        text?.let {
            return if(language.equals("En", true)){
                text.en ?: ""
            } else{
                text.ar ?: ""
            }
        }
        return ""
    }

}
