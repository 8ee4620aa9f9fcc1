/*
 * Copies one country's settings from a list of CountrySpecificValidation objects into the app's
 * SharedPreferences and into several preference managers. The index passed to accept picks the
 * country. Its fields are then written key by key, most with their own edit and apply call. Simple
 * fields are stored as plain values, and nested objects as Gson JSON strings. Some data goes
 * through PrefManager setters, CountryPrefManager, LoyaltyPrefManager and
 * TreasureDataManager.eventConfig instead of direct keys. When a section is absent, some keys are
 * removed or set to null, while others are simply not written and keep the previous country's
 * value. Midway through, PrefManager is refreshed and a country-change event is posted to its
 * LiveData.
 */
package app.core.common.shared.support.util

import android.text.TextUtils
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.intototheme.ThemeMode
import com.google.gson.Gson
import com.sydevan.me.util.treasure_data.EventConfigType
import com.sydevan.me.util.treasure_data.TreasureDataManager
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager
import com.torlevex.api.model.config.CountrySpecificValidation
import com.torlevex.api.model.marketing_consent.MarketingConsent
import com.torlevex.preference.CountryPrefManager
import io.reactivex.functions.Consumer

/**
 * Stores the rules of the country at the index it is given (of the config's country list) in the
 * preferences. accept casts manager to PrefManager and countries to List<CountrySpecificValidation?>.
 */
class CountryConfigSaver(@JvmField val manager: Any?, @JvmField val countries: Any?) : Consumer<Any?> {

    /**
     * Nothing here is a transaction. Every key is applied on its own, so if anything throws
     * partway, the keys applied before the throw stay written and the keys after it keep their
     * older values.
     */
    public override fun accept(index: Any?) {
        // These casts and the lookup are preconditions. A manager that is not a PrefManager, or an
        // index that is not an Int, throws ClassCastException. An index outside 0 until
        // countries.size throws IndexOutOfBoundsException; for example, index 3 on a list of 3
        // entries.
        val prefManager = manager as PrefManager
        val position = index as Int
        val countries = this.countries as List<CountrySpecificValidation?>
        val countrySpecificValidation = countries[position]
        // Despite its name, editor is the SharedPreferences object itself. Each write opens a
        // fresh Editor with edit() and calls apply(), which updates the in-memory preferences at
        // once and writes to disk later. That is why the reads further down (GO_GREEN_CHOSEN,
        // loggedInWithAMR, APP_THEME_APPEARANCE) see anything written earlier in this method.
        val editor = prefManager.sharedPreferences
        // A null entry at the chosen index throws through !! before any key is written. The regex
        // key depends on PrefManager.isArabic(): in Arabic the regex goes to phnRegexAr, otherwise
        // to phnRegex, so the other language's stored regex keeps its earlier value.
        editor.edit().putString(if (PrefManager.isArabic()) "phnRegexAr" else "phnRegex", countrySpecificValidation!!.phnRegex).apply()
        editor.edit().putString("defaultCCode", countrySpecificValidation.getDefaultCCode()).apply()
        // The messages of a refused number, in the language the regex is kept for.
        countrySpecificValidation.emptyPhoneMessage?.let { editor.edit().putString("EMPTY_PHONE_MESSAGE", if (PrefManager.isArabic()) it.ar else it.en).apply() }
        // Like the empty-number message above, this is written only when present, so a country
        // without it keeps the previously stored text. Only the ar or en variant picked by
        // isArabic() at this moment is stored.
        countrySpecificValidation.invalidPhoneMessage?.let { editor.edit().putString("INVALID_PHONE_MESSAGE", if (PrefManager.isArabic()) it.ar else it.en).apply() }
        // The minimum order amount is converted with toFloat because it is stored with putFloat;
        // the pickup, drive-thru, carhop and dine-in minimums below are stored the same way.
        editor.edit().putFloat("minOrderAmount", countrySpecificValidation.getMinOrderAmount().toFloat()).apply()
        editor.edit().putInt("phnLength", countrySpecificValidation.getPhnLength()).apply()
        editor.edit().putString("customerCare", countrySpecificValidation.getCustomerCare()).apply()
        editor.edit().putString("supportEmail", countrySpecificValidation.getSupportEmail()).apply()
        // The payment method ids and flags that follow are copied as plain Ints under their own
        // keys, with no checking of their values.
        editor.edit().putInt("cashondelivery", countrySpecificValidation.getCashondelivery()).apply()
        editor.edit().putInt("cardondelivery", countrySpecificValidation.getCardOnDelivery()).apply()
        editor.edit().putInt("PAY_ON_DELIVERY", countrySpecificValidation.getPayondelivery()).apply()
        editor.edit().putInt("cardpaymentId", countrySpecificValidation.getCardpaymentId()).apply()
        editor.edit().putInt("REORDER_TIMER_DURATION", countrySpecificValidation.getReorderInterval()).apply()
        editor.edit().putInt("ENABLE_ONE_CLICK", countrySpecificValidation.getEnableOneClick().toInt()).apply()
        editor.edit().putInt("ENABLE_ZERO_CLICK", countrySpecificValidation.getEnableZeroClick().toInt()).apply()
        editor.edit().putInt("ENABLE_REORDER", countrySpecificValidation.getEnableReorder().toInt()).apply()
        // Currency goes through AppServices.putStringPreference, and only when it is non-null; a
        // null currency leaves the previous country's currency in place.
        countrySpecificValidation.getCurrency()?.let { AppServices.putStringPreference(editor,"Currency", it) }
        editor.edit().putInt("GOOGLE_PAY_ID", countrySpecificValidation.getGooglePayPaymentId()).apply()
        editor.edit().putInt("DECIMAL_DIGITS", countrySpecificValidation.getDecimal().toInt()).apply()
        // These three values go through PrefManager setters rather than direct keys, so
        // PrefManager decides their storage key and format.
        prefManager.setQrStoreEnabled(countrySpecificValidation.getEnableQRStore())
        prefManager.setStoreQrPopupData(countrySpecificValidation.getStoreQRPopupData())
        prefManager.setConstants(countrySpecificValidation.getConstants())
        // The country geofence flag is copied as a Boolean, and VAT and the lottie file name are
        // copied unchanged.
        editor.edit().putBoolean("ENABLE_COUNTRY_POLYGON", countrySpecificValidation.getEnableCountryGeoFence()).apply()
        editor.edit().putInt("isVatEnabled", countrySpecificValidation.getIsVatEnabled()).apply()
        editor.edit().putString("LOTTIE_FILE_NAME", countrySpecificValidation.getLottieFileName()).apply()
        // This key is written only when live-track lottie data exists; otherwise
        // TICKMARK_LOTTIE_NAME keeps its old value. The same rule, not written when absent, holds
        // for the cart purge, dine-in and carhop blocks below.
        if (countrySpecificValidation.getLiveTrackLottie() != null) {
            editor.edit().putString("TICKMARK_LOTTIE_NAME", countrySpecificValidation.getLiveTrackLottie().tickMarkLottie).apply()
        }
        editor.edit().putInt("LOTTIE_FREQ_DAYS", countrySpecificValidation.getLottieFrequencyInDays()).apply()
        if (countrySpecificValidation.getCartPurge() != null) {
            // The three cart purge values are written together only when the cart purge object
            // exists, so they are never partly replaced by this block.
            editor.edit().putInt("CART_PURGE_TIME", countrySpecificValidation.getCartPurge().getCartPurgeTime()).apply()
            editor.edit().putInt("CART_PURGE_OFFSET", countrySpecificValidation.getCartPurge().getCartPurgeOffset()).apply()
            editor.edit().putBoolean("CART_PURGE_STATUS", countrySpecificValidation.getCartPurge().isStatus()).apply()
        }
        editor.edit().putString("COUNTRY_FLAG", countrySpecificValidation.getFlagImage()).apply()
        editor.edit().putBoolean("SHOW_DELIVERY_INSTRUCTIONS", countrySpecificValidation.isShowDeliveryInstructions()).apply()
        // The eid lottie window bounds are stored as Longs with putLong; readers must fetch them
        // with getLong under the same keys.
        editor.edit().putLong("EID_LOTTIE_START_TIME", countrySpecificValidation.eidLottieStartTime).apply()
        editor.edit().putLong("EID_LOTTIE_END_TIME", countrySpecificValidation.eidLottieEndTime).apply()
        // The list is stored as Gson JSON only when it is non-null and non-empty. An empty or
        // missing list leaves the previous PRE_FETCHED_INSTRUCTION in place.
        if (countrySpecificValidation.getDeliveryInstructions() != null && countrySpecificValidation.getDeliveryInstructions().size > 0) {
            editor.edit().putString("PRE_FETCHED_INSTRUCTION", Gson().toJson(countrySpecificValidation.getDeliveryInstructions())).apply()
        }
        editor.edit().putString("INSTRUCTION_PLACEHOLDER", countrySpecificValidation.getSpecialInstructionPlaceholder()).apply()
        editor.edit().putString("INSTRUCTION_NOTE", countrySpecificValidation.getSpecialCookingInstrNote()).apply()
        editor.edit().putFloat("MIN_ORDER_PICKUP", countrySpecificValidation.getMinOrderAmountPickup().toFloat()).apply()
        editor.edit().putFloat("MIN_ORDER_DRIVE_THRU", countrySpecificValidation.getMinOrderAmountDriveThru().toFloat()).apply()
        editor.edit().putFloat("MIN_CARHOP_AMOUNT", countrySpecificValidation.getMinCarhopAmount().toFloat()).apply()
        editor.edit().putString("MAKE_IT_MEAL_HEADER", countrySpecificValidation.getMakeMealTitle()).apply()
        editor.edit().putString("MAKE_IT_MEAL_SUBHEADER", countrySpecificValidation.getMakeMealMessage()).apply()
        editor.edit().putInt("MAKE_MEAL_STATUS", countrySpecificValidation.getMakeMealStatus()).apply()
        // ENABLE_MAKE_MEAL_DIALOG is taken from the add-on drawer setting, converted with toInt.
        editor.edit().putInt("ENABLE_MAKE_MEAL_DIALOG", countrySpecificValidation.getEnableAddOnDrawer().toInt()).apply()
        if (countrySpecificValidation.getDineInstruction() != null) {
            editor.edit().putString("DINE_IN_PLACEHOLDER", countrySpecificValidation.getDineInstruction().placeholder).apply()
            editor.edit().putString("DINE_IN_NOTE", countrySpecificValidation.getDineInstruction().note).apply()
        }
        if (countrySpecificValidation.getCarHopInstrPlaceholder() != null) {
            editor.edit().putString("CARHOP_PLACEHOLDER", countrySpecificValidation.getCarHopInstrPlaceholder()).apply()
        }
        if (countrySpecificValidation.getCarHopInstrNode() != null) {
            editor.edit().putString("CARHOP_NOTE", countrySpecificValidation.getCarHopInstrNode()).apply()
        }
        editor.edit().putFloat("MIN_DINE_VALUE", countrySpecificValidation.getMinOrderAmountDineIn().toFloat()).apply()
        // The location pass flag and the building and mobile hints are copied unchanged; a null
        // hint is passed on to putString as it is.
        editor.edit().putInt("LOC_PASS_ENABLED", countrySpecificValidation.getIsLocationPassEnabled()).apply()
        editor.edit().putString("BUILDING_NAME_TEXT_HINT", countrySpecificValidation.getBuildingNameTextHint()).apply()
        editor.edit().putString("BUILDING_NAME_HELPER_TEXT", countrySpecificValidation.getBuildingNameNote()).apply()
        editor.edit().putString("MOBILE_NUMBER_HINT", countrySpecificValidation.getMobilNumberHint()).apply()
        // MENU_CONFIG_ID is replaced only when PrefManager flags the menu config as changed or
        // required, and only with a non-empty id (TextUtils.isEmpty is true for both null and "").
        // The changed flag is cleared either way, so an empty id still uses up the change. The
        // required flag is not touched here.
        if (prefManager.isMenuConfigChanged() || prefManager.isMenuConfigRequired()) {
            if (!TextUtils.isEmpty(countrySpecificValidation.menuConfigId)) {
                AppServices.putStringPreference(editor,"MENU_CONFIG_ID", countrySpecificValidation.menuConfigId)
            }
            prefManager.setMenuConfigChanged(false)
        }
        // DEFAULT_PICKUP_SCREEN is written only when StringUtils2.isNullOrEmpty returns false;
        // otherwise the previous screen stays stored.
        if (!StringUtils2.isNullOrEmpty(countrySpecificValidation.getDefaultPickupScreen())) {
            editor.edit().putString("DEFAULT_PICKUP_SCREEN", countrySpecificValidation.getDefaultPickupScreen()).apply()
        }
        // && binds tighter than ||, so the flag is true when home scanning is on, or when a kiosk
        // QR login config exists and its isEnabledOnApp is true. For example, home scanning false
        // with a config whose isEnabledOnApp is true gives true; home scanning false with a null
        // config gives false, and isEnabledOnApp is never read.
        editor.edit().putBoolean("SCAN_QR_ENABLED", countrySpecificValidation.isScanEnabledonHome() || countrySpecificValidation.getKioskQrLoginConfig() != null && countrySpecificValidation.getKioskQrLoginConfig().isEnabledOnApp).apply()
        // The visibility of advance ordering and whether it is enabled are kept as two separate
        // Booleans.
        editor.edit().putBoolean("IS_ADVANCE_VISIBLE", countrySpecificValidation.isAdvanceOrderVisibility()).apply()
        editor.edit().putBoolean("IS_ADVANCE_ORDER_ENABLED", countrySpecificValidation.isAdvanceOrder()).apply()
        // The per-service advance order status is stored as Gson JSON only when present; without
        // it the previous list stays.
        if (countrySpecificValidation.getAdvanceOrderServiceStatus() != null) {
            editor.edit().putString("ADVANCE_ORDER_SERVICE_LIST", Gson().toJson(countrySpecificValidation.getAdvanceOrderServiceStatus())).apply()
        }
        editor.edit().putString("ADVANCE_ORDER_PREP_MSG", countrySpecificValidation.advanceOrderPrepairationString).apply()
        // The map flags control which of the QR, store list and map options are stored as on; each
        // is copied directly.
        editor.edit().putBoolean("scanQrEnableOnLocation", countrySpecificValidation.isQrenabledonlocation()).apply()
        editor.edit().putBoolean("MAP_ENABLE_QR", countrySpecificValidation.isMapEnableQr).apply()
        editor.edit().putBoolean("MAP_ENABLE_STORE_LIST", countrySpecificValidation.isMapEnableStoreList).apply()
        editor.edit().putBoolean("MAP_ENABLE_MAP", countrySpecificValidation.isMapEnableMap).apply()
        // Unlike the phone regex, the near-store text is stored in both languages at once, under
        // separate en and ar keys.
        editor.edit().putString("MAP_STORE_NEAR_TEXT_EN", countrySpecificValidation.mapStoreNearTextEn).apply()
        editor.edit().putString("MAP_STORE_NEAR_TEXT_AR", countrySpecificValidation.mapStoreNearTextAr).apply()
        // The floating menu is stored as Gson JSON only when present.
        if (countrySpecificValidation.getFloating() != null) {
            editor.edit().putString("FLOATING_MENU", Gson().toJson(countrySpecificValidation.getFloating())).apply()
        }
        editor.edit().putString("REORDER_POPUP_TEXT", countrySpecificValidation.getReorderPopUpText()).apply()
        // getLightingPay() is dereferenced here and again further down without a null check, so
        // the config must carry a lightning pay object. The max amount is passed through toInt and
        // then toFloat before putFloat.
        editor.edit().putFloat("LIGHTNING_PAY_MAX_AMOUNT", countrySpecificValidation.getLightingPay().lightningPayMaxAmount.toInt().toFloat()).apply()
        editor.edit().putInt("ADDRESS_MODE_VISI_HOME", countrySpecificValidation.getAddressModesVisibilityOnHome().toInt()).apply()
        editor.edit().putString("REORDER_POPUP_TEXT", countrySpecificValidation.getReorderPopUpText()).apply()
        editor.edit().putString("NUM_START_REGEX", countrySpecificValidation.getNumberStartWithRegex()).apply()
        editor.edit().putString("REORDER_POPUP_TEXT", countrySpecificValidation.getReorderPopUpText()).apply()
        editor.edit().putString("REORDER_POPUP_TEXT", countrySpecificValidation.getReorderPopUpText()).apply()
        editor.edit().putInt("AB_TEST_STATUS", countrySpecificValidation.getAbTestStatus()).apply()
        // The deeplink country schema is copied as a String; a null schema is passed to putString
        // as it is.
        editor.edit().putString("DEEPLINK_COUNTRY_SCHEMA", countrySpecificValidation.getCountrySchema()).apply()
        // AB_TEST_CONFIG holds the AB test config as Gson JSON and is written only when that
        // config exists.
        if (countrySpecificValidation.getAbTestConfig() != null) {
            editor.edit().putString("AB_TEST_CONFIG", Gson().toJson(countrySpecificValidation?.getAbTestConfig())).apply()
        }
        // Any exception from these three writes is caught, so the method goes on with the next
        // keys. A throw at the latitude line still skips the longitude and time zone writes after
        // it. Latitude and longitude are stored as their toString text, for example 25.2 becomes
        // "25.2".
        try {
            editor.edit().putString("DEFAULT_LAT", countrySpecificValidation.defaultLat.toString()).apply()
            editor.edit().putString("DEFAULT_LNG", countrySpecificValidation.defaultLng.toString()).apply()
            editor.edit().putString("TIME_ZONE", countrySpecificValidation.timezone).apply()
        } catch (e: Exception) {
        }
        // The refresh and the LiveData post happen before the remaining keys below are written.
        // postValue delivers on the main thread, so if accept runs on the main thread, observers
        // run only after it returns and can read every key. The ?. skips the post when the
        // LiveData is null.
        prefManager.refreshAfterCountryChange()
        prefManager.countryChangeLiveData?.postValue(PrefManager.ChangeInPreference.CHANGE_IN_COUNTRY_DATA.name)
        // A zero from the config counts as not set. Each of these three values is passed to
        // PrefManager only when it is non-zero, so the stored value stays; for example, a retry
        // count of 0 keeps the old count.
        if (countrySpecificValidation.getNoonpayBspFirestoreTime() != 0L) {
            prefManager.setNoonpayBspFirestoreTime(countrySpecificValidation.getNoonpayBspFirestoreTime())
        }
        if (countrySpecificValidation.getNoonpayBspFirestoreRetry() != 0) {
            prefManager.setNoonpayBspFirestoreRetry(countrySpecificValidation.getNoonpayBspFirestoreRetry())
        }
        if (countrySpecificValidation.getNoonpayBspFirestoreRetryInterval() != 0) {
            prefManager.setNoonpayBspFirestoreRetryInterval(countrySpecificValidation.getNoonpayBspFirestoreRetryInterval())
        }
        // The flat and how-to-reach hints for the address form are copied unchanged.
        editor.edit().putString("FLAT_NOTE", countrySpecificValidation.flatNameNote).apply()
        editor.edit().putString("FLAT_PLACEHOLDER", countrySpecificValidation.flatNameTextHint).apply()
        editor.edit().putString("HOW_TO_REACH_PLACEHOLDER", countrySpecificValidation.howToReachTextHint).apply()
        // The remaining lightning pay fields come from the same getLightingPay() object, each
        // under its own key.
        editor.edit().putInt("LIGHTNING_PAY_FAQ_ID", countrySpecificValidation.getLightingPay().lightningPayFaqId).apply()
        editor.edit().putString("LIGHTNING_PAY_TERMS", countrySpecificValidation.getLightingPay().lightningPayTerms).apply()
        editor.edit().putBoolean("LIGHTNING_PAY_STATUS", countrySpecificValidation.getLightingPay().lightningPay).apply()
        editor.edit().putInt("LIGHTNING_PAY_TIMER", countrySpecificValidation.getLightingPay().lightningPayPrePaymentTimer).apply()
        editor.edit().putBoolean("LIGHTNING_PAY_POP_UP_ENABLE", countrySpecificValidation.isEnableLightningPopUp).apply()
        // isLoyaltyEnabled() yields an Int, stored with putInt rather than as a Boolean.
        editor.edit().putInt("IS_PELROLIA_ENABLED", countrySpecificValidation.isLoyaltyEnabled()).apply()
        // The config gives the go-green flags' default: once the customer has chosen in the cart,
        // the choice stays.
        if (countrySpecificValidation.getGoGreenConfig() != null && !editor.getBoolean("GO_GREEN_CHOSEN", false)) {
            // Only options whose type is exactly "No Cutlery" or "No Ketchup" are used, and any
            // other type is skipped. The flag is true only when ENABLE is 1, so 0 or 2 stores
            // false. A null option throws through !!, and a later option of the same type
            // overwrites an earlier one.
            for (goGreenOptions in countrySpecificValidation.getGoGreenConfig().goGreenOptions) {
                if (goGreenOptions!!.type == "No Cutlery") {
                    editor.edit().putBoolean("CURRENT_COUNTRY_CUTLERY_ENABLE", goGreenOptions.ENABLE == 1).apply()
                } else if (goGreenOptions.type == "No Ketchup") {
                    editor.edit().putBoolean("CURRENT_COUNTRY_KETCHUP_ENABLE", goGreenOptions.ENABLE == 1).apply()
                }
            }
        }
        // The coupon config is stored as Gson JSON only when present.
        if (countrySpecificValidation.couponConfig != null) {
            editor.edit().putString("COUPON_CONFIG", Gson().toJson(countrySpecificValidation.couponConfig)).apply()
        }
        // SHOW_SPICY_OPTIONS is an Int copy of the config value.
        editor.edit().putInt("SHOW_SPICY_OPTIONS", countrySpecificValidation.showSpicyOptions).apply()
        // The CountryPrefManager instance is created here when it is null, so getInstance() below
        // finds one. The whole validation object is then handed to it as Gson JSON.
        if (com.torlevex.preference.CountryPrefManager.instance == null) {
            com.torlevex.preference.CountryPrefManager.instance = com.torlevex.preference.CountryPrefManager()
        }
        CountryPrefManager.getInstance().saveCurrentCountry(Gson().toJson(countrySpecificValidation))
        // The dynamic delivery text flag and the two delivery fee breakup strings are copied
        // unchanged.
        editor.edit().putBoolean("enableDynamicDeliveryText", countrySpecificValidation.isEnableDynamicDeliveryText).apply()
        editor.edit().putString("deliveryFeeBreakupPlaceholder", countrySpecificValidation.deliveryFeeBreakupPlaceholder).apply()
        editor.edit().putString("deliveryFeeBreakup", countrySpecificValidation.deliveryFeeBreakup).apply()
        // The upsell and home category ids and the order pending time are stored as plain Ints.
        editor.edit().putInt("UPSELL_CATEGORY_ID", countrySpecificValidation.upsellCategoryId).apply()
        editor.edit().putInt("HOME_CATEGORY_ID", countrySpecificValidation.homeCategoryId).apply()
        editor.edit().putString("integratedSdk", countrySpecificValidation.integratedSdk).apply()
        editor.edit().putInt("orderPendingTime", countrySpecificValidation.orderPendingTime).apply()
        // enabled has no fixed type. Gson reads a JSON true or false as a Boolean and an untyped
        // JSON number as a Double, so both forms are accepted. For example, true or 1 stores true
        // and 0 stores false. A string or any other type writes nothing and keeps the old flag.
        if (countrySpecificValidation.getNotificationCenterData() != null) {
            if (countrySpecificValidation.getNotificationCenterData().home != null && countrySpecificValidation.getNotificationCenterData().home!!.enabled != null) {
                if (countrySpecificValidation.getNotificationCenterData().home!!.enabled is Boolean) {
                    editor.edit().putBoolean("HOME_NOTIFICATION_ENABLED", countrySpecificValidation.getNotificationCenterData().home!!.enabled as Boolean).apply()
                } else if (countrySpecificValidation.getNotificationCenterData().home!!.enabled is Double) {
                    editor.edit().putBoolean("HOME_NOTIFICATION_ENABLED", countrySpecificValidation.getNotificationCenterData().home!!.enabled == 1.0).apply()
                }
            }
            // The side menu flag uses the same Boolean-or-Double decoding as the home flag above.
            if (countrySpecificValidation.getNotificationCenterData().sideBar != null && countrySpecificValidation.getNotificationCenterData().sideBar!!.enabled != null) {
                if (countrySpecificValidation.getNotificationCenterData().sideBar!!.enabled is Boolean) {
                    editor.edit().putBoolean("SIDE_MENU_NOTIFICATION_ENABLED", countrySpecificValidation.getNotificationCenterData().sideBar!!.enabled as Boolean).apply()
                } else if (countrySpecificValidation.getNotificationCenterData().sideBar!!.enabled is Double) {
                    editor.edit().putBoolean("SIDE_MENU_NOTIFICATION_ENABLED", countrySpecificValidation.getNotificationCenterData().sideBar!!.enabled == 1.0).apply()
                }
            }
        }
        // isEnableApiErrorEvents() can be null; in that case ENABLE_API_ERROR_EVENTS keeps its
        // previous value.
        if (countrySpecificValidation.isEnableApiErrorEvents() != null) {
            editor.edit().putBoolean("ENABLE_API_ERROR_EVENTS", countrySpecificValidation.isEnableApiErrorEvents()).apply()
        }
        // The rider tracking, ADP rider tracking and delivery promise settings go through
        // PrefManager setters, each only when present, so an absent one leaves the setter
        // uncalled.
        if (countrySpecificValidation.getRiderTrackingConfig() != null) {
            prefManager.setRiderTrackingConfig(countrySpecificValidation.getRiderTrackingConfig())
        }
        if (countrySpecificValidation.getAdpRiderTrackingConfig() != null) {
            prefManager.setAdpRiderTrackingConfig(countrySpecificValidation.getAdpRiderTrackingConfig())
        }

        if(countrySpecificValidation.deliveryPromiseSettings != null){
            prefManager.setDeliveryPromiseSettings(countrySpecificValidation.deliveryPromiseSettings)
        }

        // The drive-thru pickup flag is stored under a lowercase key, unlike most keys here.
        editor.edit().putBoolean("pick_up_drive_thru_enabled", countrySpecificValidation.pickUpDriveThruEnabled).apply()

        // The chat data is removed when absent, so a country without chat support does not keep
        // the previous country's chat JSON.
        if (countrySpecificValidation.chat != null) {
            editor.edit().putString("CHAT_SUPPORT_DATA", Gson().toJson(countrySpecificValidation.chat)).apply()
        } else {
            editor.edit().remove("CHAT_SUPPORT_DATA").apply()
        }
        // The banner scroll interval is stored as a Long, and the auto-scroll switch separately as
        // a Boolean.
        editor.edit().putLong("BANNER_AUTO_SCROLL_TIME", countrySpecificValidation.bannerTimeInterval).apply()

        editor.edit().putBoolean("BANNER_AUTO_SCROLL", countrySpecificValidation.isAutoBanner).apply()
        //ORDER_ETA_MESSAGE_CONFIG
        if (countrySpecificValidation.getOrderEtaMessageConfig() != null) {
            // The ETA message config is stored as Gson JSON only when present.
            editor.edit().putString("ORDER_ETA_MESSAGE_CONFIG", Gson().toJson(countrySpecificValidation.getOrderEtaMessageConfig())).apply()
        }

        /*Small order fee title*/
        if (countrySpecificValidation.smallOrderFeeTitle != null) {
            // Both language variants of the small order fee title are stored, and only when the
            // title object exists.
            editor.edit().putString("small_order_fee_title_en", countrySpecificValidation.smallOrderFeeTitle.en).apply()
            editor.edit().putString("small_order_fee_title_ar", countrySpecificValidation.smallOrderFeeTitle.ar).apply()
        }

        // The building and villa address types are stored together as Gson JSON.
        if (countrySpecificValidation.buildingVillaAddressType != null) {
            editor.edit().putString("building_villa_address_type", Gson().toJson(countrySpecificValidation.buildingVillaAddressType)).apply()
        }

        // defaultChecked == true maps a null defaultChecked to false, so a missing default is
        // stored as unchecked.
        if (countrySpecificValidation.tncConsent != null) {
            editor.edit().putString("user_consent_title_en", countrySpecificValidation.tncConsent.en).apply()
            editor.edit().putString("user_consent_title_ar", countrySpecificValidation.tncConsent.ar).apply()
            editor.edit().putBoolean("user_consent_checked_from_cms", countrySpecificValidation.tncConsent.defaultChecked == true).apply()
        }

        // When a flash config exists, its full JSON is stored and its nested messages are also
        // flattened into per-language keys. Each nested object is dereferenced without a check, so
        // a missing one throws and stops every later write in accept.
        if(countrySpecificValidation.flashConfigModel != null){
            editor.edit().putString("FLASH_CONFIG",Gson().toJson(countrySpecificValidation.flashConfigModel)).apply()
            editor.edit().putString("flash_bar_title_en",countrySpecificValidation.flashConfigModel.flashStoreMessage.En).apply()
            editor.edit().putString("flash_bar_title_ar",countrySpecificValidation.flashConfigModel.flashStoreMessage.Ar).apply()
            editor.edit().putString("flash_wohoo_bar_title_ar",countrySpecificValidation.flashConfigModel.flashMessage.Ar).apply()
            editor.edit().putString("flash_wohoo_bar_title_en",countrySpecificValidation.flashConfigModel.flashMessage.En).apply()
            /*Terms and condition*/
            editor.edit().putString("flash_bar_long_tnc_ar",Gson().toJson(countrySpecificValidation.flashConfigModel.flashTermsCondition.ar)).apply()
            editor.edit().putString("flash_bar_long_tnc_en",Gson().toJson(countrySpecificValidation.flashConfigModel.flashTermsCondition.en)).apply()
            /*not eligible*/
            editor.edit().putString("flash_bar_not_eligible_en",countrySpecificValidation.flashConfigModel.flashNotEligibleMessage.En).apply()
            editor.edit().putString("flash_bar_not_eligible_ar",countrySpecificValidation.flashConfigModel.flashNotEligibleMessage.Ar).apply()
            /*preparing order*/
            editor.edit().putString("flash_preparing_order_ar",countrySpecificValidation.flashConfigModel.flashPreparingOrderMessage.Ar).apply()
            editor.edit().putString("flash_preparing_order_en",countrySpecificValidation.flashConfigModel.flashPreparingOrderMessage.En).apply()
            /*Ready to pick up*/
            editor.edit().putString("flash_ready_topickup_en",countrySpecificValidation.flashConfigModel.flashReadyPickupMessage.En).apply()
            editor.edit().putString("flash_ready_topickup_ar",countrySpecificValidation.flashConfigModel.flashReadyPickupMessage.Ar).apply()
            /*Cash payment*/
            editor.edit().putString("flash_cash_payment_en",countrySpecificValidation.flashConfigModel.flashCashPaymentMessage.En).apply()
            editor.edit().putString("flash_cash_payment_ar",countrySpecificValidation.flashConfigModel.flashCashPaymentMessage.Ar).apply()
            /*Payment*/
            editor.edit().putString("flash_payment_ar",countrySpecificValidation.flashConfigModel.flashPaymentMessage.Ar).apply()
            editor.edit().putString("flash_payment_en",countrySpecificValidation.flashConfigModel.flashPaymentMessage.En).apply()
            /*Payment error*/
            editor.edit().putString( "flash_payment_error_en",countrySpecificValidation.flashConfigModel.flashPaymentErrorMessage.En).apply()
            editor.edit().putString("flash_payment_error_ar",countrySpecificValidation.flashConfigModel.flashPaymentErrorMessage.Ar).apply()
            /*Payment image*/
            editor.edit().putString("flash_payment_image_en",countrySpecificValidation.flashConfigModel.flashPaymentImage.En).apply()
            editor.edit().putString("flash_payment_image_ar",countrySpecificValidation.flashConfigModel.flashPaymentImage.Ar).apply()
            // The dark images come from popImageUrlEn and popImageUrlAr of the same image object
            // that supplies the En and Ar images above.
            editor.edit().putString("flash_payment_dark_image_en",countrySpecificValidation.flashConfigModel.flashPaymentImage.popImageUrlEn).apply()
            editor.edit().putString("flash_payment_dark_image_ar",countrySpecificValidation.flashConfigModel.flashPaymentImage.popImageUrlAr).apply()
            /*Waiting message*/
            editor.edit().putString("flash_waiting_message_en",countrySpecificValidation.flashConfigModel.flashWaitingMessage.En).apply()
            editor.edit().putString("flash_waiting_message_ar",countrySpecificValidation.flashConfigModel.flashWaitingMessage.Ar).apply()
            /*Express Counter*/
            editor.edit().putString("flash_express_counter_message_en",countrySpecificValidation.flashConfigModel.flashExpressCounterMsg.En).apply()
            editor.edit().putString("flash_express_counter_message_ar",countrySpecificValidation.flashConfigModel.flashExpressCounterMsg.Ar).apply()
            /*Short Tnc Msg*/
            editor.edit().putString("flash_short_tnc_msg_en",countrySpecificValidation.flashConfigModel.flashShortTncMsg.En).apply()
            editor.edit().putString("flash_short_tnc_msg_ar",countrySpecificValidation.flashConfigModel.flashShortTncMsg.Ar).apply()
            /*Flash store image*/
            editor.edit().putString("flash_store_image_en",countrySpecificValidation.flashConfigModel.flashStoreImage.En).apply()
            editor.edit().putString("flash_store_image_ar",countrySpecificValidation.flashConfigModel.flashStoreImage.Ar).apply()
            // The express, back, charge, icon, not-eligible and ready-to-pickup images are single
            // values with no language split.
            editor.edit().putString("flash_express_image",countrySpecificValidation.flashConfigModel.flashExpressIcon).apply()
            editor.edit().putString("flash_back_image",countrySpecificValidation.flashConfigModel.flashBackImg).apply()
            editor.edit().putString("flash_charge_image",countrySpecificValidation.flashConfigModel.flashChargeImg).apply()
            editor.edit().putString("flash_icon_image",countrySpecificValidation.flashConfigModel.flashIcon).apply()
            editor.edit().putString("flash_not_eligible_image",countrySpecificValidation.flashConfigModel.flashNotEligibleIcon).apply()
            editor.edit().putString("flash_ready_to_pickup_image",countrySpecificValidation.flashConfigModel.flashReadyToPickupOrderIcon).apply()
            /*CheckoutMsg:*/
            editor.edit().putString("flash_checkout_msg_en",countrySpecificValidation.flashConfigModel.flashCheckoutMsg.En).apply()
            editor.edit().putString("flash_checkout_msg_ar",countrySpecificValidation.flashConfigModel.flashCheckoutMsg.Ar).apply()
            /*CartMsg*/
            editor.edit().putString("flash_cart_msg_en",countrySpecificValidation.flashConfigModel.flashCartMsg.En).apply()
            editor.edit().putString("flash_cart_msg_ar",countrySpecificValidation.flashConfigModel.flashCartMsg.Ar).apply()


        } else{
            // Only FLASH_CONFIG is removed when there is no flash config; the flattened flash_*
            // keys keep whatever was last written to them.
            editor.edit().remove("FLASH_CONFIG").apply()
        }
        // The AMR status goes through PrefManager, while the multi-login and WhatsApp OTP flags
        // are plain Booleans.
        prefManager.setAmrStatus(countrySpecificValidation.amrStatus)
        editor.edit().putBoolean("MULTI_LOGIN_ENABLED", countrySpecificValidation.isMultiLoginEnabled).apply()
        editor.edit().putBoolean("WHATSAPP_OTP_ENABLED", countrySpecificValidation.isWhatsappOtpEnabled).apply()
        if (countrySpecificValidation.marketingConsentObject!=null){
            // The consent is serialized with the MarketingConsent class given explicitly. The app
            // default is passed on only when the app section exists. When no consent object
            // exists, MARKETING_CONSENT is set through AppServices.putStringPreference with null.
            editor.edit().putString("MARKETING_CONSENT",Gson().toJson(countrySpecificValidation.marketingConsentObject,MarketingConsent::class.java)).apply()
            if (countrySpecificValidation.marketingConsentObject.app!=null){
                prefManager.setMarketingConsentDefault(countrySpecificValidation.marketingConsentObject.app.defaultValue)
            }
        } else {
            AppServices.putStringPreference(editor,"MARKETING_CONSENT",null)
        }
        // saveValidation receives the whole object after most keys are written; the keys from here
        // down are not yet written when it runs.
        prefManager.saveValidation(countrySpecificValidation)
        // The thank-you page prep text is stored as JSON, or set to null through
        // AppServices.putStringPreference when absent.
        if (countrySpecificValidation.thankYouPagePrepTextModel!=null) editor.edit().putString("THANK_YOU_PAGE_PREP_TEXT_MODEL",Gson().toJson(countrySpecificValidation.thankYouPagePrepTextModel)).apply()
        else AppServices.putStringPreference(editor,"THANK_YOU_PAGE_PREP_TEXT_MODEL",null)
        // PREP_TIME_RANGE is an Int. The order-mode and status-enable objects are stored as JSON
        // only when present, so when absent they are left as they were.
        editor.edit().putInt("PREP_TIME_RANGE", countrySpecificValidation.prepTimeRange).apply()
        if (countrySpecificValidation.prepTimeOrderMode!=null) editor.edit().putString("PREP_TIME_ORDER_MODE",Gson().toJson(countrySpecificValidation.prepTimeOrderMode)).apply()
        if (countrySpecificValidation.fireStoreStatusEnable!=null) editor.edit().putString("FIRE_STORE_STATUS_ENABLE",Gson().toJson(countrySpecificValidation.fireStoreStatusEnable)).apply()

        // When the checkout prep text is absent, both keys get a null String, which
        // SharedPreferences treats as removing them.
        if(countrySpecificValidation.checkoutPrepTextModel != null) {
            editor.edit().putString("CHECKOUT_PREP_TEXT",Gson().toJson(countrySpecificValidation.checkoutPrepTextModel)).apply()
            editor.edit().putString("TIMER_LOTTIE_CHECKOUT_JOURNEY",countrySpecificValidation.checkoutPrepTextModel.timeLottieImageUrl).apply()
        } else {
            editor.edit().putString("TIMER_LOTTIE_CHECKOUT_JOURNEY",null).apply()
            editor.edit().putString("CHECKOUT_PREP_TEXT",null).apply()
        }

        // The payment prep pop-up text follows the same pattern: JSON when present, null through
        // AppServices.putStringPreference when absent.
        if (countrySpecificValidation.paymentPrepPopUpText!=null){
            editor.edit().putString("PAYMENT_PREP_TEXT",Gson().toJson(countrySpecificValidation.paymentPrepPopUpText)).apply()
        } else AppServices.putStringPreference(editor,"PAYMENT_PREP_TEXT",null)

        if (countrySpecificValidation.thankYouPagePrepTextModel!=null) editor.edit().putString("THANK_YOU_PAGE_PREP_TEXT_MODEL",Gson().toJson(countrySpecificValidation.thankYouPagePrepTextModel)).apply()
        else AppServices.putStringPreference(editor,"THANK_YOU_PAGE_PREP_TEXT_MODEL",null)

        editor.edit().putInt("PREP_TIME_RANGE", countrySpecificValidation.prepTimeRange).apply()
        if (countrySpecificValidation.prepTimeOrderMode!=null) editor.edit().putString("PREP_TIME_ORDER_MODE",Gson().toJson(countrySpecificValidation.prepTimeOrderMode)).apply()
        if (countrySpecificValidation.fireStoreStatusEnable!=null) editor.edit().putString("FIRE_STORE_STATUS_ENABLE",Gson().toJson(countrySpecificValidation.fireStoreStatusEnable)).apply()

        // The CDP flag is stored locally and mirrored into the loyalty preferences. with makes
        // LoyaltyPrefManager.Instance the receiver, so loyaltyPrefManager is taken from it. The
        // AMR login state is read back from these preferences and defaults to false when never
        // set.
        editor.edit().putBoolean("CDP_ENABLE", countrySpecificValidation.isCdpEnable).apply()
        with(LoyaltyPrefManager.Instance) {
            loyaltyPrefManager.saveCdpEnable(countrySpecificValidation.isCdpEnable)
            loyaltyPrefManager.saveSolmeNoEnable(prefManager.isSolmeNoEnabled())
            loyaltyPrefManager.saveIsAmrUser(prefManager.sharedPreferences.getBoolean("loggedInWithAMR",false))
        }

        // When a track config exists, its JSON is stored and it is parsed with the type from
        // EventConfigType into TreasureDataManager.eventConfig, so the new country's event config
        // is in memory at once. When there is none, TRACK_CONFIG is set to null, but eventConfig
        // keeps its previous value.
        if(countrySpecificValidation.trackConfig!= null){
            editor.edit().putString("TRACK_CONFIG",Gson().toJson(countrySpecificValidation.trackConfig)).apply()
            TreasureDataManager.eventConfig = Gson().fromJson(countrySpecificValidation.trackConfig, EventConfigType().type)
        } else {
            AppServices.putStringPreference(editor,"TRACK_CONFIG",null)
        }

        if (countrySpecificValidation.tncConsent != null) {
            editor.edit().putString("user_consent_title_en", countrySpecificValidation.tncConsent.en).apply()
            editor.edit().putString("user_consent_title_ar", countrySpecificValidation.tncConsent.ar).apply()
            editor.edit().putBoolean("user_consent_checked_from_cms", countrySpecificValidation.tncConsent.defaultChecked == true).apply()
        }

        /*Intoto config*/
        if(countrySpecificValidation.intotoConfig != null){
            // The config's default theme applies only when the user has no stored
            // APP_THEME_APPEARANCE. For example, "dark" sets DARK and "default" sets SYSTEM. Any
            // other string leaves the theme untouched.
            if(editor.getString("APP_THEME_APPEARANCE",null) == null && countrySpecificValidation.intotoConfig != null){
                if(countrySpecificValidation.intotoConfig.defaultTheme != null) {
                    when (countrySpecificValidation.intotoConfig.defaultTheme) {
                        "light" -> prefManager.setThemeMode(ThemeMode.LIGHT)
                        "dark" -> prefManager.setThemeMode(ThemeMode.DARK)
                        "default" -> prefManager.setThemeMode(ThemeMode.SYSTEM)
                    }
                }
            }
            // INTOTO_CONFIG is stored whenever the config exists, whether or not the theme was
            // changed.
            editor.edit().putString("INTOTO_CONFIG",Gson().toJson(countrySpecificValidation.intotoConfig)).apply()
        }

        // The perception-of-saving model is removed when absent, so no earlier country's JSON
        // remains.
        if(countrySpecificValidation.perceptionOfSavingModel != null){
            editor.edit().putString("PERCEPTION_OF_SAVING", Gson().toJson(countrySpecificValidation.perceptionOfSavingModel)).apply()
        } else {
            editor.edit().remove("PERCEPTION_OF_SAVING").apply()
        }
        countries[position]!!.getMakeMealStatus()
    }
}
