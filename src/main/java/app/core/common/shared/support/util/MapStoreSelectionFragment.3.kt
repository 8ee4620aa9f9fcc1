package app.core.common.shared.support.util

import androidx.core.content.ContextCompat

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.view.View
import android.widget.AdapterView
import com.sydevan.gms.map.AmericanaMap
import com.sydevan.gms.map.LatLng
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment
import com.sydevan.me.util.DialogUtils2
import com.kfc.egypt.R
import com.torlevex.api.model.address.PickupLocation
import com.torlevex.api.model.address.Store
import com.torlevex.permissionutil.constants.PermissionConstant
import com.torlevex.qr.ui.QRCodeReaderView

class MapStoreSelectionFragment : BaseFragment2(), View.OnClickListener,
    StoreSearchAdapter.StoreClickListener,
    AutoCompleteLocationAdapter.ISearchLocation,
    StoreAutoCompleteAdapter.OnStoreAutoCompleteListener,
    StorePopUpView.IOrderDetailListener, PlaceSearchAdapter.IOnPlaceSeach,
    PopupOrderDetail.OnOrderModeListener, LocationHelper.LocationListener,
    AdapterView.OnItemClickListener,
    QRCodeReaderView.OnQRCodeReadListener, QRCodeFragment.IQrCode, DialogUtils2.ConfirmationListener,
    LocationHelper.MapReadyCallback, AmericanaMap.OnMapListener,
    LocationHelper.ResultHandler.ResultCallback {

    private var binding: MapPickupBinding? = null
    private var listener: DeliveryPickupFragment.LocationHost? = null
    private lateinit var viewModel: LocationViewModel
    private var storeViewModel: LocationViewModel? = null

    // Map
    private var map: AmericanaMap? = null
    private var mapMarkerManager: MapMarkerManager? = null
    private var userLocation: Location? = null

    // Data
    private lateinit var pickupList: ArrayList<PickupLocation>
    private var accountSession: AccountSession? = null
    private var selectedStore: Store? = null
    private var dialogMode = -1

    // Flags
    private var isInitialized = true
    private var hasPendingSearch = false
    private var closedPopupPending = false
    private var hasLoaded = false

    /**
     * -1 marks an unset order mode, store id or city id. The cityId check in onLocationUpdated
     * relies on this.
     */
    private var orderMode = -1
    private var selectedStoreId = -1
    private var cityName: String? = null
    private var cityId = -1
    private var addressSubType: String? = null
    private var searchQuery: String? = null

    // Handlers
    private var bottomSheetHelper: LocationHelper? = null
    private var canRequestLocation = true

    /**
     * True only while the view exists, the fragment is added, context and activity are present and
     * the activity is not finishing. The permission callbacks return early when it is false, so
     * their requireActivity calls cannot throw on a detached fragment.
     */
    val isNonOperationalCountry: Boolean
        get() = view != null && isAdded && context != null && activity != null && !requireActivity().isFinishing
                && !requireActivity().isFinishing


    /* Search Listener */
    override fun setSearchQuery(searchQuery: String?) {
        this.searchQuery = searchQuery
    }

    override fun onUseMyLocationClicked() {
        viewModel.logEvent(
            "MapView",
            "useMylocation",
            "SearchLandmark",
            DistanceService.orderModeName(orderMode),
            "MapStoreSelection"
        )
    }


    private fun requestLocation(isPermissionGranted: Boolean) {
        // This resets the map state before locating: it hides store details, clears markers and
        // re-registers this fragment as the map listener.
        canRequestLocation = true
        setStoreDetailsVisible(false)
        mapMarkerManager?.clear()
        map?.setListener(this) // Listener is this

        val c1 = activity
        // The location is fetched only if the caller's flag or the system reports the location
        // permission. Without either, the my-location layer is turned off and stores are searched
        // around the view model's default coordinates.
        if (!isPermissionGranted && !PermissionChecker.isGranted(
                c1,
                PermissionConstant.PermissionType.LOCATION
            )
        ) {
            if (!PermissionChecker.isGranted(
                    activity,
                    PermissionConstant.PermissionType.LOCATION
                )
            ) {
                onLocationPermissionMissing()
                setMyLocationEnabled(false)
                // Use default
                val lat = viewModel.getDefaultLatitude()
                val lng = viewModel.getDefaultLongitude()
                searchNearbyStores(lat, lng)
                return
            }
            return
        }
        fetchCurrentLocation()
    }

    private fun trackProceedClick(store: Store) {
        viewModel.logStoreEvent(
            "ClickedOnProceed",
            null,
            store.nameEn,
            store.id,
            getStoreCityName(store),
            null,
            DistanceService.orderModeName(orderMode)
        )
    }

    private fun trackStoreIconClick(store: Store, isStoreClosed: Boolean) {
        // This is a one-shot flag. It is set when a different store is tapped and cleared here
        // after logging, so each store switch logs at most one icon event.
        if (closedPopupPending) {
            val popupName =
                if (isStoreClosed) "StoreIconStoreOfflinePopup" else "StoreIconOrderModeNotAvailablePopup"
            viewModel.logStoreEvent(
                "ClickedOnStoreIcon",
                popupName,
                store.nameEn,
                store.id,
                getStoreCityName(store),
                null,
                DistanceService.orderModeName(orderMode)
            )
            closedPopupPending = false
        }
    }

    private fun trackLocationNotAllowed(show: Boolean) {
        if (show) {
            viewModel.logEvent(
                "MapView",
                "ViewSelectLandmarkNearyouPopup",
                "LocationNotAllowed",
                DistanceService.orderModeName(orderMode),
                "MapStoreSelection"
            )
        }
    }

    override fun onConfirm() {
        // Order mode 5 navigates to step 4. Every other mode navigates to step 3.
        var step = if (orderMode == 5) 4 else 3
        viewModel.navigateToStep(step)
    }

    override fun onPickupListChanged() {
        // pickupList is lateinit, and reading it before assignment throws. The isInitialized check
        // also keeps the list hidden until it is assigned and non-empty.
        if (::pickupList.isInitialized && !pickupList.isEmpty()) {
            showPickupList(true)
        }
    }

    override fun onLocationUpdated(location: Location) {
        if (activity == null || view == null || !isAdded) return
        if (requireActivity().isFinishing()) return

        // The city label becomes the "you" string, and the load flags are reset before the stores
        // are reloaded for the new position.
        cityName = getString(R.string.you)
        hasPendingSearch = true
        hasLoaded = false

        // This rounds the caller's Location object in place. The camera move, the stored
        // userLocation and the service-area check below all use the same rounded values.
        location.latitude = DistanceService.roundCoordinate(location.latitude)
        location.longitude = DistanceService.roundCoordinate(location.longitude)
        this.userLocation = location
        setMyLocationEnabled(true)

        val latLng = LatLng(userLocation!!.latitude, userLocation!!.longitude)
        // A fixed close-up zoom is used whenever the camera centres on a single point.
        val zoomLevel = 19f
        if (activity != null && view != null) {
            map?.moveCamera(latLng, zoomLevel)
        }

        // Check Bounds
        val (first, second) = DistanceService.checkServiceArea(
            userLocation!!.latitude,
            userLocation!!.longitude
        )

        // Inside the area, a known city (cityId not -1) loads that city's stores. Otherwise stores
        // are searched around the device position.
        if (first) { // Within Bounds
            if (cityId != -1) {
                setOutOfServiceArea(false)
                binding?.layoutOutOfServiceArea?.setVisibility(View.GONE)
                loadCityStores(cityId)
            } else {
                // Search nearby
                searchNearbyStores(location.latitude, location.longitude)
            }
        } else {
            // Outside Bounds
            setOutOfServiceArea(true)
            // Read before the layout is made visible, so the not-allowed event is logged only when
            // the banner goes from hidden to shown, not on every later update outside the area.
            val isAlreadyHidden = binding?.layoutOutOfServiceArea?.visibility == View.GONE
            trackLocationNotAllowed(isAlreadyHidden)
            binding?.layoutOutOfServiceArea?.setVisibility(View.VISIBLE)
            showOutOfServiceMessage(second) // Message
        }
    }


    private fun getCityNameById(cityId: Int): String? {
        for (location in pickupList) {
            if (location.cityId == cityId) {
                return location.cityName
            }
        }
        return null
    }

    override fun onPermissionResult(requestCode: Int) {
        if (!isNonOperationalCountry) return

        // Request code 100 is the location permission and 101 is the camera permission, matching
        // onPermissionChanged.
        if (requestCode == 100) { // Location
            val locationHelperCreate = LocationHelper.Companion.create(requireActivity())
            locationHelperCreate.requestLastLocation(this)
        } else if (requestCode == 101 && !requireActivity().isFinishing()
            && PermissionChecker.isGranted(requireActivity(), PermissionConstant.PermissionType.CAMERA)
        ) { // Camera
            val qr = binding?.layoutQrScanner?.qrCodeReaderView
            if (qr != null) {
                qr.startScanning(
                    activity,
                    accountSession!!.isLoggedIn(),
                    AppHelper.buildQrScannerConfig(
                        accountSession!!.preferences.getRawValue(),
                        accountSession!!.getSessionToken()
                    )
                )
            }
        }
    }

    override fun onPermissionChanged(requestCode: Int, isGranted: Boolean) {
        if (!isNonOperationalCountry) return
        if (requestCode == 100) { // Location
            val c1 = requireActivity()
            if (isGranted) {
                val callback = PermissionCallback(this, c1)
                DialogUtils2.showLocationPermissionDialog(
                    c1,
                    callback,
                    DistanceService.orderModeName(orderMode),
                    "MapStoreSelection"
                )
            } else {
                DialogUtils2.showLocationBottomSheet(
                    requireActivity(),
                    this,
                    DistanceService.orderModeName(orderMode),
                    "MapStoreSelection"
                )
            }
        } else if (requestCode == 101) { // Camera
            onCameraPermissionChanged(isGranted)
        }
    }

    fun showServices(store: Store) {
        // Show Services Text
        binding?.layoutOrderModeUnavailable?.tvNotAvailable?.setText(
            StringUtils3.replacePlaceholder(
                getString(R.string.not_available),
                "#",
                DistanceService.serviceName(orderMode, requireContext())
            )
        )

        val c1 = requireContext()
        val numServices = DistanceService.toString(store, c1)

        // When the pair's first value is 1, its second value replaces "#" in the single-mode text.
        // Any other count shows the generic prompt to pick another mode.
        if (numServices.first == 1) {
            binding?.layoutOrderModeUnavailable?.tvOrderModeMessage?.setText(
                StringUtils3.replacePlaceholder(
                    getString(R.string.only_order_mode_text),
                    "#",
                    numServices.second
                )
            )
        } else {
            binding?.layoutOrderModeUnavailable?.tvOrderModeMessage?.setText(getString(R.string.please_select_another_order_mode))
        }
        updateProceedButton()
    }

    fun updateLandmarkSearch(searchText: String?, s: Boolean) {
        // When s is true, the search field gets error styling and shows searchText. When it is
        // false, the default text and hint are restored.
        if (s) {
            binding?.layoutSearchLandmark?.ivSearchError?.setVisibility(View.VISIBLE)
            binding?.layoutSearchLandmark?.searchContainer?.setBackgroundResource(R.drawable.map_red_drawable_4corner)
            // The stroke colour is skipped when the fragment has no context.
            val c1: Context? = getContext()
            if (c1 != null) {
                binding?.layoutSearchLandmark?.cardSearch?.setStrokeColor(ContextCompat.getColor(c1, R.color.redColorOne))
            }
            binding?.layoutSearchLandmark?.tvSearchLandmark?.setText(searchText)
        } else {
            binding?.layoutSearchLandmark?.ivSearchError?.setVisibility(View.GONE)
            binding?.layoutSearchLandmark?.searchContainer?.setBackgroundResource(R.drawable.drawable_white_4)
            val c1: Context? = getContext()
            if (c1 != null) {
                binding?.layoutSearchLandmark?.cardSearch?.setStrokeColor(ContextCompat.getColor(c1, R.color.c_E8E9E9_33FFFFFF))
            }
            binding?.layoutSearchLandmark?.tvSearchLandmark?.setText(getString(R.string.search_landmark))
            binding?.layoutSearchLandmark?.etSearchLandmark?.setHint(getString(R.string.search_landmark)) // Reset hint
        }
    }

    override fun setSearchText(text: String?) {
        // The chosen text is kept as the address subtype, and both the proceed button and the
        // store list are refreshed from it.
        addressSubType = text
        updateProceedButton()
        refreshStores()
    }

    override fun openNavigation(destinationLocation: com.torlevex.api.model.address.Location?) {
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

    private fun moveMapToUserOrDefault() {

        var userLatLng: LatLng? = null
        var isServiceArea = false

        // The user position is used only if it lies inside the service area. A missing position or
        // one outside the area falls back to the default coordinates.
        if (userLocation != null) {
            isServiceArea = DistanceService.checkServiceArea(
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

            val currentZoom = 19f
            if (activity != null && view != null) {
                map?.moveCamera(userLatLng, currentZoom)
            }
        }
    }

    // Store clicked
    override fun onStoreSelected(position: Int, store: Store) {
        setStoreUnavailableVisible(false)

        if (selectedStore != null) {
            // Tapping the already-selected store does not reopen its details. It only shows the
            // unavailable banner when the current order mode is inactive or the store status type
            // is not 2.
            if (selectedStore!!.storeId != store.storeId) {
                closedPopupPending = true
                selectedStore = store
                selectedStoreId = store.storeId
                showStoreDetails(position, store)
            } else {
                if (!store.isCurrentOrderModeActive || store.storeStatusType != 2) {
                    setStoreUnavailableVisible(true)
                }
                updateProceedButton()
            }
        } else {
            selectedStore = store
            selectedStoreId = store.storeId
            showStoreDetails(position, store)
        }

        // The details panel is shown, and onStoreDetailsShown fires, only on the transition from
        // GONE, so repeat taps do not fire it again.
        if (binding?.layoutStoreDetails != null && binding?.layoutStoreDetails!!.getVisibility() == View.GONE) {
            setStoreDetailsVisible(true)
            onStoreDetailsShown()
        }
    }
}
