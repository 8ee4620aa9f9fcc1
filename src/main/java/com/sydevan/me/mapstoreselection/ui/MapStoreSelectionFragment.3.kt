/*
 * A map screen for choosing a pickup store, driven by callbacks: GPS location updates,
 * place-search results, permission results, store taps and selection clears. Each path updates
 * currentLocation, moves the map camera and then hands the coordinates to loadNearestStore, calls
 * filterAndShowStores, or turns pickupList into markers through the adapter. The callbacks share
 * fields that later calls read, such as selectedStore and selectedStoreId, currentRadiusLevel and
 * flags like isLocationRequested, isCountryPopupShown and hasStoreListLoaded. The Proceed button's
 * state is derived from the selected store's status type. View updates go through the nullable
 * binding, so they are skipped when it is null.
 */
package com.sydevan.me.mapstoreselection.ui

import android.location.Location
import android.view.View
import android.widget.AdapterView
import app.core.common.shared.support.components.AppSession
import app.core.common.shared.support.components.BaseFragment
import app.core.common.shared.support.components.CountryPopupListener
import app.core.common.shared.support.components.FragmentMapStoreSelectionBinding
import app.core.common.shared.support.components.LocalizedStringHelper
import app.core.common.shared.support.components.MapCameraTracker
import app.core.common.shared.support.components.MapStoreSelectionViewModel
import app.core.common.shared.support.components.PermissionHelper
import app.core.common.shared.support.components.PermissionResultListener
import app.core.common.shared.support.components.PlaceSelectionListener
import app.core.common.shared.support.components.ResultCallback
import app.core.common.shared.support.components.ScanConfigViewModel
import app.core.common.shared.support.components.SearchBarView
import app.core.common.shared.support.components.SelectionClearListener
import app.core.common.shared.support.components.StoreClickListener
import app.core.common.shared.support.components.StoreMarkerAdapter
import app.core.common.shared.support.components.StoreSelectionListener
import app.core.common.shared.support.components.StoreUtils
import app.core.common.shared.support.components.StringHelper
import app.core.common.shared.support.components.TextRequestListener
import app.core.common.shared.support.components.UseMyLocationListener
import com.sydevan.gms.location.LocationUtils
import com.sydevan.gms.map.AmericanaMap
import com.sydevan.gms.map.LatLng
import com.sydevan.me.App
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment
import com.sydevan.me.util.CheckoutState
import com.bumptech.glide.Glide
import com.google.android.libraries.places.api.model.Place
import com.kfc.egypt.R
import com.torlevex.api.model.address.PickupLocation
import com.torlevex.api.model.address.Store
import com.torlevex.permissionutil.constants.PermissionConstant
import com.torlevex.qr.ui.QRCodeReaderView
import java.util.ArrayList
import java.util.Locale

/**
 * Implements many listener interfaces so one instance can be registered wherever a callback is
 * needed, for example as the camera listener in resetStoreSelection and as the callback passed to
 * CheckoutState.handlePermissionDenied.
 */
class MapStoreSelectionFragment : BaseFragment(),
    View.OnClickListener,
    StoreSelectionListener,
    PermissionResultListener,
    PlaceSelectionListener,
    StoreClickListener,
    SelectionClearListener,
    SearchBarView.Listener,
    UseMyLocationListener,
    AdapterView.OnItemClickListener,
    QRCodeReaderView.OnScanListener,
    TextRequestListener,
    CheckoutState.PermissionCallback,
    CountryPopupListener,
    AmericanaMap.OnCameraChangeListener {

    /**
     * Assigned to currentRadiusLevel when loadPickupList builds the store list; updateCountryImage
     * and onPlaceSelected set the level back to -1.
     */
    val DEFAULT_RADIUS: Int = 1000

    /**
     * Set to true on the first location update; from then on setBannerVisible keeps the location
     * hint hidden.
     */
    var hasStoreListLoaded = false

    /**
     * Must be assigned before loadPickupList runs, because that method reads it without an
     * initialization check; onUseMyLocation does check.
     */
    lateinit var pickupList: ArrayList<PickupLocation>
    /**
     * Holds the arranged result of the last loadPickupList call.
     */
    var filteredStoreList: ArrayList<Store>? = null

    var binding: FragmentMapStoreSelectionBinding? = null

    lateinit var viewModel: MapStoreSelectionViewModel

    var isAttached = false

    var countryCode: String? = null

    /**
     * Value 1 is tracked as "Pickup(Store)" and any other value as "Pickup(CarHop)"; it is also
     * passed to StoreUtils.getOrderType and processStores.
     */
    var orderMode = -1

    var adapter: StoreMarkerAdapter? = null

    var currentLocation: Location? = null
    var isFromAddLocation = false

    var selectedStore: Store? = null
    /**
     * Value -1 means no store is selected; onSelectionCleared restores it.
     */
    var selectedStoreId = -1
    var hasPendingStore = false
    /**
     * Value -1 means no pending action; any other value makes a serviceable location update call
     * filterAndShowStores with it instead of loadNearestStore.
     */
    var pendingAction2: Int = -1
    var configProvider: ScanConfigViewModel? = null
    var currentRadiusLevel: Int = 0

    var isMapReady = false
    var isStoreIconPopupPending = false
    var isLocationRequested = false
    var isCountryPopupShown = false
    var cityId = -1
    var cityName: String? = null
    var pickupListener: DeliveryPickupFragment.PickupListener? = null
    var autoOpenDetail = false
    var includeClosedStores = false
    /**
     * Chooses the branch in requestLocation: when true it fetches the device location or falls
     * back to the pickup list, and when false it works from the stored state.
     */
    var allowAutoFetch = true
    var locationUtils: LocationUtils? = null
    var map: AmericanaMap? = null
    var cameraListener: MapCameraTracker? = null
    var cameraMoveReason: AmericanaMap.CameraMoveReason = AmericanaMap.CameraMoveReason.UnKnown

    /**
     * The enabled state and the label are decided separately. Status 1 disables the button,
     * statuses 2 and 3 enable it, and any other status leaves the enabled state unchanged.
     * Example: status 3 with an inactive order mode gives an enabled button labelled with the
     * choose-a-different-order-mode text.
     */
    fun updateProceedButton() {
        selectedStore?.let { store ->
            if (store.getStoreStatusType() == 1) {
                binding?.btnProceed?.isEnabled = false
            } else if (store.getStoreStatusType() == 3) {
                binding?.btnProceed?.isEnabled = true
            }else if (store.getStoreStatusType() == 2) {
                binding?.btnProceed?.isEnabled = true
            }


            // The label checks run in priority order: status 1 first, then an inactive order mode,
            // then status 3 for a future order, and otherwise plain proceed.
            if (store.getStoreStatusType() == 1) {
                binding?.btnProceed?.text = getString(R.string.store_temp_unavailable_btn)
            } else if (!store.isCurrentOrderModeActive) {
                binding?.btnProceed?.text = getString(R.string.choose_a_different_order_mode)
            } else if (store.getStoreStatusType() == 3){
                binding?.btnProceed?.text=getString(R.string.place_future_order)
            } else {
                binding?.btnProceed?.text = getString(R.string.proceed)
            }
        } ?: run {
            binding?.btnProceed?.isEnabled = false
            binding?.btnProceed?.text = getString(R.string.proceed)
        }
    }

    override fun onLocationUpdate(newLocation: Location) {
        // Updates can arrive after the fragment is detached or while the activity is finishing, so
        // these guards stop the method before getString or view access.
        if (activity == null || view == null || !isAdded) return
        if (requireActivity().isFinishing) return

        cityName = getString(R.string.you)
        hasStoreListLoaded = true
        isLocationRequested = false

        // Update coordinates
        newLocation.latitude = StoreUtils.roundCoordinate(newLocation.latitude)
        newLocation.longitude = StoreUtils.roundCoordinate(newLocation.longitude)
        // Stored only after rounding, so every later read of currentLocation sees the rounded
        // coordinates.
        currentLocation = newLocation
        updateMyLocation(true)

        // Move map
        val latLng = LatLng(currentLocation!!.latitude, currentLocation!!.longitude)
        // A device fix zooms in to 19, closer than the 15 used for a searched place.
        val targetZoom = 19f

        if (activity != null && view != null) {
            this.map?.moveCamera(latLng, targetZoom)
        }

        // The pair's first value decides whether stores are loaded; its second value is passed on
        // to showCountryPopup.
        val validAndService = StoreUtils.checkLocation(currentLocation!!.latitude, currentLocation!!.longitude)

        if (validAndService.first) {
            if (pendingAction2 != -1) {
                setNoStoreViewVisible(false)
                binding?.layoutNotServiceable?.visibility = View.GONE
                filterAndShowStores(pendingAction2)
            } else {
                loadNearestStore(newLocation.latitude, newLocation.longitude)
            }
        } else {
            setNoStoreViewVisible(true)
            // Reads the visibility before the next line changes it, so tracking gets true only
            // when the not-serviceable layout goes from hidden to shown.
            trackLocationNotAllowed(binding?.layoutNotServiceable?.visibility == View.GONE)
            binding?.layoutNotServiceable?.visibility = View.VISIBLE
            showCountryPopup(validAndService.second)
        }
    }

    /**
     * Re-registers the camera listener and clears the selection and search text. With reset true
     * it rebuilds currentLocation from the view model, reloads the flag and asks the delivery
     * server for a location; otherwise it recenters through requestLocationAndCenter(false).
     */
    fun resetStoreSelection(reset: Boolean) {
        map?.setOnCameraChangeListener(this);
        isMapReady = false;
        this.selectedStore = null
        clearSearchText()
        viewModel.dataManager.setSelectionCleared(false)
        viewModel.dataManager.setCameraMoveAllowed(false)
        if (reset) {
            updateLocationFromViewModel()
            updateCountryImage(true)
            viewModel.requestLocationFromDeliveryServer()
        } else {
            requestLocationAndCenter(false)
        }
    }

    /**
     * Reloads the markers only when pickupList has been assigned and is not empty. Passing true
     * skips the permission-denied handling inside loadPickupList.
     */
    override fun onUseMyLocation() {
        viewModel.trackEvent("UseMyLocation",if (orderMode == 1) "Pickup(Store)" else "Pickup(CarHop)", "MapStoreSelection" )
        if (::pickupList.isInitialized && pickupList.isNotEmpty()) {
            loadPickupList(true)
        }
    }

    /**
     * The flag URL is the image base URL with the current country appended. The camera move runs
     * only when the flag view exists, because it sits inside the let block.
     */
    fun updateCountryImage(replaceIcon: Boolean) {
        currentRadiusLevel = -1
        binding?.layoutMapTop?.ivCountryFlag?.let {
            Glide.with(it.context)
                .load(
                    StringHelper.appendCountry(
                        AppSession.getInstance().prefManager.getImageBaseUrl(),
                        PrefManager.getCurrentCountry()
                    )
                )
                .into(it)
            if (replaceIcon) {
                moveMapToCurrentLocation()
            }
        }
    }

    fun updateLocationFromViewModel() {
        // An empty provider name is used; only the coordinates copied from the view model matter
        // afterwards.
        currentLocation = Location("")
        currentLocation!!.longitude = viewModel.getLongitude()
        currentLocation?.latitude = viewModel.getLatitude()
    }

    override fun onPermissionResult(requestCode: Int) {
        if (!isFragmentReady()) return

        when (requestCode) {
            // Request code 100 is the location request; updates come back to onLocationUpdate on
            // this fragment.
            100 -> {
                LocationUtils.getInstance(requireActivity()).requestLocationUpdate(this@MapStoreSelectionFragment)
            }
            // Request code 101 is the camera request. Scanning starts only when camera permission
            // is held, and configProvider must be non-null by then.
            101 -> {
                if (!requireActivity().isFinishing) {
                    if (PermissionHelper.hasPermission(requireActivity(), PermissionConstant.PermissionType.CAMERA)) {
                        binding?.layoutQrScanner?.qrCodeReaderView?.startScanning(activity,
                            configProvider!!.isScanEnabled(),
                            StringHelper.appendPath(configProvider!!.dataManager.getUserLanguage(), configProvider!!.getScanPath()))
                    }
                }
            }
        }
    }
    fun requestLocation() {
        if (allowAutoFetch) {
            if (PermissionHelper.hasPermission(requireActivity(), PermissionConstant.PermissionType.LOCATION)) {
                requestUserLocation()
            } else {
                loadPickupList(false)
            }
        } else {
            // Without auto-fetch, a pending store takes priority over any stored location.
            if (hasPendingStore) {
                filterAndShowStores(pendingAction2)
            } else {
                if (currentLocation != null) {
                    val lat = currentLocation!!.latitude
                    val lng = currentLocation!!.longitude
                    val result = StoreUtils.checkLocation(lat, lng)

                    // The country popup appears only when the location fails the first check, the
                    // second value is true and the stored preference flag is set; otherwise the
                    // popup is marked as shown and the map reloads at the current location.
                    if (!result.first && result.second && viewModel.repository.localDataSource.preferenceHelper.sharedPreferences
                            .getBoolean("SHOW_SERIVE_COUNTRY_ERROR_POPUP", false)) {
                        showCountryPopup(true)
                    }else{
                        isCountryPopupShown = true
                        reloadMapAtCurrentLocation()
                    }

                }else {
                    // With no stored location the popup flag is cleared before the map reloads.
                    isCountryPopupShown = false

                    reloadMapAtCurrentLocation()
                }

            }
        }
    }


    override fun onStoreSelected(position: Int, store: Store) {
        setStoreUnavailableVisible(false)
        // A different store replaces the selection and flags the store icon popup as pending.
        // Tapping the current store again only rechecks availability and refreshes the button.
        selectedStore?.let { current ->
            if (current.getStoreId() != store.getStoreId()) {
                isStoreIconPopupPending = true
                this.selectedStore = store
                selectedStoreId = store.getStoreId()
                selectStore(position, store)
            } else {
                // Status 2 is the only status treated as able to take the order now; any other
                // status, or an inactive order mode, shows the unavailable notice.
                if (!store.isCurrentOrderModeActive || store.getStoreStatusType() != 2) {
                    // Same store, but it cannot take the order now
                    setStoreUnavailableVisible(true)
                }
                updateProceedButton()
            }
        } ?: run {
            // No previously selected store
            this.selectedStore = store
            selectedStoreId = store.getStoreId()
            selectStore(position, store)
        }

        // Show store details if hidden
        if (binding?.storeDetailsContainer?.visibility == View.GONE) {
            setButtonsVisible(true)
            selectFirstAvailableStore()
        }
    }

    fun showNoResultsMessage() {
        // The uppercased country code is filled into both format strings below.
        val currentCountry = PrefManager.getCurrentCountry().uppercase(Locale.getDefault())
        try {
            // Only this first format call is wrapped in try.
            binding?.layoutCountryMismatch?.tvMessage?.text = String.format(
                LocalizedStringHelper.getInstance(App.getAppContext())
                    .getString(R.string.the_location_that_you_are_looking_for_seems_outside_uae_do_you_want_to_change_country),
                currentCountry
            )
        } catch (e: Exception) {
            // The message keeps its previous text if it cannot be formatted
        }

        binding?.layoutCountryMismatch?.tvNoResults?.text = String.format(
            LocalizedStringHelper.getInstance(App.getAppContext()).getString(R.string.no_results_found_in_uae),
            currentCountry
        )
    }

    override fun onPermissionRequestResult(requestCode: Int, isPermissionGranted: Boolean) {
        if (!isFragmentReady()) return

        when (requestCode) {
            100 -> {
                // Code 100 is the location permission. Grant and denial both go through
                // CheckoutState with the order type and the screen name "MapStoreSelection".
                val activity = requireActivity()
                if (isPermissionGranted) {
                    CheckoutState.handlePermissionGranted(
                        activity,
                        PermissionGrantedCallback(
                            this,
                            activity
                        ),
                        StoreUtils.getOrderType(orderMode),
                        "MapStoreSelection"
                    )
                } else {
                    CheckoutState.handlePermissionDenied(
                        requireActivity(),
                        this,
                        StoreUtils.getOrderType(orderMode),
                        "MapStoreSelection"
                    )
                }
            }

            101 -> {
                requestCameraPermission(isPermissionGranted)
            }
        }
    }


    fun setButtonsVisible(action: Boolean) {
        // Hiding also hides the store status layout, but showing leaves that layout's visibility
        // as it was.
        binding?.storeDetailsContainer?.visibility = if (action) View.VISIBLE else View.GONE
        binding?.btnProceed?.visibility = if (action) View.VISIBLE else View.GONE
        if (action == false) {
            binding?.layoutStoreStatus?.visibility = View.GONE
        }
    }


    fun loadPickupList(showMarker: Boolean) {
        if (!isFragmentReady()) return

        val context = requireContext()
        val activity = requireActivity()
        // The pickup locations are converted to stores, processed against currentLocation,
        // orderMode and includeClosedStores, arranged, kept in filteredStoreList and then pushed
        // to the adapter.
        val processedList = ArrayList<Store>()
        processedList.addAll(
            StoreUtils.processStores(
                StoreUtils.toStoreList(StoreUtils, pickupList),
                currentLocation,
                context,
                orderMode,
                includeClosedStores
            )
        )

        val storeList = StoreUtils.arrangeStores(processedList)
        filteredStoreList = storeList
        currentRadiusLevel = DEFAULT_RADIUS
        adapter?.setStores(context, storeList)

        // requestLocation passes false when location permission is missing, so this runs the same
        // denied handling as a refused permission request.
        if (!showMarker) {
            CheckoutState.handlePermissionDenied(
                activity,
                this,
                StoreUtils.getOrderType(orderMode),
                "MapStoreSelection"
            )
        }
    }

    override fun onSelectionCleared() {
        selectedStoreId = -1
        selectedStore?.setSelected(false)
        // The cleared flag and camera permission are set before recentering, so
        // requestLocationAndCenter(true) runs with both already updated.
        viewModel.dataManager.setSelectionCleared(true)
        clearSearchState()
        viewModel.dataManager.setCameraMoveAllowed(true)
        requestLocationAndCenter(true)
    }

    override fun onTextRequested(url: String?, callback: ResultCallback?) {
        // Both arguments must be non-null; the resolved text is returned to the callback before
        // this method returns.
        val formattedUrl = StringHelper.resolveText(url!!)
        callback!!.onResult(formattedUrl)
    }

    fun setLoadingVisible(loading: Boolean) {
        if (loading) {
            // Shows or hides the root of the country-mismatch layout.
            binding?.layoutCountryMismatch?.root?.visibility = View.VISIBLE
        } else {
            binding?.layoutCountryMismatch?.root?.visibility = View.GONE
        }
    }

    override fun onRangeChanged(min: Int, max: Int) {
    }

    override fun onPlaceSelected(place: Place?) {

        // Returns without changes when the place or its coordinates are missing.
        if (place == null || place.latLng == null) return

        currentRadiusLevel = -1
        currentLocation = Location("").apply {
            latitude = place.latLng!!.latitude
            longitude = place.latLng!!.longitude
        }
        // Both flags are set to true, the same state requestLocation gives isCountryPopupShown
        // before reloading the map.
        isLocationRequested = true
        isCountryPopupShown = true

        updateMyLocation(false)
        // Existing markers are cleared so that only the search marker stays at the chosen place.
        adapter?.clearMarkers()
        adapter?.addSearchMarker(requireContext(), place.latLng!!.latitude, place.latLng!!.longitude)

        // --------------------  Camera  --------------------
        val latLng = LatLng(place.latLng!!.latitude, place.latLng!!.longitude)
        val safeZoom = 15f
        if (activity != null && view != null) {
            map?.moveCamera(latLng, safeZoom)
        }

        loadNearestStore(place.latLng!!.latitude, place.latLng!!.longitude)

    }

    /**
     * The hint is shown only when asked for and no location update has arrived yet; once
     * hasStoreListLoaded is true it stays hidden.
     */
    fun setBannerVisible(action: Boolean) {
        binding?.layoutMapTop?.layoutLocationHint?.root?.visibility =
            if (action && !hasStoreListLoaded)
                View.VISIBLE
            else
                View.GONE
    }

}
