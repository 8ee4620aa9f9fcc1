package app.core.common.shared.support.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import com.sydevan.gms.map.AmericanaMap
import com.sydevan.gms.map.LatLng
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment
import com.sydevan.me.util.DialogUtils2
import com.kfc.egypt.R
import com.torlevex.api.model.address.PickupLocation
import com.torlevex.api.model.address.Store
import com.torlevex.permissionutil.constants.PermissionConstant
import com.torlevex.qr.ui.QRCodeReaderView
import kotlin.math.pow
import kotlin.math.sqrt

class MapStoreSelectionFragment : BaseFragment2(), View.OnClickListener, StoreSelectionListener,
    LocationListenerCompat, StoreActionListener, SearchListener, MapActionListener,
    PermissionHelper.PermissionResultListener, OrderModeListener, AdapterView.OnItemClickListener,
    QRCodeReaderView.QrCodeListener, StorePickerListener, DialogUtils2.ConfirmationListener, MapReadyCallback,
    AmericanaMap.CameraIdleListener, DriveThruUpsellBottomSheet.DriveThruUpsellListener {

    var defaultPageType = 0
    var midStoreTitle = 7
    var firstRadiusKm = 5
    var maxStoreCount = 10
    var cityId = -1
    var filterOpenOnly = false
    var selectedStoreId = -1
    var listener: DeliveryPickupFragment.LocationHost? = null
    var addressSubType: String? = null
    var isFirstLoad = false
    var canRequestLocation = true
    var lastDistanceKm = 0
    lateinit var viewModel: StoreViewModel
    lateinit var storeViewModel: StoreViewModel
    var binding: MapPickupBinding? = null
    var map: AmericanaMap? = null
    lateinit var pickupList: ArrayList<PickupLocation>
    lateinit var filteredStoreList: ArrayList<Store>
    var userLocation: Location? = null
    var orderMode = -1
    var markerManager: DistanceFormatter? = null
    var countryPopupShown = false
    lateinit var locationHelper: LocationHelper
    var hasPendingSearch = false
    var selectedStore: Store? = null
    var isLoaded = false
    var cameraMoveReason = AmericanaMap.CameraMoveReason.UnKnown
    val allNearbyRadius: Int
    val allStoresRadius: Int

    fun resolveCurrentLocation() {
        // Permission granted means a fresh location is requested. Without permission, markers are
        // refreshed with false instead.
        if (canRequestLocation) {
            if (PermissionChecker.hasPermission(requireActivity(), PermissionConstant.PermissionType.LOCATION)) {
                requestUserLocation()
            } else {
                refreshStoreMarkers(false)
            }
        } else if (isFirstLoad) {
            refreshStoreList(cityId)
        } else {
            val userLocation = this.userLocation
            // With no known user location, the map is repositioned and the country popup flag is
            // cleared.
            if (userLocation == null) {
                countryPopupShown = false
                refreshMapPosition()
            } else {
                val serviceable = DistanceService.isCountryServiceable(
                    userLocation.latitude,
                    userLocation.longitude
                )
                // The popup needs first == false and second == true from isCountryServiceable, and
                // the preference flag set. When it shows, the method returns without moving the
                // map, and countryPopupShown is left unchanged.
                if (!serviceable.first && serviceable.second) {
                    if (viewModel.storeRepository.localDataSource.prefManager.preferences
                            .getBoolean("SHOW_SERIVE_COUNTRY_ERROR_POPUP", false)
                    ) {
                        checkCountryPopup(true)
                        return
                    }
                }
                countryPopupShown = true
                refreshMapPosition()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code or a cancelled result takes the fallback path. That path shows
        // all stores with no user location, so no distance filtering is done.
        if (requestCode == 900 && resultCode == Activity.RESULT_OK) {
            LocationHelper.Factory.create(requireActivity()).requestLastLocation(this)
        } else {
            hideProgressDialog()
            updateLastLocation()
            hasPendingSearch = false
            binding?.landmarkMessage?.text = getString(R.string.search_landmark_message)

            // The tracking call reads the panel's visibility before the panel is forced visible
            // below.
            trackLocationNotAllowed(binding?.bottomPanel?.visibility == View.GONE)

            binding?.bottomPanel?.visibility = View.VISIBLE
            // Setting the all-stores radius turns off the zoom-based tiers in onCameraIdle.
            defaultPageType = allStoresRadius
            filteredStoreList = DistanceService.filterStores(
                DistanceService.toStores(pickupList),
                null,
                requireContext(),
                orderMode,
                filterOpenOnly
            )
            markerManager?.updateMarkers(requireContext(), filteredStoreList)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement LocationHost leaves listener null; the cast failure
            // is only printed.
            listener = context as DeliveryPickupFragment.LocationHost
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCameraIdle() {
        // Only camera moves caused by the user's gestures change the store list; programmatic
        // moves are ignored.
        if (cameraMoveReason == AmericanaMap.CameraMoveReason.REASON_GESTURE) {
            // A null map leaves distanceInKm null and nothing is done; a map without googleMap
            // gives 0.
            val distanceInKm = map?.let { americanaMap ->
                americanaMap.googleMap?.let {
                    // The radius is measured in metres from the visible region. One distance runs
                    // across the middle of the region from the left edge to the right edge
                    // (farRight is used as the right end), and the other runs from top to bottom.
                    // The radius is half their diagonal. For example, 3000 m across and 4000 m
                    // down give sqrt(3000² + 4000²) / 2 = 2500 m.
                    val bounds = it.projection.visibleRegion
                    val horizontalResults = FloatArray(1)
                    val verticalResults = FloatArray(1)
                    val center = bounds.farRight
                    val left = bounds.farLeft
                    val nearRight = bounds.nearRight
                    val nearLeft = bounds.nearLeft
                    Location.distanceBetween(
                        (left.latitude + nearLeft.latitude) / 2,
                        left.longitude,
                        (center.latitude + nearRight.latitude) / 2,
                        center.longitude,
                        horizontalResults
                    )
                    Location.distanceBetween(
                        center.latitude,
                        (center.longitude + left.longitude) / 2,
                        nearRight.latitude,
                        (nearRight.longitude + nearLeft.longitude) / 2,
                        verticalResults
                    )
                    val radius =
                        sqrt(verticalResults[0].toDouble().pow(2.0) + horizontalResults[0].toDouble().pow(2.0)) / 2
                    DimensionConverter.toInt(radius)
                } ?: 0
            }

            distanceInKm?.let { value ->
                val visibleKm = value / 1000
                // Recompute only when the whole-km figure changes. The lateinit check keeps a
                // gesture made before the pickup list loads from throwing.
                if (lastDistanceKm != visibleKm && ::pickupList.isInitialized) {
                    lastDistanceKm = visibleKm
                    var radius = defaultPageType
                    val stores = ArrayList<Store>()
                    val cityStores = DistanceService.filterStores(
                        DistanceService.storesForCity(cityId, pickupList),
                        userLocation,
                        requireContext(),
                        orderMode,
                        filterOpenOnly
                    )
                    // Widen the radius of the shown stores step by step as the visible map area grows
                    if (radius != allStoresRadius) {
                        if (visibleKm <= firstRadiusKm && radius <= firstRadiusKm) {
                            stores.addAll(DistanceService.limitStoresByRadius(firstRadiusKm, cityStores).first)
                            radius = firstRadiusKm
                        } else if (visibleKm in firstRadiusKm + 1..midStoreTitle && radius <= midStoreTitle) {
                            stores.addAll(DistanceService.limitStoresByRadius(midStoreTitle, cityStores).first)
                            radius = midStoreTitle
                        } else if (visibleKm in midStoreTitle + 1..maxStoreCount && radius <= maxStoreCount) {
                            stores.addAll(DistanceService.limitStoresByRadius(maxStoreCount, cityStores).first)
                            radius = maxStoreCount
                        } else if (visibleKm > maxStoreCount && cityStores.isNotEmpty() &&
                            visibleKm < cityStores[cityStores.size - 1].displacement / 1000 &&
                            radius <= allNearbyRadius
                        ) {
                            stores.addAll(cityStores)
                            radius = allNearbyRadius
                        } else if (cityStores.isNotEmpty() &&
                            visibleKm > cityStores[cityStores.size - 1].displacement / 1000
                        ) {
                            stores.addAll(
                                DistanceService.filterStores(
                                    DistanceService.toStores(pickupList),
                                    userLocation,
                                    requireContext(),
                                    orderMode,
                                    filterOpenOnly
                                )
                            )
                            radius = allStoresRadius
                        }
                    }
                    val result = Pair(stores, radius)

                    // If no tier matched or the tier held no stores, the previous list and radius
                    // stay as they were.
                    if (result.first.isNotEmpty()) {
                        filteredStoreList = result.first
                        defaultPageType = result.second
                        // The all-stores list is redrawn in full; narrower tiers animate their
                        // marker changes.
                        if (defaultPageType == allStoresRadius) {
                            markerManager?.updateMarkers(requireContext(), filteredStoreList)
                        } else {
                            markerManager?.updateMarkersAnimated(requireContext(), filteredStoreList)
                        }
                        updateStoreCount()
                    }
                }
            }
        }
    }

    override fun onClick(view: View?) {
        // These resets run on every click, including ids not handled below.
        showNoStoreState(false)
        updateStoreStatusView(false)
        when (view?.id) {
            R.id.cos_loc_per_search_root, R.id.btn_loc_per_on_search -> {
                resetAndReload()
            }

            R.id.iv_current_loc -> {
                // The city and the selected store are cleared before requesting location, so the
                // result is not limited to the old city.
                cityId = -1
                selectedStoreId = -1
                selectedStore?.setSelected(false)
                clearSearchText()
                viewModel.repository.setCurrentLocationSelected(true)
                viewModel.repository.setCurrentLocationSynced(true)
                requestLocation(true)
            }

            R.id.scanQR -> {
                updateViewVisibility(true)
                viewModel.trackEvent(
                    "MapView",
                    "ClickedOnScanQR",
                    "StoreSelection",
                    DistanceService.analyticsMode(orderMode),
                    "MapStoreSelection"
                )
            }

            R.id.txtSelectManually, R.id.btnStoreManually -> {
                stopQrScanning()
                viewModel.trackEvent(
                    "MapView",
                    "Clicked",
                    "SelectManually",
                    DistanceService.analyticsMode(orderMode),
                    "MapStoreSelection"
                )
                notifyParentStoreSelected(selectedStore, false)
            }

            R.id.btn_proceed -> {
                // Proceed requires a selected store and throws if there is none.
                val selectedStore = selectedStore!!
                var showUpsell = false
                if (PrefManager.getInstance().preferences.getBoolean("pick_up_drive_thru_enabled", false)) {
                    val mode = orderMode
                    // Mode 5 checks its own "upsell shown" flag; every other mode checks the
                    // default flag.
                    val upsellType = if (mode == 5) 4 else 3
                    val upsellPending = when (upsellType) {
                        3 -> !StoreViewModel.driveThruUpsellShownDefault
                        4 -> !StoreViewModel.driveThruUpsellShownMode5
                        else -> true
                    }
                    // The upsell is offered only in modes 1 and 5, for a store with driveThru == 1
                    // and storeStatusType == 2. It is also skipped while the user is known to be
                    // within 50 m of the store.
                    if (upsellPending && (mode == 1 || mode == 5)) {
                        val services = selectedStore.services
                        if (services != null && services.driveThru == 1 && selectedStore.storeStatusType == 2) {
                            val location = userLocation
                            // Users already near the store skip the drive-thru upsell
                            showUpsell = location == null || DistanceService.distanceMeters(
                                selectedStore.location,
                                LatLng(location.latitude, location.longitude)
                            ) >= 50.0f
                        }
                    }
                }

                if (showUpsell) {
                    val mode = orderMode
                    val upsellSheet = DriveThruUpsellBottomSheet()
                    // The listener is set on the sheet's class, not the instance, before it is
                    // shown.
                    DriveThruUpsellBottomSheet.listener = this
                    val bundle = Bundle()
                    bundle.putInt("selectedOrderMode", mode)
                    upsellSheet.arguments = bundle
                    upsellSheet.show(childFragmentManager, "DriveThruUpsell")
                    // While the upsell sheet is shown, the rest of Proceed is skipped.
                    return
                }

                // When the store does not support the current order mode, the user picks another
                // mode in OrderModeDialog. Mode 2 opens OrderDetailDialog, and other modes save
                // the order mode directly.
                if (!this.selectedStore!!.isCurrentOrderModeActive()) {
                    updateStoreStatusView(false)
                    dismissCountryDialog()
                    addressSubType = null
                    val mode = orderMode
                    val store = this.selectedStore!!
                    OrderModeDialog.listener = this
                    val dialog = OrderModeDialog()
                    val bundle = Bundle()
                    bundle.putInt("selectedOrderMode", mode)
                    bundle.putParcelable("store", store)
                    dialog.arguments = bundle
                    dialog.show(childFragmentManager, OrderModeDialog.LogTag::class.java.name)
                } else {
                    val mode = orderMode
                    if (mode == 2) {
                        addressSubType = null
                        this.selectedStore?.let {
                            OrderDetailDialog.listener = this
                            val dialog = OrderDetailDialog()
                            val bundle = Bundle()
                            bundle.putInt("selectedOrderMode", mode)
                            bundle.putParcelable("store", it)
                            dialog.arguments = bundle
                            dialog.show(childFragmentManager, OrderDetailDialog.Companion::class.java.name)
                        }
                        trackProceedClick(this.selectedStore!!)
                    } else {
                        trackProceedClick(this.selectedStore!!)
                        saveOrderMode()
                        trackFutureOrderClick()
                    }
                }
            }

            R.id.tv_store_count -> {
                if (::filteredStoreList.isInitialized) {
                    // filteredStoreList is replaced by the copy that is passed to the dialog.
                    val withValidPickup =
                        DistanceService.copyStores(filteredStoreList)
                    filteredStoreList = withValidPickup
                    StoreListDialog.listener = this
                    val dialog = StoreListDialog()
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("List", withValidPickup)
                    dialog.arguments = bundle
                    dialog.show(
                        childFragmentManager,
                        StoreListDialog.Holder::class.java.name
                    )
                }
                // The dropdown click is tracked even when the list has not been initialised.
                viewModel.trackEvent(
                    "MapView",
                    "ClickedOnStoreDropDown",
                    "StoreSelection",
                    DistanceService.analyticsMode(orderMode),
                    "MapStoreSelection"
                )
            }

            R.id.txtOkBtn -> {
                binding?.bottomPanel?.visibility = View.GONE
            }

            R.id.imgCloselandmark -> {
                clearSearchText()
            }

            R.id.imgClearIcon -> {
                // With an empty input the search mode is closed. Otherwise only the text is
                // cleared and search mode stays open.
                if (binding?.searchbar?.searchInput?.text.toString().isEmpty()) {
                    clearSearchText()
                    setSearchMode(false)
                    setPickupHintVisible(false)
                } else {
                    binding?.searchbar?.searchInput?.setText("")
                    clearSearchText()
                }
                viewModel.trackEvent(
                    "MapView",
                    "Cross",
                    "SearchLandmark",
                    DistanceService.analyticsMode(orderMode),
                    "MapStoreSelection"
                )
            }

            R.id.tv_popup_no -> {
                setLocationPinVisible(false)
                resetSearchState()
            }

            R.id.tv_popup_yes -> {
                setLocationPinVisible(false)
                showChangeCountryDialog()
                resetSearchState()
            }

            R.id.backgroundOrderMode -> {
                updateStoreStatusView(false)
            }

            R.id.imgClose, R.id.imgClose1 -> {
                updateStoreStatusView(false)
            }

            R.id.txtSearchLandmark -> {
                clearSearchText()
                setSearchMode(true)
                setPickupHintVisible(true)
                setStoreListVisible(false)
                setLocationPinVisible(false)
                viewModel.trackEvent(
                    "MapView",
                    "Clicked",
                    "SearchLandmark",
                    DistanceService.analyticsMode(orderMode),
                    "MapStoreSelection"
                )
            }

            R.id.imgCountryImage, R.id.countryView, R.id.imgDropDown -> {
                // The country dialog opens only when a current country exists.
                if (AppComponent.instance().countryStore.current() != null) {
                    showChangeCountryDialog()
                    viewModel.trackEvent(
                        "MapView",
                        "Clicked",
                        "CountryDropDown",
                        DistanceService.analyticsMode(orderMode),
                        "MapStoreSelection"
                    )
                }
            }
        }
    }
}
