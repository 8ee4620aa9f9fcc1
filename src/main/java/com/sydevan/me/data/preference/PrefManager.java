package com.sydevan.me.data.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager;
import com.sydevan.me.App;
import com.sydevan.me.intototheme.ThemeMode;
import com.torlevex.api.model.SavedAddress;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.config.AbTestConfig;
import com.torlevex.api.model.config.AddressTypeConfig;
import com.torlevex.api.model.config.AdvanceOrderServiceStatus;
import com.torlevex.api.model.config.Chat;
import com.torlevex.api.model.config.ConfigModel;
import com.torlevex.api.model.config.Constants;
import com.torlevex.api.model.config.CountrySpecificValidation;
import com.torlevex.api.model.config.CouponReasons;
import com.torlevex.api.model.config.Instructions;
import com.torlevex.api.model.config.PerceptionOfSaving;
import com.torlevex.api.model.config.deliveryPromiseSettings.DeliveryPromiseSettings;
import com.torlevex.api.model.config.intoto.IntotoConfig;
import com.torlevex.api.model.menu.CategoryModel;
import com.torlevex.api.model.onboarding.UserModel;
import com.torlevex.api.model.promotions.Deal;
import com.torlevex.preference.CountryPrefManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings and session state, kept in one SharedPreferences that CountryPrefManager
 * shares (country, language, base URL and tokens are read under the same keys by both).
 */
public class PrefManager {
    public static final String PREF_NAME = "app_prefs";
    private static PrefManager instance;
    private final Gson gson = new Gson();
    public final SharedPreferences preferences;
    public final SharedPreferences sharedPreferences;
    public final SharedPreferences prefs;
    public final MutableLiveData<String> countryChangeLiveData = new MutableLiveData<>();
    private Result.Status status;

    public enum ChangeInPreference { CHANGE_IN_COUNTRY_DATA }

    public PrefManager(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        sharedPreferences = preferences;
        prefs = preferences;
    }

    public static synchronized PrefManager getInstance() {
        if (instance == null) instance = new PrefManager(App.appContext);
        return instance;
    }

    // ---- storage helpers
    private String str(String key) { return preferences.getString(key, ""); }
    private void put(String key, String value) { preferences.edit().putString(key, value).apply(); }
    private void put(String key, int value) { preferences.edit().putInt(key, value).apply(); }
    private void put(String key, long value) { preferences.edit().putLong(key, value).apply(); }
    private void put(String key, boolean value) { preferences.edit().putBoolean(key, value).apply(); }
    private <T> T json(String key, Type type) {
        try { return gson.fromJson(preferences.getString(key, null), type); } catch (RuntimeException e) { return null; }
    }
    private void putJson(String key, Object value) { put(key, value == null ? null : gson.toJson(value)); }

    public boolean getBoolean(String key, boolean def) { return preferences.getBoolean(key, def); }
    public void putBoolean(String key, boolean value) { put(key, value); }
    public void putString(String value, String key) { put(key, value); }
    public void putInt(int value, String key) { put(key, value); }
    public void putObject(Object value, String key) { putJson(key, value); }

    // ---- language and country (static: read with or without the instance)
    public static String getLanguage() { return getInstance().preferences.getString("appLanguage", "En"); }
    public static String getLanguageCode() { return getLanguage(); }
    public static String getSavedLanguage() { return getLanguage(); }
    public static String getCurrentLanguage() { return getLanguage(); }
    public static String getSavedPreference() { return getLanguage(); }
    public String getSelectedLanguage() { return getLanguage(); }
    public String getChatConfig() { return getLanguage(); }
    public String getChatInstance() { return getLanguage(); }
    public String getChatInstanceData() { return getLanguage(); }
    public String getChatPreference() { return getLanguage(); }
    public static boolean isArabic() { return "Ar".equalsIgnoreCase(getLanguage()); }
    public static boolean isArabicLanguage() { return isArabic(); }
    public static boolean isArabicSelected() { return isArabic(); }
    public static String getCountry() { return getInstance().str("country"); }
    public static String getCountryCode() { return getCountry(); }
    public static String getSavedCountry() { return getCountry(); }
    public String getCurrentCountry() { return getCountry(); }
    public String getSelectedCountry() { return getCountry(); }
    public String getCountryConfig() { return getCountry(); }
    public static String getShortCountryName() { return getInstance().str("SHOET_COUNTRY_NAME"); }
    public String getCountryName() { return str("COUNTRY_FULL_NAME"); }
    public String getSelectedCountryCode() { return str("defaultCCode"); }
    public String getMappedChars() { return str("MAPPED_CHARS"); }
    public static long getCountryPromptInterval() { return getInstance().preferences.getInt("countrySwitchInterval", 0); }
    public static long getLastCountryPromptTime() { return getInstance().preferences.getLong("LAST_COUNTRY_PROMPT_TIME", 0); }
    public static long getLastLocationTime() { return getInstance().preferences.getLong("LAST_LOCATION_TIME", 0); }
    public static long getCurrentTime() { return System.currentTimeMillis(); }
    public static String getStoredToken() { return getInstance().getAuthToken(); }
    public static String getMobileNumber() { return getInstance().str("phone"); }
    public static boolean isKioskMode() { return getInstance().isKiosk(); }
    public static String getAppTheme() { return getInstance().str("APP_THEME_APPEARANCE"); }
    /** The flags' address as the chosen country's config gives it (its flagImage); a flag is this + the country code + ".png". */
    public static String getFlagBaseUrl() { return getInstance().str("COUNTRY_FLAG"); }
    public static String getFlagPath() { return getFlagBaseUrl(); }
    public String getFlagStyleLink() { return getFlagBaseUrl(); }
    public void setCountryChanged(boolean changed) { put("COUNTRY_CHANGED", changed); }
    public void setIsLastCountrySaved(boolean saved) { put("IS_LAST_COUNTRY_SAVED", saved); }
    public void setLastUpdateTime(long time) { put("LAST_UPDATE_TIME", time); }
    public String getTimeZone() { return str("TIME_ZONE"); }
    public String getCurrency() { return str("Currency"); }
    public String getCurrencyCode() { return getCurrency(); }
    public String getLocation() { return str("SELECTED_LOCATION"); }
    public void setSelectedLocation(String location) { put("SELECTED_LOCATION", location); }
    public int getMobileNumberLength() { return preferences.getInt("phnLength", 9); }
    public int getMobileNumberMaxLength() { return getMobileNumberLength(); }
    public String getContactNumber() { return str("customerCare"); }
    public int getVatDisplayMode() { return preferences.getInt("isVatEnabled", 0); }
    public int getPriceDisplayMode() { return preferences.getInt("PRICE_DISPLAY_MODE", 0); }

    // ---- base URLs
    public String getBaseUrl() { return CountryPrefManager.getInstance().getBaseUrl(); }
    public String getImageBaseUrl() { return str("IMAGE_BASE_URL"); }
    public String getImageUrl() { return getImageBaseUrl(); }
    public String getImagesUrl() { return getImageBaseUrl(); }
    public String getMediaBaseUrl() { return getImageBaseUrl(); }
    public String getPlacesApiKey() { return str("PLACES_API_KEY"); }

    // ---- user and session
    public String getAuthToken() { return str("access_token"); }
    public String getSessionToken() { return str("SESSION_TOKEN"); }
    public String getDeviceId() { return str("DEVICE_ID"); }
    public boolean isLoggedIn() { return preferences.getBoolean("IS_LOGGED_IN", false); }
    public void setLoggedIn(boolean loggedIn) { put("IS_LOGGED_IN", loggedIn); }
    public void setSessionValid(boolean valid) { put("SESSION_VALID", valid); }
    public void setFirstLogin(int firstLogin) { put("FIRST_LOGIN", firstLogin); }
    public void setAmrFirstLogin(boolean first) { put("AMR_FIRST_LOGIN", first); }
    public void setOnboardingCompleted(boolean done) { put("ONBOARDING_COMPLETED", done); }
    public void setProfileSubmitted(boolean submitted) { put("PROFILE_SUBMITTED", submitted); }
    public int getLoginMode() { return preferences.getInt("LOGIN_MODE", 0); }
    public int getUserType() { return preferences.getInt("USER_TYPE", 0); }
    public int getGuestState() { return preferences.getInt("isGuest", 0); }
    public int getCheckoutMode() { return preferences.getInt("CHECKOUT_MODE", 0); }
    public int getVerificationMode() { return preferences.getInt("VERIFICATION_MODE", 0); }
    public Boolean getVerificationFlag() { return preferences.getBoolean("VERIFICATION_FLAG", false); }
    public int getSaveLastOrder() { return preferences.getInt("SAVE_LAST_ORDER", 0); }
    public UserModel getUserModel() { return json("USER", UserModel.class); }
    public void saveUser(UserModel user) {
        putJson("USER", user);
        if (user == null) return;
        put("userId", user.getId());
        put("email", user.getEmail());
        put("phone", user.getPhnNo());
        put("GENDER", user.getGender());
        put("isGuest", user.getIsGuest());
    }
    public void setUserModel(UserModel user) { saveUser(user); }
    public String getUserId() { return str("userId"); }
    public String getUserEmail() { return str("email"); }
    public String getUserPhone() { return str("phone"); }
    public String getPhoneNumber() { return getUserPhone(); }
    public String getLoyaltyUserId() { return str("LOYALTY_USER_ID"); }
    public String getLoyaltyUserName() { return str("LOYALTY_USER_NAME"); }
    public String getLoyaltyPoints() { return str("LOYALTY_POINTS"); }
    /** The support chat calls the user by the name of the saved user. */
    public String getChatNickName() { UserModel user = getUserModel(); return user == null || user.getName() == null ? "" : user.getName(); }
    public boolean hasChatProfile() { return !getChatNickName().isEmpty(); }
    public Chat getChat() { return json("CHAT_SUPPORT_DATA", Chat.class); }
    /** The user's marketing choice; until one is made, the country config's default. */
    public boolean isMarketingChecked() { return preferences.getBoolean("MARKETING_CONSENT_VALUE", preferences.getBoolean("MARKETING_CONSENT_DEFAULT", false)); }
    public boolean isMarketingAccepted() { return isMarketingChecked(); }
    public void setMarketingConsent(boolean accepted) { put("MARKETING_CONSENT_VALUE", accepted); }
    public void setMarketingConsentDefault(boolean accepted) { put("MARKETING_CONSENT_DEFAULT", accepted); }
    public boolean isTermsAccepted() { return preferences.getBoolean("user_consent_checked_from_cms", false); }
    public boolean isUserConsentChecked() { return preferences.getBoolean("USER_CONSENT", false); }
    public boolean isUserConsentToTrack() { return preferences.getBoolean("USER_CONSENT_TO_TRACK", false); }
    public boolean isCdpEnable() { return preferences.getBoolean("CDP_ENABLE", false); }
    public void setStatus(Result.Status status) { this.status = status; }
    public Result.Status getStatus() { return status; }

    /** Drops the signed-in user's data; settings from the country config stay. */
    public void clearUserData() {
        preferences.edit().remove("USER").remove("userId").remove("email").remove("phone").remove("GENDER").remove("isGuest")
                .remove("access_token").remove("refresh_token").remove("SAVED_ADDRESS").remove("CART_ID")
                .putBoolean("IS_LOGGED_IN", false).apply();
    }
    /** Clears the app's data; the backend address setting (`base_url`) stays, it is the machine's, not the user's. */
    public void clearData() {
        String baseUrl = preferences.getString("base_url", null);
        preferences.edit().clear().putString("base_url", baseUrl).apply();
    }
    public void resetDefaults() { clearUserData(); }

    // ---- address and store
    public SavedAddress getSavedAddress() { return json("SAVED_ADDRESS", SavedAddress.class); }
    public void saveAddress(SavedAddress address) { putJson("SAVED_ADDRESS", address); }
    public void clearSavedAddress() { preferences.edit().remove("SAVED_ADDRESS").apply(); }
    public SavedAddress getSelectedAddress() { return getSavedAddress(); }
    public SavedAddress getAddressObject() { return getSavedAddress(); }
    public SavedAddress getSelectedStore() { return getSavedAddress(); }
    public boolean hasDeliveryAddress() { SavedAddress a = getSavedAddress(); return a != null && a.getDeliveryType() == 2 && a.getAddress() != null; }
    public String getOrderType() { SavedAddress a = getSavedAddress(); return a == null ? "" : String.valueOf(a.getDeliveryType()); }
    public boolean isStoreOpen() { SavedAddress a = getSavedAddress(); return a != null && a.getStore() != null && a.getStore().getActive() == 1; }
    public void setLastStoreSelection(String value) { put("LAST_STORE_SELECTION", value); }
    public void setPendingDriveThruAddress(String value) { put("PENDING_DRIVE_THRU_ADDRESS", value); }
    public void setSavedValue(String value) { put("SAVED_VALUE", value); }
    public int getSavedLabelFlag() { return preferences.getInt("SAVED_LABEL_FLAG", 0); }
    public List<AddressTypeConfig> getAddressTypeConfigs() { CountrySpecificValidation v = getCountrySpecificValidation(); return v == null ? null : v.getAddressTypeConfig(); }
    public List<AddressTypeConfig> getAddressTypes() { return getAddressTypeConfigs(); }
    public String getDineInTableHint() { return str("DINE_IN_PLACEHOLDER"); }
    public String getDineInInputHint() { return getDineInTableHint(); }
    public String getDineInTableInstruction() { return str("DINE_IN_NOTE"); }
    public String getDineInHint() { return getDineInTableInstruction(); }
    public String getDineInTitle() { return getDineInTableInstruction(); }
    public String getCarHopInputHint() { return str("CARHOP_PLACEHOLDER"); }
    public String getCarHopHint() { return str("CARHOP_NOTE"); }
    public String getDeliveryHint() { return str("INSTRUCTION_PLACEHOLDER"); }
    public String getDeliveryTitle() { return str("INSTRUCTION_NOTE"); }
    public boolean isGeoFenceEnabled() { return preferences.getBoolean("ENABLE_COUNTRY_POLYGON", false); }
    public boolean isGeofenceEnabled() { return isGeoFenceEnabled(); }
    public boolean isConfirmationRequired() { return preferences.getBoolean("LOCATION_CONFIRMATION", false); }
    public boolean isCountryChangeEnabled() { return preferences.getBoolean("COUNTRY_CHANGE_ENABLED", false); }
    public boolean isMultiCountryEnabled() { return preferences.getBoolean("MULTI_COUNTRY_ENABLED", false); }
    public boolean isPreOrderEnabled() { return preferences.getBoolean("IS_ADVANCE_ORDER_ENABLED", false); }
    public List<AdvanceOrderServiceStatus> getAdvanceOrderServiceStatusList() { return json("ADVANCE_ORDER_SERVICE_LIST", new TypeToken<List<AdvanceOrderServiceStatus>>() {}.getType()); }

    // ---- cart, coupons, payments
    public String getCartId() { return str("CART_ID"); }
    public void setCartUpdatedAt(long time) { put("CART_UPDATED_AT", time); }
    public void setLastCartUpdatedTime(long time) { setCartUpdatedAt(time); }
    public void setLastActionTime(long time) { put("LAST_ACTION_TIME", time); }
    public String getCouponCode() { return str("COUPON_CODE"); }
    public void setSideMenuCouponCode(String code) { put("COUPON_CODE", code); }
    public void setDealId(String id) { put("DEAL_ID", id); }
    public Deal getDeal() { return json("deal", Deal.class); }
    public Deal getAppliedDeal() { return getDeal(); }
    public Deal getActivePromo() { return getDeal(); }
    public void setSelectedDeal(Deal deal) { putJson("deal", deal); }
    public CouponReasons getCouponReasons() { return json("COUPON_REASONS", CouponReasons.class); }
    public String getDiscountRibbonText() { return str("DISCOUNT_RIBBON_TEXT"); }
    public boolean isSavingsHidden() { return preferences.getBoolean("HIDE_SAVINGS", false); }
    public String getDeliveryMessage() { return str("DELIVERY_MESSAGE"); }
    public String getDeliveryBreakupMessage() { return str("DELIVERY_BREAKUP_MESSAGE"); }
    public String getDpodInfo() { return str("DPOD_INFO"); }
    public String getDpodBreakupInfo() { return str("DPOD_BREAKUP_INFO"); }
    public String getPaymentErrorMessage() { return str("PAYMENT_ERROR_MESSAGE"); }
    public int getPrimaryPaymentMethodId() { return preferences.getInt("cashondelivery", 0); }
    public int getSecondaryPaymentMethodId() { return preferences.getInt("cardondelivery", 0); }
    public int getDefaultPaymentMethodId() { return preferences.getInt("DEFAULT_PAYMENT_METHOD", 0); }
    public int savedCardPaymentId() { return preferences.getInt("cardpaymentId", 0); }
    /** One-click pay goes through the card payment method. */
    public int getLightningPaymentModeId() { return savedCardPaymentId(); }
    public void setLightningPayDisabled(boolean disabled) { put("LIGHTNING_PAY_DISABLED", disabled); }
    public boolean isFlashEnabled() { com.torlevex.api.model.config.FlashConfigDetails d = getFlashConfigDetails(); return d != null && d.getFlashConfig() != null && d.getFlashConfig().getFlashCountryEnable() == 1; }
    public boolean isFlashPaymentEnabled() { return preferences.getBoolean("FLASH_PAYMENT_ENABLED", false); }
    public boolean isFlashPaymentAvailable() { return isFlashPaymentEnabled(); }
    public boolean isFlashOrderActive() { return preferences.getBoolean("FLASH_ORDER_ACTIVE", false); }
    public boolean isFlashSaleBannerEnabled() { return preferences.getBoolean("FLASH_SALE_BANNER", false); }
    public String fbEventValue() { return str("FB_EVENT_VALUE"); }
    public void clearFbEventValue() { put("FB_EVENT_VALUE", ""); }
    public SharedPreferences getExtraParams() { return preferences; }

    public void setLanguage(String language) { put("appLanguage", language); }
    public void setOrderId(String orderId) { put("ORDER_ID", orderId); }
    public boolean isGuest() { return preferences.getInt("isGuest", 0) == 1; }
    public boolean isLoyaltyOn() { return preferences.getInt("IS_PELROLIA_ENABLED", 0) == 1; }
    /** Whether the user is a loyalty member, as the loyalty SDK keeps it in its own preferences. */
    public boolean isLoyaltyRewardsOn() { return LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().isPelroliaUser(); }
    public PerceptionOfSaving getPerceptionOfSaving() { return json("PERCEPTION_OF_SAVING", PerceptionOfSaving.class); }
    public boolean isRemoteConfigDataAvailable() { return preferences.contains("AB_TEST_CONFIG"); }
    public boolean isAbTestActive() { return preferences.getInt("AB_TEST_STATUS", 0) == 1; }
    public List<AbTestConfig> getAbTestConfig() { return getAbTestConfigs(); }
    public String getFirebaseInstallationId() { return str("FIREBASE_INSTALLATION_ID"); }
    public void setFirebaseInstallationId(String id) { put("FIREBASE_INSTALLATION_ID", id); }
    public String getAbTestUserId() { return getFirebaseInstallationId(); }
    public List<Instructions> getAllInstructions() { return instructions("PRE_FETCHED_INSTRUCTION"); }
    public List<Instructions> getCartInstructions() { return instructions("CURRENT_USER_INSTRUCTION"); }
    public List<Instructions> getPreviousInstructions() { return instructions("PREVIOUS_USER_INSTRUCTION"); }
    private List<Instructions> instructions(String key) { List<Instructions> l = json(key, new TypeToken<List<Instructions>>() {}.getType()); return l == null ? new ArrayList<>() : l; }
    public String getGenericText() { return str("deliveryFeeBreakupPlaceholder"); }
    public Location getLastLocation() {
        String[] latLng = str("LAST_LOCATION").split(",");
        if (latLng.length != 2) return null;
        Location location = new Location("saved");
        location.setLatitude(Double.parseDouble(latLng[0]));
        location.setLongitude(Double.parseDouble(latLng[1]));
        return location;
    }

    // ---- app and country configuration
    public ConfigModel getAppConfig() { return json("APP_CONFIG", ConfigModel.class); }
    public ConfigModel getConfig() { return getAppConfig(); }
    public ConfigModel loadAppConfig() { return getAppConfig(); }
    public IntotoConfig getIntotoConfig() { return json("INTOTO_CONFIG", IntotoConfig.class); }
    public boolean isIntotoEnabled() { return getIntotoConfig() != null; }
    public boolean getImageSettings() { return isIntotoEnabled(); }
    public boolean getImageOptions() { return isIntotoEnabled(); }
    public boolean getImageOption() { return isIntotoEnabled(); }
    public boolean getImageLoadOption() { return isIntotoEnabled(); }
    public IntotoConfig getImageConfig() { return getIntotoConfig(); }
    public IntotoConfig getMediaConfig() { return getIntotoConfig(); }
    public IntotoConfig loadImageConfig() { return getIntotoConfig(); }
    public String getAnimationJson() { return str("LOTTIE_FILE_NAME"); }
    public String getLoaderAnimationType() { return getAnimationJson(); }
    public boolean isDarkMode() { return "dark".equalsIgnoreCase(getAppTheme()); }
    public ThemeMode getSystemAppearance() {
        for (ThemeMode mode : ThemeMode.values()) if (mode.name().equalsIgnoreCase(getAppTheme())) return mode;
        return ThemeMode.SYSTEM;
    }
    public void setThemeMode(ThemeMode mode) { put("APP_THEME_APPEARANCE", mode.name().toLowerCase()); }
    public DeliveryPromiseSettings getDeliveryPromiseSettings() { return json("DELIVERY_PROMISE_SETTINGS", DeliveryPromiseSettings.class); }
    public void setDeliveryPromiseSettings(DeliveryPromiseSettings settings) { putJson("DELIVERY_PROMISE_SETTINGS", settings); }
    public List<AbTestConfig> getAbTestConfigs() { return json("AB_TEST_CONFIG", new TypeToken<List<AbTestConfig>>() {}.getType()); }
    public ArrayList<CategoryModel> getCategories() { ArrayList<CategoryModel> l = json("CATEGORIES", new TypeToken<ArrayList<CategoryModel>>() {}.getType()); return l == null ? new ArrayList<>() : l; }
    public ArrayList<CategoryModel> getCategoryList() { return getCategories(); }
    public void setConstants(Constants constants) { putJson("CONSTENT", constants); }
    public void saveValidation(CountrySpecificValidation validation) { putJson("COUNTRY_VALIDATION", validation); }
    public void setCountrySpecificValidations(List<CountrySpecificValidation> list) { putJson("COUNTRY_VALIDATIONS", list); }
    public void saveCountrySpecificValidations(List<CountrySpecificValidation> list) { setCountrySpecificValidations(list); }
    public void setCountryValidationList(List<CountrySpecificValidation> list) { setCountrySpecificValidations(list); }
    public void saveCountryValidationList(List<CountrySpecificValidation> list) { setCountrySpecificValidations(list); }
    /** Another country drops the go-green choice made in the cart, so that country's default applies (CountryConfigSaver). */
    public void saveCurrentCountry(String country) { if (!str("country").equalsIgnoreCase(country)) preferences.edit().remove("GO_GREEN_CHOSEN").apply(); put("country", country); }
    public boolean isMenuConfigChanged() { return preferences.getBoolean("MENU_CONFIG_CHANGED", false); }
    public void setMenuConfigChanged(boolean changed) { put("MENU_CONFIG_CHANGED", changed); }
    public boolean isMenuConfigRequired() { return str("MENU_CONFIG_ID").isEmpty(); }
    public boolean shouldShowMenuChangePopup() { return isMenuConfigChanged(); }
    public boolean shouldShowMenuDialogs() { return isMenuConfigChanged(); }
    public void refreshAfterCountryChange() { put("COUNTRY_REFRESHED_AT", System.currentTimeMillis()); }
    public void setQrStoreEnabled(boolean enabled) { put("QR_STORE_ENABLED", enabled); }
    public void setStoreQrPopupData(Object data) { putJson("STORE_QR_POPUP_DATA", data); }
    public void setRiderTrackingConfig(Object config) { putJson("RIDER_TRACKING_CONFIG", config); }
    public void setAdpRiderTrackingConfig(Object config) { putJson("ADP_RIDER_TRACKING_CONFIG", config); }
    public com.sydevan.me.riderTracking.model.RiderTrackingConfigModel getRiderTrackingConfig() { return json("RIDER_TRACKING_CONFIG", com.sydevan.me.riderTracking.model.RiderTrackingConfigModel.class); }
    /** The rider-tracking session the tracking web page is opened with. */
    public com.sydevan.me.riderTracking.model.RiderTrackingLoginModel getRiderTrackingWebView() { return json("RIDER_TRACKING_WEB_VIEW", com.sydevan.me.riderTracking.model.RiderTrackingLoginModel.class); }
    public void setRiderTrackingWebView(Object login) { putJson("RIDER_TRACKING_WEB_VIEW", login); }
    public void setNoonpayBspFirestoreTime(long time) { put("FIRESTORE_NOONPAY_WAIT_TIME", (int) time); }
    public void setNoonpayBspFirestoreRetry(int retry) { put("FIRESTORE_NOONPAY_RETRY_COUNT", retry); }
    public void setNoonpayBspFirestoreRetryInterval(int interval) { put("NOONPAY_BSP_FIRESTORE_RETRY_INTERVAL", interval); }
    public void setAmrStatus(boolean enabled) { put("AMR_STATUS", enabled); }
    public boolean isAmrEnabled() { return preferences.getBoolean("AMR_STATUS", false); }
    public boolean isAmrLoginEnabled() { return isAmrEnabled(); }
    public boolean isSolmeNoEnabled() { return isAmrEnabled(); }
    public boolean isKiosk() { return preferences.getBoolean("IS_KIOSK", false); }
    public boolean isKioskAlternateIcon() { return preferences.getBoolean("KIOSK_ALTERNATE_ICON", false); }
    public boolean isBksmBrand() { return preferences.getBoolean("IS_BKSM_BRAND", false); }
    public boolean isTablet() { return App.appContext.getResources().getConfiguration().smallestScreenWidthDp >= 600; }
    public boolean isOptionB() { return preferences.getBoolean("OPTION_B", false); }
    public boolean isLoyaltyOfferEnabled() { return preferences.getBoolean("LOYALTY_OFFER_ENABLED", false); }
    public boolean isConsentCheckboxVisible() { return preferences.getBoolean("CONSENT_CHECKBOX_VISIBLE", false); }
    public boolean isOfferConsentVisible() { return preferences.getBoolean("OFFER_CONSENT_VISIBLE", false); }
    public boolean isSmsOtpEnabled() { return preferences.getBoolean("SMS_OTP_ENABLED", true); }
    public boolean isWhatsAppOtpEnabled() { return preferences.getBoolean("WHATSAPP_OTP_ENABLED", false); }
    public boolean isHybridOtpEnabled() { return preferences.getBoolean("HYBRID_OTP_ENABLED", false); }
    public String getPhoneRegex() { return str(isArabic() ? "phnRegexAr" : "phnRegex"); }
    public String getEmptyPhoneMessage() { return str("EMPTY_PHONE_MESSAGE"); }
    public String getInvalidPhoneMessage() { return str("INVALID_PHONE_MESSAGE"); }
    public String getTermsText() { return str(isArabic() ? "user_consent_title_ar" : "user_consent_title_en"); }

    // ---- menu and cart view-models
    public List<com.torlevex.countrymanager.model.ProfileData> getMultiProfileData() { return CountryPrefManager.getInstance().getMultiProfileData(); }
    public UserModel getUserData() { return getUserModel(); }
    /** The service of the saved address under the names the cart and menu use: DELIVERY, STORE, CARHOP, DINEIN, DRIVETHRU ("" without one). */
    public String getServiceType() {
        SavedAddress a = getSavedAddress();
        if (a == null) return "";
        switch (a.getDeliveryType()) {
            case 1: return a.getStore() != null && "CARHOP".equalsIgnoreCase(a.getStore().getAddressSubType()) ? "CARHOP" : "STORE";
            case 2: return "DELIVERY";
            case 4: return "DINEIN";
            case 5: return "DRIVETHRU";
            default: return "";
        }
    }
    /** The case name of the first active A/B test whose range matches this installation ("" when none does). */
    public String getAbTestValue() {
        List<AbTestConfig> configs = getAbTestConfigs();
        String id = getFirebaseInstallationId();
        if (configs == null || id.isEmpty()) return "";
        for (AbTestConfig config : configs) {
            if (config.getStatus() == 0 || config.getCasesList() == null) continue;
            for (com.torlevex.api.model.config.TestCases cases : config.getCasesList()) {
                if (cases.getRange() != null && !cases.getRange().isEmpty() && id.matches(cases.getRange())) return cases.getName();
            }
        }
        return "";
    }
    public String getAppliedCouponCode() { return getCouponCode(); }
    public String getProgressiveCouponCode() { return str("PROGRESSIVE_COUPON_CODE"); }
    /** The coupon code kept for the saved address's cart. */
    public String getSavedAddressKey() { return str("SAVED_ADDRESS_COUPON_CODE"); }
    /** Forgets the cart's server state: its id and the coupons applied to it. */
    public void resetCartState() {
        preferences.edit().remove("CART_ID").remove("COUPON_CODE").remove("PROGRESSIVE_COUPON_CODE")
                .remove("SAVED_ADDRESS_COUPON_CODE").remove("deal").apply();
    }
    /** The loyalty session whose coupon replaced the cart's coupon, for the coupon events. */
    public String getLoyaltySessionId() { return str("LOYALTY_SESSION_ID"); }

    public int getCardPaymentMethodId() { return savedCardPaymentId(); }

    /** The payment method whose modes (wallets) the checkout lists. */
    public int getOnlinePaymentMethodId() { return preferences.getInt("onlinePaymentId", 0); }

    public SavedAddress getAdvanceOrderAddress() { return json("ADVANCE_ORDER_ADDRESS", SavedAddress.class); }
    public com.torlevex.api.model.config.AdvanceOrderLabelResponse getAdvanceOrderLabelResponse() { return json("ADVANCE_ORDER_LABELS", com.torlevex.api.model.config.AdvanceOrderLabelResponse.class); }
    public com.torlevex.api.model.config.CheckoutPrepTextModel getCheckoutPrepText() { return json("CHECKOUT_PREP_TEXT", com.torlevex.api.model.config.CheckoutPrepTextModel.class); }
    public List<String> getShowTimeOrderTypes() {
        List<String> types = json("PREP_TIME_ORDER_MODE", new TypeToken<List<String>>() {}.getType());
        return types == null ? new ArrayList<>() : types;
    }
    public int getEGiftRedemptionOnCheckout() { return preferences.getInt("EGIFT_REDEMPTION_ON_CHECKOUT", 0); }
    public com.torlevex.api.model.config.PaymentPrepPopUpText getPaymentPrepPopUpText() { return json("PAYMENT_PREP_TEXT", com.torlevex.api.model.config.PaymentPrepPopUpText.class); }
    public int getPopupPaymentMode() { return preferences.getInt("POPUP_PAYMENT_MODE", 0); }
    public String getLoyaltyTier() { return str("LOYALTY_TIER"); }

    public com.torlevex.api.model.cartModel.FreeItems getFreeItems() { return json("FREE_ITEMS", com.torlevex.api.model.cartModel.FreeItems.class); }

    public void setProgressiveCouponCode(String code) { put("PROGRESSIVE_COUPON_CODE", code); }

    public CountrySpecificValidation getCountrySpecificValidation() { return json("COUNTRY_VALIDATION", CountrySpecificValidation.class); }

    public com.torlevex.api.model.config.FlashConfigDetails getFlashConfigDetails() { return json("FLASH_CONFIG", com.torlevex.api.model.config.FlashConfigDetails.class); }
    public List<CountrySpecificValidation> getCountrySpecificValidations() { return json("COUNTRY_VALIDATIONS", new TypeToken<List<CountrySpecificValidation>>() {}.getType()); }

    public void setCartId(String cartId) { put("CART_ID", cartId); }
}
