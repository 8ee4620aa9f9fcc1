/*
 * Lets the user pick a store from a map and a list. The code filters the pickup locations by
 * country, then tries a fixed ladder of cut-off values until enough stores qualify, marks one
 * store as selected and draws the result through the map helper held in adapter.
 * filterAndShowStores fills filteredStoreList and currentRadiusLevel, which
 * selectFirstAvailableStore, selectStore and the map drawing read later, so it must run after
 * pickupList is assigned. confirmStoreSelection sets the address type for the current orderMode,
 * logs a store switch and observes the menu config for the chosen store, and it needs both a
 * connection and a selected store. Drive-through QR scans go through a confirmation dialog before
 * configProvider receives the scanned store.
 */
package com.sydevan.me.mapstoreselection.ui

import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.AdapterView
import app.core.common.shared.base.components.AlertCallback
import app.core.common.shared.base.components.AnalyticsBundles
import app.core.common.shared.base.components.AnalyticsLogger
import app.core.common.shared.base.components.BaseFragment
import app.core.common.shared.base.components.ConnectivityCallback
import app.core.common.shared.base.components.DriveThruHandler
import app.core.common.shared.base.components.FragmentMapStoreSelectionBinding
import app.core.common.shared.base.components.ItemClickHelper
import app.core.common.shared.base.components.LandmarkCallback
import app.core.common.shared.base.components.LocationResultCallback
import app.core.common.shared.base.components.MapScreenCallback
import app.core.common.shared.base.components.MapStoreSelectionViewModel
import app.core.common.shared.base.components.NetworkUtils
import app.core.common.shared.base.components.SettingsCallback
import app.core.common.shared.base.components.StoreDistanceComparator
import app.core.common.shared.base.components.StoreListAdapter
import app.core.common.shared.base.components.StoreListCallback
import app.core.common.shared.base.components.StoreListHelper
import app.core.common.shared.base.components.StoreMapCallback
import app.core.common.shared.base.components.StoreMapHelper
import app.core.common.shared.base.components.StringHelper
import com.sydevan.gms.map.AmericanaMap
import com.sydevan.gms.map.LatLng
import com.sydevan.me.util.CheckoutState
import com.google.android.gms.maps.model.Polyline
import com.google.gson.Gson
import com.kfc.egypt.R
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.model.SavedAddress
import com.torlevex.api.model.address.PickupLocation
import com.torlevex.api.model.address.Store
import com.torlevex.qr.ui.QRCodeReaderView
import java.lang.ref.WeakReference

/**
 * Implements many callback interfaces so that the map helper, the list adapter, the scanner and
 * the dialogs all report back to this one fragment.
 */
class MapStoreSelectionFragment : BaseFragment(),
    View.OnClickListener,
    StoreListCallback,
    LocationResultCallback,
    SettingsCallback,
    LandmarkCallback,
    MapScreenCallback,
    ItemClickHelper.Listener,
    StoreMapCallback,
    AdapterView.OnItemClickListener,
    QRCodeReaderView.ScanListener,
    AlertCallback,
    CheckoutState.DialogCallback,
    ConnectivityCallback,
    AmericanaMap.MapCallback {

    var hasStoreListLoaded: Boolean = false
    /**
     * Evaluates to 10,800,000 ms, which is three hours.
     */
    val cacheExpiryMs: Long = (3 * 60 * 60 * 1000).toLong()
    /**
     * Map helper that draws the markers, the route line and the camera moves; every map step below
     * is skipped while it is null.
     */
    var adapter: StoreMapHelper? = null
    /**
     * filterAndShowStores uses this value as a marker: a currentRadiusLevel of 1000 means the list
     * fell back to all stores.
     */
    val debounceDelayMs: Int = 1000
    /**
     * Passed to normalizeAndPrioritizeStores on every call.
     */
    var includeClosedStores: Boolean = false
    /**
     * When true, filterAndShowStores also drops a landmark marker at the user's region or at the
     * view model's default coordinates.
     */
    var isCountryPopupShown: Boolean = false
    var isMapReady: Boolean = false
    /**
     * Set to true by filterAndShowStores when it shows a non-fallback list, and to false on the
     * fallback or an empty list; selectStore also sets it to true before it auto-selects a store.
     */
    var isLocationRequested: Boolean = false

    lateinit var viewModel: MapStoreSelectionViewModel
    var binding: FragmentMapStoreSelectionBinding? = null
    var isFromCheckOut: Boolean = false
    var cartItems: List<CartTable>? = null
    var storeAdapter: StoreListAdapter? = null
    var selectedStore: Store? = null
    /**
     * Must be assigned before filterAndShowStores runs, because that method reads it; reading a
     * lateinit before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var pickupList: ArrayList<PickupLocation>
    /**
     * Assigned only by filterAndShowStores; selectStore checks isInitialized, while
     * selectFirstAvailableStore reads it without a check and expects filterAndShowStores to have
     * run first.
     */
    lateinit var filteredStoreList: ArrayList<Store>
    var addressSubTypeName: String? = null
    var configProvider: DriveThruHandler? = null
    var currentLocation: Location? = null
    /**
     * Stays -1 until it is set; confirmStoreSelection maps modes 1, 2, 3 and 5 to address types
     * and leaves any other value untouched.
     */
    var orderMode: Int = -1
    var cityId: Int = -1
    /**
     * A value of -1 means that no store is preselected.
     */
    var selectedStoreId: Int = -1
    /**
     * The ladder in filterAndShowStores tries this value first, then searchRadiusKm, then
     * maxResultCount; defaultStoreCount is recorded as the level when the whole in-range pool is
     * kept.
     */
    var nearbyStoreLimit: Int = 5
    var searchRadiusKm: Int = 7
    var maxResultCount: Int = 10
    val defaultStoreCount: Int = 100
    /**
     * Each ladder step is accepted once its reported count reaches this value, so with 0 the first
     * step wins whenever the count is not negative.
     */
    var minStoreCount = 0
    var countryCode: String? = null
    /**
     * Holds the threshold chosen by the last filterAndShowStores run; it is compared with
     * debounceDelayMs to detect the fallback list.
     */
    var currentRadiusLevel = 0
    /**
     * confirmStoreSelection sets this to "map" when it is empty and sends it as the analytics
     * mode; selectStore logs an extra icon event while it equals "map".
     */
    var pendingAction: String? = null
    /**
     * Remembers, weakly so a destroyed view is not kept alive, the RecyclerView that already
     * received a MapScrollListener.
     */
    private var scrollListenerTarget: WeakReference<Any>? = null

    // Widens the search radius step by step until enough stores are found, then falls back to all stores.
    fun filterAndShowStores(level: Int) {
        // The loader is hidden first so that it is gone on every branch, including the empty list.
        binding?.loaderView?.visibility = View.GONE

        // Starts at the first threshold; each fallback branch overwrites it, so it ends as the
        // level that produced finalStores.
        var selectedRadius = nearbyStoreLimit
        val location = currentLocation
        val context = requireContext()
        val finalStores = ArrayList<Store>()
        // The stores for this country level, normalized against the possibly null location and the
        // order mode, form the pool that every ladder step filters.
        val storesInRange =
            StoreListHelper.normalizeAndPrioritizeStores(
                StoreListHelper.filterStoresByCountry(level, pickupList),
                location,
                context,
                orderMode,
                includeClosedStores,
            )
        var isDefaultList = false

        // getFilteredStores returns the matches together with a count, and the count is what gets
        // compared. Example: with minStoreCount 3 and a count of 2 at threshold 5, the step at
        // searchRadiusKm 7 is tried next.
        val validByLimit = StoreListHelper.getFilteredStores(nearbyStoreLimit, storesInRange)
        if (validByLimit.second >= minStoreCount) {
            finalStores.addAll(validByLimit.first)
        } else {
            val validByRadius = StoreListHelper.getFilteredStores(searchRadiusKm, storesInRange)
            if (validByRadius.second >= minStoreCount) {
                finalStores.addAll(validByRadius.first)
                selectedRadius = searchRadiusKm
            } else {
                val validByCount = StoreListHelper.getFilteredStores(maxResultCount, storesInRange)
                if (validByCount.second >= minStoreCount) {
                    finalStores.addAll(validByCount.first)
                    selectedRadius = maxResultCount
                } else {
                    // Last resort: if fewer than minStoreCount stores in the pool have status type
                    // 2, all of pickupList is normalized and shown as the default list; otherwise
                    // the whole pool is kept with level defaultStoreCount, 100.
                    val openStores = storesInRange.filter { it.storeStatusType == 2 }
                    if (openStores.size < minStoreCount) {
                        finalStores.addAll(
                            StoreListHelper.normalizeAndPrioritizeStores(
                                StoreListHelper.getAllStores(pickupList),
                                location,
                                context,
                                orderMode,
                                includeClosedStores,
                            ),
                        )
                        // Marks the fallback; later code tests currentRadiusLevel against
                        // debounceDelayMs and shows default stores instead of selecting one.
                        selectedRadius = debounceDelayMs
                        isDefaultList = true
                    } else {
                        finalStores.addAll(storesInRange)
                        selectedRadius = defaultStoreCount
                    }
                }
            }
        }

        // The default list keeps the order from normalizeAndPrioritizeStores, while other lists
        // are sorted with StoreDistanceComparator.
        if (!isDefaultList && finalStores.size > 1) {
            finalStores.sortWith(StoreDistanceComparator())
        }

        Log.e("*******Store count", "store count->${finalStores.size}, radios->$selectedRadius")

        // The result of updateSelectedState becomes filteredStoreList, and the chosen threshold
        // becomes currentRadiusLevel.
        val updatedStores = StoreListHelper.updateSelectedState(finalStores)
        val data: Pair<ArrayList<Store>, Int> = Pair(updatedStores, selectedRadius)
        filteredStoreList = data.first
        currentRadiusLevel = data.second

        if (filteredStoreList.isNotEmpty()) {
            // Example: the fallback sets the level to 1000, so isDefaultRadius is true,
            // isLocationRequested is false and no store is auto-selected.
            val isDefaultRadius = currentRadiusLevel == debounceDelayMs
            isLocationRequested = !isDefaultRadius
            if (isDefaultRadius) {
                adapter?.showDefaultStores(requireContext(), filteredStoreList)
            } else {
                // Runs before the map draws the list, so the selection flags are already set on
                // the stores that are passed to it.
                selectFirstAvailableStore()
                if (isLocationRequested) {
                    adapter?.showNearbyStores(filteredStoreList, requireContext(), currentLocation)
                } else {
                    adapter?.showStores(requireContext(), filteredStoreList)
                }

                if (isCountryPopupShown) {
                    val userLocation = currentLocation
                    // A region counts only when the location is non-null and the first value of
                    // currentSelectedRegion is true; otherwise the view model's default
                    // coordinates are used.
                    val hasSelectedRegion = userLocation != null &&
                        StoreListHelper.currentSelectedRegion(userLocation.latitude, userLocation.longitude).first
                    val selectedRegionLocation: LatLng? =
                        if (hasSelectedRegion) {
                            LatLng(userLocation!!.latitude, userLocation.longitude)
                        } else {
                            LatLng(viewModel.getDefaultLatitude().toDouble(), viewModel.getDefaultLongitude().toDouble())
                        }

                    if (selectedRegionLocation != null) {
                        adapter?.let { mapAdapter: StoreMapHelper ->
                            val mapContext: Context = requireContext()
                            // An exact zero in either coordinate skips the landmark marker, but
                            // the camera still animates.
                            if (selectedRegionLocation.latitude != 0.0 && selectedRegionLocation.longitude != 0.0) {
                                mapAdapter.addMarker(
                                    -1,
                                    StoreListHelper.drawableToBitmap(R.drawable.ic_map_landmark, mapContext),
                                    LatLng(selectedRegionLocation.latitude, selectedRegionLocation.longitude),
                                )
                            }
                            mapAdapter.mapController?.animateCamera(mapAdapter.cameraUpdate, null)
                        }
                    }
                }
            }
        } else {
            // With an empty result, the flag is cleared and the empty-list view is shown instead
            // of drawing anything.
            isLocationRequested = false
            setEmptyListVisible(true)
        }
    }

    /**
     * Wraps the scanner's result callback in ScanCallback before handing it to the dialog; context
     * is the fragment's nullable context.
     */
    override fun showScanConfirmation(
        driveStoreName: String?,
        driveAddress: String?,
        driveZoneId: String?,
        driveLocationId: String?,
        scanCallback: QRCodeReaderView.ResultCallback?,
    ) {
        CheckoutState.showConfirmationDialog(
            context,
            ScanCallback(scanCallback),
            driveStoreName,
            driveAddress,
            driveZoneId,
            driveLocationId,
        )
    }

    /**
     * Does nothing unless both currentLocation and adapter are set; with zoom true it also turns
     * on the map's my-location layer and hides its built-in button.
     */
    fun updateMyLocation(zoom: Boolean) {
        currentLocation?.let { safeLocation ->
            adapter?.let { mapAdapter ->
                mapAdapter.currentLocation = safeLocation
                if (zoom) {
                    mapAdapter.map?.let { americanaMap ->
                        val googleMap = americanaMap.googleMap
                        googleMap?.isMyLocationEnabled = true
                        googleMap?.uiSettings?.isMyLocationButtonEnabled = false
                    }
                }
            }
        }
    }

    /**
     * Needs both configProvider and selectedStore, and drops the scan result if either is null;
     * the reported address type is always "PICKUP".
     */
    override fun onScanConfirmed(
        driveStoreName: String?,
        driveAddress: String?,
        driveZoneId: String?,
        driveLocationId: String?,
    ) {
        configProvider?.let { safeConfig ->
            selectedStore?.let { safeStore ->
                safeConfig.onStoreScanned(
                    (safeStore.storeId),
                    (safeStore.cityId),
                    driveStoreName,
                    driveAddress,
                    driveZoneId,
                    driveLocationId,
                    "PICKUP",
                    safeStore.localizedName,
                    getCityNameById(safeStore.cityId),
                )
            }
        }
    }

    /**
     * The calls run in this order and end with loadNearestStore at the view model's default
     * coordinates, not at currentLocation.
     */
    fun reloadMapAtCurrentLocation() {
        moveMapToCurrentLocation()
        updateLocationFromViewModel()
        updateMyLocation(false)
        loadNearestStore((viewModel.getDefaultLatitude().toDouble()), (viewModel.getDefaultLongitude().toDouble()))
    }

    override fun openAppSettings() {
        // Returns quietly when the fragment is detached, has no view, or its activity is
        // finishing, because requireActivity throws once the fragment is detached.
        if (activity == null || view == null || !isAdded) {
            return
        }
        if (requireActivity().isFinishing) {
            return
        }
        val mContext: Context = requireActivity()
        // Opens the system app-details screen for this package through the settings intent action.
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.data = Uri.fromParts("package", mContext.packageName, null)
        mContext.startActivity(intent)
    }

    fun confirmStoreSelection() {
        // Each order mode sets the address type and sub type; modes 5 and 2 also copy
        // addressSubTypeName into the delivery instructions.
        when (orderMode) {
            1 -> {
                selectedStore?.addressType = "PICKUP"
                selectedStore?.addressSubType = "STORE"
            }

            5 -> {
                selectedStore?.addressType = "DINEIN"
                selectedStore?.addressSubType = "DINEIN"
                selectedStore?.deliveryInstructions = addressSubTypeName
            }

            2 -> {
                selectedStore?.addressType = "PICKUP"
                selectedStore?.addressSubType = "CARHOP"
                selectedStore?.deliveryInstructions = addressSubTypeName
            }

            3 -> {
                selectedStore?.addressType = "DRIVETHRU"
                selectedStore?.addressSubType = "DRIVETHRU"
            }
        }

        if (NetworkUtils.isConnected()) {
            // An empty pendingAction defaults to "map", so selections made from the map are tagged
            // with that mode.
            if (TextUtils.isEmpty(pendingAction)) {
                pendingAction = "map"
            }

            selectedStore?.let { safeStore ->
                val userAddress: SavedAddress? = viewModel.addressRepository.getSavedAddress()
                // change_store is logged only when a saved address with a store exists; it carries
                // the old and new store ids and is logged even when they are equal.
                if (userAddress != null && userAddress.store != null) {
                    val orderModeName = StoreListHelper.getOrderModeName(orderMode, requireContext())
                    val mode = pendingAction
                    val savedStoreId = userAddress.store.storeId
                    val newStoreId = safeStore.storeId
                    val bundle = AnalyticsBundles.create("page_type", "map_page", "order_mode", orderModeName)
                    bundle.putString("mode", mode)
                    bundle.putInt("switch_storeid_from", savedStoreId)
                    bundle.putInt("switch_storeid_to", newStoreId)
                    AnalyticsLogger.logEvent(bundle, "change_store", "MapStoreSelection")
                }
            }

            // Observes the menu config for this store and the address type set just above; the
            // observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
            selectedStore?.apply {
                val menuConfig = viewModel.appData.getMenuConfigModel()
                val provider = viewModel.getMenuConfig(storeId, addressType)
                (provider).observe(
                    viewLifecycleOwner,
                    MenuConfigCallback(MenuConfigResultHandler(menuConfig, this@MapStoreSelectionFragment, this)),
                )
            }
        } else {
            // When offline, only a message is shown and nothing is observed.
            this.showMessage(getString(R.string.txt_no_internet))
        }
    }

    override fun onSearchLandmarkClicked() {
        viewModel.logMapEvent("MapView", "ChangeCountry",
            "SearchLandmark", StoreListHelper.getCartTag(orderMode), "MapStoreSelection")
    }

    fun selectStore(position: Int, store: Store) {
        // A store with a positive displacement and distance text is redrawn on the map; any other
        // store resets countryCode to the default country and triggers auto-selection instead.
        if (store.displacement > 0.0f && !StringHelper.isEmpty(store.distance)) {
            adapter?.let { mapAdapter: StoreMapHelper ->
                val context: Context = requireContext()
                // The previous route polyline is removed and its holder cleared before any markers
                // are redrawn.
                val routeLine = mapAdapter.routeLine
                (routeLine.value as Polyline?)?.remove()
                routeLine.value = null
                val controller = mapAdapter.mapController
                // If a controller exists but is not ready, the helper draws the store itself; a
                // null controller falls through to the marker swap.
                if (controller != null && !controller.isReady()) {
                    mapAdapter.showStore(context, store)
                } else {
                    // The previously selected store is unselected and its marker rebuilt with its
                    // current icon, then the new store's marker is rebuilt; only this path
                    // animates the camera.
                    mapAdapter.selectedStore?.let { preSelectedStore: Store ->
                        preSelectedStore.setSelected(false)
                        mapAdapter.removeMarker(preSelectedStore.storeId)
                        mapAdapter.addMarker(
                            preSelectedStore.storeId,
                            mapAdapter.getMarkerIcon(context, preSelectedStore),
                            LatLng((preSelectedStore.location.latitude),
                                (preSelectedStore.location.longitude)),
                        )
                        mapAdapter.removeMarker(store.storeId)
                        mapAdapter.addMarker(
                            store.storeId,
                            mapAdapter.getMarkerIcon(context, store),
                            LatLng((store.location.latitude),
                                (store.location.longitude)),
                        )
                        mapAdapter.mapController?.animateCamera(mapAdapter.cameraUpdate, null)
                    } ?: run {
                        // With no previous selection, only the new store's marker is replaced.
                        mapAdapter.removeMarker(store.storeId)
                        mapAdapter.addMarker(
                            store.storeId,
                            mapAdapter.getMarkerIcon(context, store),
                            LatLng((store.location.latitude),
                                (store.location.longitude)),
                        )
                    }
                }
            }
        } else {
            countryCode = viewModel.appData.getDefaultCountry()
            isLocationRequested = true
            selectFirstAvailableStore()
        }

        binding?.storeRecyclerView?.layoutManager?.C0(position)

        // Keeps a single selection: every store is cleared, the one with a matching storeId is
        // set, and then the whole adapter is refreshed.
        if (this::filteredStoreList.isInitialized) {
            for (s in filteredStoreList) {
                s.setSelected(false)
                if (s.storeId == store.storeId) {
                    s.setSelected(true)
                }
            }
            storeAdapter?.notifyDataSetChanged()
        }
        // A store counts as usable only with status type 2 and the current order mode active; any
        // other store shows the no-store view.
        if (!(store.isCurrentOrderModeActive && store.storeStatusType == 2)) {
            setNoStoreViewVisible(true)
        }
        updateProceedButton()
        // Uses the same status-type test as the check above, reported as yes or no.
        val isOpen = if (store.storeStatusType == 2) "yes" else "no"
        viewModel.logStoreEvent("ViewMapView", null, store.nameEn, store.id,
            getDistanceText(store), isOpen, StoreListHelper.getCartTag(orderMode))
        // The extra icon event fires only while pendingAction is "map".
        if (!StringHelper.isEmpty(pendingAction) && pendingAction == "map") {
            viewModel.logStoreEvent(
                "ClickedOnStoreIcon",
                "StoreIcon", store.nameEn, store.id,
                getDistanceText(store), isOpen, StoreListHelper.getCartTag(orderMode),
            )
        }
        val appData = viewModel.appData
        // Persists the selected store as SavedAddress JSON under saved_map_address; apply writes
        // to disk asynchronously.
        val address = SavedAddress()
        address.store = store
        appData.localStorage.preferenceHelper.sharedPreferences.edit()
            .putString("saved_map_address", Gson().toJson(address)).apply()
        val recycler = binding?.storeRecyclerView
        // MapScrollListener is passed to the recycler only when the recycler differs from the one
        // remembered, so repeated selections on the same view skip the call.
        if (recycler != null && scrollListenerTarget?.get() !== recycler) {
            recycler.h(MapScrollListener(this))
            scrollListenerTarget = WeakReference(recycler)
        }
    }

    /**
     * A preselected storeId wins. If nothing matches it, or it is -1, the first store with status
     * type 2 and the current order mode active is selected. Example: a selectedStoreId of 42 that
     * is absent from the list clears every flag in the first loop, then the first qualifying store
     * is picked.
     */
    fun selectFirstAvailableStore() {
        var foundSelectedMatch = false
        if (selectedStoreId != -1) {
            for (store in filteredStoreList) {
                if (store.storeId == selectedStoreId) {
                    store.setSelected(true)
                    selectStoreById(store.storeId)
                    foundSelectedMatch = true
                } else {
                    store.setSelected(false)
                }
            }
        }

        // If no store qualifies, nothing is selected, but refreshStoreList still runs.
        if (!foundSelectedMatch) {
            for (candidate in filteredStoreList) {
                if (candidate.storeStatusType == 2 && candidate.isCurrentOrderModeActive) {
                    candidate.setSelected(true)
                    selectStoreById(candidate.storeId)
                    break
                }
            }
        }

        refreshStoreList()
    }

    override fun showAlert(driveStoreName: String?, driveAddress: String?) {
        // Passes the drive-through name and address straight to the alert dialog with the nullable
        // context.
        CheckoutState.showAlertDialog(context, driveStoreName, driveAddress)
    }
}
