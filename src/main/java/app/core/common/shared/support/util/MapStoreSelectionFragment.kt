package app.core.common.shared.support.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import androidx.fragment.app.DialogFragment
import com.sydevan.gms.map.AmericanaMap
import com.sydevan.gms.map.LatLng
import com.sydevan.me.App
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment
import com.sydevan.me.util.DialogUtils2
import com.google.android.gms.maps.model.Polyline
import com.google.gson.Gson
import com.kfc.egypt.R
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.model.SavedAddress
import com.torlevex.api.model.address.PickupLocation
import com.torlevex.api.model.address.Store
import com.torlevex.api.model.config.AddressSubType
import com.torlevex.permissionutil.constants.PermissionConstant
import com.torlevex.qr.ui.QRCodeReaderView

class MapStoreSelectionFragment : BaseFragment2(), View.OnClickListener,
    MapReadyCallback, PermissionRequestListener, StoreClickListener, StoreActionListener,
    SearchListener, MapListener.OrderDetailListener, OrderModeListener,
    AdapterView.OnItemClickListener, QRCodeReaderView.OnQRCodeReadListener,
    DialogUtils2.DialogResultListener, DialogUtils2.PermissionResultListener, QrCodeListener,
    AmericanaMap.MapCallback, ResultHandler.ResultCallback {

    var binding: MapPickupBinding? = null
    lateinit var viewModel: LocationViewModel
    var storeAdapter: StoreAdapter? = null
    var activityHelper: MapListener? = null
    var bottomSheetHelper: LocationHelper? = null
    lateinit var pickupList: ArrayList<PickupLocation>
    var orderMode = -1
    var cityId = -1
    var accountSession: AccountSession? = null
    lateinit var locationViewModel: LocationViewModel
    var userLocation: Location? = null
    var lastDistanceKm = -1
    var lastZoom = 0f
    var selectedStore: Store? = null
    var isInitialized = true
    var isFirstLocationFix = true
    var dialogMode = -1
    var countryPopupShown = false
    var isFirstLoad = false
    lateinit var filteredStoreList: ArrayList<Store>
    var listener: DeliveryPickupFragment.LocationHost? = null
    var closedPopupPending = false
    var selectedIndex = 0
    var map: AmericanaMap? = null
    var isMapLoaded = false
    var isListVisible: Boolean = false
    var isLoadingStores = false
    var isResumed = false
    var selectedStoreId = -1
    var mapMarkerManager: MapMarkerManager? = null
    var cartItems: List<CartTable>? = null
    var addressSubType: String? = null
    var markerTitle: String? = null
    var selectionSource: String = ""
    var isAutoOpenDetail = false
    var cityName: String = ""
    var permissionHelper: PlaceSearcher? = null
    var filterOpenOnly: Boolean = false
    var hasPendingSearch: Boolean = false
    var searchQuery: String? = null
    var hasLoaded = false
    var countDownTimer: CountDownTimer2? = null
    var currentPage = -1
    var cameraMoveReason: AmericanaMap.CameraMoveReason = AmericanaMap.CameraMoveReason.UnKnown

    /**
     * Tier radii passed to storesWithinRadius, tried in order 5, 7, 10.
     */
    var firstRadiusKm = 5
    var midStoreCount = 7
    var maxStoreCount = 10
    /**
     * Marker values stored in currentPage, distinct from every radius tier.
     */
    val defaultPageType = 100
    val allStoresLevel = 1000
    var minResultCount = 5
    val maxPickupStores = 6
    /**
     * 10,800,000 ms is 3 hours.
     */
    val refreshIntervalMs = 10800000L

    val locationObserver: TextWatcher = object : TextWatcher {
        private var searchRunnable: TaskRunner3? = null
        private val handler = Handler(Looper.getMainLooper())
        private val delay: Long = 200

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // No action
        }

        // Cancels any pending search before posting a new one, so only the text that stays
        // unchanged for 200 ms triggers a search. A null Editable still cancels the pending search
        // but posts nothing.
        override fun afterTextChanged(s: Editable?) {
            try {
                searchRunnable?.let { handler.removeCallbacks(it) }
                if (s != null) {
                    val runnable = TaskRunner3(0, this@MapStoreSelectionFragment, s.toString())
                    searchRunnable = runnable
                    handler.postDelayed(runnable, delay)
                }
            } catch (e: IndexOutOfBoundsException) {
                // Ignored
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // No action
        }
    }

    override fun showStoreDetail(deepLink: String) {
        if (view != null && isAdded) hideProgressDialog()
        // listener must be set, or this throws. The host closes before the deep link opens, and
        // the extra stops detail from opening automatically again.
        listener!!.dismissHost()
        val intent = parseDeepLink(deepLink)
        intent.putExtra("isAutoOpenDetail", false)
        locationViewModel.openDeepLink(intent)
    }

    override fun resetMapState() {
        showChangeCountryDialog()
        dismissCountryDialog()
        resetSearchState()
    }

    /**
     * Widens the radius 5, 7, then 10 until at least minResultCount (5) stores fall inside. For
     * example, 3 stores within 5 and 6 within 7 gives the 7 list and currentPage 7. If 10 still
     * falls short, fewer than 5 open stores (status 2) means the whole pickup list (level 1000);
     * otherwise every store in sortedAll (level 100).
     */
    fun refreshStoreList(distanceKm: Int) {
        binding?.noStoreView?.visibility = View.GONE
        val context = requireContext()
        val filtered = ArrayList<Store>()

        val modeFiltered = DistanceService.filterByRadius(distanceKm, pickupList)
        val sortedAll = DistanceService.sortStores(
            modeFiltered,
            userLocation,
            context,
            orderMode,
            filterOpenOnly
        )

        // Widen the search radius step by step until enough stores are found
        var currentStoresLevel = firstRadiusKm
        var showAllStores = false
        val inside = DistanceService.storesWithinRadius(firstRadiusKm, sortedAll)

        if (inside.second >= minResultCount) {
            filtered.addAll(inside.first)
        } else {
            val midInside = DistanceService.storesWithinRadius(midStoreCount, sortedAll)
            if (midInside.second >= minResultCount) {
                filtered.addAll(midInside.first)
                currentStoresLevel = midStoreCount
            } else {
                val maxInside = DistanceService.storesWithinRadius(maxStoreCount, sortedAll)
                if (maxInside.second >= minResultCount) {
                    filtered.addAll(maxInside.first)
                    currentStoresLevel = maxStoreCount
                } else {
                    val openStores =
                        sortedAll.filter { it.storeStatusType == 2 }

                    if (openStores.size < minResultCount) {
                        // Fall back to the whole pickup list
                        filtered.addAll(
                            DistanceService.sortStores(
                                DistanceService.pickupStoresForStatus(pickupList),
                                userLocation,
                                context,
                                orderMode,
                                filterOpenOnly
                            )
                        )
                        currentStoresLevel = allStoresLevel
                        showAllStores = true
                    } else {
                        filtered.addAll(sortedAll)
                        currentStoresLevel = defaultPageType
                    }
                }
            }
        }

        // Show-all mode keeps the order from sortStores. Every other tier is re-sorted by
        // displacement, nearest first, and sortWith keeps equal distances in their existing order.
        if (!showAllStores && filtered.size > 1) {
            filtered.sortWith { s1, s2 ->
                when {
                    s1.displacement < s2.displacement -> -1
                    s1.displacement > s2.displacement -> 1
                    else -> 0
                }
            }
        }
        val uniqueList = DistanceService.dedupe(filtered)
        val (finalList, level1) = uniqueList to currentStoresLevel

        filteredStoreList = finalList
        // currentPage holds the tier used: 5, 7, 10, 100 or 1000. Only 1000 hides the list and
        // shows every marker without selecting a store.
        currentPage = level1

        if (!finalList.isNullOrEmpty()) {
            val showAllMode = (currentPage == allStoresLevel)
            setStoreListVisible(!showAllMode)

            if (showAllMode) {
                mapMarkerManager?.showAllStores(requireContext(), filteredStoreList)
            } else {
                selectStore()
                if (hasLoaded) {
                    mapMarkerManager?.showStoresAroundUser(filteredStoreList, requireContext(), userLocation)
                } else {
                    mapMarkerManager?.showStores(requireContext(), filteredStoreList)
                }
                if (countryPopupShown) {
                    val currentLocation = userLocation
                    var isInside = false
                    if (currentLocation != null) {
                        val (insideCountry, _) = DistanceService.isInsideCountry(
                            currentLocation.latitude,
                            currentLocation.longitude
                        )
                        isInside = insideCountry
                    }
                    // The user's own position is used only when it lies inside the country.
                    // Otherwise the view model's saved coordinates are marked.
                    val location = if (isInside) {
                        LatLng(
                            userLocation!!.latitude,
                            userLocation!!.longitude
                        )
                    } else {
                        LatLng(
                            viewModel.getLocationLatitude(),
                            viewModel.getLocationLongitude()
                        )
                    }
                    mapMarkerManager?.let { manager ->
                        val markerContext = requireContext()
                        // No landmark marker is added when either coordinate is exactly 0.0. The
                        // cluster update below still runs.
                        if (location.latitude != 0.0 && location.longitude != 0.0) {
                            manager.addMarker(
                                -1,
                                DistanceService.bitmapFromDrawable(R.drawable.ic_map_landmark, markerContext),
                                LatLng(location.latitude, location.longitude)
                            )
                        }
                        manager.clusterController?.update(manager.clusterTag, null)
                    }
                }
            }
        } else {
            // An empty result hides the list and shows the no-store state instead of leaving stale
            // markers selectable.
            setStoreListVisible(false)
            showNoStoreState(true)
        }
    }

    /**
     * Returns early without a user location or marker manager. With move, the map's own location
     * layer is enabled, which needs location permission granted, while its built-in button stays
     * hidden.
     */
    fun enableMyLocation(move: Boolean) {
        val userLatLng = userLocation ?: return

        val mapManager = mapMarkerManager ?: return

        mapManager.userLocation = userLatLng
        if (move) {
            mapManager.map
                ?.apply {
                    googleMap?.isMyLocationEnabled = true
                    googleMap?.uiSettings?.isMyLocationButtonEnabled = false
                }
        }
    }

    fun refreshMapPosition() {
        moveMapToUserOrDefault()
        updateLastLocation()
        enableMyLocation(false)
        updateLocation(viewModel.getLocationLatitude(), viewModel.getLocationLongitude())
    }

    /**
     * Maps order mode to address type and subtype: 1 store pickup, 2 carhop, 3 drive-thru, 5
     * dine-in. Modes 2 and 5 also copy addressSubType into deliveryInstructions. Other modes, or a
     * null store, change nothing, but the change is still tracked.
     */
    fun saveOrderMode() {
        val store = selectedStore
        when (orderMode) {
            1 -> {
                store?.addressType = "PICKUP"
                store?.addressSubType = "STORE"
            }

            2 -> {
                store?.addressType = "PICKUP"
                store?.addressSubType = "CARHOP"
                store?.deliveryInstructions = addressSubType
            }

            3 -> {
                store?.addressType = "DRIVETHRU"
                store?.addressSubType = "DRIVETHRU"
            }

            5 -> {
                store?.addressType = "DINEIN"
                store?.addressSubType = "DINEIN"
                store?.deliveryInstructions = addressSubType
            }
        }
        trackStoreChange()
    }

    /**
     * The marker branch runs only with a positive displacement and a distance text. Otherwise the
     * list is shown and a store is picked from it.
     */
    fun onStoreSelected(position: Int, store: Store) {
        if (store.displacement > 0 && !StringUtils2.isEmpty(store.distance)) {
            mapMarkerManager?.let {
                val context = requireContext()
                // Remove current distance polyline if exists
                val distanceLine = it.distanceLine
                (distanceLine.value as Polyline?)?.remove()
                distanceLine.value = null
                val clusterManager = it.clusterController
                // Handle clustered map
                if (clusterManager != null && !clusterManager.isDisabled()) {
                    it.selectStoreInCluster(context, store)
                } else {
                    // Without clustering, a marker is replaced by removing and re-adding it under
                    // the same store id. The old one is flagged unselected before its icon is
                    // rebuilt.
                    it.selectedStore?.let { oldMarker ->
                        oldMarker.isSelected = false
                        it.removeMarker(oldMarker.storeId)

                        // Restore old marker icon
                        val drawable = it.getMarkerIcon(context, oldMarker)
                        it.addMarker(
                            oldMarker.storeId,
                            drawable,
                            LatLng(oldMarker.location.latitude, oldMarker.location.longitude)
                        )

                        // Select new marker
                        it.removeMarker(store.storeId)
                        val newDrawable = it.getMarkerIcon(context, store)
                        it.addMarker(
                            store.storeId,
                            newDrawable,
                            LatLng(store.location.latitude, store.location.longitude)
                        )

                        it.clusterController?.also { controller -> controller.update(it.clusterTag, null) }
                    } ?: run {
                        // Select the new marker
                        it.removeMarker(store.storeId)
                        val drawable = it.getMarkerIcon(context, store)
                        it.addMarker(
                            store.storeId,
                            drawable,
                            LatLng(store.location.latitude, store.location.longitude)
                        )
                    }
                }
            }
        } else {
            cityName = viewModel.repository.getDefaultCountry()
            setStoreListVisible(true)
            selectStore()
        }
        binding?.storeRecyclerView?.layoutManager?.scrollToPosition(position)
        // filteredStoreList is lateinit and is set only by refreshStoreList, so the check avoids a
        // crash on an earlier selection. Every store whose id matches ends up selected.
        if (::filteredStoreList.isInitialized) {
            filteredStoreList.forEach {
                it.isSelected = false
                if (it.storeId == store.storeId) {
                    it.isSelected = true
                }
            }
            storeAdapter?.notifyDataSetChanged()
        }
        // Status 2 counts as open, here and in the analytics flag below. The status view shows
        // when the store is not open or the current order mode is inactive.
        if (!store.isCurrentOrderModeActive || store.storeStatusType != 2) {
            updateStoreStatusView(true)
        }
        updateProceedButton()
        val isStoreOpen = if (store.storeStatusType == 2) "yes" else "no"
        viewModel.logStoreEvent(
            "ViewMapView", null, store.nameEn, store.id,
            formatDistance(store), isStoreOpen, DistanceService.modeLabel(orderMode)
        )
        if (!StringUtils2.isEmpty(selectionSource)) {
            if (selectionSource == "map") {
                viewModel.logStoreEvent(
                    "ClickedOnStoreIcon",
                    "StoreIcon",
                    store.nameEn,
                    store.id,
                    formatDistance(store),
                    isStoreOpen,
                    DistanceService.modeLabel(orderMode)
                )
            }
        }
        val repository = viewModel.repository
        val savedAddress = SavedAddress()
        savedAddress.setStore(store)
        // Persists the selection as JSON under "saved_map_address". apply() writes asynchronously.
        repository.appComponent.prefManager.preferences.edit()
            .putString("saved_map_address", Gson().toJson(savedAddress))
            .apply()
        binding?.storeRecyclerView?.addOnScrollListener(ScrollTracker(this))
    }

    override fun requestCameraPermission(
        permanentlyDenied: Boolean
    ) {
        // Does nothing unless isNonOperationalCountry() returns true.
        if (!isNonOperationalCountry()) return
        // An already granted camera permission goes straight to the result handler with the same
        // code 101 used for the request.
        if (PermissionChecker.isGranted(activity, PermissionConstant.PermissionType.CAMERA)) {
            onPermissionResult(101)
        } else {
            when {
                // The settings route wins over permanentlyDenied and returns with request code
                // 102. accountSession must be set, or this throws.
                accountSession!!.shouldOpenSettings() -> {
                    val i = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    i.data = Uri.fromParts(
                        "package",
                        requireActivity().packageName,
                        null
                    )
                    startActivityForResult(i, 102)
                }

                permanentlyDenied -> {
                    PermissionChecker.request(
                        requireActivity(),
                        PermissionConstant.PermissionType.CAMERA,
                        101
                    )
                }

                else -> {
                    // This fragment receives the rationale dialog result.
                    PermissionManager.requestPermissionWithRationale(
                        requireActivity(),
                        PermissionConstant.PermissionType.CAMERA,
                        101,
                        this
                    )
                }
            }
        }
    }

    override fun onGetDirections(store: Store) {
        val modeName = DistanceService.modeLabel(orderMode)
        viewModel.logEvent(
            "MapView",
            "ClickedOnDirections",
            "StoreSelection",
            modeName,
            "MapStoreSelection"
        )
        val mode = DistanceService.modeLabelFor(orderMode, requireContext())
        AnalyticsEvents.logDirectionsClicked(store.storeId, mode, store.nameEn, "MapStoreSelection")
        openNavigation(store.location)
    }

    fun setStoreListVisible(visible: Boolean) {
        binding?.centerView?.setVisibility(if (visible) View.VISIBLE else View.GONE)
        binding?.bottomSheetContainer?.setVisibility(if (visible) View.VISIBLE else View.GONE)
        // Hiding the list also hides storeLabel, but showing the list does not make storeLabel
        // visible again.
        if (!visible) {
            binding?.storeLabel?.setVisibility(View.GONE)
        }
    }

    fun showNoStoreState(show: Boolean) {

        binding?.noStoreView?.visibility = if (show)
            View.VISIBLE
        else
            View.GONE
        if (show) {
            val orderType = DistanceService.modeLabel(orderMode)
            val titleOfTheDrawer = getString(R.string.no_store_available_event)
            val message = getString(R.string.no_store_message_event)
            // Caps the logged message at 99 characters.
            val shortenedMessage = message.take(99)
            val bundle = Bundle().apply {
                putString("page_type", "map_page")
                putString("order_type", orderType)
                putString("title_of_the_drawer", titleOfTheDrawer)
                putString("message", shortenedMessage)
            }
            AnalyticsEvents.sendEvent(
                bundle,
                "no_store_drawer_view", "MapStoreSelection"
            )
        }
    }

    fun updateLastLocation() {
        // userLocation is replaced with a new object holding only the saved latitude and
        // longitude.
        userLocation = Location("")
        userLocation?.longitude = viewModel.getLocationLongitude()
        userLocation?.latitude = viewModel.getLocationLatitude()
    }

    fun updateProceedButton() {
        val store = selectedStore
        if (store != null) {
            // Status 1 disables the button and 2 or 3 enable it. Any other status leaves the
            // enabled state as it was.
            if (store.storeStatusType == 1) {
                binding?.proceed?.isEnabled = false
            } else if (store.storeStatusType == 3) {
                binding?.proceed?.isEnabled = true
            } else if (store.storeStatusType == 2) {
                binding?.proceed?.isEnabled = true
            }
            // Label precedence: status 1 first, then an inactive order mode, then status 3.
            // Anything else reads as plain proceed.
            if (store.storeStatusType == 1) {
                binding?.proceed?.text = getString(R.string.store_temp_unavailable_btn)
            } else if (!store.isCurrentOrderModeActive) {
                binding?.proceed?.text = getString(R.string.choose_a_different_order_mode)
            } else if (store.storeStatusType == 3) {
                binding?.proceed?.text = getString(R.string.place_future_order)
            } else {
                binding?.proceed?.text = getString(R.string.proceed)
            }
        } else {
            binding?.proceed?.isEnabled = false
            binding?.proceed?.text = getString(R.string.proceed)
        }
    }

    fun openNavigation(destinationLocation: com.torlevex.api.model.address.Location?) {
        val context: Context = requireContext()
        val currentLocation = this.userLocation

        if (currentLocation != null && destinationLocation != null) {
            // Coordinates are joined as "lat,lng", for example 30.05 and 31.23 give "30.05,31.23".
            val sourceLocation =
                currentLocation.latitude.toString() + "," + currentLocation.longitude
            val destinationLatLong =
                destinationLocation.latitude.toString() + "," + destinationLocation.longitude
            // If no app can handle the maps URL, the ActivityNotFoundException is caught and
            // nothing is opened.
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?saddr=$sourceLocation&daddr=$destinationLatLong&mode=driving&dir_action=navigate")
                    )
                )
            } catch (e: ActivityNotFoundException) {
            }
        } else if (destinationLocation != null) {
            // Without a user location, saddr is left empty in the maps URL.
            val destinationLatLong =
                destinationLocation.latitude.toString() + "," + destinationLocation.longitude
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?saddr=&daddr=$destinationLatLong&mode=driving&dir_action=navigate")
                    )
                )
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    fun dismissCountryDialog() {
        // Nothing happens when no dialog with this tag is attached. Otherwise it is dismissed and
        // then removed.
        val dialog = childFragmentManager.findFragmentByTag("ChangeCountryDialogFragment")
        dialog?.let {
            (it as DialogFragment).dismiss()
            childFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    override fun onSelectClick(position: Int) {
        if (::filteredStoreList.isInitialized && position in filteredStoreList.indices) {
            selectionSource = "list"
            onStoreSelected(position, filteredStoreList[position])
        }
    }

    /**
     * True only while the view exists, the fragment is added, context and activity are present and
     * the activity is not finishing. The permission callbacks return early when it is false, so
     * their requireActivity calls cannot throw on a detached fragment.
     */
    fun isNonOperationalCountry(): Boolean =
        view != null && isAdded && context != null && activity != null && !requireActivity().isFinishing
                && !requireActivity().isFinishing

    fun showChangeCountryDialog() {
        // The dialog is shown only for a non-operational country. It is told whether the cart
        // holds items.
        if (!isNonOperationalCountry()) return
        val title = getString(R.string.change_country)
        val message = getString(R.string.pickup_des_country_change)
        val buttonText = getString(R.string.done)
        val configModel = AppComponent.getInstance().configStore.getConfig()?.configModel
        DialogUtils2.showChangeCountrySheet(
            activity,
            title,
            message,
            buttonText,
            configModel?.contrySpecificValidation,
            !cartItems.isNullOrEmpty(),
            false,
            false,
            true,
            ValidationCallback(this, 1)
        )
    }

    fun updateStoreCount() {
        val count = filteredStoreList?.size ?: "0"
        binding?.timingText?.text = "$count Stores Near me"

    }

    /** A store's deep link as the intent that opens it. */
    private fun parseDeepLink(deepLink: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))

    /* Search Listener */
    override fun setSearchQuery(searchQuery: String?) {
        this.searchQuery = searchQuery
    }

    override fun onUseMyLocationClicked() {
        viewModel.logEvent(
            "MapView",
            "useMylocation",
            "SearchLandmark",
            DistanceService.modeLabel(orderMode),
            "MapStoreSelection"
        )
    }

    override fun onAddressTypeChanged(addressType: AddressSubType, addressSubType: String?) {
        this.addressSubType = addressSubType
        when {
            // Types match case-insensitively. An unknown type leaves orderMode unchanged but still
            // saves it.
            addressType.type.equals("store", true) -> orderMode = 1
            addressType.type.equals("dinein", true) -> orderMode = 5
            addressType.type.equals("carhop", true) -> orderMode = 2
            addressType.type.equals("drivethru", true) -> orderMode = 3
        }
        saveOrderMode()
        updateProceedButton()
    }

    fun selectStore() {
        var found = false
        if (selectedStoreId != -1) {
            for (store in filteredStoreList!!) {
                if (store.storeId == selectedStoreId) {
                    store.isSelected = true
                    selectStoreById(store.storeId)
                    found = true
                } else {
                    store.isSelected = false
                }
            }
        }
        if (!found) {
            for (store in filteredStoreList!!) {
                // Fallback picks the first store with status 2, which is reported as open
                // elsewhere, whose current order mode is active. At most one store is picked this
                // way.
                if (store.storeStatusType == 2 && store.isCurrentOrderModeActive) {
                    store.isSelected = true
                    selectStoreById(store.storeId)
                    break
                }
            }
        }
        updateStoreCount()
    }

    fun selectStoreById(id: Any?) {
        // Before the list is first filled this does nothing. A non-Int id never matches, and only
        // the first matching store is selected.
        if (::filteredStoreList.isInitialized) {
            val size = filteredStoreList.size
            for (index in 0 until size) {
                val store = filteredStoreList[index]
                val storeId = store.storeId
                if (id is Int && storeId == id) {
                    store.isSelected = true
                    onStoreSelected(index, store)
                    return
                }
            }
        }
    }

    private fun moveMapToUserOrDefault() {

        var userLatLng: LatLng? = null
        var isServiceArea = false

        // The user position is used only if it lies inside the service area. A missing position or
        // one outside the area falls back to the default coordinates.
        if (userLocation != null) {
            isServiceArea = DistanceService.isInsideCountry(
                userLocation!!.latitude,
                userLocation!!.longitude
            ).first
            if (isServiceArea) {
                userLatLng = LatLng(userLocation!!.latitude, userLocation!!.longitude)
            }
        }

        if (!isServiceArea) {
            // Default Location
            userLatLng = LatLng(viewModel.getDefaultLatitude(), viewModel.getDefaultLongitude())
        }

        if (userLatLng != null) {
            mapMarkerManager?.clear()
            mapMarkerManager?.updateUserMarker(
                requireContext(),
                userLatLng.latitude,
                userLatLng.longitude
            )

            val currentZoom = 19
            if (activity != null && view != null) {
                map?.moveCamera(userLatLng, currentZoom)
            }
        }
    }

    /** Logs the store chosen for the order mode. */
    fun trackStoreChange() {
        val store = selectedStore ?: return
        viewModel.logStoreEvent(
            "ChangeStore", store.addressSubType, store.nameEn, store.id,
            formatDistance(store), if (store.storeStatusType == 2) "yes" else "no", DistanceService.modeLabel(orderMode)
        )
    }

    companion object {
        @JvmStatic
        fun formatDistance(store: Store): String {
            return if (!StringUtils2.isEmpty(store.distance)) {
                val distance = store.distance
                DistanceFormatter.instance.format(
                    store.isApproxDistanceShowing,
                    distance.toLong(),
                    LocaleHelper.getString(App.getAppContext(), R.string.s_km),
                    LocaleHelper.getString(App.getAppContext(), R.string.s_meter)
                )
            } else ""
        }
    }
}
