/*
 * Routes every value emitted by a LiveData to one of several handlers, picked by the integer kind
 * fixed at construction. Each branch casts owner to the screen, activity or view model it serves,
 * and casts the emitted value to the payload it expects: a UI event, a Result, a one-shot Event or
 * a list. Handlers dismiss progress, open dialogs, push results into the owner's own LiveData,
 * save store coordinates to shared preferences and log analytics. An owner or payload of the wrong
 * type for its kind throws ClassCastException on the first emission.
 */
package app.core.common.shared.support.util

import android.os.Bundle
import android.util.Pair
import com.sydevan.me.App
import com.sydevan.me.data.model.StoreDetails
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.home.HomeActivity
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment
import com.sydevan.me.ui.home.menu.menu.FullMenuFragment
import com.sydevan.me.ui.search.SearchItemFragment
import com.sydevan.me.util.DialogUtils2
import com.solmeno.common.events.FirebaseAnalyticsEvents
import com.app.ridertrackinglibrary.base.BaseBottomSheetDialogFragment
import com.app.ridertrackinglibrary.model.UIEvent
import com.google.gson.Gson
import com.kfc.egypt.R
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager
import com.torlevex.api.model.address.PickupLocation
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.onboarding.UserModel

/**
 * The owner and kind pair must match one of the branches in onChanged; kind values that match no
 * numbered branch fall to the list handler.
 */
class LiveDataObserver2(
    val owner: Any?,
    val kind: Int
) : Observer<Any?> {

    /**
     * Reads kind on every call, so one instance always serves the same branch for its whole life.
     */
    override fun onChanged(t: Any?) {
        when (kind) {
            // Hands the UI event to the bottom sheet's static handler together with the sheet
            // itself.
            0 -> {
                val activity = owner as BaseBottomSheetDialogFragment
                BaseBottomSheetDialogFragment.handleUiEvent(activity, t as UIEvent)
            }
            1 -> {
                val result = t as Result<*>
                val fragment = owner as CarhopFragment
                // Progress is hidden before the result is inspected, so it is dismissed on success
                // and on failure alike.
                fragment.hideProgressDialog()
                // Both flags must hold. A result that is successful but has another status goes to
                // the failure check, and if failureResponse is null nothing is shown.
                if (result.isSuccessful && result.status == Result.Status.SUCCESS) {
                    // Only a qrCodeValue of "1" (case ignored) shows the kiosk sheet; any other
                    // value just navigates back.
                    if (fragment.qrCodeValue.equals("1", ignoreCase = true)) {
                        val storeDetails = result.data as StoreDetails
                        val nameEn = storeDetails.name_en
                        AppComponent.getInstance().prefManager
                        val language = PrefManager.getLanguage()
                        if (LanguageUtils.instance == null) {
                            LanguageUtils.instance = LanguageUtils()
                        }
                        // A stored language of "ar", "AR" or "Ar" picks name_ar; any other value,
                        // including an empty one, picks name_en.
                        val isArabic = language.equals("Ar", ignoreCase = true)
                        val locationName = if (isArabic) storeDetails.name_ar else nameEn
                        // The sheet gets country and language from the view model's repository,
                        // and CarhopSuccessListener reacts to it through the fragment.
                        DialogUtils2.showKioskSuccessSheet(
                            fragment.requireContext(),
                            locationName,
                            fragment.viewModel.repository.getCountry(),
                            fragment.viewModel.repository.getLanguage(),
                            fragment.messages.successfulScan,
                            CarhopSuccessListener(fragment)
                        )
                    } else {
                        fragment.host.handleBackNavigation()
                    }
                } else if (result.failureResponse != null) {
                    // Shows the server's failure message only when a failure response exists.
                    fragment.showErrorMessage(result.failureResponse.message)
                }
            }
            2 -> {
                // A null event, or one already marked handled, is ignored. This stops a replayed
                // value from reopening the dialog.
                val event = t as Event<Boolean>?
                val fragment = owner as CheckOutFragment
                if (event != null && !event.isAlreadyHandled) {
                    val canClear = event.getData()
                    if (canClear) {
                        // Each dialog text is read from shared preferences by key, and the string
                        // resource is used when the key is absent. The dialog opens only when the
                        // event's data is true.
                        DialogUtils2.showStaticMinimumAmountDialog(
                            fragment.activity,
                            fragment.presenter.viewModel.appComponent.prefManager.sharedPreferences.getString(
                                "CART_DROP_TITTLE",
                                ResourceProvider.getInstance(App.instance).getString(R.string.cart_drop_title)
                            ),
                            fragment.presenter.viewModel.appComponent.prefManager.sharedPreferences.getString(
                                "CART_DROP_MESSAGE",
                                ResourceProvider.getInstance(App.instance)
                                    .getString(R.string.on_changing_to_this_location_menu_price_may_varies)
                            ),
                            fragment.presenter.viewModel.appComponent.prefManager.sharedPreferences.getString(
                                "CART_DROP_YES_BUTTON_TXT",
                                ResourceProvider.getInstance(App.instance).getString(R.string.proceed)
                            ),
                            fragment.presenter.viewModel.appComponent.prefManager.sharedPreferences.getString(
                                "CART_DROP_NO_BUTTON_TXT",
                                ResourceProvider.getInstance(App.instance).getString(R.string.cancel)
                            ),
                            true,
                            CartDropListener(fragment)
                        )
                    }
                }
            }
            3 -> {
                // Passes the saved amount to whichever of the two fragments is currently found by
                // tag. If neither is present, the value is dropped.
                val event = t as Event<Float>?
                val activity = owner as HomeActivity
                if (event != null && !event.isAlreadyHandled) {
                    val savedAmount = event.getData()
                    // The full menu is found by its class simple name and the search screen by a
                    // literal tag; the two tags must match those used when the fragments were
                    // added.
                    val fullMenuFragment = activity.supportFragmentManager.findFragmentByTag(FullMenuFragment::class.java.simpleName)
                    val searchItemFragment = activity.supportFragmentManager.findFragmentByTag("SearchItemFragment")
                    // The is check both filters and smart-casts, so a null or differently typed
                    // fragment is skipped.
                    when (fullMenuFragment) {
                        is FullMenuFragment -> fullMenuFragment.updateSavedAmount(savedAmount)
                    }
                    when (searchItemFragment) {
                        is SearchItemFragment -> searchItemFragment.updateSavedAmount(savedAmount)
                    }
                }
            }
            4 -> {
                val result = t as Result<*>
                val viewModel = owner as LocationViewModel
                if (result.isSuccessful) {
                    val locations = result.data as List<PickupLocation>?
                    if (!locations.isNullOrEmpty()) {
                        // Maps storeId to latitude and longitude. If a storeId appears in more
                        // than one location, the later store overwrites the earlier one.
                        val map: HashMap<Int?, Pair<Float?, Float?>> = HashMap()
                        for (location in locations) {
                            // Locations with no store list, and stores or store locations that are
                            // null, add nothing to the map.
                            if (location.stores == null) continue
                            for (store in location.stores) {
                                if (store?.location != null) {
                                    val locationResult = store.location
                                    map[store.storeId] = Pair(locationResult.latitude, locationResult.longitude)
                                }
                            }
                        }
                        if (map.isNotEmpty()) {
                            val prefManager = viewModel.dataSource.appComponent.prefManager
                            if (map.isNotEmpty()) {
                                try {
                                    // Builds string-keyed entries and drops any with a null id or
                                    // coordinate. For example, store 12 at 30.05, 31.23 becomes
                                    // {"12":{"lat":30.05,"lng":31.23}}.
                                    val storeLocations = HashMap<String, HashMap<String, Float?>>()
                                    for ((key, value) in map) {
                                        if (key != null && value != null && value.first != null && value.second != null) {
                                            val coordinates = HashMap<String, Float?>()
                                            coordinates["lat"] = value.first
                                            coordinates["lng"] = value.second
                                            storeLocations[key.toString()] = coordinates
                                        }
                                    }
                                    if (storeLocations.isNotEmpty()) {
                                        // Gson turns the nested maps into a JSON object, and apply
                                        // writes it to preferences asynchronously.
                                        val json = Gson().toJson(storeLocations)
                                        prefManager.sharedPreferences.edit().putString("pref_store_location_map", json).apply()
                                    }
                                } catch (e: Exception) {
                                    // saving the store locations is best-effort
                                }
                            }
                        }
                    }
                    // Posted on every successful result, so observers also receive an Event that
                    // wraps a null or empty list.
                    viewModel.storesLiveData.value = Event(locations)
                } else {
                    // Failure carries only the failure response; the stores LiveData is left
                    // unchanged.
                    viewModel.failureLiveData.value = Event(result.failureResponse)
                }
            }
            5 -> {
                val result = t as Result<UserModel>
                val viewModel = owner as ProfileViewModel
                if (result.isSuccessful) {
                    viewModel.amr.trackLoginSuccess()
                    LoginFlowTracker.trackRegistrationFinish(result.data.medium)
                    // The user is saved and flagged as logged in only when phone or email is
                    // verified (value 1). The profile result is still posted either way.
                    if (result.data.phnVerified == 1 || result.data.emailVerified == 1) {
                        viewModel.amr.host.prefManager.saveUser(result.data)
                        PrefsUtils.saveBoolean(viewModel.amr.host.prefManager.sharedPreferences, "loggedInWithAMR", true)
                        LoyaltyPrefManager.Instance.loyaltyPrefManager.saveIsAmrUser(true)
                        viewModel.amr.trackLogin(result.data)
                        CartSyncManager.trackWalaaLoginSuccess("Login Page")
                    }
                    viewModel.editProfileResult.value = Event(result)
                } else {
                    // The failure path fires two analytics events, one with fixed labels and one
                    // that carries the raw server message.
                    FirebaseAnalyticsEvents.fireAmrLoginEvent("CreateProfilePage", "Failure", "ViewOnAMR_LoginFailure", "", "")
                    val errorMessage = result.failureResponse.message
                    val bundle = Bundle()
                    bundle.putString("EventLabel", errorMessage)
                    AnalyticsUtils.logEvent(bundle, "CreateProfileFailure", "Profile")
                    val failureMessage = StringUtils.getFailureMessage(result.failureResponse)
                    // Reuses the view model's existing failureResponse object and overwrites its
                    // message with the formatted text, then wraps that same object in a new Event.
                    val failureResponse = viewModel.failureResponse
                    failureResponse.message = failureMessage
                    viewModel.failureLiveData.value = Event(failureResponse)
                }
            }
            else -> {
                // The default branch assumes a ListViewModel owner and passes the list, possibly
                // null, straight through without wrapping it in an Event.
                val list = t as List<*>?
                val viewModel = owner as ListViewModel
                viewModel.listLiveData.value = list
            }
        }
    }
}
