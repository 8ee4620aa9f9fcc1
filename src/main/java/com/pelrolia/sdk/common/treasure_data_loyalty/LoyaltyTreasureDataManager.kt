/*
 * Sends loyalty analytics events to Treasure Data through a single shared object, but only while
 * the CDP flag stored in preferences is on. trackEvent calls checkForConfig, which initializes on
 * first use by creating the tracker, running configureInstance and then startSession. trackEvent
 * then applies the stored consent flag again, adds brand, country, user-detail and prefixed
 * identifier properties to the caller's map, and records it to the default table. The object holds
 * the tracker, the initialized flag, the device id and the advertising-id key, plus the email and
 * phone values that callers set. When consent is unchecked, identifiers are blanked and tracking
 * is disabled.
 */
package com.pelrolia.sdk.common.treasure_data_loyalty

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager
import com.pelrolia.sdk.data.remote.NetworkManager
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.core.common.shared.support.util.DeviceIdProvider
import kotlinx.coroutines.Dispatchers as IoDispatchers
import com.treasuredata.android.TDCallback as TrackingCallback
import com.treasuredata.android.TreasureData as TrackingConfig

object LoyaltyTreasureDataManager {
    // region Constants
    private const val TAG = "TreasureData-Loyalty"
    /**
     * Counts events tracked since the last reset, and goes back to 0 once it reaches 20.
     */
    private var eventCounter = 0
    // endregion
    // region Private Properties
    private var isInitialized = false
    /**
     * Stays null until initialize succeeds, and every use goes through ?., so calls made before
     * then do nothing.
     */
    private var td: TrackingConfig? = null
    /**
     * Filled at the end of initialize from DeviceIdProvider and sent as ud_device_id and device_id
     * when consent is given.
     */
    private var deviceId: String = ""
    /**
     * Passed as the code to every onError callback in trackEvent.
     */
    private var errorCode: String = "501"
    /**
     * Set by the coroutine in configureInstance; it stays "" until that coroutine finishes.
     */
    internal var tdMaidKey = ""
    // endregion

    // region Public Properties
    var loyaltyMailId: String = ""
    var loyaltyPhone: String = ""
    var loyaltyCountryCode: String = ""
    // endregion

    // region Adds device/system related parameters to the properties map.
    private fun addAdditionalParameters(properties: HashMap<String, Any>) {
        val loyaltyPrefManager = LoyaltyPrefManager.Instance
        val isConsentEnabled = loyaltyPrefManager.loyaltyPrefManager.isUserConsentChecked()

        val countryCode = loyaltyPrefManager.loyaltyPrefManager.getCountryName().uppercase(Locale.ROOT)
        val emailId = (if (loyaltyMailId.isEmpty())
            ""
        else
            countryCode + "~" + loyaltyMailId.lowercase(Locale.ROOT).trim())
        // No separator goes between the dialing code and the number, so "971" and "501234567" give
        // "AE~971501234567".
        val phoneNumber = (if (loyaltyPhone.isEmpty())
            ""
        else
            countryCode + "~" + loyaltyCountryCode + loyaltyPhone)

        // For example, stored user id "123" with country "AE" gives "AE~ACME~123".
        val userId = (if (loyaltyPrefManager.loyaltyPrefManager.loyaltyUserId.isEmpty())
            ""
        else
            countryCode + "~ACME~" + loyaltyPrefManager.loyaltyPrefManager.loyaltyUserId)

        // This local shadows the deviceId field. It is built even with no user id, and string
        // concatenation turns a null td user id into "AE~TD~null".
        val deviceId = countryCode + "~TD~" + td?.getUserId()

        // Without consent, all five keys are still written, but as empty strings.
        properties["td_email_address_key"] = (if (!isConsentEnabled) "" else emailId)
        properties["td_phone_number_key"] = (if (!isConsentEnabled) "" else phoneNumber)
        properties["td_adp_user_id_key"] = (if (!isConsentEnabled) "" else userId)
        properties["td_app_device_id_key"] = (if (!isConsentEnabled) "" else deviceId)

        properties["td_maid_key"] = (if (!isConsentEnabled) "" else tdMaidKey)
    }
    // endregion

    //region Adds loyalty user data to the properties map.
    private fun addLoyaltyUserProperties(properties: HashMap<String, Any>) {
        val loyaltyPrefManager = LoyaltyPrefManager.Instance
        val consentChecked = loyaltyPrefManager.loyaltyPrefManager.isUserConsentChecked()

        val userDetails = HashMap<String, Any>()
        // Any language other than "en" (ignoring case) is reported as "Arabic".
        val selectedLang =  if(loyaltyPrefManager.loyaltyPrefManager.getLanguage().equals("en", true)
        ) "English" else "Arabic"

        // Without consent, both identifiers become empty strings, but the consent flag itself is
        // still sent.
        val userId: String = if (!consentChecked) "" else loyaltyPrefManager.loyaltyPrefManager.loyaltyUserId
        val externalDeviceId: String = if (!consentChecked) "" else deviceId
        val userConsent = loyaltyPrefManager.loyaltyPrefManager.isUserConsentChecked()
        // Email and phone need both a logged-in user (a non-empty stored user id) and consent.
        val email: String? = if (isLoyaltyUserLoggedIn() && consentChecked)
            loyaltyMailId?.lowercase(Locale.ROOT)?.trim() else
            ""
        val phone: String = if (isLoyaltyUserLoggedIn() && consentChecked) loyaltyPhone else ""

        properties["ud_user_id"] = userId
        properties["ud_device_id"] = externalDeviceId
        properties["ud_user_consent"] = userConsent
        properties["ud_user_type"] = getUserType()
        properties["ud_email_address"] = email ?: ""
        properties["ud_phone_number"] = phone
        properties["ud_select_language"] = selectedLang
        // This key and external_device_id below take the user id, not the device id.
        properties["ud_external_device_id"] = userId


        // The nested map repeats the top-level ud_ values under shorter keys. logged_in is always
        // true here.
        userDetails["user_id"] = userId
        userDetails["phone_number"] = phone
        userDetails["email_address"] = email ?: ""
        userDetails["external_device_id"] = userId
        userDetails["device_id"] = externalDeviceId
        // is_loyalty_member is stored as the string "true" or "false", while user_consent stays a
        // Boolean.
        userDetails["is_loyalty_member"] = loyaltyPrefManager.loyaltyPrefManager.isPelroliaUser().toString()
        userDetails["user_type"] = getUserType()
        userDetails["select_language"] = selectedLang
        userDetails["logged_in"] = true
        userDetails["select_country"] = loyaltyPrefManager.loyaltyPrefManager.getCountryName()
        userDetails["user_consent"] = userConsent
        properties["external_device_id"] = userId
        properties["user_details"] = userDetails
    }
    //endregion

    //region Private helper functions
    private fun checkForConfig(){
        // Runs before every event. If CDP is disabled, the object is marked uninitialized so
        // trackEvent reports an error. Otherwise it initializes once, using the application
        // context.
        val loyaltyPrefManager = LoyaltyPrefManager.Instance
        if(!loyaltyPrefManager.loyaltyPrefManager.isCdpEnable){
            isInitialized = false
            return
        }
        if (!isInitialized) {
            initialize(NetworkManager.PelroliaAppContext.getAppContext())
        }
    }
    //endregion

    //region Configure the TreasureData instance with settings and options.
    private fun configureInstance() {
        // The database and table are set before any tracking settings, so later records go to this
        // table.
        this.td?.setDefaultDatabase(LoyaltyTreasureDataConstants.LoyaltyTreasureDataConfig.DATABASE_NAME)
        this.td?.defaultTable = LoyaltyTreasureDataConstants.LoyaltyTreasureDataConfig.TABLE_NAME
        this.td?.enableAutoAppendModelInformation()
        this.td?.enableAutoAppendUniqueId()
        this.td?.enableAutoAppendAppInformation()
        this.td?.customEventEnabled = true
        this.td?.appLifecycleEventEnabled = true
        this.td?.enableAutoAppendLocaleInformation()
        // Consent starts as granted here. updateConsentParams below, and before each event, applies the stored flag.
        this.td?.setTrackingEnabled(true)
        this.td?.setRecordIdKey("record_uuid")
        this.td?.setMaidKey("td_maid")
        this.td?.refreshMaid()
        this.td?.setTimeKey("local_time")
        // Applies the stored consent flag, which may turn tracking off again right after it was
        // enabled above.
        updateConsentParams()

        // The coroutine is launched on a new scope and nothing waits for it, so configureInstance
        // returns before tdMaidKey is set.
        CoroutineScope(IoDispatchers.IO).launch {
            val gaid = getGAID(NetworkManager.PelroliaAppContext.getAppContext())
            val countryCode = LoyaltyPrefManager.Instance.loyaltyPrefManager.getCountryName().uppercase(
                Locale.ROOT
            )
             // This runs on a background coroutine, so events tracked before it finishes send an
             // empty td_maid_key. Without an id the key ends in "~G~", e.g. "AE~G~".
             tdMaidKey = countryCode + "~G~" + gaid
        }
    }

    /**
     * Looks up the advertising id on the IO dispatcher and returns it as a string.
     */
    internal suspend fun  getGAID(context: Context?): String? {
        var gaid: String? = ""
        // gaid starts as "", so when the lookup throws, "" is returned.
        return withContext(IoDispatchers.IO) {
            try {
                // With no context, or if the lookup throws, the id is "".
                gaid = context?.let {
                    AdvertisingIdClient.getAdvertisingIdInfo(it)
                }?.id ?: ""
            }catch (e: Exception) {
                e.printStackTrace()
            }
            gaid
        }
    }
    //endregion

    // region Checks if the loyalty user is logged in.
    private fun isLoyaltyUserLoggedIn(): Boolean {
        val loyaltyPrefManager = LoyaltyPrefManager.Instance.loyaltyPrefManager
        // "Logged in" here only means the stored loyalty user id is non-empty.
        return loyaltyPrefManager.loyaltyUserId.length > 0
    }
    // endregion

    //--------------------------------------
    // region Public API
    //--------------------------------------

    // region Tracks a custom event with optional properties.
    fun trackEvent(eventName: String,
                   properties: HashMap<String, Any> = HashMap(),
                   pageType: String? = "",
                   callback: TrackingCallback? = null) {

        // This may initialize lazily or mark the object uninitialized, so it must run before the
        // isInitialized check.
        checkForConfig()

        if (!isInitialized) {
            callback?.onError(errorCode, Exception(TAG + " SDK is not initialized"))
            return
        }
        // Names made only of spaces, such as "  ", are rejected too.
        if (eventName.trim().isEmpty()) {
            callback?.onError(errorCode, Exception("Event-Loyalty name cannot be null or empty"))
            return
        }

        try {
            // TextUtils.isEmpty treats null as empty, so the !! is only reached with a non-null
            // value.
            if (!TextUtils.isEmpty(pageType)) {
                properties["page_type"] = pageType!!
            }
            // The caller's map is changed in place, and these fixed keys replace any caller values
            // under the same names.
            properties["brand_code"] = "ACME"
            properties["country_id"] = LoyaltyPrefManager.Instance.loyaltyPrefManager.loyaltyCountryId

            // Consent is applied again on each event, so a change to the stored flag takes effect
            // without reinitializing.
            updateConsentParams()

            addLoyaltyUserProperties(properties)
            addAdditionalParameters(properties)

            // Set last, so it replaces any "event" key the caller supplied.
            properties["event"] = eventName

            this.td?.track(LoyaltyTreasureDataConstants.LoyaltyTreasureDataConfig.TABLE_NAME, properties)

            // Increment the event counter each time an event is tracked
            eventCounter++

            // Check if the event counter has reached 20
            if (eventCounter >= 20) {
                // Every twentieth tracked event triggers this call, and then the counter is reset.
                uploadEventsWithCallback(null)
                eventCounter = 0 // Reset the event counter after uploading
            }
            // Success means track returned without throwing; it does not report an upload.
            callback?.onSuccess()
        } catch (e: Exception) {
            // Exceptions from building the properties or from track go to the callback. With no
            // callback, they are dropped.
            callback?.onError(errorCode, e)
        }
    // endregion
    }

    //region Updates the consent-related parameters based on user consent status.
    private fun updateConsentParams() {
        // With consent, the unique id and advertising-id keys are restored and tracking is on.
        // Without it, those keys are cleared, automatic advertising-id collection stops and
        // tracking is off.
        if (LoyaltyPrefManager.Instance.loyaltyPrefManager.isUserConsentChecked()) {
            this.td?.enableAutoAppendUniqueId()
            this.td?.setTrackingEnabled(true)
            this.td?.setRecordIdKey("record_uuid")
            this.td?.setMaidKey("td_maid")
            this.td?.refreshMaid()
        } else {
            this.td?.disableAutoAppendUniqueId()
            this.td?.setTrackingEnabled(false)
            this.td?.setRecordIdKey(null)
            this.td?.setMaidKey(null)
            this.td?.stopAutoMaid()
        }
    }
    //endregion

    // region Upload events explicitly with callback for completion (currently does nothing)
    fun uploadEventsWithCallback(callback: TrackingCallback? = null) {
     }

    // region Types of User
    fun getUserType() : String{
        // Stored loyalty membership decides between the two labels that trackEvent sends as
        // user_type.
        return if(LoyaltyPrefManager.Instance.loyaltyPrefManager.isPelroliaUser())
            "Enrolled"
        else
            "Non Enrolled"
    }
    //endregion

    //region End Session
    fun endSession() {
        // Does nothing before initialization succeeds.
        if (!isInitialized) return
        this.td?.endSession(LoyaltyTreasureDataConstants.LoyaltyTreasureDataConfig.TABLE_NAME)
        uploadEventsWithCallback()
    }
    //endregion

    // region Initialize
    fun initialize(context: Context?) {
        val loyaltyPrefManager = LoyaltyPrefManager.Instance
        // Turning CDP off clears the flag even after an earlier initialization, but td is kept.
        if(!loyaltyPrefManager.loyaltyPrefManager.isCdpEnable){
            isInitialized = false
            return
        }
        // Repeated calls after success return here, so the tracker is created only once.
        if (isInitialized) return
        if (context == null) {
            return
        }
        try{
            // create builds the tracker with the configured key and endpoint, and getInstance then
            // returns the shared instance that td keeps.
            this.td = TrackingConfig.create(
                context,
                LoyaltyTreasureDataConstants.LoyaltyTreasureDataConfig.API_KEY,
                LoyaltyTreasureDataConstants.LoyaltyTreasureDataConfig.API_END_POINT
            )
            this.td = TrackingConfig.getInstance()
            // A null instance leaves initialize here, before deviceId is assigned, so deviceId
            // stays "".
            if (this.td == null) return

            configureInstance()
            // The flag is set before startSession because startSession returns early while it is
            // false.
            isInitialized = true
            startSession()
        }catch (e: Exception){
            Log.e(TAG, "Initialization error", e)
        }

        // This runs even when the try block threw, because the exception is caught and logged.
        deviceId = context?.let { DeviceIdProvider.getDeviceId(it)}?: ""
    }
    // endregion

    // region Start Session
    fun startSession() {
        // Does nothing until initialize has set isInitialized. Sessions are tied to the configured
        // table.
        if (!isInitialized) return
        this.td?.startSession(LoyaltyTreasureDataConstants.LoyaltyTreasureDataConfig.TABLE_NAME)
    }

    // endregion
}
