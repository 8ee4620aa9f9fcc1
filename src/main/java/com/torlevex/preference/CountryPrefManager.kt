/*
 * Keeps one shared holder around a SharedPreferences store and turns its stored strings into typed
 * values: country and language settings, a base URL, tokens, and JSON parsed by Gson into config,
 * profile and bundle models. initPreferences must run first; until then prefs is null, reads
 * return null (baseUrl gives the network default) and saves are dropped.
 */
package com.torlevex.preference

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.torlevex.api.model.config.Constants
import com.torlevex.api.model.config.pizza.PizzaBundle
import com.torlevex.api.network.NetworkManager
import com.torlevex.countrymanager.model.CountriesData
import com.torlevex.countrymanager.model.ProfileData

class CountryPrefManager {

    companion object {
        /**
         * A var, so it can be replaced; getInstance and Provider.getInstance both read this field,
         * so every caller sees the replacement.
         */
        @JvmField
        var instance: CountryPrefManager = CountryPrefManager()

        @JvmStatic
        fun getInstance(): CountryPrefManager = instance
    }

    var prefs: SharedPreferences? = null

    object Provider {
        fun getInstance(): CountryPrefManager {
            return instance
        }

    }

    /**
     * Only the first call sets prefs; later calls are ignored, so the store cannot be swapped once
     * chosen.
     */
    fun initPreferences(sharedPreferences: SharedPreferences){
        if (prefs == null) {
            prefs = sharedPreferences
        }
    }

    /**
     * A missing CONSTENT key makes Gson return null, and malformed JSON is caught and also gives
     * null.
     */
    fun getConstants(): Constants? {
        return try {
            val gson= Gson()
            val json = prefs?.getString("CONSTENT",
                null)
            gson.fromJson(json, Constants::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    fun getCountry(): String?{
        return prefs?.getString("country", "")
    }

    fun getAppLanguage(): String?{
        return prefs?.getString("appLanguage", "")
    }

    /**
     * Nothing is caught here, so malformed JSON throws to the caller, while the empty default
     * makes Gson return null; the TypeToken keeps the List element type that erasure would
     * otherwise drop.
     */
    fun getMultiProfileData() : List<ProfileData>? {
        val json = prefs?.getString("MULTI_PROFILE_DATA","")
        val listType = object : TypeToken<List<ProfileData>>() {}.type
        return  Gson().fromJson(json, listType)
    }

    /**
     * Returns null only when prefs is unset; otherwise the stored JSON, or the built-in default
     * when the key is absent, is parsed, and any parse failure falls back to parsing that same
     * default.
     */
    fun getPizzaBundle(): PizzaBundle? {
        val gson = Gson()

        return try {
            prefs?.getString(
                "PIZZA_BUNDLE",
                "{\"orientation\":\"horizontal\",\"key_en\":\"Size\",\"key_ar\":\"\u0627\u062e\u062a\u0631 \u0627\u0644\u062d\u062c\u0645\",\"variations\":[{\"key_en\":\"Small\",\"key_ar\":\"\u0635\u063a\u064a\u0631\",\"subtitle_en\":\"Serves for 1\",\"subtitle_ar\":\"\u064a\u062e\u062f\u0645 \u0644 1\",\"image\":\"size_small.png\",\"alternate_key_en\":\"Small, Regular\",\"alternate_key_ar\":\"\u0635\u063a\u064a\u0631,\u0639\u0627\u062f\u064a\"},{\"key_en\":\"Medium\",\"key_ar\":\"\u0648\u0633\u0637\",\"subtitle_en\":\"Serves for 2\",\"subtitle_ar\":\"\u064a\u062e\u062f\u0645 \u0644 2\",\"image\":\"size_medium.png\",\"alternate_key_en\":\"Medium\",\"alternate_key_ar\":\"\u0648\u0633\u0637\"},{\"key_en\":\"Large\",\"key_ar\":\"\u0643\u0628\u064a\u0631\",\"subtitle_en\":\"Serves for 3\",\"subtitle_ar\":\"\u064a\u062e\u062f\u0645 \u0644 3\",\"image\":\"size_large.png\",\"alternate_key_en\":\"Large\",\"alternate_key_ar\":\"\u0643\u0628\u064a,\u0643\u0628\u064a\u0631\"}]}"
            )?.let {
                gson.fromJson(it, PizzaBundle::class.java)
            }
        }  catch (e: Exception) {
            gson.fromJson(
                "{\"orientation\":\"horizontal\",\"key_en\":\"Size\",\"key_ar\":\"\u0627\u062e\u062a\u0631 \u0627\u0644\u062d\u062c\u0645\",\"variations\":[{\"key_en\":\"Small\",\"key_ar\":\"\u0635\u063a\u064a\u0631\",\"subtitle_en\":\"Serves for 1\",\"subtitle_ar\":\"\u064a\u062e\u062f\u0645 \u0644 1\",\"image\":\"size_small.png\",\"alternate_key_en\":\"Small, Regular\",\"alternate_key_ar\":\"\u0635\u063a\u064a\u0631,\u0639\u0627\u062f\u064a\"},{\"key_en\":\"Medium\",\"key_ar\":\"\u0648\u0633\u0637\",\"subtitle_en\":\"Serves for 2\",\"subtitle_ar\":\"\u064a\u062e\u062f\u0645 \u0644 2\",\"image\":\"size_medium.png\",\"alternate_key_en\":\"Medium\",\"alternate_key_ar\":\"\u0648\u0633\u0637\"},{\"key_en\":\"Large\",\"key_ar\":\"\u0643\u0628\u064a\u0631\",\"subtitle_en\":\"Serves for 3\",\"subtitle_ar\":\"\u064a\u062e\u062f\u0645 \u0644 3\",\"image\":\"size_large.png\",\"alternate_key_en\":\"Large\",\"alternate_key_ar\":\"\u0643\u0628\u064a,\u0643\u0628\u064a\u0631\"}]}",
                PizzaBundle::class.java
            )
        }
    }

    /**
     * False when the language is missing or prefs is unset; matches Ar in any letter case.
     */
    val isArabic get() = (getAppLanguage().equals("Ar", ignoreCase = true))
    /**
     * The stored base_url wins; when it is absent, or prefs is unset, the network default is used.
     */
    val baseUrl: String
        get() = (prefs?.getString("base_url", NetworkManager.HeaderData.baseUrl)
            ?: NetworkManager.HeaderData.baseUrl)

    /**
     * Empty input is ignored and a JSON syntax error propagates; each field gets its own apply(),
     * and null fields are written as empty strings, overwriting any older values.
     */
    fun saveCurrentCountry(currentCountryJson: String) {
        if (currentCountryJson.isNotEmpty()) {
            val currentCountryData = Gson().fromJson(
                currentCountryJson,
                CountriesData::class.java
            )

            currentCountryData?.apply {
                saveString("defaultCCode", defaultCCode ?: "")
                saveString(
                    "COUNTRY_FULL_NAME",
                    fullCountryName ?: ""
                )
                saveString("country", country ?: "")
                saveString("COUNTRY_NAME_AR", countryAr ?: "")
                saveString(
                    "SHOET_COUNTRY_NAME",
                    shortCountryName ?: ""
                )
                // Stored as an Int, so reading this key with getString would throw
                // ClassCastException.
                prefs?.edit()?.putInt("countrySwitchInterval", countrySwitchInterval)?.apply()
            }
        }
    }

    fun saveAccessToken(accessToken: String) {
        saveString("access_token", accessToken)
    }

    fun saveRefreshToken(refreshToken: String) {
        saveString("refresh_token", refreshToken)
    }

    /**
     * apply() writes to disk asynchronously and reports no failure.
     */
    fun saveString(key: String, value: String) {
        prefs?.edit()?.putString(key, value)?.apply()
    }
}
