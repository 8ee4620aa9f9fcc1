package app.core.common.shared.support.util

import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.sydevan.gms.map.AmericanaMap
import com.sydevan.gms.map.LatLng
import com.sydevan.me.App
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment
import com.sydevan.me.util.DialogUtils2
import com.sydevan.me.util.treasure_data.TreasureDataManager
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.libraries.places.api.model.Place
import com.kfc.egypt.R
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.qr.ui.QRCodeReaderView
import java.util.Locale

class MapStoreSelectionFragment : BaseFragment2(), View.OnClickListener, StoreClickListener,
    LocationListenerCompat, LocationListener, SearchListener, OrderDetailListener,
    PlaceSearchListener, OrderModeListener, AdapterView.OnItemClickListener,
    QRCodeReaderView.g, QrCodeListener, DialogUtils2.DialogResultListener, MapReadyCallback,
    AmericanaMap.Listener, DriveThruUpsellListener {

    var filterOpenOnly = false
    var isPlaceSelected = false
    var countDownTimer: CountDownTimer2? = null
    var isListVisible = false
    var hasLoaded = false
    var mapHelper: MapHelper? = null
    lateinit var viewModel: MapStoreViewModel
    var sharedViewModel: MapStoreViewModel? = null
    var binding: FragmentMapStoreSelectionBinding? = null
    var map: AmericanaMap? = null
    var pickupListener: DeliveryPickupFragment.Listener? = null
    var cartItems: List<CartTable>? = null
    var storeAdapter: StoreAdapter? = null
    var accountSession: AccountSession? = null
    var activityHelper: MapListener? = null
    var userLocation: Location? = null
    var mapMarkerManager: MapMarkerManager? = null
    var cameraMoveReason: AmericanaMap.CameraMoveReason = AmericanaMap.CameraMoveReason.UnKnown
    var orderMode = -1
    var firstRadiusKm = 5
    var midStoreCount = 7
    var maxStoreCount = 10
    var minResultCount = 0
    var lastQuery: String? = null
    var currentPage = 0
    val cacheDurationMillis: Long

    fun updateEmptyMessages() {
        val currentCountry: String = AppComponent.getInstance().app.currentCountry
        val locale = Locale.getDefault()
        // The country code is upper-cased with the device's default locale before it is inserted
        // into both format strings.
        val countryUpper = currentCountry.uppercase(locale)
        try {
            binding?.noLocation?.messageText?.let { text ->
                val string = LocalizedResources.create(App.getAppContext())
                    .getString2(R.string.the_location_that_you_are_looking_for_seems_outside_uae_do_you_want_to_change_country)
                text.setText(String.format(string, countryUpper))
            }
        } catch (e: Exception) {
            // the message keeps its previous text
        }
        // Unlike the message above, this formatting is not inside the try. An exception here
        // propagates to the caller.
        binding?.noLocation?.emptyText?.let { text ->
            text.setText(
                String.format(
                    LocalizedResources.create(App.getAppContext())
                        .getString2(R.string.no_results_found_in_uae),
                    countryUpper
                )
            )
        }
    }

    override fun onPlace(placeResult: Place?) {
        // A null place, or a place without latLng, is ignored and leaves all state unchanged.
        if (placeResult != null) {
            placeResult.latLng?.let { latLng ->
                currentPage = -1
                val location = Location("")
                location.latitude = latLng.latitude
                location.longitude = latLng.longitude
                userLocation = location
                // hasLoaded and isPlaceSelected are set to true before the location is processed,
                // so later steps can tell the location came from a picked place.
                hasLoaded = true
                isPlaceSelected = true
                trackLocationNotAllowed(false)
                // Existing markers are cleared before the user marker is placed at the picked
                // point.
                mapMarkerManager?.clear()
                mapMarkerManager?.let { mapMarkerManager ->
                    mapMarkerManager.updateUserLocation(requireContext(), latLng.latitude, latLng.longitude)
                }
                val center = LatLng(latLng.latitude, latLng.longitude)
                // The map is delivered asynchronously through getMapAsync, so it can still be null
                // here. In that case only the camera move is skipped, and updateLocation below
                // still runs.
                if (getActivity() != null && view != null) {
                    map?.let { map ->
                        map.moveCamera(center, 15.0f)
                    }
                }
                updateLocation(latLng.latitude, latLng.longitude)
            }
        }
    }

    override fun onChangeCountryClick() {
        viewModel.logMapEvent(
            "MapView",
            "ChangeCountry",
            "SearchLandmark",
            DistanceService.formatOrderType(orderMode),
            "MapStoreSelection"
        )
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

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The pin, list and store image start hidden, and stay hidden until later state makes them
        // visible.
        isListVisible = false
        setLocationPinVisible(false)
        setStoreListVisible(false)
        loadStoreImage(false)
        binding?.let { binding ->
            val mapFragment = SupportMapFragment.newInstance()
            val fragmentManager = getChildFragmentManager()
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(binding.mapContainer.id, mapFragment, null)
            transaction.commit()
            mapFragment.getMapAsync(MapAsyncCallback(this))
        }
        // When viewModel is not initialized, this whole block is skipped and the config-driven
        // fields keep their declared values.
        if (::viewModel.isInitialized) {
            val appComponent = viewModel.dataSource.appComponent
            // The default is 0 when the app component exists but has no MIN_STORE entry. It is 5
            // only when the component itself is null.
            minResultCount = if (appComponent != null) appComponent.app.extraParams.getInt("MIN_STORE", 0) else 5
            binding?.qrButton?.setVisibility(
                if (viewModel.dataSource.appComponent?.let {
                        it.app.extraParams.getBoolean("MAP_ENABLE_QR", false)
                    } == true
                ) View.VISIBLE else View.GONE
            )
            binding?.searchBar?.storeListButton?.setVisibility(
                if (viewModel.isStoreListEnabled()) View.VISIBLE else View.GONE
            )
            binding?.searchBar?.mapButton?.setVisibility(
                if (viewModel.isMapEnabled()) View.VISIBLE else View.GONE
            )
            binding?.searchBar?.footerLayout?.setVisibility(
                if (viewModel.isStoreListEnabled() || viewModel.isMapEnabled()) View.VISIBLE else View.GONE
            )

            val stepsComponent = viewModel.dataSource.appComponent
            val mapSteps: String =
                if (stepsComponent != null) stepsComponent.app.extraParams.getString("MAP_STORE_STEP", "") else ""
            // MAP_STORE_STEP is read as up to three comma-separated integers, with square brackets
            // stripped first. For example, "[5, 7, 10]" gives firstRadiusKm 5, midStoreCount 7 and
            // maxStoreCount 10. "[3]" gives (3, 0, 0), and a blank value gives (0, 0, 0). Any
            // entry beyond the third is ignored. A non-numeric entry makes toInt() throw, and
            // nothing here catches it.
            val tripleSteps = if (mapSteps.isBlank()) {
                Triple(0, 0, 0)
            } else {
                val cleaned = mapSteps.replace("[", "").replace("]", "")
                val parts = cleaned.split(",")
                if (parts.size >= 3) {
                    // Extract first three
                    val first = parts[0].trim().toInt()
                    val second = parts[1].trim().toInt()
                    val third = parts[2].trim().toInt()
                    Triple(first, second, third)
                } else {
                    if (parts.size == 2) {
                        // Extract first two, default third to 0
                        val first = parts[0].trim().toInt()
                        val second = parts[1].trim().toInt()
                        Triple(first, second, 0)
                    } else {
                        if (parts.size == 1) {
                            // Extract only first, default others to 0
                            val first = parts[0].trim().toInt()
                            Triple(first, 0, 0)
                        } else {
                            Triple(0, 0, 0)
                        }
                    }
                }
            }

            // These always overwrite the field defaults of 5, 7 and 10 once viewModel is
            // initialized, even when the setting is blank and every value becomes 0.
            firstRadiusKm = tripleSteps.first
            midStoreCount = tripleSteps.second
            maxStoreCount = tripleSteps.third

            filterOpenOnly = viewModel.dataSource.appComponent?.let {
                it.app.extraParams.getBoolean("MAP_ENABLE_STORE_SHOW_OFFLINE", false)
            } ?: false
        }
        binding?.searchBar?.pickupHint?.root?.setOnClickListener(this)
        binding?.searchBar?.storeListButton?.setOnClickListener(this)
        binding?.searchBar?.mapButton?.setOnClickListener(this)
        binding?.searchBar?.clearButton?.setOnClickListener(this)
        binding?.searchBar?.backButton?.setOnClickListener(this)
        binding?.searchBar?.actionButton?.setOnClickListener(this)
        binding?.qrButton?.setOnClickListener(this)
        binding?.locationButton?.setOnClickListener(this)
        binding?.bottomSheetContainer?.setOnClickListener(this)
        binding?.listButton?.setOnClickListener(this)
        binding?.searchBar?.searchButton?.setOnClickListener(this)
        binding?.searchBar?.searchInput?.setOnItemClickListener(this)
        binding?.searchBar?.searchIcon?.setOnClickListener(this)
        binding?.scanQr?.scanButton?.setOnClickListener(this)
        binding?.selectStoreButton?.setOnClickListener(this)
        binding?.closeButton?.setOnClickListener(this)
        binding?.noLocation?.primaryButton?.setOnClickListener(this)
        binding?.noLocation?.secondaryButton?.setOnClickListener(this)
        val cdt = CountDownTimer2(this, cacheDurationMillis)
        countDownTimer = cdt
        cdt.start()
        // Every observer is tied to the view lifecycle owner. They are dropped when the view is
        // destroyed, so a recreated view does not receive duplicate callbacks.
        AppComponent.getInstance().dataStore.liveLocation
            .observe(getViewLifecycleOwner(), LocationObserver(ViewModelCallback(this, 1)))
        viewModel.isOpenLiveData
            .observe(getViewLifecycleOwner(), LocationObserver(DispatchFunction(this, 2)))
        viewModel.queryLiveData
            .observe(getViewLifecycleOwner(), LocationObserver(SelectionEventFunction(this, 0)))
        viewModel.failureLiveData
            .observe(getViewLifecycleOwner(), LocationObserver(SaveEnabledCallback(this, 2)))
        viewModel.refreshStores()

        val associated = OrderModules.getInstance()
        val storeHolder = associated.provideStoreHolder()
        val viewModelStore = getViewModelStore()
        val defaultCreationExtras = getDefaultViewModelCreationExtras()
        // AccountSession is scoped to this fragment's ViewModelStore and built by the store-holder
        // factory. It lives as long as this fragment, not the activity.
        val provider = ViewModelProvider(viewModelStore, storeHolder, defaultCreationExtras)
        val session = provider[AccountSession::class]
        accountSession = session
        session.liveData
            .observe(getViewLifecycleOwner(), LocationObserver(AccountCallback(this, 2)))
        // accountSession was assigned just above from a non-null value, so !! cannot throw at this
        // point.
        accountSession!!.loginLiveData
            .observe(getViewLifecycleOwner(), LocationObserver(ConfigCallback(this, 3)))
        accountSession!!.refreshAccount()
        accountSession!!.refreshLoginState()

        binding?.let { binding ->
            binding.storeList?.let { storeList ->
                val context = binding.rootView?.getContext()
                // The store list scrolls horizontally. The snap helper attached below settles the
                // list on one card after a fling.
                storeList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }
        }
        val loggedIn = viewModel.repository.isLoggedIn
        val screenWidth = displayMetrics.widthPixels
        val showDirection = viewModel.dataSource.appComponent?.let {
            it.app.extraParams.getBoolean("MAP_ENABLE_STORE_SHOW_DIRECTION", false)
        } ?: false
        val adapter = StoreAdapter(loggedIn, screenWidth, showDirection, this)
        storeAdapter = adapter
        binding?.storeList?.setAdapter(adapter)
        val snapHelper: SnapHelper = androidx.recyclerview.widget.s()
        snapHelper.attachToRecyclerView(binding?.storeList)
        updateLandmarkSearch("", false)
        // activityHelper is created, and the deferred action posted, only while the fragment is
        // attached to an activity.
        if (getActivity() != null) {
            val activity = getActivity()
            activityHelper = MapListener(activity)
            binding?.mapRoot?.post(PostAction(this, 1))
        }
        updateEmptyMessages()
        val orderTypeString = DistanceService.formatOrderTypeInContext(orderMode, requireContext())
        val bundle = BundleBuilder.of("page_type", "map_page", "order_type", orderTypeString)
        AnalyticsEvents.sendEvent(bundle, "mapbased_page_view", "MapStoreSelection")

// --- Treasure ---
        val orderType = DistanceService.formatOrderTypeInContext(orderMode, requireContext())

        val map = SingleMapFactory.of("order_type", orderType)
        map["user_id"] = PrefManager.getInstance().userId
        map["screen_name"] = "map_page"

        TreasureDataManager.trackEvent(8, "map_based_page_view", "map_page", map)
        // Enabling the user's location comes last, after all observers, the adapter and the map
        // request are set up.
        enableMyLocation(true)
    }
}
