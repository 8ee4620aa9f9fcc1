/*
 * Backs the login and onboarding screens: it checks phone numbers against the stored regex, sends
 * OTP, brand, social and guest login requests through OnboardingAdpRepo, and sends analytics
 * events. Each network call hands the repository a fresh MediatorLiveData, which is then added as
 * a source of a long-lived result LiveData, paired with a callback object built from this view
 * model. The saved address in the preference manager decides the addressId and addressType put on
 * OTP and social requests. failureResponse is one shared object: requestOtp, resendOtp, submitOtp
 * and socialLogin each set its code before their call. currentUser gathers the phone and email
 * typed for the OTP request, and verify-later posts it.
 */
package app.core.common.shared.support.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import androidx.lifecycle.MutableLiveData

import android.os.Bundle
import com.sydevan.me.App
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.util.treasure_data.TreasureDataManager
import com.sydevan.personalize.domain.model.sdkEventModel.enums.EventScreenName
import com.solmeno.common.base_response.AMRPelroliaFailureResponse
import com.solmeno.common.preference.SolmeNoPrefManager
import com.pelrolia.sdk.domain.model.member.request.LoyaltyAddNumberRequest
import com.torlevex.api.db.entity.config.ConfigDbDto
import com.torlevex.api.model.SavedAddress
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.FailureResponse
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.config.ValidationError
import com.torlevex.api.model.onboarding.OTPRequestModel
import com.torlevex.api.model.onboarding.OTPVerificationRequestModel
import com.torlevex.api.model.onboarding.OtpResponseData
import com.torlevex.api.model.onboarding.UserModel
import com.torlevex.api.model.onboarding.VerifyAtBrandRequest
import com.torlevex.api.network.NetworkManager
import com.torlevex.api.repo.OnboardingAdpRepo
import com.torlevex.preference.CountryPrefManager
import com.torlevex.sociallogin.model.SocialLoginRequest
import java.util.regex.Pattern

/**
 * flowTracker supplies dataHolder, whose prefManager, configStore and apiClient are read
 * throughout.
 */
class LoginViewModel(val flowTracker: LoginFlowTracker) : CartInstructionsViewModel(flowTracker) {

    val toastMessage = MutableLiveData<Event<String?>?>()
    val errorMessage: MutableLiveData<String?>
    /**
     * Reused across requests: its code is overwritten before calls, and handleLoyaltyFailure fills
     * its message and status, so errorEvent posts this same instance each time.
     */
    val failureResponse = FailureResponse()
    /**
     * Gets the answers for requestOtp through RequestOtpCallback.
     */
    @JvmField val sendOtpResult: MediatorLiveData<Event<Result<OtpResponseData?>>>
    val verifyAtBrandResult: MediatorLiveData<Event<Result<UserModel?>>>
    @JvmField val resendOtpResult: MediatorLiveData<Event<Result<OtpResponseData?>>>
    /**
     * Fed by submitOtp and verifyOtp through VerifyOtpCallback, and set directly by
     * requestVerifyLater without any network call.
     */
    val verifyOtpResult: MediatorLiveData<Event<UserModel?>>
    val socialLoginResult: MediatorLiveData<Event<UserModel?>>
    /**
     * Fed by loginAsGuest through GuestLoginObserver.
     */
    val guestLoginResult: MediatorLiveData<UserModel?>
    val validationError = MutableLiveData<ValidationError?>()
    /**
     * Starts empty in init. copyOtpRequestToUser fills its country code, phone and email, and
     * isMobileValid and isEmailValid read them back.
     */
    @JvmField var currentUser: UserModel
    /**
     * The source added by the last resendOtp, kept so the next resend can detach it before adding
     * its own. It stays null until the first resend.
     */
    var pendingOtpSource: MediatorLiveData<Event<Result<OtpResponseData?>>>? = null
    /**
     * Built once from the data holder's apiClient and used for every request in this class.
     */
    val authRepository = OnboardingAdpRepo(flowTracker.dataHolder.apiClient)
    val errorEvent = MutableLiveData<Event<FailureResponse>>()
    var shouldReturnResult = false
    var isOnboarding = false
    var otpViaEmail = false
    /**
     * Set true by requestVerifyLater. Nothing in this class resets it.
     */
    @JvmField var triggeredFromVerifyLater = false
    /**
     * Passed as the screen by trackEvent and trackTermsAccepted. It stays null until setScreenName
     * is called.
     */
    private var screenName: String? = null
    /**
     * Set true when fetchUserProfile starts and false when its answer arrives.
     */
    val loadingLiveData = MutableLiveData<Boolean>()
    val resultLiveData = MediatorLiveData<Event<Result<UserModel?>>>()
    var guestFlow = false
    var otpFlow = false
    var socialFlow = false
    var loginAccounts = false
    @JvmField var otpRequested = false

    /**
     * Maps the saved address's delivery type to a label. Type 2 needs an address, type 1 needs
     * nothing more, and types 4 and 5 need a store. For example, type 4 without a store, type 3,
     * or no saved address at all gives null.
     */
    @JvmName(name = "getDeliveryTypeLabel")
    fun getDeliveryTypeLabel(): String? {
        val address: SavedAddress? = flowTracker.dataHolder.prefManager.getSavedAddress()
        if (address != null) {
            if (address.getAddress() != null && address
                    .getDeliveryType() == 2
            ) {
                return "DELIVERY"
            } else if (address.getDeliveryType() == 1) {
                return "PICKUP"
            } else if (address.getStore() != null && address
                    .getDeliveryType() == 4
            ) {
                return "DINEIN"
            } else if (address.getStore() != null && address
                    .getDeliveryType() == 5
            ) {
                return "DRIVETHRU"
            }
        }
        return null
    }

    /**
     * Type 2 with an address gives the address id. Any other case with a store, including type 2
     * without an address, gives the store id as text. Otherwise the result is null.
     */
    @JvmName(name = "getDeliveryAddressId")
    fun getDeliveryAddressId(): String? {
        val address: SavedAddress? = flowTracker.dataHolder.prefManager.getSavedAddress()
        if (address != null) {
            if (address.getAddress() != null && address
                    .getDeliveryType() == 2
            ) {
                return address.getAddress().getId()
            } else if (address.getStore() != null) {
                return address.getStore().getId().toString()
            }
        }
        return null
    }

    /**
     * Returns the stored invalid-phone message, the same text getValidationMessage gives for any
     * error other than EMPTY_DATA.
     */
    @JvmName(name = "getSelectedStoreName")
    fun getSelectedStoreName(): String? {
        return flowTracker.dataHolder.prefManager.getInvalidPhoneMessage()
    }

    /**
     * When the key is absent, a fixed hint string is used.
     */
    @JvmName(name = "getMobileNumberHint")
    fun getMobileNumberHint(): String? {
        return flowTracker.dataHolder.prefManager.preferences.getString(
            "MOBILE_NUMBER_HINT",
            "15XXXXXXXX, Do not start number from 0"
        )
    }

    /**
     * Only EMPTY_DATA gets the empty-phone message. Every other value, null included, gets the
     * invalid-phone message.
     */
    @JvmName(name = "getValidationMessage")
    fun getValidationMessage(validationError: ValidationError?): String? {
        return if (validationError === ValidationError.EMPTY_DATA) {
            flowTracker.dataHolder.prefManager.getEmptyPhoneMessage()
        } else {
            flowTracker.dataHolder.prefManager.getInvalidPhoneMessage()
        }
    }

    /** The app config, handed out again whenever the config store is reset (after a country change). */
    fun getCountryConfig(): LiveData<ConfigDbDto> = flowTracker.dataHolder.configStore.configLiveData

    fun isAmrEnabled(): Boolean = flowTracker.dataHolder.prefManager.isAmrEnabled()

    /** Several signed-in accounts are offered to pick from (instead of the one-account quick login). */
    val isMultiLoginEnabled: Boolean
        get() = flowTracker.dataHolder.prefManager.preferences.getBoolean("MULTI_LOGIN_ENABLED", false)

    fun setScreenName(name: String) {
        screenName = name
    }

    /**
     * label goes under EventLabel, and the event is sent with the last screen name set, or null if
     * none was set.
     */
    fun trackEvent(action: String?, label: String?) {
        val bundle = Bundle()
        bundle.putString("EventLabel", label)
        AnalyticsEvents.sendEvent(bundle, action, screenName)
    }

    /** Loads the signed-in user's stored profile; the answer reaches resultLiveData. */
    fun fetchUserProfile() {
        // Each call adds a new source to resultLiveData, so the answer of every call made clears
        // the loading flag and is forwarded.
        loadingLiveData.value = true
        val eventSource = MediatorLiveData<Event<Result<UserModel?>>>()
        authRepository.getProfile(eventSource)
        // The loading flag is cleared before the result is posted, so observers of the result
        // already see loading as false.
        resultLiveData.addSource(eventSource) {
            loadingLiveData.value = false
            resultLiveData.value = it
        }
    }

    fun trackTermsAccepted(termsText: String?, source: String?) {
        val bundle = Bundle()
        bundle.putString("EventLabel", termsText)
        bundle.putString("EventCategory", source)
        AnalyticsEvents.sendEvent(bundle, "terms_accepted", screenName)
    }

    /**
     * Null when no user model is stored, and likewise for getGuestEmail below.
     */
    fun getGuestName(): String? = flowTracker.dataHolder.prefManager.getUserModel()?.name

    fun getGuestEmail(): String? = flowTracker.dataHolder.prefManager.getUserModel()?.email

    /** Skips the code for now: the profile goes on as entered, its number still unverified. */
    fun requestVerifyLater(otpId: String?, fromCheckout: Boolean, whatsapp: Boolean, profileVia: String?, country: String?) {
        // Of the parameters, only otpId is used. currentUser is posted as if verified, and
        // triggeredFromVerifyLater lets observers tell this apart.
        triggeredFromVerifyLater = true
        currentUser.otpId = otpId
        verifyOtpResult.value = Event(currentUser)
    }

    /**
     * The same values go to two trackers, both with the saved language and the Login screen. text
     * reaches only trackLogin, while trackOtp gets null in its last place.
     */
    fun trackLoginEvent(message: String?, fingerprint: String?, authApp: String?, label: String?, title: String?, text: String?) {
        AnalyticsEvents.trackLogin(
            message,
            fingerprint,
            authApp,
            flowTracker.getSavedLanguage(),
            label,
            title,
            text,
            "Login"
        )
        AnalyticsTracker.trackOtp(
            message,
            fingerprint,
            authApp,
            flowTracker.getSavedLanguage(),
            label,
            title,
            "Login",
            null
        )
    }

    fun trackRegistrationStart() {
        val defVal = Bundle()
        defVal.putString("EventAction", "registrationStart")
        defVal.putString("EventCategory", "sign_up")
        AnalyticsEvents.sendEvent(defVal, "registrationStart", "CreateProfile")
    }

    fun trackMarketingConsent(text: String?, message: String?) {
        val defVal = Bundle()
        // Null or empty values are left out of the bundle instead of being sent empty.
        if (!StringUtils2.isNullOrEmpty(message)) {
            defVal.putString("EventLabel", message)
        }
        if (!StringUtils2.isNullOrEmpty(text)) {
            defVal.putString("EventCategory", text)
        }
        AnalyticsEvents.sendEvent(defVal, "marketing_consent", "Login")
    }

    @JvmName(name = "trackFacebookLogin")
    fun trackFacebookLogin() {
        AnalyticsEvents.trackSignInStart("facebook", "Login")
        
        // TD: Emit Sign In Start for Facebook
        val eventName = "sign_in_start"
        val screenName = "Login"
        val method = "facebook"
        // method is a constant here, so methodNorm always equals it. The same holds in the two
        // sign-in methods below.
        val methodNorm = if (StringUtils2.isNullOrEmpty(method)) "" else method
        TreasureDataManager.trackEvent(8, eventName, screenName, hashMapOf("login_method" to methodNorm, "event_action" to "SignInStart", "event_category" to "sign_in"))
    }

    @JvmName(name = "trackGoogleLogin")
    fun trackGoogleLogin() {
        AnalyticsEvents.trackSignInStart("google", "Login")
        
        // TD: Emit Sign In Start for Google
        val eventName = "sign_in_start"
        val screenName = "Login"
        val method = "google"
        val methodNorm = if (StringUtils2.isNullOrEmpty(method)) "" else method
        TreasureDataManager.trackEvent(8, eventName, screenName, hashMapOf("login_method" to methodNorm, "event_action" to "SignInStart", "event_category" to "sign_in"))
    }

    @JvmName(name = "loginAsGuest")
    fun loginAsGuest() {
        AnalyticsEvents.trackSignInStart("guest", "Login")
        
        // TD: Emit Sign In Start for Guest
        val eventName = "sign_in_start"
        // This event uses the screen name in lower case, while the AnalyticsEvents call above uses
        // Login.
        val screenName = "login"
        val method = "guest"
        val methodNorm = if (StringUtils2.isNullOrEmpty(method)) "" else method
        TreasureDataManager.trackEvent(8, eventName, screenName, hashMapOf("login_method" to methodNorm, "event_action" to "SignInStart", "event_category" to "sign_in"))

        val eventSource = guestLoginResult
        // The repository reports through GuestLoginCallback into this local source, and
        // GuestLoginObserver relays its values into guestLoginResult.
        val mediatorLiveData = MediatorLiveData<UserModel?>()
        authRepository.guestLogin(GuestLoginCallback(flowTracker, mediatorLiveData, 1))
        eventSource.addSource(mediatorLiveData, GuestLoginObserver(this, 6))
    }

    fun submitOtp(otpVerificationRequestModel: OTPVerificationRequestModel, socialLogin: Boolean, addNumberFlow: Boolean, preserveGuest: Boolean, redirect: Boolean) {
        val requestModel = otpVerificationRequestModel
        // Both click events are sent before any check, so they fire even when the code is then
        // rejected for its length.
        AnalyticsEvents.sendEvent(Bundle(), "OtpClick", "OTP")
        
        // TD: Emit OTP Click Event
        TreasureDataManager.trackEvent(10, "otp_click", "otp", hashMapOf())

        // The guest flag is copied from currentUser unless preserveGuest is set and the stored
        // login mode is 1. For example, preserveGuest true with mode 2 still copies it.
        if (!preserveGuest || PrefManager.getInstance().getLoginMode() != 1) {
            requestModel.setIsGuest(currentUser!!.getIsGuest())
        }
        if (addNumberFlow && !socialLogin) {
            requestModel.medium = "ADD_NUMBER"
        }
        // The request is changed before the length check, so a rejected code still leaves it
        // carrying the medium and address fields.
        applySavedAddress(requestModel)
        // The code must be exactly four characters. For example, "12345" posts INCORRECT_LENGTH
        // and nothing is sent.
        if (requestModel.otp.length != 4) {
            validationError.value = ValidationError.INCORRECT_LENGTH
            return
        }
        failureResponse.code = 102
        val resultLiveData = verifyOtpResult
        val eventSource = MediatorLiveData<Event<Result<UserModel?>>>()
        authRepository.verifyOtp(requestModel, eventSource)
        // VerifyOtpCallback gets the socialLogin and redirect flags along with the request that
        // was sent.
        resultLiveData.addSource(eventSource, VerifyOtpCallback(this, socialLogin, redirect, requestModel))

    }

    /** With delivery type 2 and an address, the address is used; otherwise any store is used. */
    private fun applySavedAddress(requestModel: OTPVerificationRequestModel) {
        val address: SavedAddress? = flowTracker.dataHolder.prefManager.getSavedAddress()
        // With no saved address, or a store-less address that is not type 2 with an address, the
        // request's fields stay as they were.
        if (address != null) {
            if (address.getDeliveryType() == 2 && address.getAddress() != null) {
                requestModel.addressId = address.getAddress().getId()
                requestModel.addressType = address.getAddress().getAddressType()
            } else if (address.getStore() != null) {
                requestModel.addressId = address.getStore().getId().toString()
                requestModel.addressType = address.getStore().getAddressType()
            }
        }
    }

    fun verifyOtp(otpText: String?, useSavedAddress: Boolean, redirect: Boolean, lastOrderRequest: String?, mobileNumber: String?) {
        // The save-last-order setting and the login mode are read from the PrefManager singleton,
        // not from flowTracker's preference manager.
        val saveLastOrderRequest = PrefManager.getInstance().getSaveLastOrder()
        var addressId: String? = null
        var addressType: String? = null
        // Only in login mode 1 with useSavedAddress are the address fields pre-filled. For
        // example, a type 1 pickup with a store first gets addressType "PICKUP", which
        // applySavedAddress then replaces with the store's own address type.
        if (PrefManager.getInstance().getLoginMode() == 1 && useSavedAddress) {
            addressId = getDeliveryAddressId()
            addressType = getDeliveryTypeLabel()
        }
        // A null or empty mobileNumber falls back to the stored mobile number.
        val requestModel =
            OTPVerificationRequestModel(
                "1",
                PrefManager.getInstance().getLoginMode(),
                if (StringUtils2.isNullOrEmpty(mobileNumber)) PrefManager.getMobileNumber() else mobileNumber,
                1,
                otpText,
                lastOrderRequest,
                addressId,
                addressType,
                saveLastOrderRequest
            )
        // Any saved address overrides the values set above, in every login mode. Type 2 reads
        // getAddress() when present; otherwise getStore() is read when present.
        applySavedAddress(requestModel)
        val resultLiveData = verifyOtpResult
        val eventSource = MediatorLiveData<Event<Result<UserModel?>>>()
        authRepository.verifyOtp(requestModel, eventSource)
        // socialLogin is always false for this path, unlike in submitOtp.
        resultLiveData.addSource(eventSource, VerifyOtpCallback(this, false, redirect, requestModel))
    }

    fun verifyAtBrand(verifyAtBrandRequest: VerifyAtBrandRequest?) {
        // The device id is written to the shared header data before the repository call is made.
        NetworkManager.HeaderData.deviceId = DeviceIdProvider.getDeviceId(App.appContext)
        val resultLiveData = verifyAtBrandResult
        val eventSource = MediatorLiveData<Event<Result<UserModel?>>>()
        authRepository.verifyATBrand(verifyAtBrandRequest, eventSource)
        resultLiveData.addSource(eventSource, VerifyAtBrandCallback(this, 2))

    }

    fun matchesNumStartRegex(number: String?): Boolean {
        // When NUM_START_REGEX is absent, an empty pattern is passed to AppHelper.matchesRegex.
        val regex = flowTracker.dataHolder.prefManager.preferences.getString("NUM_START_REGEX", "")
        return AppHelper.matchesRegex(number, regex)
    }

    fun socialLogin(socialLoginRequest: SocialLoginRequest?) {
        // The code is set before the request's address fields are filled and before the call.
        failureResponse.code = 103
        val resultLiveData = socialLoginResult
        val host = flowTracker.dataHolder
        if (host != null) {
            val savedAddress: SavedAddress? = host.prefManager.getSavedAddress()
            // A saved address of type 2 supplies the address's id and type. Otherwise a store
            // supplies them when present, and with neither both become null. With no saved
            // address, the request's fields are left unchanged.
            if (savedAddress != null) {
                socialLoginRequest!!.addressId = (if (savedAddress.getDeliveryType() == 2) savedAddress.getAddress().getId() else if (savedAddress.getStore() != null) savedAddress.getStore().getId().toString() else null)
                socialLoginRequest.addressType = (if (savedAddress.getDeliveryType() == 2) savedAddress.getAddress().getAddressType() else if (savedAddress.getStore() != null) savedAddress.getStore().getAddressType() else null)
            }
        }
        val eventSource = MediatorLiveData<Event<Result<UserModel?>>>()
        authRepository.hitSocialLoginAPI(socialLoginRequest, eventSource)
        // SocialLoginCallback gets the request that was sent.
        resultLiveData.addSource(eventSource, SocialLoginCallback(this, socialLoginRequest, 1))

    }

    /**
     * Combines the given model's contact fields with the stored cart id and this device's id.
     */
    fun buildAddNumberRequest(model: UserModel): LoyaltyAddNumberRequest {
        return LoyaltyAddNumberRequest(
            "kfc",
            model.getcCode(),
            model.getCountry(),
            model.getEmail(),
            model.getName(),
            model.getNumber(),
            flowTracker.dataHolder.prefManager.getCartId(),
            DeviceIdProvider.getDeviceId(App.appContext)
        )
    }

    fun copyOtpRequestToUser(requestModel: OTPRequestModel) {
        // Copies only the country code, phone and email. Other fields of currentUser keep their
        // earlier values.
        currentUser!!.setcCode(requestModel.getcCode())
        currentUser!!.phnNo = requestModel.phnNo
        currentUser!!.email = requestModel.email
    }

    fun trackScreen(screen: EventScreenName?) {
        val user = currentUser ?: return
        val uid = user.id
        // Sends an identity event for the screen, tagged with the current user's id.
        flowTracker.sendIdentityEvent(screen, uid)
    }

    fun storeLoyaltyTempToken() {
        // Creates the CountryPrefManager singleton if it does not exist yet. The loyalty access
        // token is then saved under temp_token, or an empty string when there is no token.
        if (CountryPrefManager.instance == null) CountryPrefManager.instance = CountryPrefManager()
        CountryPrefManager.instance.saveString("temp_token", SolmeNoPrefManager.Instance.loyaltyPrefManager.accessToken ?: "")
    }

    fun requestOtp(requestModel: OTPRequestModel, screenName: String?, trackLogin: Boolean) {
        if (trackLogin) {
            LoginFlowTracker.trackLoginEvent(screenName)
        }
        // An empty phone gives EMPTY_DATA. Any phone that does not match the whole regex gives
        // INCORRECT_LENGTH, even when only the characters are wrong. For example, "12ab" with a
        // digits-only pattern gives INCORRECT_LENGTH.
        var error: ValidationError? = null
        val validate = flowTracker.dataHolder.prefManager.getPhoneRegex()
        val phnNo = requestModel.phnNo
        val pattern = Pattern.compile(validate)
        if (StringUtils2.isNullOrEmpty(phnNo)) {
            error = ValidationError.EMPTY_DATA
        } else if (!pattern.matcher(phnNo).matches()) {
            error = ValidationError.INCORRECT_LENGTH
        }
        // On an error the method returns before currentUser is touched, so a rejected number never
        // replaces the stored one.
        if (error != null) {
            validationError.setValue(error)
            return
        }
        copyOtpRequestToUser(requestModel)
        failureResponse.code = 100
        val resultLiveData = sendOtpResult
        val eventSource = MediatorLiveData<Event<Result<OtpResponseData?>>>()
        authRepository.sendOTP(requestModel, eventSource)
        // Earlier sources added by previous calls stay attached to sendOtpResult.
        resultLiveData.addSource(eventSource, RequestOtpCallback(this, 6))

    }

    fun resendOtp(requestModel: OTPRequestModel?) {
        AnalyticsEvents.sendEvent(Bundle(), "ResendClicked", "OTP")
        
        // TD: Emit OTP Resend Event
        TreasureDataManager.trackEvent(10, "otp_resend", "otp", hashMapOf())

        failureResponse.code = 101
        val eventSource = pendingOtpSource
        val resultLiveData = resendOtpResult
        // Detaching the previous source means only the latest resend's answer reaches
        // resendOtpResult.
        if (eventSource != null) {
            resultLiveData.removeSource(eventSource)
        }
        val newSource = MediatorLiveData<Event<Result<OtpResponseData?>>>()
        authRepository.sendOTP(requestModel, newSource)
        pendingOtpSource = newSource
        resultLiveData.addSource(newSource, RequestOtpCallback(this, 4))

    }

    fun handleLoyaltyFailure(message: AMRPelroliaFailureResponse) {
        failureResponse.message = message.message
        failureResponse.code = message.code
        // Four statuses map by name. Any other status becomes SESSION_EXPIRED.
        failureResponse.status = when (message.status) {
            AMRPelroliaFailureResponse.Status.CONNECTION_FAILED -> FailureResponse.Status.CONNECTION_FAILED
            AMRPelroliaFailureResponse.Status.UNKNOWN_ERROR -> FailureResponse.Status.UNKNOWN_ERROR
            AMRPelroliaFailureResponse.Status.NO_INTERNET -> FailureResponse.Status.NO_INTERNET
            AMRPelroliaFailureResponse.Status.EMPTY_DATA -> FailureResponse.Status.EMPTY_DATA
            else -> FailureResponse.Status.SESSION_EXPIRED
        }
        // The message copied at the top is replaced by AppHelper's text for the filled object, so
        // the raw message only serves as its input.
        failureResponse.message = AppHelper.getFailureMessage(failureResponse)
        // Each failure is wrapped in a new Event, but the FailureResponse inside is always the
        // same shared instance.
        errorEvent.setValue(Event(failureResponse))
    }

    /**
     * Applies the same rule as requestOtp, and also sends the Login tracking event. A valid number
     * returns true and leaves validationError unchanged. An error is posted only when the check
     * fails.
     */
    fun validatePhone(phoneNumber: String?): Boolean {
        LoginFlowTracker.trackLoginEvent("Login")
        val pattern = Pattern.compile(flowTracker.dataHolder.prefManager.getPhoneRegex())
        val error: ValidationError? = if (StringUtils2.isNullOrEmpty(phoneNumber)) {
            ValidationError.EMPTY_DATA
        } else if (pattern.matcher(phoneNumber).matches()) {
            null
        } else {
            ValidationError.INCORRECT_LENGTH
        }
        if (error == null) {
            return true
        }
        validationError.setValue(error)
        return false
    }

    /**
     * Runs after the property initializers declared above it and before those declared below it.
     * It creates every result holder that is declared without an initial value.
     */
    init {
        errorMessage = MutableLiveData()
        sendOtpResult = MediatorLiveData()
        verifyAtBrandResult = MediatorLiveData()
        resendOtpResult = MediatorLiveData()
        verifyOtpResult = MediatorLiveData()
        socialLoginResult = MediatorLiveData()
        guestLoginResult = MediatorLiveData()
        currentUser = UserModel()
    }

    @JvmField var isNewUser = false
    @JvmField var isRegistered = false
    @JvmField var isLinked = false
    var phoneMatched = false
    @JvmField var loginInProgress = false
    /** Whether the phone number / the email still have to be verified after creating the profile. */
    @JvmField var phoneRequired = false
    @JvmField var emailRequired = false

    /** The app's country's number rule and messages saved again (CountryConfigSaver) in the language just set, as on the splash. */
    fun saveCountryConfig() {
        // Returns quietly when there is no app config or no validation list.
        val countries = flowTracker.dataHolder.prefManager.appConfig?.contrySpecificValidation ?: return
        // Compares countries case-insensitively, so a stored "eg" matches an entry "EG". When no
        // entry matches, index is -1 and nothing is saved.
        val index = countries.indexOfFirst { it.country.equals(PrefManager.getCountry(), ignoreCase = true) }
        if (index >= 0) CountryConfigSaver(flowTracker.dataHolder.prefManager, countries).accept(index)
    }

    /** Same rule as requestOtp, without posting an error or tracking. */
    fun isValidMobileNumber(number: String?): Boolean = !StringUtils2.isNullOrEmpty(number) &&
        Pattern.compile(flowTracker.dataHolder.prefManager.getPhoneRegex()).matcher(number).matches()

    /**
     * Always returns the invalid-phone message, because it passes INCORRECT_LENGTH.
     */
    fun getMobileError(): String? = getValidationMessage(ValidationError.INCORRECT_LENGTH)

    /**
     * Checks the number that copyOtpRequestToUser last stored in currentUser.
     */
    fun isMobileValid(): Boolean = isValidMobileNumber(currentUser.phnNo)

    /**
     * Checks only that an email is present, not its format.
     */
    fun isEmailValid(): Boolean = !StringUtils2.isNullOrEmpty(currentUser.email)

    /** Reloads the signed-in user's profile once the user is verified. */
    fun refreshSession() = fetchUserProfile()
}
