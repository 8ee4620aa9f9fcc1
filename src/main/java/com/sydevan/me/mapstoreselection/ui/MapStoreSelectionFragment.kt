/*
 * Screen for choosing a store and order mode, combining store search, autocomplete predictions,
 * camera permission handling, analytics events and the menu-price check that runs before a store
 * is applied. Typed text is debounced by the inner watcher before a search runnable is posted. The
 * companion functions compare the stored price config with a freshly fetched one, then either show
 * a confirmation or alert dialog or call applyStoreOrderMode directly. The orderMode field is set
 * from the chosen address subtype and feeds applyStoreOrderMode and most analytics labels. The
 * lateinit view models and pickupList must be assigned before the methods that read them run.
 */
package com.sydevan.me.mapstoreselection.ui

import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import com.sydevan.gms.location.LocationUtils
import com.sydevan.gms.map.AmericanaMap
import com.sydevan.me.App
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment
import com.sydevan.me.util.DialogUtils2
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.model.address.PickupLocation
import com.torlevex.api.model.address.Store
import com.torlevex.api.model.config.AddressSubType
import com.torlevex.api.model.dpod.MenuConfigModel
import com.torlevex.permissionutil.constants.PermissionConstant
import com.torlevex.qr.ui.QRCodeReaderView
import app.core.common.shared.internal.components.ActionListener
import app.core.common.shared.internal.components.AnalyticsLogger
import app.core.common.shared.internal.components.AnalyticsTracker
import app.core.common.shared.internal.components.AutocompleteAdapter
import app.core.common.shared.internal.components.AutocompleteHelper
import app.core.common.shared.internal.components.BaseFragment
import app.core.common.shared.internal.components.ChangeCountryDialog
import app.core.common.shared.internal.components.ConfigProvider
import app.core.common.shared.internal.components.DistanceFormatter
import app.core.common.shared.internal.components.FragmentBinding
import app.core.common.shared.internal.components.IntentFactory
import app.core.common.shared.internal.components.LocalizedStringHelper
import app.core.common.shared.internal.components.LocationStateListener
import app.core.common.shared.internal.components.MapStoreViewModel
import app.core.common.shared.internal.components.MapViewListener
import app.core.common.shared.internal.components.MenuChangeCallback
import app.core.common.shared.internal.components.PermissionCallback
import app.core.common.shared.internal.components.PermissionHelper
import app.core.common.shared.internal.components.PermissionStateHolder
import app.core.common.shared.internal.components.SearchListener
import app.core.common.shared.internal.components.SearchRunnable
import app.core.common.shared.internal.components.StoreActionListener
import app.core.common.shared.internal.components.StoreAdapter
import app.core.common.shared.internal.components.StoreChangeCallback
import app.core.common.shared.internal.components.StoreListAdapter
import app.core.common.shared.internal.components.StoreSearchListener
import app.core.common.shared.internal.components.StoreSelectionCallback
import app.core.common.shared.internal.components.StringUtils

class MapStoreSelectionFragment : BaseFragment(), View.OnClickListener, ActionListener,
    PermissionCallback, StoreSearchListener, SearchListener, StoreActionListener,
    AutocompleteHelper.Callback, StoreSelectionCallback, AdapterView.OnItemClickListener,
    QRCodeReaderView.ScanListener, MapViewListener, DialogUtils2.Listener, LocationStateListener,
    AmericanaMap.MapReadyListener {
    /**
     * Passed into each AutocompleteAdapter built in showAutocompletePredictions.
     */
    var hasStoreListLoaded = false
    var lastZoom = 0f
    var fetchAttempt = 0
    var distanceFormatter: DistanceFormatter? = null
    var includeClosedStores = false
    var isLocationRequested = false
    var isCountryPopupShown = false
    var isMapReady = false
    var storeListAdapter: StoreListAdapter? = null
    var isQrScanningVisible = false
    var isOrderApiLoading = false
    var isStoreIconPopupPending = false
    var cityName: String? = null
    var isCountryChanged = false
    var locationUtils: LocationUtils? = null
    lateinit var viewModel: MapStoreViewModel
    lateinit var locationViewModel: MapStoreViewModel
    var binding: FragmentBinding? = null
    var map: AmericanaMap? = null
    var isFromAddLocation = false
    var pickupListener: DeliveryPickupFragment.PickupListener? = null
    var cartItems: List<CartTable>? = null
    var storeAdapter: StoreAdapter? = null
    var selectedStore: Store? = null
    var autocompleteHelper: AutocompleteHelper? = null
    lateinit var pickupList: ArrayList<PickupLocation>
    /**
     * When true, an empty or null prediction list hides the loading view instead of showing it.
     */
    var suppressNoResultView = false
    var filteredStoreList: ArrayList<Store>? = null
    var addressSubTypeName: String? = null
    var permissionStateHolder: PermissionStateHolder? = null
    var currentLocation: Location? = null
    var configProvider: ConfigProvider? = null
    var isFirstLoad = true
    /**
     * Set to 1 by proceedWithMenuConfig when the price config is unchanged and no confirmation is
     * needed.
     */
    var actionType = -1
    var cameraMoveReason: AmericanaMap.CameraMoveReason =
        AmericanaMap.CameraMoveReason.UnKnown
    /**
     * -1 until onAddressSubTypeSelected maps a subtype: 1 store, 2 carhop, 3 drivethru, 5 dinein.
     */
    var orderMode: Int = -1
    var cityId = -1
    var selectedStoreId: Int = -1
    var allowAutoFetch = true
    var nearbyStoreLimit: Int = 5
    var extendedStoreLimit = 7
    var maxResultCount = 10
    val defaultStoreCount = 100
    val debounceDelayMs = 1000
    var minStoreCount = 5
    var pendingAction = ""
    var currentRadiusLevel = -1
    var lastRadiusLevel = -1

    // Search text passed along when the store order is updated.
    var searchQuery = ""
    val maxStoreRadius = 6
    /**
     * Three hours in milliseconds: 3 * 60 * 60 * 1000 = 10,800,000, computed as an Int and then
     * widened to Long.
     */
    val cacheExpiryMs = (3 * 60 * 60 * 1000).toLong()
    val searchTextWatcher = SearchTextWatcher()

    /**
     * Debounces search input so a search runnable is posted only after typing pauses for delayMs
     * on the main thread.
     */
    inner class SearchTextWatcher : TextWatcher {
        private var pendingSearch: SearchRunnable? = null
        private val handler = Handler(Looper.getMainLooper())
        private val delayMs = 200L

        override fun beforeTextChanged(
            sequence: CharSequence?,
            i: Int,
            i1: Int,
            i3: Int
        ) {
        }

        override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i3: Int) {
        }

        // Each edit cancels the runnable still pending from the previous edit and posts a new one.
        // Typing "ab" within 200 ms therefore runs one search, for "ab". A null Editable cancels
        // the pending search and posts nothing.
        override fun afterTextChanged(editable: Editable?) {
            try {
                pendingSearch?.let { handler.removeCallbacks(it) }
                editable?.let {
                    val runnable =
                        SearchRunnable(2, this@MapStoreSelectionFragment, it.toString())
                    pendingSearch = runnable
                    handler.postDelayed(runnable, delayMs)
                }
            } catch (_: IndexOutOfBoundsException) {
            }
        }
    }

    companion object {
        @JvmStatic
        fun callMenuPriceConfigApi(
            model: MenuConfigModel,
            fragment: MapStoreSelectionFragment,
            store: Store
        ) {
            // The stored config is read before the fetch, so it holds the value from before this
            // call.
            val priceConfig = fragment.viewModel.configRepository.getPriceConfig()
            val data = fragment.viewModel.fetchMenuPriceConfig(store.storeId, store.addressType)
            // Observing with viewLifecycleOwner stops delivery when the view is destroyed. Every
            // emission calls proceedWithMenuConfig again. A null stored config counts as changed,
            // because null != true evaluates to true.
            data.observe(fragment.viewLifecycleOwner) { latestPriceConfig ->
                proceedWithMenuConfig(
                    fragment,
                    priceConfig?.equals(latestPriceConfig) != true,
                    model,
                    store
                )
            }
        }

        @JvmStatic
        fun proceedWithMenuConfig(
            fragment: MapStoreSelectionFragment,
            isMenuChanged: Boolean,
            model: MenuConfigModel,
            store: Store
        ) {
            val isConfirmationRequired = PrefManager.getInstance().isConfirmationRequired()
            if (isMenuChanged) {
                if (isConfirmationRequired) {
                    DialogUtils2.showConfirmationDialog(
                        fragment.activity,
                        fragment.viewModel.preferences.getMenuChangeTitle(),
                        fragment.viewModel.preferences.getMenuChangeMessage(),
                        fragment.viewModel.preferences.getMenuChangePositiveText(),
                        fragment.viewModel.preferences.getMenuChangeNegativeText(),
                        true,
                        MenuChangeCallback(model, fragment, store)
                    )
                } else {
                    fragment.viewModel.setMenuConfig(model)
                    fragment.viewModel.onMenuConfigUpdated()
                    // The progress dialog is shown before applyStoreOrderMode starts the
                    // store-order update.
                    fragment.showProgressDialog()
                    fragment.applyStoreOrderMode(store)
                }
            } else if (isConfirmationRequired) {
                DialogUtils2.showAlertDialog(
                    fragment.activity,
                    StoreChangeCallback(model, fragment, store),
                    fragment.viewModel.getStoreChangeTitle(),
                    fragment.viewModel.getStoreChangeMessage(),
                    fragment.viewModel.getStoreChangePositiveText(),
                    fragment.viewModel.getStoreChangeNegativeText()
                )
            } else {
                fragment.isFromAddLocation = false
                fragment.actionType = 1
                fragment.showProgressDialog()
                fragment.applyStoreOrderMode(store)
            }
        }

        @JvmStatic
        fun getDistanceText(store: Store): String {
            val text: String
            if (!StringUtils.isEmpty(store.distance)) {
                val isApproxDistanceShowing = store.isApproxDistanceShowing
                val distance = store.distance
                val parseLong = distance.toLong()
                val kmText = LocalizedStringHelper.getString(
                    App.getAppContext(),
                    com.kfc.egypt.R.string.s_km
                )
                text = DistanceFormatter.format(
                    isApproxDistanceShowing, parseLong, kmText,
                    LocalizedStringHelper.getString(
                        App.getAppContext(),
                        com.kfc.egypt.R.string.s_meter
                    )
                )
            } else {
                text = ""
            }
            return text
        }
    }

    /**
     * Progress is hidden only while the view exists. pickupListener is force-unwrapped, so calling
     * this with no listener throws.
     */
    override fun openStoreDetail(storeData: String) {
        if (view != null && isAdded) {
            hideProgressDialog()
        }
        pickupListener!!.onPickupReset()

        val intent = IntentFactory.createStoreIntent(storeData)
        intent.putExtra("isAutoOpenDetail", false)
        locationViewModel.navigateWithIntent(intent)
    }

    override fun onLocationFlowReset() {
        showChangeCountryDialog()
        dismissChangeCountryDialog()
        clearSearchState()
    }

    /**
     * Opens Settings when the permission can no longer be asked for, otherwise requests it
     * directly or through the rationale callback.
     */
    override fun requestCameraPermission(requestDirectly: Boolean) {
        // Does nothing unless the fragment is attached and its activity is not finishing.
        if (!isFragmentReady()) {
            return
        }
        val currentActivity = activity
        val type = PermissionConstant.PermissionType.CAMERA
        // When permission is already granted, the grant handler is called directly with request
        // code 101, so both paths end in the same handler.
        if (PermissionHelper.isGranted(currentActivity, type)) {
            onPermissionGranted(101)
        } else if (permissionStateHolder!!.isPermanentlyDenied()) {
            // Settings are opened with request code 102, separate from the 101 used for the
            // permission request itself.
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            intent.data = Uri.fromParts("package", requireActivity().packageName, null)
            startActivityForResult(intent, 102)
        } else if (requestDirectly) {
            PermissionHelper.requestPermission(requireActivity(), type, 101)
        } else {
            PermissionHelper.requestPermissionWithRationale(requireActivity(), type, 101, this)
        }
    }

    /**
     * Logs the tap to two analytics channels, then navigates to the store's location.
     */
    override fun onDirectionsClicked(store: Store) {
        val currentOrderMode = orderMode
        viewModel.trackEvent(
            "MapView",
            "ClickedOnDirections",
            "StoreSelection",
            AnalyticsTracker.getOrderModeName(currentOrderMode),
            "MapStoreSelection"
        )
        AnalyticsLogger.logDirectionsClicked(
            store.storeId,
            AnalyticsTracker.getOrderModeText(orderMode, requireContext()),
            store.nameEn,
            "MapStoreSelection"
        )
        navigateToLocation(store.location)
    }

    /**
     * Writes the address type and subtype for the current orderMode into the passed store, then
     * asks the view model to update the store order along with the current searchQuery.
     */
    fun applyStoreOrderMode(store: Store) {
        // Mode 2 gives PICKUP/CARHOP, 3 gives DRIVETHRU/DRIVETHRU and 5 gives DINEIN/DINEIN. Any
        // other value, including 1 and the initial -1, falls back to PICKUP/STORE.
        val (addType, addSubType) = when (orderMode) {
            2 -> "PICKUP" to "CARHOP"
            3 -> "DRIVETHRU" to "DRIVETHRU"
            5 -> "DINEIN" to "DINEIN"
            else -> "PICKUP" to "STORE"
        }

        store.addressType = addType
        store.addressSubType = addSubType

        val address = viewModel.preferences.getSavedAddress()
        if (address != null) {
            val savedStore = address.store
            if (savedStore != null && savedStore.storeId != store.storeId) {
                // Different store
            }
        }
        // Second argument to updateStoreOrder: mode 3 passes 5, mode 5 passes 4, every other mode
        // passes 1.
        val n = when (orderMode) {
            3 -> 5
            5 -> 4
            else -> 1
        }
        viewModel.updateStoreOrder(store, n, searchQuery)
    }

    /**
     * Ignored unless the fragment is attached with a live, non-finishing activity.
     */
    override fun showAutocompletePredictions(list: List<AutocompletePrediction>?) {
        if (activity != null && view != null && isAdded) {
            if (requireActivity().isFinishing) return
            // No predictions hides the banner and shows the loading view, unless
            // suppressNoResultView is set.
            if (list == null || list.isEmpty()) {
                setBannerVisible(false)
                setLoadingVisible(!suppressNoResultView)
                return
            }

            // At most four predictions are shown. A list of six shows only its first four.
            val adapter = AutocompleteAdapter(
                requireContext(), if (list.size > 4) list.subList(0, 4) else list,
                hasStoreListLoaded, this
            )
            binding?.searchBox?.autoCompleteInput?.setAdapter(adapter)
            binding?.searchBox?.autoCompleteInput?.showDropDown()
            setButtonsVisible(false)
            setLoadingVisible(false)
            setBannerVisible(false)
        }
    }

    /**
     * Clears the search box and buttons, then sets isCountryChanged and includeClosedStores and
     * turns off allowAutoFetch before the store list is reset.
     */
    fun resetStoreSearch() {
        hideProgressDialog()
        binding?.searchBox?.autoCompleteInput?.setText("")
        setSearchBoxState("", false)
        setButtonsVisible(false)
        setNoStoreViewVisible(false)
        binding?.clearButton?.visibility = View.GONE
        isCountryChanged = true
        allowAutoFetch = false
        showProgressDialog()
        viewModel.clearStoreSelection()
        includeClosedStores = true
        // onPickupStart and onPickupEnd are safe-called around the reset. The add-location branch
        // force-unwraps pickupListener for onPickupDone.
        pickupListener?.onPickupStart()
        viewModel.resetStoreList()
        if (isFromAddLocation) {
            viewModel.resetStoreList()
            pickupListener!!.onPickupDone()
        } else {
            viewModel.fetchCountryChange()
                .observe(viewLifecycleOwner) { }
            cartItems?.size
            viewModel.resetStoreList()
        }
        pickupListener?.onPickupEnd()
        updateStoreViews()
        // When no store is left selected, the parent is told that the selection is now null.
        if (!viewModel.hasSelectedStore()) {
            notifyParentStoreSelected(null, true)
        }
        updateCountryImage(true)
    }

    fun clearSearchState() {
        clearSearchText()
        toggleLandmarkSearch(false)
        setSearchBoxState("", false)
        setLoadingVisible(false)
    }

    fun dismissChangeCountryDialog() {
        // Does nothing when no fragment carries the tag. A tagged fragment of another type would
        // throw ClassCastException at the cast.
        val fragment = childFragmentManager.findFragmentByTag("ChangeCountryDialogFragment")
        if (fragment != null) {
            (fragment as ChangeCountryDialog).dismiss()
            // Besides being dismissed, the dialog is removed from the child fragment manager by a
            // committed transaction.
            val transaction = childFragmentManager.beginTransaction()
            transaction.remove(fragment)
            transaction.commit()
        }
    }

    /**
     * Only records analytics, including the formatted distance from getDistanceText.
     */
    fun onProceedClicked(store: Store) {
        viewModel.trackStoreEvent(
            "ClickedOnProceed", null, store.nameEn, store.id, getDistanceText(store), null,
            AnalyticsTracker.getOrderModeName(orderMode)
        )
    }

    fun onStoreIconClicked(store: Store, isStoreOffline: Boolean) {
        // Logs only while a store-icon popup is pending, then clears the flag, so each pending
        // popup produces one event.
        if (!isStoreIconPopupPending) {
            return
        }
        viewModel.trackStoreEvent(
            "ClickedOnStoreIcon",
            if (isStoreOffline) "StoreIconStoreOfflinePopup" else "StoreIconOrderModeNotAvailablePopup",
            store.nameEn,
            store.id,
            getDistanceText(store),
            null,
            AnalyticsTracker.getOrderModeName(orderMode)
        )
        isStoreIconPopupPending = false
    }

    fun trackLocationNotAllowed(fromEvent: Boolean) {
        // Logs only when fromEvent is true.
        if (fromEvent) {
            viewModel.trackEvent(
                "MapView",
                "ViewSelectLandmarkNearyouPopup",
                "LocationNotAllowed",
                AnalyticsTracker.getOrderModeName(orderMode),
                "MapStoreSelection"
            )
        }
    }

    /**
     * Linear scan that returns the first matching city's name, or null when no entry matches.
     * Throws if pickupList was never assigned.
     */
    fun getCityNameById(id: Int): String? {
        for (location in pickupList) {
            if (location.cityId == id) {
                return location.cityName
            }
        }
        return null
    }

    override fun onChooserIntentReady(chooserIntent: Intent) {
        // Starts the chooser with request code 3.
        startActivityForResult(chooserIntent, 3)
    }

    fun isFragmentReady(): Boolean {
        // Checks the fragment is attached and usable before these actions run.
        return view != null && isAdded && context != null && activity != null && !requireActivity().isFinishing && !requireActivity().isFinishing
    }

    override fun onAddressSubTypeSelected(
        addressType: AddressSubType, menuName: String?
    ) {
        // The menu name is stored even when the subtype type matches none of the cases below.
        this.addressSubTypeName = menuName
        // Matching ignores case. An unrecognized type leaves orderMode at its previous value, and
        // confirmation and the button update still run.
        if (addressType.type.equals("store", true)) {
            this.orderMode = 1
        } else if (addressType.type.equals("dinein", true)) {
            this.orderMode = 5
        } else if (addressType.type.equals("carhop", true)) {
            this.orderMode = 2
        } else if (addressType.type.equals("drivethru", true)) {
            this.orderMode = 3
        }
        confirmStoreSelection()
        updateProceedButton()
    }
}
