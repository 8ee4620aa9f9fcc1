/*
 * Sends app analytics events to Treasure Data, gated by the CDP_ENABLE preference and a per-event
 * on/off map. init configures the shared client, applies the stored tracking consent, starts a
 * session and hands the client to the rider tracking library. trackEvent calls init when needed,
 * adds page, brand, country, user and identifier fields to the caller's map, then tracks and
 * flushes. Client, flags and keys live in this object's fields, shared by all callers. Consent is
 * re-applied before every event, and personal fields are blanked without it.
 */
package com.sydevan.me.util.treasure_data

import android.content.Context

import com.sydevan.me.App
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.util.treasure_data.TreasureDataConfig.ConfigValues
import com.app.ridertrackinglibrary.treasure_data.RiderTreasureDataManager
import com.google.android.gms.ads.identifier.AdvertisingIdClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.logging.Level
import java.util.logging.Logger

import app.core.common.shared.support.util.AnalyticsTracker
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.DeviceIdProvider
import com.treasuredata.android.TreasureData
import app.core.common.shared.support.util.TreasureDataCallback

object TreasureDataManager {

    /**
     * Null until init succeeds; every call goes through ?., so calls made before then do nothing.
     */
    private var client: TreasureData? = null
    /**
     * Cleared whenever CDP_ENABLE is found off, so switching the flag back on leads to a full
     * re-setup.
     */
    private var initialized = false
    private var eventCount = 0
    /**
     * Country-prefixed advertising ID, written later from a background coroutine; for country "ae"
     * it starts with "AE~G~".
     */
    private var maidValue = ""
    /**
     * Set at the end of every init that passes the early checks, even when client setup threw;
     * sent as ud_device_id only with consent.
     */
    var deviceId: String? = ""
    /**
     * Events missing from this map count as disabled and are never sent. Volatile so a map
     * replaced on one thread is seen by trackers on others.
     */
    @Volatile
    var eventConfig: Map<String, Boolean> = emptyMap()

    /**
     * A disabled flag resets initialized before the already-initialized check, and a null context
     * returns without changing anything.
     */
    fun init(context: Context?) {
        if (!PrefManager.getInstance().getBoolean("CDP_ENABLE", false)) {
            initialized = false
            return
        }

        if (initialized) return

        if (context == null) {
            return
        }

        try {
            // Silences the library's java.util.logging output, both the logger and each of its
            // handlers.
            Logger.getLogger(TreasureData::class.java.name).level = Level.OFF
            for (handler in Logger.getLogger(TreasureData::class.java.name).handlers) {
                handler.level = Level.OFF
            }
            client = TreasureData.create(context, ConfigValues.apiKey, ConfigValues.endpointUrl)

            // Later calls use the library's shared instance; if it is null, init returns with
            // initialized still false and deviceId not set.
            client = TreasureData.getInstance()
            if (client == null) return

            configureClient()

            // Must be set before startSession, which returns early unless initialized is true.
            initialized = true

            // The stored consent applies before the session starts.
            applyConsent()
            startSession()

            val riderCallbackTD = TreasureDataCallback()
            // The rider tracking library records through this same client.
            RiderTreasureDataManager.init(client, riderCallbackTD)

        } catch (e: Exception) {
            // Setup failures are ignored; tracking stays disabled
        }

        deviceId = DeviceIdProvider.getDeviceId(App.getAppContext())
    }


    /**
     * Sets the event prefix and source, readies storage and network, sends pending records,
     * enables tracking with record-id and advertising-id keys, stores the device key attribute and
     * starts upload.
     */
    private fun configureClient() {
        client?.setSourceName(ConfigValues.sourceName)
        client?.setEventPrefix(ConfigValues.eventName)

        client?.prepareStorage()
        client?.prepareNetwork()
        client?.setNetworkReady(true)
        client?.setStorageReady(true)
        client?.flushPending()

        client?.setTrackingEnabled(true)
        client?.setRecordIdKey("record_uuid")

        client?.setMaidKey("td_maid")
        client?.refreshMaid()

        client?.setTimeKey("local_time")

        // For example, country "ae" and client user ID "u1" give "AE~TD~u1", stored under
        // td_app_device_id_key.
        val tdKey = "${PrefManager.getInstance().countryName.uppercase()}~TD~${client?.getUserId()}"
        client?.setUserAttr(tdKey, "td_app_device_id_key")

        client?.startUpload()
        // The advertising id is looked up off the main thread
        CoroutineScope(Dispatchers.IO).launch {
            val context = App.getAppContext()
            val deviceKey = withContext(Dispatchers.IO) {
                try {
                    val adInfo = context?.let {
                        AdvertisingIdClient.getAdvertisingIdInfo(it)
                    }
                    adInfo?.id ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            }
            maidValue = "${PrefManager.getInstance().countryName.uppercase()}~G~$deviceKey"
            client?.setUserAttr(maidValue, "td_maid_key")
        }
    }

    /**
     * Opens a session named by the event table, tracks session_start for the splash page and
     * resets the AnalyticsTracker caches to empty lists.
     */
    fun startSession() {
        if (!initialized) return

        client?.startSession(ConfigValues.eventName)
        // Sent only when eventConfig enables session_start.
        trackEvent("session_start", "splash")

        AnalyticsTracker.cachedNames = ArrayList()
        AnalyticsTracker.cachedCodes = ArrayList()
        AnalyticsTracker.cachedIds = ArrayList()
        AnalyticsTracker.cachedScreenNames = ArrayList()
        AnalyticsTracker.shownRibbonTexts = ArrayList()
    }

    /**
     * Java-callable overload; mask does not affect the result, and a null map becomes a new empty
     * one.
     */
    @JvmStatic
    fun trackEvent(mask: Int, eventName: String, pageType: String?, properties: HashMap<String, Any?>?) =
        trackEvent(eventName, pageType, properties ?: HashMap())

    /**
     * Fills the caller's map in place. Order: per-event flag, CDP_ENABLE check, lazy init,
     * blank-name check, added fields, consent, user fields, then track and flush.
     */
    fun trackEvent(eventName: String, pageType: String?, properties: HashMap<String, Any?> = HashMap()) {
        // Only events switched on in eventConfig are sent
        val isEventEnabled = eventConfig[eventName] ?: false

        if (isEventEnabled) {
            if (!PrefManager.getInstance().getBoolean("CDP_ENABLE", false)) {
                initialized = false
                return
            }
            if (!initialized) init(App.getAppContext())

            if (!initialized || eventName.trim().isEmpty()) return

            try {
                // A null or empty page type adds no page_type key.
                val safePageType = if (pageType.isNullOrEmpty()) "" else pageType
                if (!safePageType.isNullOrEmpty()) {
                    properties.put("page_type", safePageType)
                }

                properties.put("brand_code", "KFC")
                properties.put("country_id", 7)

                // Re-reading consent here makes a changed choice apply before this record is sent.
                TreasureDataManager.applyConsent()

                putUserDetails(properties)
                putUserIdentifiers(properties)

                // Written last, so it replaces any event key the caller supplied.
                properties["event"] = eventName
                client?.track(ConfigValues.eventName, properties)

                // The counter reaches 1 on every call, so each tracked event is flushed and the
                // count reset to 0.
                eventCount++
                if (eventCount >= 1) {
                    flush()
                    eventCount = 0
                }

            } catch (e: Exception) {
                // Tracking failures are ignored
            }
        }
    }

    /**
     * With consent, re-enables storage, tracking and the record-id and advertising-id keys.
     * Without it, stops the client, disables tracking, clears those keys and the user, and stops
     * automatic advertising-id collection.
     */
    fun applyConsent() {
        if (PrefManager.getInstance().isUserConsentToTrack) {
            client?.prepareStorage()
            client?.setTrackingEnabled(true)
            client?.setRecordIdKey("record_uuid")

            client?.setMaidKey("td_maid")
            client?.refreshMaid()
        } else {
            client?.stopAll()
            client?.setTrackingEnabled(false)
            client?.setRecordIdKey(null)
            client?.setMaidKey(null)
            client?.clearUser(null)
            client?.stopAutoMaid()
        }
    }

    /**
     * Uses the same gate as trackEvent, then sends buffered records asynchronously.
     */
    fun flush() {
        if (!PrefManager.getInstance().getBoolean("CDP_ENABLE", false)) {
            initialized = false
            return
        }

        if (!initialized) init(App.getAppContext())

        if (initialized) {
            client?.flushAsync()
        }
    }

    /**
     * Writes flat ud_* fields and a nested user_details map. Without consent, user ID, device ID,
     * email and phone become empty strings; consent, language, user type, loyalty, login state and
     * country are always included.
     */
    fun putUserDetails(data: HashMap<String, Any?>) {
        val isUserConsent = PrefManager.getInstance().isUserConsentToTrack
        val language = PrefManager.getLanguage()

        // Any language code other than En, in any letter case, is reported as Arabic.
        val selectedLanguage = if (language.equals("En", ignoreCase = true)) "English" else "Arabic"

        val userId = if (isUserConsent) PrefManager.getInstance().userId else ""
        val deviceId = if (isUserConsent) TreasureDataManager.deviceId else ""
        val isLoyaltyMember =
            PrefManager.getInstance().isLoyaltyRewardsOn()
        val email = if (isUserConsent) PrefManager.getInstance().userEmail?.lowercase()?.trim() else ""
        val phoneNumber = if (isUserConsent) PrefManager.getInstance().userPhone else ""
        // Registered requires both this logged-in state and loginMode 0; anything else is Guest.
        val isRegister = AppComponent.getInstance().prefManager.isLoggedIn()
        // Read straight from preferences and used only for the nested logged_in field.
        val isLoggedIn = PrefManager.getInstance().getBoolean("IS_LOGGED_IN", false)

        data["ud_user_id"] = userId
        data["ud_device_id"] = deviceId
        data["ud_user_consent"] = isUserConsent
        data["ud_user_type"] =
            if (isRegister && AppComponent.getInstance().prefManager.loginMode == 0) "Registered" else "Guest"
        data["ud_email_address"] = email ?: ""
        data["ud_phone_number"] = phoneNumber
        data["ud_select_language"] = selectedLanguage
        data["ud_external_device_id"] = userId
        val userDetails = hashMapOf(
            "user_id" to userId,
            "phone_number" to phoneNumber,
            "email_address" to (email ?: ""),
            "external_device_id" to userId,
            "device_id" to deviceId,
            "is_loyalty_member" to isLoyaltyMember,
            "user_type" to if (AppComponent.getInstance().prefManager.isLoggedIn() && AppComponent.getInstance().prefManager.loginMode == 0) "Registered" else "Guest",
            "select_language" to selectedLanguage,
            "logged_in" to isLoggedIn,
            "select_country" to PrefManager.getInstance().countryName,
            "user_consent" to isUserConsent
        )

        data["external_device_id"] = userId
        data["user_details"] = userDetails

    }

    /**
     * Builds country-prefixed lookup keys; a field that is empty, or missing consent, yields an
     * empty string.
     */
    fun putUserIdentifiers(data: HashMap<String, Any?>) {
        val isUserConsent = PrefManager.getInstance().isUserConsentToTrack

        val countryCode = PrefManager.getInstance().countryName.uppercase()

        var emailKey = ""
        if (!PrefManager.getInstance().userEmail.isNullOrEmpty()) {
            val rawEmail = PrefManager.getInstance().userEmail ?: ""
            val clean = rawEmail.lowercase().trim()
            emailKey = "$countryCode~$clean"
        }

        var phoneKey = ""
        if (!PrefManager.getInstance().userPhone.isNullOrEmpty()) {
            // Joins the country prefix, the selected country value and the phone number with no
            // separator between the last two.
            phoneKey = "$countryCode~${PrefManager.getInstance().selectedCountry}${PrefManager.getInstance().userPhone}"
        }

        var userIdKey = ""
        if (!PrefManager.getInstance().userId.isNullOrEmpty()) {
            userIdKey = "$countryCode~KFC~${PrefManager.getInstance().userId}"
        }

        data["td_email_address_key"] = if (isUserConsent) emailKey else ""
        data["td_phone_number_key"] = if (isUserConsent) phoneKey else ""
        data["td_adp_user_id_key"] = if (isUserConsent) userIdKey else ""

    }


}
