package app.core.common.shared.support.util

import android.location.Location
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import com.sydevan.gms.map.AmericanaMap
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment
import com.sydevan.me.ui.home.location.dinein.DineInFragment
import com.sydevan.me.ui.home.location.drivethru.DriveThruFragment
import com.sydevan.me.util.DialogUtils2
import com.bumptech.glide.Glide
import com.kfc.egypt.R
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.model.address.Store
import com.torlevex.permissionutil.constants.PermissionConstant
import com.torlevex.qr.ui.QRCodeReaderView

class MapStoreSelectionFragment : BaseFragment2(),
    View.OnClickListener,
    StoreSelectionListener,
    PermissionResultListener,
    CountrySelectionListener,
    StoreActionListener,
    MapActionListener,
    PlaceSearcher.PlaceSearchListener,
    OrderModeListener,
    AdapterView.OnItemClickListener,
    QRCodeReaderView.ScanResultListener,
    QrScanListener,
    DialogUtils2.DialogResultListener,
    SearchListener,
    AmericanaMap.OnMapReadyCallback,
    DriveThruUpsellBottomSheet.DriveThruUpsellListener {

    var mapMarkerManager: DistanceFormatter? = null
    var hasLoaded: Boolean = false
    val maxPickupStores = AppConfig.MAX_NO_PICKUP_STORES_IN_LIST

    lateinit var locationObserver: SearchTextWatcher

    var canRequestLocation: Boolean = true

    var isInitialized = true

    var binding: MapPickupBinding? = null

    var map: AmericanaMap? = null

    var isLoadingStores: Boolean = false

    lateinit var viewModel: LocationViewModel

    var orderMode: Int = -1

    var listener: DeliveryPickupFragment.LocationHost? = null

    var accountSession: AccountSession? = null

    var isListVisible: Boolean = false

    lateinit var filteredStoreList: ArrayList<Store>

    var lastZoom: Float = 0f
    var selectedIndex = 0

    var selectedStoreId: Int = -1

    // Currently selected store
    var selectedStore: Store? = null

    //Current selected Location
    var userLocation: Location? = null

    var isAutoOpenDetail = false
    var cameraMoveReason = AmericanaMap.CameraMoveReason.UnKnown

    lateinit var bottomSheetHelper: LocationHelper

    var dialogMode: Int = -1
    var closedPopupPending = false

    lateinit var storeViewModel: LocationViewModel

    var mapListener: MapListener? = null

    var cartItems: List<CartTable>? = null

    var isFetchData: Boolean = false
    var selectedLocationType: Int = 0

    var scanSession: ScanSessionState? = null

    var locationSource: String? = null

    fun notifyParentStoreSelected(store: Store, isAddParent: Boolean) {
        // The list is marked visible before dispatch, even when the parent is none of the four
        // handled types and nothing else happens.
        isListVisible = true
        when (val parent = parentFragment) {
            is DeliveryPickupFragment -> parent.showStoreList(store, isAddParent, isLoadingStores)
            is CarhopFragment -> parent.restoreStoreSelection(store, isAddParent, isLoadingStores)
            is DineInFragment -> parent.applyStoreSelection(store, isAddParent, isLoadingStores)
            is DriveThruFragment -> parent.refreshStoreList(store, isAddParent, isLoadingStores)
        }
    }

    override fun resetSelection() {
        // Selection is cleared and search and view-all are reactivated before the location
        // request, so the refreshed stores arrive with no store selected.
        selectedStoreId = -1
        selectedStore?.isSelected = false
        viewModel.repository.setActivateSearch(true)
        resetSearchState()
        viewModel.repository.setActivateViewAll(true)
        requestLocation(true)
    }

    fun clearSearchText() {
        hideLandmarkSearch()
        binding?.searchLayout?.searchInput?.text = ""
        updateLandmarkSearch("", false)
    }

    override fun onMapReady(map: AmericanaMap) {
        this.map = map
        val googleMap = map.googleMap
        googleMap?.apply {
            setMinZoomPreference(15f) // Minimum zoom level
            setMaxZoomPreference(30f) // Maximum zoom level

            uiSettings?.apply {
                isMapToolbarEnabled = false
                isCompassEnabled = false
                // Disable rotation
                isRotateGesturesEnabled = false
            }

            // This later call replaces the minimum of 15 set above, so the zoom range the map
            // keeps is 6 to 30.
            setMinZoomPreference(6f)

        }

        mapMarkerManager?.apply {

            val context = requireContext()

            this.map = map

            googleMap?.setOnMarkerClickListener(MarkerClickHandler(this, 0))
            this.map?.let {
                this.boundsHelper = MapBoundsHelper(context, it)
            }

        }
        map.setMapEventListener(this)
        val cameraMoveListener = object : AmericanaMap.CameraMoveListener {
            override fun onCameraMoveStarted(reason: AmericanaMap.CameraMoveReason) {
                cameraMoveReason = reason
                val currentZoom = map.googleMap?.cameraPosition?.zoom ?: 0f
                // A lastZoom of 0 means no zoom has been recorded yet, so the first camera move
                // only records it. A missing camera position also reads as 0 and leaves it
                // unrecorded.
                if (lastZoom == 0f) {
                    lastZoom = currentZoom
                } else if (lastZoom != currentZoom) {
                    // selectedIndex counts zoom changes, not moves at the same zoom. If
                    // maxPickupStores were 5, the fifth change shows the hint and the count
                    // restarts at 0.
                    lastZoom = currentZoom
                    // After enough zoom changes, hint that more stores can be viewed
                    selectedIndex++
                    if (selectedIndex >= maxPickupStores) {
                        showToast(getString(R.string.select_city_view_more_stores))
                        selectedIndex = 0
                    }
                }
            }
        }
        googleMap?.setOnCameraMoveStartedListener(CameraMoveStartedAdapter(cameraMoveListener))

        activity?.let {
            context?.let { context ->
                if (!it.isFinishing)
                    if (AppHelper.isDarkTheme()) map.setMapStyle(
                        R.raw.map_style_dark_theme,
                        context)
                    else map.setMapStyle(R.raw.map_style_light_theme, context)
            }
        }
        // isInitialized starts true, so this lookup runs only after something has set it to false,
        // and at most once per such reset.
        if (!isInitialized) {
            isInitialized = true
            resolveCurrentLocation()
        }
    }

    fun showChangeCountryDialog() {
        // The dialog is shown only for a non-operational country. It is told whether the cart
        // holds items.
        if (!isNonOperationalCountry()) return
        val currentCountry = viewModel.locationRepository.dataSource.prefManager.getCurrentCountry()
        val context = requireContext()
        val title = getString(R.string.change_country)
        val message = getString(R.string.pickup_des_country_change)
        val buttonText = getString(R.string.done)
        val configModel = AppComponent.getInstance().configManager.getAppConfig().configModel
        DialogUtils2.showCountryChangeDialog(
            context,
            title,
            message,
            buttonText,
            configModel?.contrySpecificValidation,
            !cartItems.isNullOrEmpty(),
            false,
            false,
            true,
            CountryChangeCallback(this)
        )
    }

    // Switches between the QR scanner and the map content
    fun setQrScannerVisible(visible: Boolean) {
        binding?.qrScannerLayout?.scannerContainer?.visibility = if (visible) View.VISIBLE else View.GONE
        binding?.mapContentGroup?.visibility = if (visible) View.GONE else View.VISIBLE
        binding?.headerLayout?.container?.visibility = if (!visible) View.VISIBLE else View.GONE
        // The keyboard hide and delayed steps run only when showing the scanner in a
        // non-operational country.
        if (visible && isNonOperationalCountry()) {
            KeyboardHelper.hideKeyboard(requireActivity())
            // Nothing is scheduled without a scan session. The 50 ms step runs only after an
            // earlier attempt, and the 300 ms step always follows.
            scanSession?.let {
                if (it.attemptCount > 0) {
                    Handler().postDelayed(DeferredAction(this, 1), 50L)
                }
                Handler().postDelayed(DelayedTask(this, 4), 300L)
            }
        }
    }

    fun setSearchMode(isactive: Boolean) {
        // Outside a non-operational country, search mode changes nothing, not even visibility.
        if (!isNonOperationalCountry()) return

        if (isactive) {
            val orderModeName = DistanceService.getOrderModeName(orderMode, requireContext())
            AnalyticsHelper.logEvent(
                "search_landmark_click",
                orderModeName,
                getString(if (PermissionChecker.hasPermission(requireActivity(), PermissionConstant.PermissionType.LOCATION)) R.string.yes_event else R.string.no_event),
                ""
            )
        }

        binding?.searchLayout?.searchContainer?.visibility = if (isactive) View.VISIBLE else View.GONE
        // Scan and filter buttons show only when search is inactive and the view model enables
        // them.
        binding?.searchLayout?.scanQrButton?.visibility = if (!isactive && viewModel.isScanQrEnabled()) View.VISIBLE else View.GONE
        binding?.searchLayout?.filterButton?.visibility = if (!isactive && viewModel.isFilterEnabled()) View.VISIBLE else View.GONE
        binding?.searchLayout?.searchButton?.visibility = if (isactive) View.GONE else View.VISIBLE
        binding?.searchLayout?.searchBar?.visibility = View.VISIBLE
        binding?.searchLayout?.searchInput?.addTextChangedListener(locationObserver)

        if (isactive) {
            binding?.searchLayout?.searchInput?.requestFocus()
            showLandmarkSearch()
        } else {
            hideLandmarkSearch()
        }
    }

    // Enables the proceed button and sets its label from the selected store's status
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

    override fun onQrScannerClosed() {
        binding?.qrScannerLayout?.qrReaderView?.stopCamera()
        setQrScannerVisible(false)
    }

    override fun onDecline() {
        // An orderMode of 5 becomes 4 and every other mode becomes 3, before the mode is saved and
        // tracked.
        val mode = if (orderMode == 5) {
            4
        } else {
            3
        }
        LocationViewModel.setOrderMode(mode)
        saveOrderMode()
        trackFutureOrderClick()
    }

    fun proceed() {
        if (NetworkUtils.isNetworkAvailable()) {
            // A null or empty source is recorded as "map".
            if (TextUtils.isEmpty(locationSource)) {
                locationSource = "map"
            }
            if (selectedStore != null) {
                val address = viewModel.locationRepository.getSavedAddress()
                // The change_store event is logged only when a saved address already has a store
                // to switch from.
                if (address != null && address.store != null) {
                    val orderModeName = DistanceService.getOrderModeName(orderMode, requireContext())
                    val source = locationSource
                    val storeIdFrom = address.store.storeId
                    val storeIdTo = selectedStore!!.storeId
                    val bundle = BundleHelper.create("page_type", "map_page", "order_mode", orderModeName)
                    bundle.putString("mode", source)
                    bundle.putInt("switch_storeid_from", storeIdFrom)
                    bundle.putInt("switch_storeid_to", storeIdTo)
                    AnalyticsHelper.logBundleEvent(bundle, "change_store", "MapStoreSelection")
                }
            }
            selectedStore?.let { store ->
                val model = viewModel.repository.getMenuConfig()
                // The observer is tied to the view lifecycle, so a result arriving after the view
                // is destroyed is not delivered.
                viewModel.getStoreMenu(store.storeId, store.addressType)
                    .observe(viewLifecycleOwner, StoreMenuObserver(this, model, store, 0))
            }
        } else {
            showToast(getString(R.string.txt_no_internet))
        }
    }

    override fun selectStoreById(id: Any?) {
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

    fun clearSelectedStore(isFromClear: Boolean) {
        map?.setMapEventListener(this)

        isListVisible = false
        selectedStore = null

        clearSearchText()

        viewModel.repository.setActivateSearch(false)
        viewModel.repository.setActivateViewAll(false)

        // A clear reuses the saved coordinates and moves the map from them. Otherwise a fresh
        // location request replaces them.
        if (isFromClear) {
            updateLastLocation()
            loadCountryFlag(true)
            viewModel.refreshLocation()
        } else {
            requestLocation(false)
        }
    }

    override fun resetAndReload() {
        resetSearchState()
        setPickupHintVisible(false)
        // This re-allows location requests before asking, so an earlier refusal does not block
        // this reload.
        canRequestLocation = true
        requestUserLocation()
    }

    fun loadCountryFlag(moveMap: Boolean) {
        // The type resets to -1 even when there is no flag view. The map moves only when the flag
        // view exists.
        selectedLocationType = -1
        binding?.searchLayout?.countryFlag?.let { flagView ->
            val requestManager = Glide.with(flagView.context)
            val baseUrl = AppComponent.getInstance().prefManager.getFlagBaseUrl()
            val country = AppComponent.getInstance().prefManager.getCurrentCountry()
            requestManager.load(AppHelper.buildFlagUrl(baseUrl, country)).into(flagView)
            if (moveMap) {
                moveMapToUserOrDefault()
            }
        }
    }

    override fun showScanResultDialog(
        title: String?,
        message: String?,
        positiveText: String?,
        negativeText: String?,
        callback: QRCodeReaderView.DialogCallback
    ) {
        DialogUtils2.createConfirmationDialog(context, QrDialogCallbackAdapter(callback), title, message, positiveText, negativeText)
    }

    fun updateLastLocation() {
        // userLocation is replaced with a new object holding only the saved latitude and
        // longitude.
        userLocation = Location("")
        userLocation?.longitude = viewModel.getSavedLongitude().toDouble()
        userLocation?.latitude = viewModel.getSavedLatitude().toDouble()
    }

    override fun sendStoreDetails(
        eventAction: String?,
        eventName: String?,
        moduleName: String?,
        action: String?
    ) {
        // Both a session and a selected store are required. Otherwise no event is logged.
        if (accountSession == null || selectedStore == null) {
            return
        }
        val storeId = selectedStore!!.storeId
        val storeName = selectedStore!!.localizedName
        val session = accountSession!!
        val cityId = selectedStore!!.cityId
        val cityName = getCityNameById(selectedStore!!.cityId)
        session.logStoreEvent(eventAction, eventName, moduleName, action)
    }

    override fun resolveText(schema: String, callback: CountryRedirectCallback) {
        callback.onResult(AppHelper.hasCountrySchema(schema))
    }

}
