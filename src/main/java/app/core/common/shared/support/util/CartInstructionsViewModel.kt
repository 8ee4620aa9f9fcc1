/*
 * Holds the state and actions behind a cart screen: the cooking-instruction list, the user's
 * location, and menu and price config requests. It also logs analytics for language, delivery,
 * screen and consent events. Instruction edits start from addInstructionModel, rebuild an
 * AddInstructionModel, and publish it wrapped in an Event on instructionsLiveData, while the
 * screen is expected to write the model it receives back into addInstructionModel. Network
 * requests return a fresh LiveData per call, which a callback object fills in later.
 * failureLiveData is observed forever from construction until onCleared removes that observer.
 */
package app.core.common.shared.support.util

import app.core.common.shared.support.util.AnalyticsTracker.Companion.getStoreName
import android.location.Location
import android.os.Bundle

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.sydevan.me.App
import com.sydevan.me.data.model.StoreDetails
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.util.PopUpType
import com.sydevan.me.util.treasure_data.TreasureDataManager
import com.solmeno.common.events.FirebaseAnalyticsEvents
import com.solmeno.common.preference.SolmeNoPrefManager
import com.solmeno.domain.SolmeNoSDKManager
import com.solmeno.domain.model.response.ConfigResponse
import com.google.gson.Gson
import com.kfc.egypt.R
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager
import com.pelrolia.sdk.domain.LoyaltySdkManager
import com.torlevex.api.model.Amount
import com.torlevex.api.model.SavedAddress
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.FailureResponse
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.config.AbTestConfig
import com.torlevex.api.model.config.AddInstructionModel
import com.torlevex.api.model.config.Instructions
import com.torlevex.api.model.config.PerceptionOfSaving
import com.torlevex.api.model.config.lightningpaypopup.LightningPopup
import com.torlevex.api.model.dpod.MenuConfigModel
import com.torlevex.api.model.dpod.PriceConfigModel
import com.torlevex.api.model.onboarding.SwitchCountryModel
import com.torlevex.api.model.onboarding.UserModel
import com.torlevex.api.repo.DPODAdpRepo
import com.torlevex.permissionutil.constants.PermissionConstant

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.schedulers.Schedulers

import java.util.Random

/**
 * Everything persistent goes through repository.dataHolder or repository.getAppComponent(), so the
 * view model keeps only screen-level state in its own fields.
 */
open class CartInstructionsViewModel(val repository: CartSyncManager) : ViewModel() {

    /**
     * Only read here, by requireLocation to decide whether a lookup is needed and by
     * distanceToStore for orders that are not deliveryType 2 with an address; LastLocationCallback
     * gets this view model so it can act on the lookup.
     */
    var userLocation: Location? = null
    /**
     * Current instruction state; removeInstruction and saveUserInstructions force-unwrap it, so it
     * must be set before either is called.
     */
    var addInstructionModel: AddInstructionModel? = null
    /**
     * Used only by addInstruction to choose a starting id between 0 and 49.
     */
    val random = Random()
    val intLiveData = MutableLiveData<Int>()
    val boolLiveData = MutableLiveData<Boolean>()
    val storeDetailsLiveData = MutableLiveData<Result<StoreDetails>>()

    init {
        // created but never used
        MutableLiveData<Any>()
    }

    /**
     * Observed from the init block below for the whole life of the view model.
     */
    val failureLiveData = MutableLiveData<Event<FailureResponse>>()
    val failureObserver = FailureObserver(this, 0)
    val instructionsLiveData = MutableLiveData<Event<AddInstructionModel>>()
    var userListLiveData = MutableLiveData<List<UserModel>>()

    init {
        // observeForever has no lifecycle owner, so the observer stays attached until onCleared
        // removes it explicitly.
        failureLiveData.observeForever(failureObserver)
    }


    /**
     * Reads a stored flag; nothing is fetched.
     */
    fun isLoyaltyRewardsEnabled(): Boolean {
        return repository.dataHolder.prefManager.isLoyaltyRewardsOn()
    }

    fun isLoyaltyEnabled(): Boolean {
        return repository.dataHolder.prefManager.isLoyaltyOn()
    }

    /**
     * Guests always get false; a signed-in user is outside Egypt when the stored country is
     * anything other than "EGY", compared without regard to case.
     */
    fun isOutsideEgypt(): Boolean {
        return !repository.dataHolder.prefManager.isGuest() && !"EGY".equals(PrefManager.getCountry(), ignoreCase = true)
    }
    fun isJordanCountry(): Boolean {
        return PrefManager.getCountry().equals("JOR", ignoreCase = true)
    }
    /**
     * Returns true only when the perception-of-saving config exists and is enabled, an A/B test is
     * active, a config list and a user id are stored, and a matching test case has type "B".
     */
    fun isAbTestVariantB(): Boolean {
        val perceptionOfSavingConfig: PerceptionOfSaving? = repository.dataHolder.prefManager.getPerceptionOfSaving()
        if (perceptionOfSavingConfig != null && repository.dataHolder.prefManager.getPerceptionOfSaving().enable && repository.dataHolder.prefManager.isAbTestActive()) {
            val abTestConfig: List<AbTestConfig>? = repository.dataHolder.prefManager.getAbTestConfig()
            val userId: String? = repository.dataHolder.prefManager.getAbTestUserId()

            if (abTestConfig == null || abTestConfig.isEmpty() || userId == null) {
                return false
            }
            // Takes the first config that AbTestNamePredicate accepts; a missing match, a null
            // case list or a status of 0 all lead to false.
            val matchingAbTest = abTestConfig.stream().filter(AbTestNamePredicate()).findFirst().orElse(null)
            if (matchingAbTest != null && matchingAbTest.casesList != null && matchingAbTest.status != 0) {
                for (testCase in matchingAbTest.casesList) {
                    // Each case range is a regex that must match the whole user id, so a range of
                    // "[0-4]" matches user id "3" but not "31".
                    val range = testCase.range
                    // Cases without a range are skipped rather than treated as matching everyone.
                    if (range == null || range.isEmpty()) {
                        continue
                    }
                    val userIdRegex = userId.matches(range.toRegex())
                    if (userIdRegex) {
                        // the first case whose range matches the user decides the variant
                        return "B" == testCase.testType
                    }
                }
            }
        }
        return false
    }

    /**
     * Removes the first user instruction with the same id from a copy of the list, so the model
     * still held in addInstructionModel is left untouched until the screen stores the new one.
     */
    fun removeInstruction(instructions: Instructions) {
        val oldModel = addInstructionModel!!
        val userInstructions = ArrayList(oldModel.userAddedInstructions)
        val index = userInstructions.indexOfFirst { it.id == instructions.id }
        // An id that is not in the list leaves the copy unchanged, but a new model is still built
        // and published.
        if (index != -1) {
            userInstructions.removeAt(index)
        }
        // Re-merges the full stored catalogue with the remaining selections so the published model
        // reflects the removal in both lists.
        val allInstructions = repository.dataHolder.prefManager.getAllInstructions()
        CartSyncManager.mergeInstructions(allInstructions, userInstructions)
        // The rebuilt model always has isInitialView false; placeholder, note and the
        // save-for-future flag are carried over from the old model.
        val newInstructions = AddInstructionModel(allInstructions, userInstructions, false, oldModel.isSaveForFuture,
                oldModel.instructionPlaceholder, oldModel.instructionNote)
        instructionsLiveData.setValue(Event(newInstructions))
    }

    fun publishMenuConfig(menuConfig: MenuConfigModel) {
        repository.saveMenuConfig(menuConfig)
    }

    /**
     * Stores the current user instructions as Gson JSON under "CURRENT_USER_INSTRUCTION"; apply
     * writes asynchronously, so a read right afterwards may not see it on disk yet.
     */
    fun saveUserInstructions() {
        val model = addInstructionModel!!
        val instructionList = model.userAddedInstructions
        repository.dataHolder.prefManager.preferences.edit().putString("CURRENT_USER_INSTRUCTION", Gson().toJson(instructionList)).apply()
    }

    /**
     * Saves the language in the app and both SDKs, logs the switch, copies the loyalty URLs, and
     * returns a LiveData that is filled only after the background step finishes.
     */
    fun changeLanguage(lang: String): MutableLiveData<Event<*>> {
        repository.dataHolder.prefManager.setLanguage(lang)
        LoyaltySdkManager.updateLanguage(lang)
        SolmeNoSDKManager.updateLanguage(lang)
        LocaleHelper.getInstance()
        // The match ignores case, so "ar" and "AR" count as Arabic; every other value is logged as
        // English.
        if (lang.equals("Ar", ignoreCase = true)) {
            AnalyticsEvents.sendEvent(Bundle(), "ChangingLanguageToArabic", "Home")
            App.firebaseAnalytics.logStringEvent("select_language", "Arabic")
            TreasureDataManager.trackEvent(10, "changing_language_to_arabic", "home", null)
        } else {
            AnalyticsEvents.sendEvent(Bundle(), "ChangingLanguageToEnglish", "Home")
            App.firebaseAnalytics.logStringEvent("select_language", "English")
            TreasureDataManager.trackEvent(10, "changing_language_to_english", "home", null)
        }
        // Copies the reward-list and home-page URLs from one preference store into the loyalty
        // one, so they follow the newly chosen language.
        LoyaltyPrefManager.Instance.getLoyaltyPrefManager().saveRewardListUrl(SolmeNoPrefManager.Instance.loyaltyPrefManager.getRewardListUrl())
        LoyaltyPrefManager.Instance.getLoyaltyPrefManager().saveHomePageUrl(SolmeNoPrefManager.Instance.loyaltyPrefManager.getHomePageUrl())
        val map = HashMap<String, Any>()
        // Reads the language back from PrefManager rather than using lang, so the profile gets
        // whatever value setLanguage stored.
        map["Language"] = PrefManager.getLanguage()
        App.cleverTapApi.pushProfile(map)

        val resultMutableLiveData = MutableLiveData<Event<*>>()
        // ErrorConsumer's action runs on the io scheduler and the result is delivered on the main
        // thread.
        val pendingCompletable = CompletableFromAction(ErrorConsumer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val onComplete = LanguageChangedAction(resultMutableLiveData)
        val onError = CompletableSubscriber()
        // CallbackCompletableObserver takes the error handler first and the completion action
        // second; LanguageChangedAction fills resultMutableLiveData on completion.
        pendingCompletable.subscribe(CallbackCompletableObserver(onError, onComplete))
        return resultMutableLiveData
    }

    /**
     * The flag is written to two stores, the app preferences under "loggedInWithAMR" and the
     * loyalty preferences, so both must be updated together.
     */
    fun setLoggedInWithAmr(boolean: Boolean) {
        SharedPrefEditor.putBoolean(repository.dataHolder.prefManager.preferences, "loggedInWithAMR", boolean)
        LoyaltyPrefManager.Instance.getLoyaltyPrefManager().saveIsAmrUser(boolean)
    }

    fun reloadSession() {
        repository.trackUserAnalytics()
    }

    /**
     * The returned LiveData stays empty until SwitchCountryCallback receives the server's answer;
     * a new one is created on each call.
     */
    fun switchCountry(countryCode: String): MutableLiveData<UserModel> {
        val userLiveData = MutableLiveData<UserModel>()
        val model = SwitchCountryModel(countryCode)
        repository.onboardingRepo.switchCountry(model, SwitchCountryCallback(repository, userLiveData))
        return userLiveData
    }

    /**
     * The login-page view event is fired before the config is examined, so it is logged even when
     * config is null.
     */
    fun saveLoginConfig(config: ConfigResponse?) {
        FirebaseAnalyticsEvents.fireAmrLoginEvent("AppLoginPage", "View", "ViewOnAMR_Login", "", AmrLoginInfo.getUserId())
        config?.let { SolmeNoPrefManager.Instance.loyaltyPrefManager.saveConfigData(it) }
        // The login screen offers the terms consent and the offers consent that the config carries.
        config?.let {
            // Each flag is true only when the matching consent field is present in the config; a
            // null config leaves both flags as they were.
            repository.dataHolder.prefManager.putBoolean("CONSENT_CHECKBOX_VISIBLE", it.tncConsent != null)
            repository.dataHolder.prefManager.putBoolean("OFFER_CONSENT_VISIBLE", it.offerAndUpdateConsent != null)
        }
        // Each redirect URL is saved only when present, so a missing entry keeps the previously
        // stored URL.
        val redirectionUrls = config?.redirectionUrls
        if (redirectionUrls != null) {
            val rewardList = redirectionUrls.rewardList
            if (rewardList != null) {
                LoyaltyPrefManager.Instance.getLoyaltyPrefManager().saveRewardListUrl(rewardList.getText())
            }
            val homePage = redirectionUrls.homePage
            if (homePage != null) {
                LoyaltyPrefManager.Instance.getLoyaltyPrefManager().saveHomePageUrl(homePage.getText())
            }
        }
    }

    /**
     * Builds a new instruction with an id, trims the text, and lets the repository add it to the
     * current model before publishing the result.
     */
    fun addInstruction(instruction: String) {
        var newId: Int
        val instructions: Instructions
        // With no model or no user list the id is -1; with an empty list it is 0.
        if (addInstructionModel != null && addInstructionModel!!.userAddedInstructions != null) {
            instructions = Instructions()
            newId = 0
            val size = addInstructionModel!!.userAddedInstructions.size
            if (size != 0) {
                // pick a random id and step forward until it is not taken
                newId = random.nextInt(50)
                for (i in addInstructionModel!!.userAddedInstructions.indices) {
                    val ins = Instructions()
                    ins.id = newId
                    // The probe is a fresh Instructions that carries only the id, so a hit depends
                    // on how Instructions.equals compares objects.
                    if (addInstructionModel!!.userAddedInstructions.contains(ins)) {
                        newId++
                    } else {
                        break
                    }
                }
            }
            instructions.id = newId
            // This trim drops every leading and trailing character up to and including space,
            // which covers control characters as well as blanks.
            instructions.instructionText = instruction.trim { it <= ' ' }
        } else {
            instructions = Instructions()
            instructions.id = -1
            instructions.instructionText = instruction.trim { it <= ' ' }
        }
        val newInstructions = repository.addUserInstruction(instructions, addInstructionModel)
        instructionsLiveData.setValue(Event(newInstructions))
    }

    /**
     * Returns the straight-line distance in meters from the user to the address's store, or null
     * when the address, store, store coordinates or user location are missing.
     */
    fun distanceToStore(savedAddress: SavedAddress?): Double? {
        if (savedAddress == null) return null
        val storeLocation = savedAddress.store ?: return null
        val coordinates = storeLocation.location ?: return null
        val userLocation: Location?
        if (savedAddress.deliveryType == 2 && savedAddress.address != null) {
            if (repository.getAppComponent() == null || repository.getAppComponent().prefManager == null) return null
            userLocation = repository.getAppComponent().prefManager.getLastLocation()
        } else {
            userLocation = this.userLocation
        }
        if (userLocation == null) return null
        val result = FloatArray(1)
        // distanceBetween writes the initial distance into result[0], so one slot is enough.
        Location.distanceBetween(userLocation.latitude, userLocation.longitude, coordinates.latitude, coordinates.longitude, result)
        return result[0].toDouble()
    }

    /**
     * Sends "dynamic_delivery_click" with address, delivery-fee and order-type parameters built
     * through putDeliveryFees.
     */
    fun logDeliveryClick(amount: Amount, pageType: String?) {
        val savedAddress = repository.dataHolder.prefManager.getSavedAddress()
        val bundle = Bundle()
        AnalyticsEvents.putAddressParams(bundle, savedAddress)
        AnalyticsEvents.putDeliveryFees(bundle, amount)
        AnalyticsEvents.putOrderType(bundle, savedAddress)
        bundle.putString("page_type", pageType)
        // The generic delivery text is added only when there is no delivery breakdown, or the
        // breakdown is empty.
        if (amount.deliveryBreakup == null || amount.deliveryBreakup != null && amount.deliveryBreakup.size == 0) {
            val genericDeliveryText = AppComponent.getInstance().prefManager.getGenericText()
            if (!StringUtils2.isNullOrEmpty(genericDeliveryText)) {
                // Text of 100 or more characters is cut to its first 98, so a 120-character text
                // is logged as 98 characters; shorter text is kept whole.
                bundle.putString("generic_text", if (genericDeliveryText.length >= 100) genericDeliveryText.substring(0, 98) else genericDeliveryText)
            }
        }
        AnalyticsEvents.sendEvent(bundle, "dynamic_delivery_click", pageType)
    }

    /**
     * Same event and rules as logDeliveryClick, except that fees are added through
     * putDeliveryFeesOrder.
     */
    fun logCheckoutDeliveryClick(amount: Amount, pageType: String?) {
        val savedAddress = repository.dataHolder.prefManager.getSavedAddress()
        val bundle = Bundle()
        AnalyticsEvents.putAddressParams(bundle, savedAddress)
        AnalyticsEvents.putDeliveryFeesOrder(bundle, amount)
        AnalyticsEvents.putOrderType(bundle, savedAddress)
        bundle.putString("page_type", pageType)
        if (amount.deliveryBreakup == null || amount.deliveryBreakup != null && amount.deliveryBreakup.size == 0) {
            val genericDeliveryText = AppComponent.getInstance().prefManager.getGenericText()
            if (!StringUtils2.isNullOrEmpty(genericDeliveryText)) {
                bundle.putString("generic_text", if (genericDeliveryText.length >= 100) genericDeliveryText.substring(0, 98) else genericDeliveryText)
            }
        }
        AnalyticsEvents.sendEvent(bundle, "dynamic_delivery_click", pageType)
    }

    fun logScreenView(activity: FragmentActivity?, screenName: String?) {
        val bundle = Bundle()
        bundle.putString("screen_name", screenName)
        if (activity != null) {
            // screen_class is added only when an activity is given; a null activity logs just the
            // screen name.
            bundle.putString("screen_class", activity.localClassName)
        }
        App.firebaseAnalytics.logEvent("screen_view", bundle)
    }

    fun logEvent(category: String?, action: String?) {
        // category and action fill the first two arguments and the repository's event category
        // goes third, which is a different order from logEventWithParams.
        CartSyncManager.trackCountryChange(category, action, repository.getEventCategory(), "", false)
    }


    fun logEventWithParams(category: String?, action: String?, countryName: String?, map_open_source: String?, boolean: Boolean) {
        // countryName and map_open_source fill the first two arguments here, with category and
        // action after them.
        CartSyncManager.trackCountryChange(countryName, map_open_source, category, action, boolean)
    }

    /**
     * Open so subclasses can supply another language source.
     */
    open fun getLanguage(): String {
        return PrefManager.getLanguage()
    }

    fun logMarketingConsent(event: String?, consent: Boolean) {
        val map = HashMap<String, Any?>()
        // The consent boolean is sent as the strings "YES" or "NO".
        map["Type"] = if (consent) "YES" else "NO"
        map["ScreenName"] = event
        App.cleverTapApi.pushEvent("marketing_consent_promotions", map)
    }

    /**
     * Does nothing unless there is at least one user instruction; otherwise it removes the last
     * one in place from the model's own list, so the old model changes as well.
     */
    fun removeLastInstruction() {
        if (addInstructionModel != null && addInstructionModel!!.userAddedInstructions != null && addInstructionModel!!.userAddedInstructions.size > 0) {
            val model = addInstructionModel!!
            val userInstructions = model.userAddedInstructions
            userInstructions.removeAt(userInstructions.size - 1)
            val allInstructions = repository.dataHolder.prefManager.getAllInstructions()
            CartSyncManager.mergeInstructions(allInstructions, userInstructions)
            // Unlike removeInstruction, this keeps the old model's isInitialView.
            val newInstructions = AddInstructionModel(allInstructions, userInstructions, model.isInitialView, model.isSaveForFuture,
                    model.instructionPlaceholder, model.instructionNote)
            instructionsLiveData.setValue(Event(newInstructions))
        }
    }

    /**
     * callback is handed on in every branch; it runs immediately when a location is already known,
     * when there is no activity, or when location permission is missing.
     */
    fun requireLocation(activity: FragmentActivity?, callback: Runnable) {
        if (userLocation != null) {
            callback.run()
        } else if (activity != null) {
            if (PermissionChecker.isGranted(activity, PermissionConstant.PermissionType.LOCATION)) {
                // With permission granted the callback is passed to LastLocationCallback instead
                // of being run here, so it runs only once the location request answers.
                LocationHelper.factory.create(activity).requestLastLocation(LastLocationCallback(this, callback))
            } else callback.run()
        } else callback.run()
    }

    fun logInstructionsClick(eventCategory: String) {
        // Nothing is sent while no instruction model exists, though the previous instructions are
        // still read.
        val model = addInstructionModel
        val previouslyUsed: List<Instructions> = repository.dataHolder.prefManager.getPreviousInstructions()
        if (model != null) {
            val bundle = BaseEventBundle.create("EventCategory", eventCategory)
            bundle.putString("EventAction", AnalyticsEvents.getInstructions(model.userAddedInstructions))
            // The save-for-future label is left out for the "ClickEmpty" category, compared
            // without regard to case.
            if (!eventCategory.equals("ClickEmpty", ignoreCase = true)) {
                bundle.putString("EventLabel", if (model.isSaveForFuture) "checked" else "unchecked")
            }
            bundle.putString("PreviousInstructions", AnalyticsEvents.getInstructions(previouslyUsed))
            AnalyticsEvents.sendEvent(bundle, "FoodInstructions", "Cart")
        }
    }

    fun logScreenViewed(screenName: String?) {
        val map = HashMap<String, Any?>()
        map["ScreenName"] = screenName
        App.cleverTapApi.pushEvent("Screen Viewed", map)
        val attributesMap = HashMap<String, Any?>()
        // getOrderTypeFromServices is given null here and in logCustomScreenView.
        attributesMap["order_type"] = AnalyticsTracker.getOrderTypeFromServices(null)
        TreasureDataManager.trackEvent(8, "screen_view", screenName, attributesMap)
    }

    /**
     * The custom screen event goes out on every call, but the second analytics event is sent only
     * the first time a screen name is added to AnalyticsTracker.cachedScreenNames.
     */
    fun logCustomScreenView(screenName: String?) {
        val dataHolder = repository.dataHolder
        val addressModel: SavedAddress? = dataHolder.prefManager.getSavedAddress()
        val bundle = Bundle()
        bundle.putString("screen_name", screenName)
        bundle.putString("page_type", screenName)
        AnalyticsEvents.putAddressParams(bundle, addressModel)
        AnalyticsEvents.sendEvent(bundle, "screen_view_custom", screenName)
        // If cachedScreenNames is null the check passes and nothing is cached, so the second event
        // is sent on every call.
        if (AnalyticsTracker.cachedScreenNames?.contains(screenName) != true) {
            AnalyticsTracker.cachedScreenNames?.add(screenName ?: "")
            val attributesMap = HashMap<String, Any?>()
            // City and store ids fall back to empty strings when the saved address has no store.
            attributesMap["city_id"] = if (addressModel?.store != null) addressModel.store.cityId else ""
            attributesMap["store_id"] = if (addressModel?.store != null) addressModel.store.storeId else ""
            attributesMap["store_name"] = addressModel.getStoreName()
            attributesMap["order_type"] = AnalyticsTracker.getOrderTypeFromServices(null)
            TreasureDataManager.trackEvent(8, "screen_view_custom", screenName, attributesMap)
        }
    }


    /**
     * Removes the observer added with observeForever in init; without this the observer would keep
     * the view model reachable from failureLiveData.
     */
    override fun onCleared() {
        super.onCleared()
        if (failureObserver != null) {
            failureLiveData.removeObserver(failureObserver)
        }
    }

    /**
     * Builds the instruction model for a cart from stored preferences and publishes it; nothing is
     * fetched from the network.
     */
    fun prepareInstructions(cartId: Int, isInitialView: Boolean) {
        val prefManager = repository.dataHolder.prefManager
        val saveForFuture = prefManager.preferences.getBoolean("INSTRUCTION_FOR_FUTURE", false)
        val allInstructions = ArrayList(prefManager.getAllInstructions())
        val selectedInstructions = ArrayList<Instructions>()
        val cartInstructions = prefManager.getCartInstructions()
        // the current cart keeps its own instructions, any other cart starts from the previous ones
        if (cartId.toString().equals(prefManager.preferences.getString("CURRENT_CART_ID", ""), ignoreCase = true)) {
            selectedInstructions.addAll(cartInstructions)
        } else {
            selectedInstructions.addAll(prefManager.getPreviousInstructions())
        }
        // Merges the full instruction catalogue with the chosen selections before the model is
        // built.
        CartSyncManager.mergeInstructions(allInstructions, selectedInstructions)
        // Placeholder and note come from preferences, with the string resources as defaults when
        // nothing is stored.
        val placeholder = prefManager.preferences.getString("INSTRUCTION_PLACEHOLDER", ContextResources.getInstance(App.appContext).getString(R.string.add_special_cooking_instruction_optional))
        val note = prefManager.preferences.getString("INSTRUCTION_NOTE", ContextResources.getInstance(App.appContext).getString(R.string.instructions_label_text))
        val model = AddInstructionModel(allInstructions, selectedInstructions, isInitialView, saveForFuture, placeholder, note)
        instructionsLiveData.setValue(Event(model))
    }

    /**
     * Falls back to the built-in price-change review message when no home message is stored; the
     * title getter below works the same way.
     */
    fun getCartReviewMessage(): String? {
        return repository.dataHolder.prefManager.preferences.getString("CART_REVIEW_MESSAGE_HOME", ContextResources.getInstance(App.appContext).getString(R.string.review_your_cart_on_price_change_popup_message))
    }

    fun getCartReviewTitle(): String? {
        return repository.dataHolder.prefManager.preferences.getString("CART_REVIEW_TITLE_HOME", ContextResources.getInstance(App.appContext).getString(R.string.review_your_cart_on_price_change_popup_title))
    }

    /**
     * Returns null when the config, its model or its popup block is missing; otherwise it returns
     * the popup for the requested type.
     */
    fun getLightningPopup(lightningPayPopUp: PopUpType): LightningPopup? {
        val dataHolder = repository.dataHolder
        var lightningPopup: LightningPopup? = null
        if (dataHolder.configStore.config != null && dataHolder.configStore.config.configModel != null && dataHolder.configStore.config.configModel.lightningPayPopUp != null) {
            lightningPopup = when (lightningPayPopUp) {
                PopUpType.SUCCESS -> dataHolder.configStore.config.configModel.lightningPayPopUp.getSUCCESS()
                PopUpType.LOADING_SCREEN -> dataHolder.configStore.config.configModel.lightningPayPopUp.getLOADING_SCREEN()
                PopUpType.FAILURE -> dataHolder.configStore.config.configModel.lightningPayPopUp.getFAILURE()
                PopUpType.CONCERN_POP_UP -> dataHolder.configStore.config.configModel.lightningPayPopUp.getCONCERN_POP_UP()
                PopUpType.CONCERN_POP_SAVED_CARD -> dataHolder.configStore.config.configModel.lightningPayPopUp.getConcernPopUpForSavedCards()
                PopUpType.PRE_PAYMENT_LOADER -> dataHolder.configStore.config.configModel.lightningPayPopUp.getPRE_PAYMENT_LOADER()
                else -> dataHolder.configStore.config.configModel.lightningPayPopUp.getFAILURE()
            }
        }
        return lightningPopup
    }

    companion object {
        @JvmStatic
        fun getDismissText(): String {
            return ContextResources.getInstance(App.appContext).getString(R.string.dismiss)
        }

        @JvmStatic
        fun getContinueCheckoutText(): String {
            return ContextResources.getInstance(App.appContext).getString(R.string.continue_checkout)
        }

        @JvmStatic
        fun logUseMyLocationEvent(latitude: Double, longitude: Double, eventLabel: String?, screenName: String?) {
            val bundle = BundleBuilder
                    .build("EventCategory", "UseMyLocation",
                            "EventLabel", eventLabel)
            bundle.putString("EventAction", "Change country popup-view")
            // %f prints six decimals in the default locale, so 30.0444 and 31.2357 become
            // "30.044400 31.235700".
            bundle.putString("UserCountry", String.format("%f %f", latitude, longitude))
            AnalyticsEvents.sendEvent(bundle, "Location", screenName)
        }

        @JvmStatic
        fun logUseMyLocationEventWithCountry(eventLabel: String?, country: String?, screenName: String?) {
            val bundle = BundleBuilder
                    .build("EventCategory", "UseMyLocation",
                            "EventLabel", eventLabel)
            bundle.putString("EventAction", "Change country popup-view")
            bundle.putString("UserCountry", country)
            AnalyticsEvents.sendEvent(bundle, "Location", screenName)
        }
    }

    /**
     * Store id comes from the saved address's store, then from its address, then defaults to 0;
     * the order type is always derived from the address.
     */
    fun fetchMenuConfig(): MutableLiveData<MenuConfigModel> {
        val menuConfigLiveData = MutableLiveData<MenuConfigModel>()
        val dataHolder = repository.dataHolder
        val repo = DPODAdpRepo(dataHolder.apiClient)
        val address = dataHolder.prefManager.getSavedAddress()
        repo.hitMenuConfigDetailApi(if (address != null && address.store != null) address.store.storeId
                else if (address != null && address.address != null) address.address.storeId else 0,
                repository.getOrderType(address), MenuConfigDetailCallback(repository, menuConfigLiveData))
        return menuConfigLiveData
    }

    /**
     * Open so subclasses can replace the request. Unlike fetchMenuConfig, it lets the caller pick
     * the store and order type.
     */
    open fun fetchMenuConfigDetail(cartId: Int, orderType: String): MutableLiveData<Event<MenuConfigModel>> {
        val menuConfigLiveData = MutableLiveData<Event<MenuConfigModel>>()
        val address = repository.getAppComponent().prefManager.getSavedAddress()
        val defaultStoreId = if (address != null && address.store != null) address.store.storeId
                else if (address != null && address.address != null) address.address.storeId else 0
        // -1 means the store of the saved address
        val storeId = if (cartId == -1) defaultStoreId else cartId
        DPODAdpRepo(repository.getAppComponent().apiClient).hitMenuConfigDetailApi(storeId,
                if (orderType.isEmpty()) repository.getOrderType(address) else orderType, MenuConfigCallback(this, menuConfigLiveData))
        return menuConfigLiveData
    }

    /**
     * Reloads profiles only when "PROFILE_STATUS" is missing or equal to "failure"; otherwise it
     * returns the LiveData from the last load.
     */
    fun getUserProfiles(): MutableLiveData<List<UserModel>> {
        if (repository.getAppComponent().prefManager.preferences.getString("PROFILE_STATUS", "failure").equals("failure", ignoreCase = true)) {
            // Replaces the field, so observers attached to an earlier LiveData will not see this
            // load.
            userListLiveData = repository.loadUserProfiles()
        }
        return userListLiveData
    }

    /**
     * Sends kioskId, sessionId and step as one map; the response reaches storeDetailsLiveData
     * through KioskLoginCallback.
     */
    fun kioskLogin(kioskId: String?, sessionId: String?, step: String?) {
        val map = MapBuilder.of("kioskId", kioskId, "sessionId", sessionId)
        map["step"] = step
        // The request is only enqueued while holding the repository lock; the response arrives
        // later, outside it.
        synchronized(repository) {
            repository.dataHolder.networkModule.apiService.kioskLogin(map).enqueue(KioskLoginCallback(storeDetailsLiveData))
        }
    }

    /**
     * Open like fetchMenuConfigDetail; cartId goes straight to hitMenuConfigApi, and an empty
     * orderType is replaced by the type derived from the saved address.
     */
    open fun fetchPriceConfig(cartId: Int, orderType: String): MutableLiveData<Event<PriceConfigModel>> {
        val priceConfigLiveData = MutableLiveData<Event<PriceConfigModel>>()
        val address = repository.getAppComponent().prefManager.getSavedAddress()
        DPODAdpRepo(repository.getAppComponent().apiClient).hitMenuConfigApi(cartId,
                if (orderType.isEmpty()) repository.getOrderType(address) else orderType, PriceConfigCallback(this, priceConfigLiveData))
        return priceConfigLiveData
    }

}
