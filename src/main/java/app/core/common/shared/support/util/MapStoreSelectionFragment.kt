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
import android.app.Activity
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import android.widget.Space
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import com.bumptech.glide.Glide
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.facebook.shimmer.Shimmer
import com.sydevan.me.customComponent.CustomCardView
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment
import com.sydevan.me.ui.home.location.dinein.DineInFragment
import com.sydevan.me.ui.home.location.drivethru.DriveThruFragment
import com.sydevan.me.util.CountrySelectionCallback
import com.sydevan.me.util.NoOpDialogListener
import com.sydevan.me.util.treasure_data.TreasureDataManager
import com.torlevex.api.model.config.ConfigModel
import com.torlevex.api.model.config.CountrySpecificValidation
import com.torlevex.api.model.dpod.MenuConfigModel
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import kotlin.math.pow
import kotlin.math.sqrt

class MapStoreSelectionFragment : BaseFragment2(), View.OnClickListener,
    MapReadyCallback, PermissionRequestListener, StoreClickListener, StoreActionListener,
    SearchListener, OrderDetailListener, OrderDetailDialog.OrderDetailListener,
    AdapterView.OnItemClickListener, QRCodeReaderView.ScanListener,
    DialogUtils2.PermissionResultListener, QrCodeListener,
    DialogUtils2.ConfirmationListener, PlaceSearcher.PlaceSearchListener, AmericanaMap.CameraIdleListener,
    LocationListener, DriveThruUpsellBottomSheet.DriveThruUpsellListener {

    /**
     * Bound in onCreateView and null before it. Most view access goes through ?., so a call made
     * before the view exists changes no view.
     */
    var binding: MapPickupBinding? = null
    /**
     * Scoped to this fragment. It loads stores, reverse-geocodes points, logs events and receives
     * the chosen store; locationViewModel below is the activity-scoped instance of the same class.
     */
    lateinit var viewModel: LocationViewModel
    /**
     * Created in onViewCreated and dropped in onDestroy. updateStoreCount replaces its stores with
     * filteredStoreList, and showStoreDetails notifies it after moving the isSelected flag.
     */
    var storeAdapter: StoreAdapter? = null
    /**
     * Created in onViewCreated when an activity is present. setQrScannerVisible reads its
     * keyboardHeight, and onResume makes this fragment its listener.
     */
    var activityHelper: KeyboardHeightProvider? = null
    /**
     * Its location updates are stopped by updateLocation before each reverse-geocode request.
     */
    var bottomSheetHelper: LocationHelper? = null
    /**
     * Source of every store list on this screen. onCreate starts it empty, so it is set before any
     * view callback reads it.
     */
    lateinit var pickupList: ArrayList<PickupLocation>
    /**
     * Order mode code: 1 store pickup, 2 carhop, 3 drive-thru, 5 dine-in, as onAddressTypeChanged
     * assigns them. It stays -1 when the arguments carry no selectedOrderMode.
     */
    var orderMode = -1
    /**
     * City of the pickup location to list, -1 for none. onLocationUpdated lists that city through
     * showStoreSelection when it is set and searches around the device location when it is -1; the
     * current-location button resets it to -1.
     */
    var cityId = -1
    var accountSession: AccountSession? = null
    /**
     * Activity-scoped LocationViewModel, so every fragment asking the activity's store for this
     * class gets this same instance; showStoreDetail hands deep links to it.
     */
    lateinit var locationViewModel: LocationViewModel
    /**
     * The point store lists, sorting and navigation are measured from. It is set from a device
     * location (onLocationUpdated), a picked place (onPlace), a nearby search, or the view model's
     * saved coordinates (updateLastLocation), each replacing the one before.
     */
    var userLocation: Location? = null
    /**
     * Whole kilometres of half the visible map diagonal at the last gesture-driven camera idle, -1
     * until the first. onCameraIdle re-filters only when it changes, and refreshStoreList receives
     * it as its radius.
     */
    var lastDistanceKm = -1
    /**
     * Zoom seen at the last camera move start; 0f means none is recorded yet, so the first move
     * only records.
     */
    var lastZoom = 0f
    var selectedStore: Store? = null
    /**
     * onMapReady calls resolveCurrentLocation only while this is false, and then sets it to true.
     */
    var isInitialized = true
    var isFirstLocationFix = true
    /**
     * Chooses the step onResult takes for a location settings result: 0 opens the store's status
     * card, 1 only shows progress, any other value applies the order type and shows progress.
     * selectStoreForOrder sets it to 1.
     */
    var dialogMode = -1
    /**
     * When true, refreshStoreList adds a landmark marker at userLocation when that lies inside the
     * country, or else at the view model's saved coordinates.
     */
    var countryPopupShown = false
    /**
     * Set by showStoreSelection. True makes it load stores through the view model instead of the
     * city list, and lets resolveCurrentLocation run refreshStoreList when requests are off.
     */
    var isFirstLoad = false
    /**
     * Stores currently shown as cards and markers, in card order. Several readers check
     * isInitialized first; updateStoreCount, selectStore, onDistanceCalculated and onItemClick
     * read it directly and need it set.
     */
    lateinit var filteredStoreList: ArrayList<Store>
    /**
     * The activity cast to DeliveryPickupFragment.LocationHost in onAttach. It stays null when the
     * activity is not one; showStoreDetail and the auto-open path of resetStoreSearch dereference
     * it with !!.
     */
    var listener: DeliveryPickupFragment.LocationHost? = null
    /**
     * Set when the selection moves from one store to another. The status card then logs one
     * ClickedOnStoreIcon popup event for the new store and clears it, so showing the card again
     * for the same store logs nothing more.
     */
    var closedPopupPending = false
    /**
     * Counts zoom changes between camera moves, not a list position; at maxPickupStores it shows
     * the view-more toast and restarts at 0.
     */
    var selectedIndex = 0
    var map: AmericanaMap? = null
    /**
     * onPredictions shows the centre pin after an empty prediction list only while this is false.
     */
    var isMapLoaded = false
    /**
     * Set true once the parent fragment has been told about the store list, and false again by
     * showStoreSelection, clearSelectedStore and each new view. checkCountryPopup shows nothing
     * while it is true.
     */
    var isListVisible: Boolean = false
    /**
     * Set true by resetStoreSearch and passed to the parent fragment by notifyParentStoreSelected.
     */
    var isLoadingStores = false
    var resumedStatus = false
    /**
     * Store id to select, -1 for none. It comes from the STORE_ID argument and each
     * onStoreSelected, and selectStore looks for it first whenever the list is rebuilt.
     */
    var selectedStoreId = -1
    var mapMarkerManager: MapMarkerManager? = null
    /**
     * Latest cart lines from the cart LiveData, null before the first value and after onDestroy. A
     * non-empty list tells the change-country sheets that the cart holds items.
     */
    var cartItems: List<CartTable>? = null
    /**
     * Detail text for carhop or dine-in orders, from onDetailConfirmed or onSubTypeSelected.
     * saveOrderMode copies it into the store's deliveryInstructions for modes 2 and 5, and the
     * proceed paths that open a dialog clear it first.
     */
    var addressSubType: String? = null
    var markerTitle: String? = null
    /**
     * Where the last selection came from; onSelectClick sets "list". showStoreDetails logs the
     * extra store-icon event only when it is "map", and nothing extra when it is empty.
     */
    var selectionSource: String = ""
    /**
     * From the isAutoOpenDetail argument. The details action of a card sets it true and the
     * non-dine-in direct order path sets it false; resetStoreSearch opens the map through the host
     * while it is true.
     */
    var isAutoOpenDetail = false
    /**
     * Replaces {noun} in the store count text: the you string after a device location, the city's
     * name from showStoreSelection, or the repository's default country from showStoreDetails.
     */
    var cityName: String = ""
    /**
     * PlaceSearcher with this fragment as its PlaceSearchListener; onItemClick asks it to fetch
     * the place of a picked prediction.
     */
    var permissionHelper: PlaceSearcher? = null
    /**
     * From MAP_ENABLE_STORE_SHOW_OFFLINE. It is handed to sortStores in every list build except
     * the re-sort in updateStoreCount, which passes false.
     */
    var filterOpenOnly: Boolean = false
    /**
     * True after a device location arrives and false after the fallback in onActivityResult; while
     * it is true, setPickupHintVisible keeps the pickup hint hidden.
     */
    var hasPendingSearch: Boolean = false
    @JvmField var searchQuery: String? = null
    /**
     * Chooses how refreshStoreList draws markers: true draws them around userLocation, false draws
     * the plain store set. onPlace and resetStoreSearch set it, onLocationUpdated clears it.
     */
    var hasLoaded = false
    /**
     * Started in onViewCreated with refreshIntervalMs and cancelled and dropped in onDestroyView,
     * so each view gets its own timer.
     */
    var countDownTimer: CountDownTimer2? = null
    /**
     * Current radius level rather than a page number: one of the three radius steps in km,
     * defaultPageType for all sorted stores, allStoresLevel for the whole pickup list, or -1 after
     * a place pick. onCameraIdle widens only from a level at or below the next step.
     */
    var currentPage = -1
    /**
     * Reason of the last camera move start. onCameraIdle re-filters only after REASON_GESTURE, so
     * camera moves made by code leave the list alone.
     */
    var cameraMoveReason: AmericanaMap.CameraMoveReason = AmericanaMap.CameraMoveReason.UnKnown

    /**
     * Radius steps in km for refreshStoreList and onCameraIdle. These defaults hold only until
     * onViewCreated reads MAP_STORE_STEP, which can set any of them to 0.
     */
    var firstRadiusKm = 5
    var midRadiusKm = 7
    var maxRadiusKm = 10
    /**
     * Level for all stores of the sorted list without a radius bound; showStoreSelection also sets
     * it.
     */
    val defaultPageType = 100
    /**
     * Level for the whole pickup list. It turns the cards off in refreshStoreList, and
     * onCameraIdle does not widen past it.
     */
    val allStoresLevel = 1000
    /**
     * Number of stores a radius step must reach to be used. onViewCreated replaces it with
     * MIN_STORE, default 0; with 0 the first step is taken even when it holds no store.
     */
    var minResultCount = 5
    /**
     * Number of zoom changes before the view-more toast in onMapReady.
     */
    val maxPickupStores = 6
    /**
     * 10,800,000 ms, three hours, handed to CountDownTimer2.
     */
    val refreshIntervalMs = 10800000L
    override var locationSource: String? = null
    /**
     * Gates requestUserLocation, the request branch of resolveCurrentLocation, and
     * refreshStoreMarkers. resetStoreSearch clears it; requestLocation and resetAndReload set it
     * again.
     */
    private var canRequestLocation = true
    /**
     * Set true when reverse geocoding in updateLocation fails.
     */
    var isFetchData: Boolean = false
    var selectedLocationType: Int = 0
    var isForCheckout = false
    /**
     * onPlace sets it when a searched place moves the map.
     */
    var isPlaceSelected = false
    /** Opened to scan a store's QR code (the home screen's scan tile): the scanner starts with the screen. */
    var isForScan = false

    /**
     * Registered on the card list by showStoreDetails, which removes it first so only one copy
     * stays attached.
     */
    private val scrollTracker = ScrollTracker(this)
    /**
     * Debounces typing in the search box: each change cancels the pending TaskRunner3 and posts a
     * new one with the current text 200 ms later on the main looper, so only text left unchanged
     * for 200 ms reaches a runner. setSearchMode attaches it, removing it first so it is never
     * attached twice.
     */
    val locationObserver: TextWatcher = object : TextWatcher {
        private var searchRunnable: TaskRunner3? = null
        private val handler = Handler(Looper.getMainLooper())
        private val delay: Long = 200

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // No action
        }

        override fun afterTextChanged(s: Editable?) {
            try {
                // Cancels the runner of the previous keystroke; removing a runnable that already
                // ran does nothing.
                searchRunnable?.let { handler.removeCallbacks(it) }
                if (s != null) {
                    // E.g. typing a, b and c 100 ms apart leaves only the runner for abc, which
                    // runs 200 ms after c.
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

    override fun onMessageReceived(deepLink: String?) = showStoreDetail(deepLink)

    /**
     * Opens a store from its deep link: any progress dialog is hidden while the view exists, the
     * host is closed through listener, which must be set, and the activity-scoped view model gets
     * a VIEW intent with isAutoOpenDetail false. handleScanResult calls it for a store code of the
     * user's own country.
     */
    fun showStoreDetail(deepLink: String?) {
        if (view != null && isAdded) hideProgressDialog()
        listener!!.dismissHost()
        val intent = parseDeepLink(deepLink)
        intent.putExtra("isAutoOpenDetail", false)
        locationViewModel.openDeepLink(intent)
    }

    /**
     * Shows the change-country sheet, then dismisses a dialog tagged ChangeCountryDialogFragment
     * if the child manager holds one, then resets the search state.
     */
    fun resetMapState() {
        showChangeCountryDialog()
        dismissCountryDialog()
        resetSearchState()
    }

    /**
     * Rebuilds filteredStoreList around userLocation and shows it. Stores within distanceKm are
     * sorted, then the first, mid and max radius steps are tried in turn and the first whose count
     * reaches minResultCount is used. If none does, fewer than minResultCount open stores bring in
     * the whole pickup list at allStoresLevel; otherwise all sorted stores are used at
     * defaultPageType. E.g. with steps 5, 7 and 10 and minResultCount 5, counts of 3, 4 and 6 give
     * the 10 km list and currentPage 10.
     */
    fun refreshStoreList(distanceKm: Int) {
        binding?.noStoreView?.visibility = View.GONE
        val context = requireContext()
        val filtered = ArrayList<Store>()

        // Callers pass lastDistanceKm, which is -1 before any map gesture.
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
        // Set only by the whole-list fallback; it skips the distance sort below and turns the
        // cards off.
        var showAllStores = false
        val inside = DistanceService.storesWithinRadius(firstRadiusKm, sortedAll)

        // The pair's second value is compared with minResultCount and its first holds the stores
        // that are used.
        if (inside.second >= minResultCount) {
            filtered.addAll(inside.first)
        } else {
            val midInside = DistanceService.storesWithinRadius(midRadiusKm, sortedAll)
            if (midInside.second >= minResultCount) {
                filtered.addAll(midInside.first)
                currentStoresLevel = midRadiusKm
            } else {
                val maxInside = DistanceService.storesWithinRadius(maxRadiusKm, sortedAll)
                if (maxInside.second >= minResultCount) {
                    filtered.addAll(maxInside.first)
                    currentStoresLevel = maxRadiusKm
                } else {
                    // Open means storeStatusType 2, and the count comes from sortedAll rather than
                    // from a radius step.
                    val openStores =
                        sortedAll.filter { it.storeStatusType == 2 }

                    // E.g. only 3 open stores with minResultCount 5: the whole pickup list goes
                    // in, sorted from userLocation.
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
                        // Enough open stores overall: the sorted stores go in without a radius
                        // bound.
                        filtered.addAll(sortedAll)
                        currentStoresLevel = defaultPageType
                    }
                }
            }
        }

        // Orders by displacement ascending, nearest first; the whole-list fallback keeps the order
        // sortStores gave it.
        if (!showAllStores && filtered.size > 1) {
            filtered.sortWith { s1, s2 ->
                when {
                    s1.displacement < s2.displacement -> -1
                    s1.displacement > s2.displacement -> 1
                    else -> 0
                }
            }
        }
        // The deduplicated list is what the cards and markers receive.
        val uniqueList = DistanceService.dedupe(filtered)
        val (finalList, storesLevel) = uniqueList to currentStoresLevel

        // Both fields change together; currentPage records the level the list came from, and
        // onCameraIdle widens from it.
        filteredStoreList = finalList
        currentPage = storesLevel

        // An empty result hides the cards and shows the no-store state instead.
        if (!finalList.isNullOrEmpty()) {
            val showAllMode = (currentPage == allStoresLevel)
            // At allStoresLevel the cards are hidden and every store gets a marker; any other
            // level shows the cards and selects a store.
            setStoreListVisible(!showAllMode)

            if (showAllMode) {
                mapMarkerManager?.showAllStores(requireContext(), filteredStoreList)
            } else {
                // Marks the preferred store and refreshes the count text and cards before the
                // markers are drawn.
                selectStore()
                if (hasLoaded) {
                    mapMarkerManager?.showStoresAroundUser(filteredStoreList, requireContext(), userLocation)
                } else {
                    mapMarkerManager?.showStores(requireContext(), filteredStoreList)
                }
                // With countryPopupShown, a landmark marker goes at userLocation when it lies
                // inside the country, otherwise at the view model's saved coordinates.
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
                        // A point with either coordinate exactly 0.0 gets no marker, while the
                        // cluster below is refreshed either way.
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
            setStoreListVisible(false)
            showNoStoreState(true)
        }
    }

    /**
     * Hands userLocation to the marker manager; nothing happens until both userLocation and
     * mapMarkerManager exist. Only with move true does it turn on the map's location layer and
     * hide the map's own location button.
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

    /** Turns the map's own location layer on (with the location known) or off. */
    fun setMyLocationEnabled(enabled: Boolean) {
        if (enabled) enableMyLocation(true) else map?.googleMap?.isMyLocationEnabled = false
    }

    /** Lists the stores around the point, as if the user stood there. */
    fun searchNearbyStores(latitude: Double, longitude: Double) {
        // Replaces userLocation, so later sorting, markers and navigation use this point rather
        // than the device location.
        val location = Location("")
        location.latitude = latitude
        location.longitude = longitude
        userLocation = location
        refreshStoreList(lastDistanceKm)
    }

    fun fetchCurrentLocation() {
        // Asks for the last known location with this fragment passed as its listener.
        LocationHelper.factory.create(requireActivity()).requestLastLocation(this)
    }

    fun showLandmarkSearch() {
        binding?.layoutSearchLandmark?.cardSearch?.visibility = View.VISIBLE
    }

    fun hideLandmarkSearch() {
        binding?.layoutSearchLandmark?.cardSearch?.visibility = View.GONE
    }

    /**
     * moveMapToUserOrDefault runs before updateLastLocation, so the camera follows the current
     * userLocation; the saved coordinates then replace it, go to the marker manager and are
     * reverse-geocoded.
     */
    fun refreshMapPosition() {
        moveMapToUserOrDefault()
        updateLastLocation()
        enableMyLocation(false)
        updateLocation(viewModel.getLocationLatitude(), viewModel.getLocationLongitude())
    }

    /**
     * Maps order mode to address type and subtype: 1 store pickup, 2 carhop, 3 drive-thru, 5
     * dine-in. Modes 2 and 5 also copy addressSubType into deliveryInstructions. Other modes, or a
     * null store, change nothing, but the change is still tracked and the selection confirmed.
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
        // Logged before proceed, so the event carries the address type and subtype just set.
        trackStoreChange()
        proceed()
    }

    /** A store picked again only refreshes its status and the proceed button; a new one is shown. */
    fun onStoreSelected(position: Int, store: Store) {
        // The status card is hidden first; picking the same store again shows it only when the
        // store is not open or lacks the current mode.
        updateStoreStatusView(false)
        if (selectedStore?.storeId == store.storeId) {
            if (!store.isCurrentOrderModeActive || store.storeStatusType != 2) updateStoreStatusView(true)
            updateProceedButton()
            return
        }
        // Only a switch from an earlier store arms the popup event, so the first pick on the
        // screen logs none.
        if (selectedStore != null) closedPopupPending = true
        selectedStore = store
        // The id is kept so selectStore finds this store again after the list is rebuilt.
        selectedStoreId = store.storeId
        showStoreDetails(position, store)
    }

    /**
     * Shows a selected store. With a positive displacement and a distance text its marker is
     * redrawn as selected; otherwise the default country becomes the count noun and selectStore
     * runs, which, with this store in the list, reaches onStoreSelected for it and stops there
     * because selectedStore already matches. Then the cards scroll to position, the isSelected
     * flags move to this store, the status card and proceed button follow its state, view events
     * are logged and the store is saved as saved_map_address.
     */
    fun showStoreDetails(position: Int, store: Store) {
        if (store.displacement > 0 && !StringUtils2.isEmpty(store.distance)) {
            mapMarkerManager?.let {
                val context = requireContext()
                // Remove current distance polyline if exists
                val distanceLine = it.distanceLine
                (distanceLine.value as Polyline?)?.remove()
                // The previous distance polyline is taken off the map and its holder emptied
                // before the markers change.
                distanceLine.value = null
                // A clustered map lets the manager move the selection; otherwise the old and new
                // markers are removed and re-added with fresh icons.
                val clusterManager = it.clusterController
                // Handle clustered map
                if (clusterManager != null && !clusterManager.isDisabled()) {
                    it.selectStoreInCluster(context, store)
                } else {
                    // The old selection has its flag cleared before its icon is built, and is
                    // re-added at its own location.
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

                        // The cluster is refreshed only after two markers were swapped.
                        it.clusterController?.also { controller -> controller.update(it.clusterTag, null) }
                    } ?: run {
                        // Select the new marker
                        it.removeMarker(store.storeId)
                        // No earlier marker selection: only the new store's marker is redrawn.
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
            // The repository's default country becomes the {noun} of the count text.
            cityName = viewModel.repository.getDefaultCountry()
            setStoreListVisible(true)
            selectStore()
        }
        // position is the index the caller found the store at in filteredStoreList.
        binding?.storeRecyclerView?.layoutManager?.scrollToPosition(position)
        // Leaves isSelected true only on entries with this store's id, then refreshes every card,
        // since any row may have changed.
        if (::filteredStoreList.isInitialized) {
            filteredStoreList.forEach {
                it.isSelected = false
                if (it.storeId == store.storeId) {
                    it.isSelected = true
                }
            }
            storeAdapter?.notifyDataSetChanged()
        }
        if (!store.isCurrentOrderModeActive || store.storeStatusType != 2) {
            updateStoreStatusView(true)
        }
        updateProceedButton()
        // Status 2 counts as open for the events; every other status logs no.
        val isStoreOpen = if (store.storeStatusType == 2) "yes" else "no"
        viewModel.logStoreEvent(
            "ViewMapView", null, store.nameEn, store.id,
            formatDistance(store), isStoreOpen, DistanceService.modeLabel(orderMode)
        )
        // A selection from the list logs nothing extra; one from the map also logs
        // ClickedOnStoreIcon.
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
        // Writes the store as a SavedAddress in JSON under saved_map_address on every shown
        // selection; apply writes the preference asynchronously.
        val repository = viewModel.repository
        val savedAddress = SavedAddress()
        savedAddress.setStore(store)
        repository.appComponent.prefManager.preferences.edit()
            .putString("saved_map_address", Gson().toJson(savedAddress))
            .apply()
        // Removing before adding keeps one copy of scrollTracker on the list across repeated
        // selections.
        binding?.storeRecyclerView?.removeOnScrollListener(scrollTracker)
        binding?.storeRecyclerView?.addOnScrollListener(scrollTracker)
    }

    /**
     * Camera access for the scanner: granted goes straight to onPermissionResult(101); an earlier
     * denial recorded by accountSession opens the app's settings page; permanentlyDenied true
     * requests directly with code 101; anything else asks with a rationale.
     */
    override fun requestCameraPermission(
        permanentlyDenied: Boolean
    ) {
        // Does nothing unless isScreenActive() returns true.
        if (!isScreenActive()) return
        if (PermissionChecker.isGranted(activity, PermissionConstant.PermissionType.CAMERA)) {
            onPermissionResult(101)
        } else {
            when {
                accountSession!!.isCameraPermissionDenied() -> {
                    val settingsIntent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    settingsIntent.data = Uri.fromParts(
                        "package",
                        requireActivity().packageName,
                        null
                    )
                    // Request 102 returns to onActivityResult, whose non-900 branch falls back to
                    // the saved point and the whole store list.
                    startActivityForResult(settingsIntent, 102)
                }

                permanentlyDenied -> {
                    PermissionChecker.request(
                        requireActivity(),
                        PermissionConstant.PermissionType.CAMERA,
                        101
                    )
                }

                else -> {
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

    /**
     * Logs the directions tap twice, as a view model event and an analytics event, before opening
     * navigation to the store's location.
     */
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

    /**
     * Shows or hides the centre view and the bottom sheet together. Hiding also hides the store
     * label, while showing leaves it to loadStoreImage.
     */
    fun setStoreListVisible(visible: Boolean) {
        binding?.centerView?.setVisibility(if (visible) View.VISIBLE else View.GONE)
        binding?.bottomSheetContainer?.setVisibility(if (visible) View.VISIBLE else View.GONE)
        if (!visible) {
            binding?.storeLabel?.setVisibility(View.GONE)
        }
    }

    /**
     * Toggles the no-store view; only showing it sends the no_store_drawer_view analytics event.
     */
    fun showNoStoreState(show: Boolean) {

        binding?.noStoreView?.visibility = if (show)
            View.VISIBLE
        else
            View.GONE
        if (show) {
            val orderType = DistanceService.modeLabel(orderMode)
            val titleOfTheDrawer = getString(R.string.no_store_available_event)
            val message = getString(R.string.no_store_message_event)
            // Keeps at most the first 99 characters: a 150-character message is cut to 99, a
            // shorter one is passed as it is.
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

    /**
     * Replaces userLocation with a new point at the view model's saved coordinates, dropping any
     * device location or searched place.
     */
    fun updateLastLocation() {
        userLocation = Location("")
        userLocation?.longitude = viewModel.getLocationLongitude()
        userLocation?.latitude = viewModel.getLocationLatitude()
    }

    /**
     * Enabled state: status 1 disables, statuses 2 and 3 enable, any other status keeps the
     * current state. The text is chosen in order: status 1, then an inactive order mode, then
     * status 3, then plain proceed. E.g. an open store (2) whose mode is off stays enabled and
     * reads choose a different order mode; with no store the button is off and reads proceed.
     */
    fun updateProceedButton() {
        val store = selectedStore
        if (store != null) {
            if (store.storeStatusType == 1) {
                binding?.proceed?.isEnabled = false
            } else if (store.storeStatusType == 3) {
                binding?.proceed?.isEnabled = true
            } else if (store.storeStatusType == 2) {
                binding?.proceed?.isEnabled = true
            }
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

    override fun onLocationSelected(location: com.torlevex.api.model.address.Location?) = openNavigation(location)

    /**
     * Opens driving directions to the destination as a VIEW intent on a maps URI. The source is
     * userLocation when known and empty otherwise, and a null destination does nothing.
     * Coordinates go in as lat,lng from Double.toString, which writes a dot in every locale, e.g.
     * 1.5,2.25. With no app to handle the intent the exception is caught and nothing opens.
     */
    fun openNavigation(destinationLocation: com.torlevex.api.model.address.Location?) {
        val context: Context = requireContext()
        val currentLocation = this.userLocation

        if (currentLocation != null && destinationLocation != null) {
            val sourceLocation =
                currentLocation.latitude.toString() + "," + currentLocation.longitude
            val destinationLatLong =
                destinationLocation.latitude.toString() + "," + destinationLocation.longitude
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

    /**
     * Dismisses a dialog registered under the tag ChangeCountryDialogFragment and removes it from
     * the child manager; without one nothing happens.
     */
    fun dismissCountryDialog() {
        val dialog = childFragmentManager.findFragmentByTag("ChangeCountryDialogFragment")
        dialog?.let {
            (it as DialogFragment).dismiss()
            childFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    /**
     * Positions outside the list are ignored, and so is any tap before the list is built.
     */
    override fun onSelectClick(position: Int) {
        if (::filteredStoreList.isInitialized && position in filteredStoreList.indices) {
            selectionSource = "list"
            onStoreSelected(position, filteredStoreList[position])
        }
    }

    /**
     * True only with a view, an added fragment, a context and an activity that is not finishing;
     * the callbacks that show dialogs or start the camera check it first.
     */
    fun isScreenActive(): Boolean =
        view != null && isAdded && context != null && activity != null && !requireActivity().isFinishing
                && !requireActivity().isFinishing

    fun showChangeCountryDialog() {
        // The dialog is shown only while the screen is active. It is told whether the cart
        // holds items.
        if (!isScreenActive()) return
        val title = getString(R.string.change_country)
        val message = getString(R.string.pickup_des_country_change)
        val buttonText = getString(R.string.done)
        // A missing config passes null validations to the sheet; the choice comes back through
        // ValidationCallback holding this fragment.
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

    /**
     * Writes the store count text, then re-sorts filteredStoreList and reloads the cards from it.
     * The template comes from MAP_STORE_NEAR_TEXT_AR or MAP_STORE_NEAR_TEXT_EN; {numberOfStores}
     * becomes the count padded to two digits and {noun} the trimmed cityName. filteredStoreList
     * must already be set, as the lateinit read throws otherwise.
     */
    fun updateStoreCount() {
        binding?.timingText?.let { tv ->
            val count = filteredStoreList!!.size
            // Padding and parsing back return the count itself, so isPlural is true for any count
            // but 1.
            val isPlural = (if (count < 10) "0" + count else count.toString()).toInt() != 1
            val localDataSource = viewModel.repository.appComponent
            var baseText: String? = ""
            if (localDataSource != null) {
                val prefManager = localDataSource.prefManager
                baseText =
                    if (PrefManager.isArabic()) prefManager.sharedPreferences.getString("MAP_STORE_NEAR_TEXT_AR", "")
                    else prefManager.sharedPreferences.getString("MAP_STORE_NEAR_TEXT_EN", "")
            }
            // Arabic drops the bracketed part, English swaps it for s or nothing. E.g. the
            // template {numberOfStores} store(s) near {noun} with 3 stores and cityName you gives
            // 03 stores near you, and with 1 store 01 store near you.
            if (PrefManager.isArabicLanguage()) {
                val start = baseText!!.indexOf("(")
                val end = baseText.indexOf(")")
                if (start >= 0 && end > start) {
                    val stringToRemove = baseText.substring(start, end + 1)
                    baseText = baseText.replace(stringToRemove, "")
                }
            } else {
                if (!StringUtils2.isEmpty(baseText)) {
                    val start = baseText!!.indexOf("(")
                    val end = baseText.indexOf(")")
                    if (start >= 0 && end > start) {
                        val stringToRemove = baseText.substring(start, end + 1)
                        baseText =
                            baseText.replace(stringToRemove, if (isPlural) "s" else "")
                    }
                }
            }
            val storeCount = filteredStoreList.size
            tv.setText(
                baseText!!.replace(
                    "{numberOfStores}",
                    if (storeCount < 10) "0" + storeCount else storeCount.toString()
                ).replace("{noun}", cityName.trim())
            )
        }

        // This re-sort passes false for the open-only flag, unlike the list builds.
        val sortedStores = DistanceService.sortStores(filteredStoreList, userLocation, requireContext(), orderMode, false)
        filteredStoreList = sortedStores
        // The adapter's own list is cleared and refilled, so it holds the same entries as
        // filteredStoreList.
        storeAdapter?.let {
            it.stores.clear()
            it.stores.addAll(filteredStoreList!!)

        }
        storeAdapter?.notifyDataSetChanged()
        // This local shadows the zoom counter field of the same name; the cards scroll to the
        // selected store, or to the first when none is selected.
        val selectedIndex =
            filteredStoreList.indexOfFirst { it.isSelected }
        binding?.storeRecyclerView?.scrollToPosition(if (selectedIndex != -1) selectedIndex else 0)

    }

    /** A store's deep link as the intent that opens it. */
    private fun parseDeepLink(deepLink: String?): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))

    /**
     * Keeps the text as the address subtype, refreshes the proceed button and asks the view model
     * to refresh the stores.
     */
    fun setSearchText(text: String?) {
        addressSubType = text
        updateProceedButton()
        viewModel.refreshStores()
    }

    /* Search Listener */
    override fun setSearchQuery(searchQuery: String?) {
        this.searchQuery = searchQuery
    }

    /**
     * Only logs the tap; the location request itself is not started here.
     */
    override fun onUseMyLocationClicked() {
        viewModel.logEvent(
            "MapView",
            "useMylocation",
            "SearchLandmark",
            DistanceService.modeLabel(orderMode),
            "MapStoreSelection"
        )
    }

    override fun onSubTypeSelected(addressType: AddressSubType, addressSubType: String?) = onAddressTypeChanged(addressType, addressSubType)

    /**
     * Maps the sheet's type name, case ignored, to orderMode: store 1, dinein 5, carhop 2,
     * drivethru 3; any other name keeps the current mode. saveOrderMode then tags the store and
     * proceeds, and the button is refreshed after that.
     */
    fun onAddressTypeChanged(addressType: AddressSubType, addressSubType: String?) {
        this.addressSubType = addressSubType
        when {
            addressType.type.equals("store", true) -> orderMode = 1
            addressType.type.equals("dinein", true) -> orderMode = 5
            addressType.type.equals("carhop", true) -> orderMode = 2
            addressType.type.equals("drivethru", true) -> orderMode = 3
        }
        saveOrderMode()
        updateProceedButton()
    }

    /**
     * Chooses the store to mark. When selectedStoreId is set, matching entries are flagged and
     * opened and all others unflagged. If none matched, the first open store (status 2) with the
     * current mode active is flagged and opened. Either way the count text and cards are
     * refreshed; e.g. id 42 absent from [closed A, open B with the mode, open C] selects B.
     */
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
                if (store.storeStatusType == 2 && store.isCurrentOrderModeActive) {
                    store.isSelected = true
                    selectStoreById(store.storeId)
                    break
                }
            }
        }
        updateStoreCount()
    }

    /**
     * Only an Int id can match. The first entry with that id is flagged and passed to
     * onStoreSelected with its index; no match, or no list yet, does nothing.
     */
    override fun selectStoreById(id: Any?) {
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

    /**
     * Centres on userLocation when it lies inside the country, else on the view model's default
     * coordinates. All markers are cleared and only the user marker redrawn, so callers draw the
     * stores afterwards; the camera moves at zoom 19 only while an activity and a view exist.
     */
    private fun moveMapToUserOrDefault() {

        var userLatLng: LatLng? = null
        var isServiceArea = false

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

    /** A prediction picked in the search dropdown: the place is fetched and moves the map. */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val prediction = parent?.getItemAtPosition(position) as? AutocompletePrediction ?: return
        binding?.searchBar?.searchInput?.dismissDropDown()
        permissionHelper?.fetchPlace(prediction.placeId)
    }

    /**
     * Shows up to four predictions in the dropdown and hides the cards, pin and hint. With no
     * predictions the hint stays hidden and the pin shows only while isMapLoaded is false. Nothing
     * happens once the screen is detached or finishing.
     */
    override fun onPredictions(predictions: List<AutocompletePrediction>?) {
        if (activity == null || view == null || !isAdded || requireActivity().isFinishing) return
        if (predictions != null && predictions.isNotEmpty()) {
            // E.g. seven predictions show the first four; subList is a view over the given list.
            val limitedPredictions =
                if (predictions.size > 4) predictions.subList(0, 4) else predictions
            val adapter =
                PlaceAutocompleteAdapter(requireContext(), limitedPredictions, null)
            binding?.searchBar?.searchInput?.setAdapter(adapter)
            binding?.searchBar?.searchInput?.showDropDown()

            setStoreListVisible(false)
            setLocationPinVisible(false)
            setPickupHintVisible(false)
        } else {
            setPickupHintVisible(false)
            setLocationPinVisible(!isMapLoaded)
        }
    }

    /**
     * Lists a city's stores. It registers the idle listener, hides the store label, resets
     * userLocation to the saved coordinates, stores the ids and flag, logs the page view to
     * analytics and TreasureDataManager, and sets the level to defaultPageType. A first load asks
     * the view model for stores; otherwise the first pickup location with this cityId supplies
     * them, sorted from userLocation, flagged by selectedStoreId, selected and drawn around the
     * user.
     */
    fun showStoreSelection(cityId: Int, storeId: Int, isFirstLoad: Boolean) {
        map?.setCameraIdleListener(this)
        isListVisible = false
        loadStoreImage(false)
        updateLastLocation()
        this.selectedStoreId = storeId
        this.cityId = cityId
        this.isFirstLoad = isFirstLoad
        AnalyticsEvents.sendEvent(
            BundleBuilder.create(
                "page_type",
                "map_page",
                "order_type",
                DistanceService.modeLabelFor(
                    orderMode,
                    requireContext()
                )
            ), "mapbased_page_view", "MapStoreSelection"
        )
        val params = hashMapOf<String, Any?>(
            "order_type" to DistanceService.modeLabelFor(orderMode, requireContext()),
            "user_id" to PrefManager.getInstance().getUserId(),
            "screen_name" to "map_page"
        )
        TreasureDataManager.trackEvent(
            8,
            "map_based_page_view",
            "map_page",
            params
        )
        binding?.overlay?.setVisibility(View.GONE)
        currentPage = defaultPageType
        if (isFirstLoad) {
            viewModel.loadPickupStores()
        } else {
            setStoreListVisible(true)
            val newList: ArrayList<PickupLocation> = java.util.ArrayList()
            for (newStore in pickupList) {
                if (cityId == newStore.cityId) {
                    newList.add(newStore)
                }
            }
            // Only the first matching entry is used; no match leaves the list and markers as they
            // were.
            if (!newList.isEmpty()) {
               var stores=  newList[0].stores
                // Arabic or English city name by language; a null name throws here.
                cityName = (if(PrefManager.isArabicLanguage()) newList[0].cityNameAr else newList[0].cityName)!!
                filteredStoreList =
                    DistanceService.sortStores(
                        stores as ArrayList<Store>, userLocation,
                        requireContext(),
                        orderMode,
                        filterOpenOnly
                    )

                for (i in filteredStoreList!!.indices) {
                    filteredStoreList!![i].isSelected = selectedStoreId == filteredStoreList[i].storeId
                }
                selectStore()
                mapMarkerManager?.showStoresAroundUser(filteredStoreList, requireContext(), userLocation)
            }
        }

    }

    /**
     * Asks for location permission with a rationale, code 100, only while requests are allowed and
     * the screen is active; the code is matched in onPermissionResult and onPermissionChanged.
     */
    fun requestUserLocation() {
        if (canRequestLocation) {
            if (isScreenActive()) {
                // proceed fills locationSource only when it is empty, so this tag stays for the
                // change_store event.
                locationSource = "usemylocation"
                PermissionManager.requestPermissionWithRationale(
                    requireActivity(),
                    PermissionConstant.PermissionType.LOCATION,
                    100,
                    this@MapStoreSelectionFragment
                )
            }
        }
    }

    /**
     * Request code 3; its result takes the fallback branch of onActivityResult, which matches only
     * 900.
     */
    override fun launchIntentChooser(chooserIntent: Intent) {
        startActivityForResult(chooserIntent, 3)
    }

    /**
     * Fetches the store's menu for its id and address type and passes it to
     * PriceConfigUpdateAction with the price and menu configs; the observer is bound to the view
     * lifecycle, so a view must exist.
     */
    fun observeStoreMenu(store: Store, menuConfigModel: MenuConfigModel) {
        val priceConfigModel = viewModel.repository.getPriceConfig()
        viewModel.fetchStoreMenu(
            store.storeId,
            store.addressType,
        ).observe(viewLifecycleOwner, LocationObserver(PriceConfigUpdateAction(priceConfigModel, this, menuConfigModel, store)))
    }

    fun applyOrderTypeToStore(store: Store) {
        // Order modes are 2 carhop, 3 drive-thru, 5 dine-in, and anything else pickup from store.
        // This matches the codes set in onSubTypeSelected.
        val type = when (orderMode) {
            2 -> "PICKUP" to "CARHOP"
            3 -> "DRIVETHRU" to "DRIVETHRU"
            5 -> "DINEIN" to "DINEIN"
            else -> "PICKUP" to "STORE"
        }

        store.addressType = type.first
        store.addressSubType = type.second

        val previousAddress = viewModel.repository.appComponent.prefManager.getSavedAddress()
        val previousStoreId =
            previousAddress?.store?.storeId
        val currentStoreId = store.storeId

        // setSelectedStore takes a different code set: orderMode 3 passes 5, orderMode 5 passes 4,
        // and every other mode, carhop included, passes 1.
        val orderModeInt = when (orderMode) {
            3 -> 5
            5 -> 4
            else -> 1
        }

        // locationSource, which may still be null, goes along as the selection source.
        viewModel.setSelectedStore(store, orderModeInt, locationSource)
    }

    /**
     * Restarts the store load: search cleared, cards and no-store state hidden, hasLoaded true so
     * the coming list is drawn around the user, requests turned off, progress shown, stores
     * requested. The host is then closed and either opens the map (auto-open) or the cart is
     * observed; the parent hears of an empty selection when the view model holds none, and the
     * store label shows only with a selected store.
     */
    fun resetStoreSearch() {
        hideProgressDialog()
        binding?.searchBar?.searchInput?.setText("")
        updateLandmarkSearch("", false)
        setStoreListVisible(false)
        showNoStoreState(false)
        binding?.overlay?.setVisibility(View.GONE)
        hasLoaded = true
        // With requests off, resolveCurrentLocation takes its non-request branches and
        // refreshStoreMarkers returns at once, until requestLocation or resetAndReload allows them
        // again.
        canRequestLocation = false
        showProgressDialog()
        viewModel.loadPickupStores()
        isLoadingStores = true
        listener?.onHostClose()
        val selectedOrderMode= viewModel.getSelectedOrderMode()
        if (isAutoOpenDetail) {
            viewModel.getSelectedOrderMode()
            listener!!.openMap()
        } else {
            viewModel.getCartLiveData().observe(viewLifecycleOwner, LocationObserver(ClientConfigurer(2)))
            val cartEmpty = cartItems?.size
            viewModel.getSelectedOrderMode()
        }

        listener?.onHostCancel()
        updateEmptyMessages()

        if (!viewModel.hasSelectedStore()) {
            notifyParentStoreSelected(null, true)
        }

        loadStoreImage(true)
    }

    fun trackFutureOrderClick() {
       // Sends place_future_order_click only while the action button's text equals the
       // future_order string. A store must be selected; status 2 maps to open, 3 to closed and any
       // other to offline.
       if(binding?.actionButton?.text== getString(R.string.future_order)){
           AnalyticsEvents.sendEvent(
               BundleBuilder.create("page_type", "map_page", "order_type", DistanceService.modeLabelFor(orderMode, requireContext()))
                   .apply {
                       putString("store_name", selectedStore?.nameEn)
                       putString(
                           "store_status",
                           when (selectedStore?.storeStatusType!!) {
                               2 -> getString(R.string.open_event)
                               3 -> getString(R.string.close_event)
                               else -> getString(R.string.offline_event)
                           }
                       )
                       putString("city_name", getCityNameById(selectedStore!!.cityId))
                       putString("country_name", PrefManager.getInstance().getCountryName())
                       putInt("store_id", selectedStore?.storeId!!)
                       putString("selected_cta", getString(R.string.future_order_event))
                   }, "place_future_order_click", "MapStoreSelection"
           )
       }

    }

    /**
     * Clears the search text and landmark box, leaves search mode and hides the pin; the
     * search-mode step is skipped while the screen is inactive.
     */
    fun resetSearchState() {
        clearSearchText()
        setSearchMode(false)
        updateLandmarkSearch("", false)
        setLocationPinVisible(false)
    }

    /**
     * Restarts location-based listing: requests allowed again, cards hidden, markers cleared, idle
     * listener set. If neither isPermissionGranted nor the system grants location, the map falls
     * back to the default point and lists the stores around it; otherwise the last device location
     * is fetched, so passing true skips the permission check.
     */
    private fun requestLocation(isPermissionGranted: Boolean) {
        canRequestLocation = true
        setStoreListVisible(false)
        mapMarkerManager?.clear()
        map?.setCameraIdleListener(this) // Listener is this

        if (!isPermissionGranted && !PermissionChecker.isGranted(
                activity,
                PermissionConstant.PermissionType.LOCATION
            )
        ) {
            if (!PermissionChecker.isGranted(
                    activity,
                    PermissionConstant.PermissionType.LOCATION
                )
            ) {
                moveMapToUserOrDefault()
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

    /**
     * The event's fourth field is the store's city name from pickupList, null when no entry
     * matches.
     */
    private fun trackProceedClick(store: Store) {
        viewModel.logStoreEvent(
            "ClickedOnProceed",
            null,
            store.nameEn,
            store.id,
            getCityNameById(store.cityId),
            null,
            DistanceService.modeLabel(orderMode)
        )
    }

    /**
     * Logs once per switch between stores: the offline popup for a closed store, otherwise the
     * mode-not-available popup.
     */
    private fun trackStoreIconClick(store: Store, isStoreClosed: Boolean) {
        if (closedPopupPending) {
            val popupName =
                if (isStoreClosed) "StoreIconStoreOfflinePopup" else "StoreIconOrderModeNotAvailablePopup"
            viewModel.logStoreEvent(
                "ClickedOnStoreIcon",
                popupName,
                store.nameEn,
                store.id,
                getCityNameById(store.cityId),
                null,
                DistanceService.modeLabel(orderMode)
            )
            closedPopupPending = false
        }
    }

    /**
     * Callers pass whether the out-of-area panel was hidden before they show it, so the popup view
     * is logged when it appears, not while it stays up.
     */
    private fun trackLocationNotAllowed(show: Boolean) {
        if (show) {
            viewModel.logEvent(
                "MapView",
                "ViewSelectLandmarkNearyouPopup",
                "LocationNotAllowed",
                DistanceService.modeLabel(orderMode),
                "MapStoreSelection"
            )
        }
    }

    override fun onConfirm() {
        // Step 4 for dine-in, 3 for every other mode.
        var step = if (orderMode == 5) 4 else 3
        viewModel.navigateToStep(step)
    }

    fun onPickupListChanged() {
        // Shows the cards once pickup locations exist; an empty or unset list leaves visibility as
        // it is.
        if (::pickupList.isInitialized && !pickupList.isEmpty()) {
            setStoreListVisible(true)
        }
    }

    /** Without a device location the map goes back to the saved position. */
    override fun onEmptyAction() {
        refreshMapPosition()
    }

    override fun onLocationReceived(location: Location) = onLocationUpdated(location)

    /**
     * Handles a device location: cityName becomes the you string, the pickup hint is held back,
     * and markers will be drawn without the around-user view. The point is rounded, stored as
     * userLocation, the location layer turned on and the camera moved to zoom 19. Inside the
     * country the set city is listed or stores around the point are searched; outside, the cards
     * and pin hide and the out-of-area panel and message show.
     */
    fun onLocationUpdated(location: Location) {
        if (activity == null || view == null || !isAdded) return
        if (requireActivity().isFinishing()) return

        cityName = getString(R.string.you)
        hasPendingSearch = true
        hasLoaded = false

        // Rounding writes into the Location object the caller passed in.
        location.latitude = DistanceService.roundCoordinate(location.latitude)
        location.longitude = DistanceService.roundCoordinate(location.longitude)
        this.userLocation = location
        setMyLocationEnabled(true)

        val latLng = LatLng(userLocation!!.latitude, userLocation!!.longitude)
        val zoomLevel = 19f
        if (activity != null && view != null) {
            map?.moveCamera(latLng, zoomLevel)
        }

        // Check Bounds
        val (first, second) = DistanceService.isInsideCountry(
            userLocation!!.latitude,
            userLocation!!.longitude
        )

        if (first) { // Within Bounds
            if (cityId != -1) {
                setOutOfServiceArea(false)
                binding?.layoutOutOfServiceArea?.setVisibility(View.GONE)
                showStoreSelection(cityId, selectedStoreId, isFirstLoad)
            } else {
                // Search nearby
                searchNearbyStores(location.latitude, location.longitude)
            }
        } else {
            // Outside Bounds
            setOutOfServiceArea(true)
            // Read before the panel is shown, so the event fires only when the panel was hidden.
            val isAlreadyHidden = binding?.layoutOutOfServiceArea?.visibility == View.GONE
            trackLocationNotAllowed(isAlreadyHidden)
            binding?.layoutOutOfServiceArea?.setVisibility(View.VISIBLE)
            // The bounds check's second value goes on as the served country; null leads to the
            // service error.
            showOutOfServiceMessage(second) // Message
        }
    }

    /**
     * Returns the English name of the first pickup location with this city id, or null.
     */
    private fun getCityNameById(cityId: Int): String? {
        for (location in pickupList) {
            if (location.cityId == cityId) {
                return location.cityName
            }
        }
        return null
    }

    /**
     * Code 100 fetches the last device location. Code 101 starts the scanner only when camera
     * access is granted and the qr view exists.
     */
    override fun onPermissionResult(requestCode: Int) {
        if (!isScreenActive()) return

        if (requestCode == 100) { // Location
            val locationHelperCreate = LocationHelper.factory.create(requireActivity())
            locationHelperCreate.requestLastLocation(this)
        } else if (requestCode == 101 && !requireActivity().isFinishing()
            && PermissionChecker.isGranted(requireActivity(), PermissionConstant.PermissionType.CAMERA)
        ) { // Camera
            val qr = binding?.scanQRView?.qrCodeView
            if (qr != null) {
                qr.startScanning(
                    activity,
                    accountSession!!.isCameraPermissionDenied(),
                    FormatUtils.getQrHelpText(
                        accountSession!!.repository.getDefaultCountry(),
                        accountSession!!.getLanguage()
                    )
                )
            }
        }
    }

    /**
     * Code 100 granted opens the location permission dialog with PermissionCallback; denied opens
     * the location bottom sheet with this fragment as its listener. Code 101 denied closes the
     * scanner, while granted does nothing here.
     */
    override fun onPermissionChanged(requestCode: Int, isGranted: Boolean) {
        if (!isScreenActive()) return
        if (requestCode == 100) { // Location
            val hostActivity = requireActivity()
            if (isGranted) {
                val callback = PermissionCallback(this, hostActivity)
                DialogUtils2.showLocationPermissionDialog(
                    hostActivity,
                    callback,
                    DistanceService.modeLabel(orderMode),
                    "MapStoreSelection"
                )
            } else {
                DialogUtils2.showLocationBottomSheet(
                    requireActivity(),
                    this,
                    DistanceService.modeLabel(orderMode),
                    "MapStoreSelection"
                )
            }
        } else if (requestCode == 101) { // Camera
            if (!isGranted) onQrScannerClosed()
        }
    }

    /**
     * Fills the order-mode-unavailable card: # in not_available becomes the mode's label. A
     * serviceCount first value of 1 names the one other service, its second value, through
     * only_order_mode_text; any other count asks for another mode.
     */
    fun showServices(store: Store) {
        // Show Services Text
        binding?.layoutOrderModeUnavailable?.tvNotAvailable?.setText(
            getString(R.string.not_available).replace("#", DistanceService.modeLabelFor(orderMode, requireContext())
            )
        )

        val numServices = DistanceService.serviceCount(store, requireContext())

        if (numServices.first == 1) {
            binding?.layoutOrderModeUnavailable?.tvOrderModeMessage?.setText(
                getString(R.string.only_order_mode_text).replace("#", numServices.second
                )
            )
        } else {
            binding?.layoutOrderModeUnavailable?.tvOrderModeMessage?.setText(getString(R.string.please_select_another_order_mode))
        }
        updateProceedButton()
    }

    fun updateLandmarkSearch(searchText: String?, showError: Boolean) {
        // When showError is true, the search field gets error styling and shows searchText. When
        // it is false, the default text and hint are restored.
        if (showError) {
            binding?.layoutSearchLandmark?.ivSearchError?.setVisibility(View.VISIBLE)
            binding?.layoutSearchLandmark?.searchContainer?.setBackgroundResource(R.drawable.map_red_drawable_4corner)
            val ctx: Context? = getContext()
            if (ctx != null) {
                binding?.layoutSearchLandmark?.cardSearch?.setStrokeColor(ContextCompat.getColor(ctx, R.color.redColorOne))
            }
            binding?.layoutSearchLandmark?.tvSearchLandmark?.setText(searchText)
        } else {
            binding?.layoutSearchLandmark?.ivSearchError?.setVisibility(View.GONE)
            binding?.layoutSearchLandmark?.searchContainer?.setBackgroundResource(R.drawable.drawable_white_4)
            val ctx: Context? = getContext()
            if (ctx != null) {
                binding?.layoutSearchLandmark?.cardSearch?.setStrokeColor(ContextCompat.getColor(ctx, R.color.c_E8E9E9_33FFFFFF))
            }
            binding?.layoutSearchLandmark?.tvSearchLandmark?.setText(getString(R.string.search_landmark))
            binding?.layoutSearchLandmark?.etSearchLandmark?.setHint(getString(R.string.search_landmark)) // Reset hint
        }
    }

    override fun onDetailConfirmed(text: String) {
        // The chosen text is kept as the address subtype before the proceed button is refreshed
        // and the selection confirmed, so both see the new value.
        addressSubType = text
        updateProceedButton()
        saveOrderMode()
    }

    /**
     * Marks the list as visible, which blocks checkCountryPopup, and passes the store to whichever
     * of the four parent fragment types hosts this one; any other parent hears nothing.
     */
    fun notifyParentStoreSelected(store: Store?, isAddParent: Boolean) {
        isListVisible = true
        when (val parent = parentFragment) {
            is DeliveryPickupFragment -> parent.showStoreList(store, isAddParent, isLoadingStores)
            is CarhopFragment -> parent.restoreStoreSelection(store, isAddParent, isLoadingStores)
            is DineInFragment -> parent.applyStoreSelection(store, isAddParent, isLoadingStores)
            is DriveThruFragment -> parent.refreshStoreList(store, isAddParent, isLoadingStores)
        }
    }

    /**
     * Clears the stored id and the store's flag while selectedStore itself stays set. Search and
     * view-all are reactivated, search is reset, and requestLocation(true) fetches the device
     * location without a permission check.
     */
    fun resetSelection() {
        selectedStoreId = -1
        selectedStore?.isSelected = false
        viewModel.repository.setActivateSearch(true)
        resetSearchState()
        viewModel.repository.setActivateViewAll(true)
        requestLocation(true)
    }

    /**
     * Hides the landmark box, empties the input and restores the default landmark text and hint.
     */
    fun clearSearchText() {
        hideLandmarkSearch()
        binding?.searchBar?.searchInput?.setText("")
        updateLandmarkSearch("", false)
    }

    /**
     * Takes the ready map: sets zoom limits, turns off the toolbar, compass and rotation, wires
     * the marker manager, the idle and move listeners and the theme style, then centres the
     * camera. resolveCurrentLocation runs here only when isInitialized was false.
     */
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

            // Replaces the earlier minimum of 15, so zoom is limited to 6 through 30.
            setMinZoomPreference(6f)

        }

        mapMarkerManager?.apply {

            val context = requireContext()

            // The manager draws on this map from here on, and its bounds helper is built from it.
            this.map = map

            googleMap?.setOnMarkerClickListener(AppServices())
            this.map?.let {
                this.boundsHelper = MapBoundsHelper(context, it)
            }

        }
        map.setCameraIdleListener(this)
        val cameraMoveListener = object : AmericanaMap.CameraMoveListener {
            override fun onCameraMoveStarted(reason: AmericanaMap.CameraMoveReason) {
                cameraMoveReason = reason
                // onCameraIdle reads the reason recorded above. Zoom changes are counted at move
                // starts: 15 at the first move is only recorded, 15 to 16 counts 1, and the sixth
                // change shows the toast and resets the count.
                val currentZoom = map.googleMap?.cameraPosition?.zoom ?: 0f
                if (lastZoom == 0f) {
                    lastZoom = currentZoom
                } else if (lastZoom != currentZoom) {
                    lastZoom = currentZoom
                    // After enough zoom changes, hint that more stores can be viewed
                    selectedIndex++
                    if (selectedIndex >= maxPickupStores) {
                        showToast(getString(R.string.select_city_view_more_stores))
                        selectedIndex = 0
                    }
                }
            }

            // A cancelled move leaves the recorded zoom as it is.
            override fun onCameraMoveCanceled() {}
        }
        googleMap?.setOnCameraMoveStartedListener(CameraMoveStartListener(cameraMoveListener))

        activity?.let {
            context?.let { context ->
                if (!it.isFinishing)
                    if (AppHelper.isDarkTheme()) map.setMapStyle(
                        R.raw.map_style_dark_theme,
                        context)
                    else map.setMapStyle(R.raw.map_style_light_theme, context)
            }
        }
        // the camera goes to the user, or the country's default point
        moveMapToUserOrDefault()
        if (!isInitialized) {
            isInitialized = true
            resolveCurrentLocation()
        }
    }

    // Switches between the QR scanner and the map content
    fun setQrScannerVisible(visible: Boolean) {
        binding?.scanQRView?.scannerContainer?.visibility = if (visible) View.VISIBLE else View.GONE
        binding?.mapContentGroup?.visibility = if (visible) View.GONE else View.VISIBLE
        binding?.headerLayout?.container?.visibility = if (!visible) View.VISIBLE else View.GONE
        // The keyboard hide and delayed steps run only when showing the scanner while the screen
        // is active.
        if (visible && isScreenActive()) {
            DimensionUtils.hideKeyboard(requireActivity())
            // Nothing is scheduled without the keyboard measure. The 50 ms step runs only while the
            // keyboard still shows.
            activityHelper?.let {
                if (it.keyboardHeight > 0) {
                    Handler().postDelayed(DeferredAction(this, 1), 50L)
                }
            }
        }
    }

    fun setSearchMode(isactive: Boolean) {
        // While the screen is not active, search mode changes nothing, not even visibility.
        if (!isScreenActive()) return

        // Entering search mode logs search_landmark_click with whether location permission is
        // granted.
        if (isactive) {
            val orderModeName = DistanceService.modeLabelFor(orderMode, requireContext())
            AnalyticsEvents.logEvent(
                "search_landmark_click",
                orderModeName,
                getString(if (PermissionChecker.isGranted(requireActivity(), PermissionConstant.PermissionType.LOCATION)) R.string.yes_event else R.string.no_event)
            )
        }

        binding?.searchBar?.searchContainer?.visibility = if (isactive) View.VISIBLE else View.GONE
        // The scan and filter buttons come back on leaving search mode only when the view model
        // enables them.
        binding?.searchBar?.scanQrButton?.visibility = if (!isactive && viewModel.isScanQrEnabled()) View.VISIBLE else View.GONE
        binding?.searchBar?.filterButton?.visibility = if (!isactive && viewModel.isFilterEnabled()) View.VISIBLE else View.GONE
        binding?.searchBar?.searchButton?.visibility = if (isactive) View.GONE else View.VISIBLE
        binding?.searchBar?.searchBar?.visibility = View.VISIBLE
        // Removed before being added, so the debounce watcher is attached once however often the
        // mode changes.
        binding?.searchBar?.searchInput?.removeTextChangedListener(locationObserver)
        binding?.searchBar?.searchInput?.addTextChangedListener(locationObserver)

        if (isactive) {
            binding?.searchBar?.searchInput?.requestFocus()
            showLandmarkSearch()
        } else {
            hideLandmarkSearch()
        }
    }

    override fun onQrScannerClosed() {
        // The camera stops before the scanner hides, so it is not left running behind the map.
        binding?.scanQRView?.qrCodeView?.stopCamera()
        setQrScannerVisible(false)
    }

    /**
     * A code read on the scanner, as the dine-in screen reads it: a store's link of this country
     * opens the store, a kiosk's code (".../<order mode>/<branch>/<country>/<kiosk>", read from the
     * end) of this country signs in at the kiosk's store; a code of another country offers the
     * country change.
     */
    override fun handleScanResult(barcode: String?) {
        // Any progress dialog is hidden while the view exists.
        if (view != null && isAdded) hideProgressDialog()
        val result = QrUtils.parse(barcode)
        val country = accountSession!!.repository.getDefaultCountry()
        // A parsed code with countryId is a store link: the same country, case ignored, opens it,
        // and another country closes the scanner and offers the country change.
        if (result.hasExtra("countryId")) {
            if (country.equals(result.getStringExtra("countryId"), ignoreCase = true)) {
                showStoreDetail(barcode)
            } else {
                onQrScannerClosed()
                showChangeCountryDialog()
            }
        } else if (barcode!!.contains("kiosk")) {
            // Trailing empty pieces are dropped, so a final slash does not shift the indexes. E.g.
            // host/kiosk/M/B/CC/K/ gives six segments: CC is the country, and loginKiosk gets M
            // and K with the whole code.
            val segments = barcode.split("/").dropLastWhile { it.isEmpty() }
            // Fewer than four segments show the not-readable message; a code with neither
            // countryId nor kiosk does nothing.
            if (segments.size < 4) {
                showErrorMessage(accountSession!!.loginMessages.value?.qrNotReadable)
            } else if (!country.equals(segments[segments.size - 2], ignoreCase = true)) {
                onQrScannerClosed()
                showChangeCountryDialog()
            } else {
                showProgressDialog()
                accountSession!!.loginKiosk(segments[segments.size - 4], segments[segments.size - 1], barcode)
            }
        }
    }

    /** The scan timeout's "Select from list": the scanner gives way to the map and its stores. */
    override fun onSelectFromList() = onQrScannerClosed()

    /**
     * Sets the view model's order mode to 4 for dine-in and 3 otherwise, then saves and proceeds
     * as confirming does, and logs the future order click.
     */
    override fun onDecline() {
        val mode = if (orderMode == 5) {
            4
        } else {
            3
        }
        LocationViewModel.setOrderMode(mode)
        saveOrderMode()
        trackFutureOrderClick()
    }

    /**
     * Continues with selectedStore when online: locationSource defaults to map, a change_store
     * event goes out when the saved address already has a store, from its id to the new one even
     * when both are equal, and the store's menu config is observed by StoreMenuObserver. Offline
     * it only shows the no-internet toast.
     */
    fun proceed() {
        if (NetworkStatus.isConnected()) {
            if (TextUtils.isEmpty(locationSource)) {
                locationSource = "map"
            }
            if (selectedStore != null) {
                val address = viewModel.repository.appComponent.prefManager.getSavedAddress()
                if (address != null && address.store != null) {
                    val orderModeName = DistanceService.modeLabelFor(orderMode, requireContext())
                    val source = locationSource
                    val storeIdFrom = address.store.storeId
                    val storeIdTo = selectedStore!!.storeId
                    val bundle = BundleBuilder.create("page_type", "map_page", "order_mode", orderModeName)
                    bundle.putString("mode", source)
                    bundle.putInt("switch_storeid_from", storeIdFrom)
                    bundle.putInt("switch_storeid_to", storeIdTo)
                    AnalyticsEvents.sendEvent(bundle, "change_store", "MapStoreSelection")
                }
            }
            selectedStore?.let { store ->
                val model = viewModel.repository.appComponent.configStore.menuConfig
                viewModel.getMenuConfig(store.storeId, store.addressType)
                    .observe(viewLifecycleOwner, StoreMenuObserver(this, model, store, 0))
            }
        } else {
            showToast(getString(R.string.txt_no_internet))
        }
    }

    /**
     * Drops the selection and the search. From a clear it reloads stores around the saved point
     * and redraws the flag, moving the map; otherwise requestLocation(false) checks permission
     * before fetching a location.
     */
    fun clearSelectedStore(isFromClear: Boolean) {
        map?.setCameraIdleListener(this)

        isListVisible = false
        selectedStore = null

        clearSearchText()

        viewModel.repository.setActivateSearch(false)
        viewModel.repository.setActivateViewAll(false)

        if (isFromClear) {
            updateLastLocation()
            loadCountryFlag(true)
            viewModel.loadPickupStores()
        } else {
            requestLocation(false)
        }
    }

    fun resetAndReload() {
        resetSearchState()
        setPickupHintVisible(false)
        // Requests must be allowed again before requestUserLocation, which does nothing while
        // canRequestLocation is false.
        canRequestLocation = true
        requestUserLocation()
    }

    /**
     * Loads the current country's flag into the search bar; the map moves only when the flag view
     * exists, as that step sits inside the same let.
     */
    fun loadCountryFlag(moveMap: Boolean) {
        selectedLocationType = -1
        binding?.searchBar?.countryFlag?.let { flagView ->
            val requestManager = Glide.with(flagView.context)
            val baseUrl = PrefManager.getFlagBaseUrl()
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
        // The scanner's callback is wrapped in DineInFragment.DialogCallbackWrapper for the
        // confirmation dialog.
        DialogUtils2.createConfirmationDialog(context, DineInFragment.DialogCallbackWrapper(callback), title, message, positiveText, negativeText)
    }

    override fun sendStoreDetails(
        eventAction: String?,
        eventName: String?,
        moduleName: String?,
        action: String?
    ) {
        // Needs both an account session and a selected store; the event itself goes out through
        // the session.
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

    fun resolveText(schema: String, callback: BooleanCallback) {
        // Answers synchronously with whether AppHelper finds the schema to be a country schema.
        callback.onResult(AppHelper.hasCountrySchema(schema))
    }

    /**
     * Picks the first listing once the map is ready. With requests allowed, granted permission
     * asks for the device location, and otherwise every store is drawn and the store selection
     * dialog shown. With requests off, a first load lists from lastDistanceKm, no userLocation
     * recentres on the saved point, and a point that isCountryServiceable gives first false and
     * second true shows the service popup when SHOW_SERIVE_COUNTRY_ERROR_POPUP is on; any other
     * point sets countryPopupShown and recentres.
     */
    fun resolveCurrentLocation() {
        if (canRequestLocation) {
            if (PermissionChecker.isGranted(requireActivity(), PermissionConstant.PermissionType.LOCATION)) {
                requestUserLocation()
            } else {
                refreshStoreMarkers(false)
            }
        } else if (isFirstLoad) {
            refreshStoreList(lastDistanceKm)
        } else {
            val userLocation = this.userLocation
            if (userLocation == null) {
                countryPopupShown = false
                refreshMapPosition()
            } else {
                val serviceable = DistanceService.isCountryServiceable(
                    userLocation.latitude,
                    userLocation.longitude
                )
                if (!serviceable.first && serviceable.second) {
                    if (viewModel.repository.appComponent.prefManager.preferences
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
        // Only a successful 900 result fetches the device location. Every other result, request
        // codes 3 and 102 included, shows the landmark panel and lists the whole pickup list at
        // allStoresLevel from the saved point, sorted with no user location.
        if (requestCode == 900 && resultCode == Activity.RESULT_OK) {
            LocationHelper.factory.create(requireActivity()).requestLastLocation(this)
        } else {
            hideProgressDialog()
            updateLastLocation()
            hasPendingSearch = false
            binding?.landmarkMessage?.text = getString(R.string.search_landmark_message)

            // Logged only when the panel was hidden before this call.
            trackLocationNotAllowed(binding?.bottomPanel?.visibility == View.GONE)

            binding?.bottomPanel?.visibility = View.VISIBLE
            currentPage = allStoresLevel
            filteredStoreList = DistanceService.sortStores(
                DistanceService.toStores(pickupList),
                null,
                requireContext(),
                orderMode,
                filterOpenOnly
            )
            mapMarkerManager?.showStores(requireContext(), filteredStoreList)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // An activity that is not a LocationHost fails the cast; the exception is printed and
            // listener stays null.
            listener = context as DeliveryPickupFragment.LocationHost
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * After a user gesture, turns the visible map into a radius and widens the listed stores to
     * match it.
     */
    override fun onCameraIdle() {
        if (cameraMoveReason == AmericanaMap.CameraMoveReason.REASON_GESTURE) {
            // A null map leaves radiusMeters null and nothing is done; a map without googleMap
            // gives 0.
            val radiusMeters = map?.let { americanaMap ->
                americanaMap.googleMap?.let {
                    val bounds = it.projection.visibleRegion
                    val horizontalResults = FloatArray(1)
                    val verticalResults = FloatArray(1)
                    val farRight = bounds.farRight
                    val left = bounds.farLeft
                    val nearRight = bounds.nearRight
                    val nearLeft = bounds.nearLeft
                    // Horizontal span between the midpoints of the left and right edges; the next
                    // call measures the vertical span between the midpoints of the far and near
                    // edges.
                    Location.distanceBetween(
                        (left.latitude + nearLeft.latitude) / 2,
                        left.longitude,
                        (farRight.latitude + nearRight.latitude) / 2,
                        farRight.longitude,
                        horizontalResults
                    )
                    Location.distanceBetween(
                        farRight.latitude,
                        (farRight.longitude + left.longitude) / 2,
                        nearRight.latitude,
                        (nearRight.longitude + nearLeft.longitude) / 2,
                        verticalResults
                    )
                    // Half the diagonal of those spans. E.g. 6,000 m across and 8,000 m high give
                    // a 10,000 m diagonal and a 5,000 m radius.
                    val radius =
                        sqrt(verticalResults[0].toDouble().pow(2.0) + horizontalResults[0].toDouble().pow(2.0)) / 2
                    radius.toInt()
                } ?: 0
            }

            // Integer division to km, so 4,999 m gives 4 and 5,000 m gives 5.
            radiusMeters?.let { value ->
                val visibleKm = value / 1000
                // Work happens only when the whole-kilometre value changed and pickup locations
                // exist; lastDistanceKm is updated before the result is known.
                if (lastDistanceKm != visibleKm && ::pickupList.isInitialized) {
                    lastDistanceKm = visibleKm
                    // radius starts at the current level, so a step applies only while the list is
                    // not already wider.
                    var radius = currentPage
                    val stores = ArrayList<Store>()
                    // Candidates are the stores of cityId, sorted from userLocation.
                    val cityStores = DistanceService.sortStores(
                        DistanceService.storesForCity(cityId, pickupList),
                        userLocation,
                        requireContext(),
                        orderMode,
                        filterOpenOnly
                    )
                    // Widen the radius of the shown stores step by step as the visible map area grows
                    if (radius != allStoresLevel) {
                        // Each step needs the visible km in its band and a level no wider than the
                        // step. E.g. level 10 and a zoom-in to 3 km: the 5 km step fails on the
                        // level and the list stays at 10 km. After a place pick the level is -1,
                        // so any band applies.
                        if (visibleKm <= firstRadiusKm && radius <= firstRadiusKm) {
                            stores.addAll(DistanceService.storesWithinRadius(firstRadiusKm, cityStores).first)
                            radius = firstRadiusKm
                        } else if (visibleKm in firstRadiusKm + 1..midRadiusKm && radius <= midRadiusKm) {
                            // Visible span of 6 to 7 km with the default steps gives the mid step.
                            stores.addAll(DistanceService.storesWithinRadius(midRadiusKm, cityStores).first)
                            radius = midRadiusKm
                        } else if (visibleKm in midRadiusKm + 1..maxRadiusKm && radius <= maxRadiusKm) {
                            stores.addAll(DistanceService.storesWithinRadius(maxRadiusKm, cityStores).first)
                            radius = maxRadiusKm
                        } else if (visibleKm > maxRadiusKm && cityStores.isNotEmpty() &&
                            visibleKm < cityStores[cityStores.size - 1].displacement / 1000 &&
                            radius <= defaultPageType
                        ) {
                            // Beyond the max step but short of the last city store's displacement
                            // divided by 1000: all city stores at defaultPageType.
                            stores.addAll(cityStores)
                            radius = defaultPageType
                        } else if (cityStores.isNotEmpty() &&
                            visibleKm > cityStores[cityStores.size - 1].displacement / 1000
                        ) {
                            // A visible span beyond the last city store brings the whole pickup
                            // list at allStoresLevel, whatever the current level.
                            stores.addAll(
                                DistanceService.sortStores(
                                    DistanceService.toStores(pickupList),
                                    userLocation,
                                    requireContext(),
                                    orderMode,
                                    filterOpenOnly
                                )
                            )
                            radius = allStoresLevel
                        }
                    }
                    val result = Pair(stores, radius)

                    // An empty result keeps the previous list and level.
                    if (result.first.isNotEmpty()) {
                        filteredStoreList = result.first
                        currentPage = result.second
                        if (currentPage == allStoresLevel) {
                            mapMarkerManager?.showStores(requireContext(), filteredStoreList)
                        } else {
                            mapMarkerManager?.showStores(requireContext(), filteredStoreList)
                        }
                        // Re-sorts and reloads the cards for the new list.
                        updateStoreCount()
                    }
                }
            }
        }
    }

    override fun onClick(view: View?) {
        // Every tap first hides the no-store state and the status card, then acts on the view id.
        showNoStoreState(false)
        updateStoreStatusView(false)
        when (view?.id) {
            R.id.cos_loc_per_search_root, R.id.btn_loc_per_on_search -> {
                resetAndReload()
            }

            R.id.iv_current_loc -> {
                // Current location button: forgets the city and store, marks current location as
                // selected and synced in the repository, then fetches the device location without
                // a permission check.
                cityId = -1
                selectedStoreId = -1
                selectedStore?.setSelected(false)
                clearSearchText()
                viewModel.repository.setCurrentLocationSelected(true)
                viewModel.repository.setCurrentLocationSynced(true)
                requestLocation(true)
            }

            R.id.scanQR -> {
                setQrScannerVisible(true)
                setupQrReader()
                viewModel.logEvent(
                    "MapView",
                    "ClickedOnScanQR",
                    "StoreSelection",
                    DistanceService.modeLabel(orderMode),
                    "MapStoreSelection"
                )
            }

            R.id.txtSelectManually, R.id.btnStoreManually -> {
                // Manual selection closes the scanner and passes the current store to the parent
                // without adding.
                onQrScannerClosed()
                viewModel.logEvent(
                    "MapView",
                    "Clicked",
                    "SelectManually",
                    DistanceService.modeLabel(orderMode),
                    "MapStoreSelection"
                )
                notifyParentStoreSelected(selectedStore, false)
            }

            R.id.btn_proceed -> {
                // The proceed button is disabled while no store is chosen, so a store is present
                // here; this local shadows the field.
                val selectedStore = selectedStore!!
                var showUpsell = false
                // The drive-thru upsell needs the pick_up_drive_thru_enabled preference, an upsell
                // not yet shown for this mode (dine-in reads the mode-5 flag, others the other
                // flag), order mode 1 or 5, and a store that offers drive-thru and is open.
                if (PrefManager.getInstance().preferences.getBoolean("pick_up_drive_thru_enabled", false)) {
                    val mode = orderMode
                    val upsellType = if (mode == 5) 4 else 3
                    val upsellPending = when (upsellType) {
                        3 -> !LocationViewModel.driveThruUpsellShownDefault
                        4 -> !LocationViewModel.driveThruUpsellShownMode5
                        else -> true
                    }
                    if (upsellPending && (mode == 1 || mode == 5)) {
                        val services = selectedStore.services
                        if (services != null && services.driveThru == 1 && selectedStore.storeStatusType == 2) {
                            // E.g. a user 30 m from the store skips the sheet, while 120 m away or
                            // an unknown location shows it.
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
                    // The sheet's listener is static and set before showing; this fragment
                    // implements its onDriveThruSelected.
                    DriveThruUpsellBottomSheet.sheetListener = this
                    val bundle = Bundle()
                    bundle.putInt("selectedOrderMode", mode)
                    upsellSheet.arguments = bundle
                    upsellSheet.show(childFragmentManager, "DriveThruUpsell")
                    return
                }

                // A store without the current mode opens the order mode dialog with the store and
                // mode, after the subtype is cleared; its listener is static too.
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
                    // Carhop needs detail text first, so the detail dialog opens with the store;
                    // every other mode saves and proceeds right away.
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
                    // The list is copied, the copy becomes filteredStoreList, and the store list
                    // dialog gets it as parcelables; the dropdown tap is logged even when no list
                    // exists.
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
                viewModel.logEvent(
                    "MapView",
                    "ClickedOnStoreDropDown",
                    "StoreSelection",
                    DistanceService.modeLabel(orderMode),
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
                // With an empty input the clear icon leaves search mode and hides the hint; with
                // text it only empties the box.
                if (binding?.searchBar?.searchInput?.text.toString().isEmpty()) {
                    clearSearchText()
                    setSearchMode(false)
                    setPickupHintVisible(false)
                } else {
                    binding?.searchBar?.searchInput?.setText("")
                    clearSearchText()
                }
                viewModel.logEvent(
                    "MapView",
                    "Cross",
                    "SearchLandmark",
                    DistanceService.modeLabel(orderMode),
                    "MapStoreSelection"
                )
            }

            R.id.tv_popup_no -> {
                setLocationPinVisible(false)
                resetSearchState()
            }

            R.id.tv_popup_yes -> {
                // Yes offers the country change; both answers hide the pin and reset the search.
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
                // Opens landmark search: box cleared, search mode on, hint shown unless a search
                // is pending, cards and pin hidden.
                clearSearchText()
                setSearchMode(true)
                setPickupHintVisible(true)
                setStoreListVisible(false)
                setLocationPinVisible(false)
                viewModel.logEvent(
                    "MapView",
                    "Clicked",
                    "SearchLandmark",
                    DistanceService.modeLabel(orderMode),
                    "MapStoreSelection"
                )
            }

            R.id.imgCountryImage, R.id.countryView, R.id.imgDropDown -> {
                // The country sheet opens only when a current country is set.
                if (PrefManager.getInstance().getCurrentCountry() != null) {
                    showChangeCountryDialog()
                    viewModel.logEvent(
                        "MapView",
                        "Clicked",
                        "CountryDropDown",
                        DistanceService.modeLabel(orderMode),
                        "MapStoreSelection"
                    )
                }
            }
        }
    }

    /**
     * Builds the collaborators and reads the arguments before any view exists; the view callbacks
     * rely on viewModel, pickupList and mapMarkerManager from here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mapMarkerManager = MapMarkerManager(null)
        this.permissionHelper = PlaceSearcher(this)
        bottomSheetHelper = LocationHelper(requireContext())
        pickupList = ArrayList()
        val fragmentFactory = OrderViewModelFactoryProvider(LocationRepository(AppComponent.getInstance()))
        // Two LocationViewModel instances: this one scoped to the fragment, the next one to the
        // activity.
        viewModel = ViewModelProvider(this, fragmentFactory).get(LocationViewModel::class.java)

        val activity = requireActivity()
        val activityFactory = OrderViewModelFactoryProvider(LocationRepository(AppComponent.getInstance()))
        locationViewModel = ViewModelProvider(activity, activityFactory).get(LocationViewModel::class.java)

        val args = arguments
        if (args != null) {
            if (args.containsKey("selectedOrderMode")) {
                // Without the key orderMode stays -1.
                this.orderMode = args.getInt("selectedOrderMode", -1)
            }

            this.isForCheckout = args.getBoolean("isForCheckout", false)
            args.getBoolean("isForCart", false)
            // Read under IsForScan with a capital I, unlike the other keys, so callers must use
            // that exact key.
            this.isForScan = args.getBoolean("IsForScan", false)
            args.getBoolean("isMenu", false)
            this.selectedStoreId = args.getInt("STORE_ID", -1)
            this.cityId = args.getInt("CITY_ID", -1)
            this.isAutoOpenDetail = args.getBoolean("isAutoOpenDetail", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the layout and checks that each required view exists, including those inside
        // the included orderMode, countChangeBottomView and scanQRView layouts; a missing id
        // throws a NullPointerException naming the resource. The root must be a ConstraintLayout,
        // and the binding is bound to it.
        val view = inflater.inflate(R.layout.fragment_map_based_delivery_pickup, container, false)
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.arrowIcon)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.arrowIcon
            ))
        val backgroundOrderMode = ViewBindings.findChildViewById<View>(view, R.id.backgroundOrderMode)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.backgroundOrderMode
            ))
        ViewBindings.findChildViewById<Barrier>(view, R.id.bottomBarrier)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.bottomBarrier
            ))
        val bottomStoreListView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bottomStoreListView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.bottomStoreListView
            ))
        val btnProceed = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btn_proceed)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.btn_proceed
            ))
        val countChangeBottomView = ViewBindings.findChildViewById<View>(view, R.id.countChangeBottomView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.countChangeBottomView
            ))
        ViewBindings.findChildViewById<Space>(countChangeBottomView, R.id.bottomSpace)
            ?: throw NullPointerException("Missing required view with ID: " + countChangeBottomView.resources.getResourceName(
                R.id.bottomSpace
            ))
        val countChangeRoot = countChangeBottomView as ConstraintLayout
        ViewBindings.findChildViewById<AppCompatImageView>(countChangeBottomView, R.id.img)
            ?: throw NullPointerException("Missing required view with ID: " + countChangeBottomView.resources.getResourceName(
                R.id.img
            ))
        ViewBindings.findChildViewById<AppCompatTextView>(countChangeBottomView, R.id.txtDescription)
            ?: throw NullPointerException("Missing required view with ID: " + countChangeBottomView.resources.getResourceName(
                R.id.txtDescription
            ))
        ViewBindings.findChildViewById<AppCompatTextView>(countChangeBottomView, R.id.txtTitle)
            ?: throw NullPointerException("Missing required view with ID: " + countChangeBottomView.resources.getResourceName(
                R.id.txtTitle
            ))
        ViewBindings.findChildViewById<CustomCardView>(view, R.id.cv_no_landmark)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.cv_no_landmark
            ))
        val mapContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_map_container)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.fl_map_container
            ))
        ViewBindings.findChildViewById<FrameLayout>(view, R.id.frameLayout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.frameLayout
            ))
        ViewBindings.findChildViewById<FrameLayout>(view, R.id.frame_near_you)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.frame_near_you
            ))
        val infoContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.infoContainer)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.infoContainer
            ))
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.infoIcon)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.infoIcon
            ))
        val currentLocation = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_current_loc)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.iv_current_loc
            ))
        val root = view as ConstraintLayout
        val mapGroupContainer = ViewBindings.findChildViewById<Group>(view, R.id.mapGroupContainer)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.mapGroupContainer
            ))
        val orderModeView = ViewBindings.findChildViewById<View>(view, R.id.orderMode)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.orderMode
            ))
        ViewBindings.findChildViewById<Barrier>(orderModeView, R.id.bottomBarrier)
            ?: throw NullPointerException("Missing required view with ID: " + orderModeView.resources
                .getResourceName(R.id.bottomBarrier))
        ViewBindings.findChildViewById<ConstraintLayout>(orderModeView, R.id.bottomLayout)
            ?: throw NullPointerException("Missing required view with ID: " + orderModeView.resources
                .getResourceName(R.id.bottomLayout))
        ViewBindings.findChildViewById<CardView>(orderModeView, R.id.card)
            ?: throw NullPointerException("Missing required view with ID: " + orderModeView.resources
                .getResourceName(R.id.card))
        val detailView = ViewBindings.findChildViewById<ConstraintLayout>(orderModeView, R.id.detailView)
            ?: throw NullPointerException("Missing required view with ID: " + orderModeView.resources
                .getResourceName(R.id.detailView))
        ViewBindings.findChildViewById<View>(orderModeView, R.id.divider)
            ?: throw NullPointerException("Missing required view with ID: " + orderModeView.resources
                .getResourceName(R.id.divider))
        ViewBindings.findChildViewById<ConstraintLayout>(orderModeView, R.id.headerLayout)
            ?: throw NullPointerException("Missing required view with ID: " + orderModeView.resources
                .getResourceName(R.id.headerLayout))
        val imgClose = ViewBindings.findChildViewById<AppCompatImageView>(orderModeView, R.id.imgClose)
            ?: throw NullPointerException("Missing required view with ID: " + orderModeView.resources
                .getResourceName(R.id.imgClose))
        val imgClose1 = ViewBindings.findChildViewById<AppCompatImageView>(orderModeView, R.id.imgClose1)
            ?: throw NullPointerException("Missing required view with ID: " + orderModeView.resources
                .getResourceName(R.id.imgClose1))
        val orderModeRoot = orderModeView as ConstraintLayout
        val orderModeNotAvailable = ViewBindings.findChildViewById<AppCompatTextView>(orderModeView, R.id.orderModeNotAvailable)
            ?: throw NullPointerException("Missing required view with ID: " + orderModeView.resources
                .getResourceName(R.id.orderModeNotAvailable))
        val storeNameLayout = ViewBindings.findChildViewById<ConstraintLayout>(orderModeView, R.id.storeNameLayout)
            ?: throw NullPointerException("Missing required view with ID: " + orderModeView.resources
                .getResourceName(R.id.storeNameLayout))
        val txtSelectOrderMode = ViewBindings.findChildViewById<AppCompatTextView>(orderModeView, R.id.txtSelectOrderMode)
            ?: throw NullPointerException("Missing required view with ID: " + orderModeView.resources
                .getResourceName(R.id.txtSelectOrderMode))
        val txtStoreName = ViewBindings.findChildViewById<AppCompatTextView>(orderModeView, R.id.txtStoreName)
            ?: throw NullPointerException("Missing required view with ID: " + orderModeView.resources
                .getResourceName(R.id.txtStoreName))
        val txtStoreName1 = ViewBindings.findChildViewById<AppCompatTextView>(orderModeView, R.id.txtStoreName1)
            ?: throw NullPointerException("Missing required view with ID: " + orderModeView.resources
                .getResourceName(R.id.txtStoreName1))
        val rvStores = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_stores)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.rv_stores
            ))
        val scanQR = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.scanQR)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.scanQR
            ))
        val qrView = ViewBindings.findChildViewById<View>(view, R.id.scanQRView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.scanQRView
            ))
        ViewBindings.findChildViewById<Space>(qrView, R.id.bottomSpace)
            ?: throw NullPointerException("Missing required view with ID: " + qrView.resources.getResourceName(
                R.id.bottomSpace
            ))
        val btnStoreManually = ViewBindings.findChildViewById<AppCompatTextView>(qrView, R.id.btnStoreManually)
            ?: throw NullPointerException("Missing required view with ID: " + qrView.resources
                .getResourceName(R.id.btnStoreManually))
        val qrCodeView = ViewBindings.findChildViewById<QRCodeReaderView>(qrView, R.id.qr_code_view)
            ?: throw NullPointerException("Missing required view with ID: " + qrView.resources
                .getResourceName(R.id.qr_code_view))
        val qrRoot = qrView as ConstraintLayout
        ViewBindings.findChildViewById<AppCompatTextView>(qrView, R.id.txtOr)
            ?: throw NullPointerException("Missing required view with ID: " + qrView.resources
                .getResourceName(R.id.txtOr))
        ViewBindings.findChildViewById<View>(qrView, R.id.whiteView)
            ?: throw NullPointerException("Missing required view with ID: " + qrView.resources
                .getResourceName(R.id.whiteView))
        val errorLayoutMain = ViewBindings.findChildViewById<View>(view, R.id.searchError)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.searchError
            ))
        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbarmap)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.toolbarmap
            ))
        val tvStoreCount = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_store_count)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.tv_store_count
            ))
        val txtAllStoreClosedMsg = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.txtAllStoreCLosedMsg)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.txtAllStoreCLosedMsg
            ))
        val txtMessage = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.txtMesage)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.txtMesage
            ))
        val txtOkBtn = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.txtOkBtn)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.txtOkBtn
            ))
        // binding is set only after every check has passed.
        this.binding = MapPickupBinding.bind(root)
        return root
    }

    override fun onDestroy() {
        // Drops the cart, marker manager and adapter when the fragment itself is destroyed.
        super.onDestroy()
        this.cartItems = null
        this.mapMarkerManager = null
        this.storeAdapter = null
    }

    override fun onDestroyView() {
        // Clears the map's markers and shapes, cancels the timer and drops the map with the view;
        // onViewCreated adds a new map fragment for the next view.
        super.onDestroyView()
        this.map?.googleMap?.clear()
        this.countDownTimer?.cancel()
        this.countDownTimer = null
        this.map = null
    }

    /**
     * Handles a card's action. The tapped store must be in the list, and selectedStore is cleared
     * first. The details action logs with 1 and either continues to ordering (not offline, mode
     * active) or shows the status card; the select action logs with 0 and goes through
     * selectStore(store).
     */
    fun onItemClick(position: Int, type: Int) {
        val store = filteredStoreList?.getOrNull(position) ?: return

        selectedStore = null
        when (type) {
            StoreAdapter.ACTION_TYPE_DETAILS -> {
                isAutoOpenDetail = true
                viewModel?.let { vm ->
                    vm.logStoreEvent(
                        "Clicked on nextButton of store Detail",
                        "MapStoreSelection", vm.currentStoreName, store.storeId, "1",
                        "", DistanceService.modeLabel(orderMode)
                    )
                }
                if (store.storeStatusType != 1 && store.isCurrentOrderModeActive) {
                    selectStoreForOrder(orderMode == 5, accountSession!!.menuConfig, store)
                } else {
                    handleStoreItemClick(store, 3, false)
                }
            }

            StoreAdapter.ACTION_TYPE_SELECT -> {
                viewModel?.let { vm ->
                    vm.logStoreEvent(
                        "Clicked on nextButton of store Detail",
                        "MapStoreSelection", vm.currentStoreName, store.storeId, "0",
                        "", DistanceService.modeLabel(orderMode)
                    )
                }

                selectStore(store)

            }
        }

    }

    /** Asks for the location permission again from the location sheet. */
    override fun onPositiveBtnClick() {
        PermissionChecker.request(requireActivity(), PermissionConstant.PermissionType.LOCATION, 100)
    }

    override fun onNegativeBtnClick() {
        // Logs UseMyLocation with Pickup(Store) for mode 1 and Pickup(CarHop) for every other
        // mode, then draws every store when pickup locations exist, without the selection dialog.
        viewModel.logLocationEvent(
            "UseMyLocation",
            if (this.orderMode == 1) "Pickup(Store)" else "Pickup(CarHop)",
            "MapStoreSelection"
        )
        if (this::pickupList.isInitialized && !this.pickupList.isEmpty()) {
            this.refreshStoreMarkers(true)
        }
    }

    override fun onPause() {
        super.onPause()
        // The camera stops whenever the fragment pauses; onResume restarts it only when the
        // scanner is on screen.
        this.binding?.scanQRView?.qrCodeView?.stopCamera()
    }

    override fun onResume() {
        super.onResume()
        // Everything here, the keyboard listener included, needs the qr view from the binding.
        val qrCodeView = this.binding?.scanQRView?.qrCodeView
        if (qrCodeView != null) {
            if (qrCodeView.visibility == View.VISIBLE) {
                // Fails fast when the view model has not been created yet
                viewModel
                val activity = this.getActivity()
                val featureEnabled = this.accountSession!!.isCameraPermissionDenied()
                val text = this.accountSession!!.repository.getDefaultCountry()
                qrCodeView.startScanning(
                    activity,
                    featureEnabled,
                    FormatUtils.getQrHelpText(text, this.accountSession!!.getLanguage())
                )
            }

            this.activityHelper?.listener = this
        }
    }

    /**
     * Puts the current country value, upper-cased in the default locale, into the out-of-area and
     * no-results texts. A failure formatting the first keeps its old text; the second has no such
     * guard.
     */
    fun updateEmptyMessages() {
        val currentCountry: String = AppComponent.getInstance().app.currentCountry
        val locale = Locale.getDefault()
        val countryUpper = currentCountry.uppercase(locale)
        try {
            binding?.noLocation?.messageText?.let { text ->
                val string = ContextResources.create(App.getAppContext())
                    .getString2(R.string.the_location_that_you_are_looking_for_seems_outside_uae_do_you_want_to_change_country)
                text.setText(String.format(string, countryUpper))
            }
        } catch (e: Exception) {
            // the message keeps its previous text
        }
        binding?.noLocation?.emptyText?.let { text ->
            text.setText(
                String.format(
                    ContextResources.create(App.getAppContext())
                        .getString2(R.string.no_results_found_in_uae),
                    countryUpper
                )
            )
        }
    }

    override fun onPlace(placeResult: Place?) {
        if (placeResult != null) {
            // A place without coordinates does nothing. Otherwise the level becomes -1, so the
            // next gesture may apply any radius band; the place becomes userLocation, the markers
            // give way to the user marker, the camera moves at zoom 15 and the point is
            // reverse-geocoded.
            placeResult.latLng?.let { latLng ->
                currentPage = -1
                val location = Location("")
                location.latitude = latLng.latitude
                location.longitude = latLng.longitude
                userLocation = location
                hasLoaded = true
                isPlaceSelected = true
                trackLocationNotAllowed(false)
                mapMarkerManager?.clear()
                mapMarkerManager?.let { mapMarkerManager ->
                    mapMarkerManager.updateUserMarker(requireContext(), latLng.latitude, latLng.longitude)
                }
                val center = LatLng(latLng.latitude, latLng.longitude)
                if (getActivity() != null && view != null) {
                    map?.let { map ->
                        map.moveCamera(center, 15.0f)
                    }
                }
                updateLocation(latLng.latitude, latLng.longitude)
            }
        }
    }

    fun onChangeCountryClick() {
        viewModel.logEvent(
            "MapView",
            "ChangeCountry",
            "SearchLandmark",
            DistanceService.modeLabel(orderMode),
            "MapStoreSelection"
        )
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Sets up the view: everything starts hidden, the map fragment is added, map settings are
        // read from preferences, taps and observers are wired, the account session and store cards
        // are built, and the scanner opens when asked.
        super.onViewCreated(view, bundle)
        isListVisible = false
        setLocationPinVisible(false)
        setStoreListVisible(false)
        loadStoreImage(false)
        binding?.let { binding ->
            val mapFragment = SupportMapFragment.newInstance()
            val fragmentManager = getChildFragmentManager()
            val transaction = fragmentManager.beginTransaction()
            // The map fragment replaces whatever the container held; getMapAsync receives
            // MapAsyncCallback holding this fragment.
            transaction.replace(binding.mapContainer.id, mapFragment, null)
            transaction.commit()
            mapFragment.getMapAsync(MapAsyncCallback(this))
        }
        if (::viewModel.isInitialized) {
            val appComponent = viewModel.repository.appComponent
            // MIN_STORE defaults to 0; 5 remains only without an app component.
            minResultCount = if (appComponent != null) appComponent.prefManager.preferences.getInt("MIN_STORE", 0) else 5
            binding?.qrButton?.setVisibility(
                if (viewModel.repository.appComponent?.let {
                        it.prefManager.preferences.getBoolean("MAP_ENABLE_QR", false)
                    } == true
                ) View.VISIBLE else View.GONE
            )
            binding?.searchBar?.storeListButton?.setVisibility(
                if (viewModel.isStoreListEnabled()) View.VISIBLE else View.GONE
            )
            binding?.searchBar?.mapButton?.setVisibility(
                if (viewModel.isMapEnabled()) View.VISIBLE else View.GONE
            )
            // The footer shows when either the store list button or the map button does.
            binding?.searchBar?.footerLayout?.setVisibility(
                if (viewModel.isStoreListEnabled() || viewModel.isMapEnabled()) View.VISIBLE else View.GONE
            )

            val stepsComponent = viewModel.repository.appComponent
            val mapSteps: String =
                if (stepsComponent != null) stepsComponent.prefManager.preferences.getString("MAP_STORE_STEP", "")!! else ""
            // MAP_STORE_STEP is read as up to three comma-separated integers, with square brackets
            // stripped first. For example, "[5, 7, 10]" gives firstRadiusKm 5, midRadiusKm 7 and
            // maxRadiusKm 10. "[3]" gives (3, 0, 0), and a blank value gives (0, 0, 0). Any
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

            // These replace the 5, 7 and 10 defaults even when the preference is blank.
            firstRadiusKm = tripleSteps.first
            midRadiusKm = tripleSteps.second
            maxRadiusKm = tripleSteps.third

            filterOpenOnly = viewModel.repository.appComponent?.let {
                it.prefManager.preferences.getBoolean("MAP_ENABLE_STORE_SHOW_OFFLINE", false)
            } ?: false
        }
        // Every listener below sends its taps to onClick.
        binding?.searchBar?.pickupHint?.setOnClickListener(this)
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
        // Started with each view; onDestroyView cancels it.
        val cdt = CountDownTimer2(this, refreshIntervalMs)
        countDownTimer = cdt
        cdt.start()
        // Location, open state, store selection and failure results arrive through
        // LocationObserver wrappers holding this fragment, bound to the view lifecycle.
        viewModel.repository.getLocationLiveData()
            .observe(getViewLifecycleOwner(), LocationObserver(ViewModelCallback(this, 1)))
        viewModel.isOpenLiveData
            .observe(getViewLifecycleOwner(), LocationObserver(DispatchFunction(this, 2)))
        viewModel.storeSelection
            .observe(getViewLifecycleOwner(), LocationObserver(SelectionEventFunction(this, 0)))
        viewModel.failureLiveData
            .observe(getViewLifecycleOwner(), LocationObserver(SaveEnabledCallback(this, 2)))
        // Carhop and store pickup both map to PICKUP.
        viewModel.orderModeName.value = when (orderMode) { 3 -> "DRIVETHRU"; 5 -> "DINEIN"; else -> "PICKUP" }
        viewModel.refreshStores()
        // the cart's lines, which a store with another menu or prices asks about
        viewModel.loadCart()
        viewModel.getCartLiveData().observe(getViewLifecycleOwner()) { cartItems = it }

        val associated = OrderModules.getInstance()
        val storeHolder = associated.provideStoreHolder()
        val viewModelStore = viewModelStore
        val defaultCreationExtras = defaultViewModelCreationExtras
        val provider = ViewModelProvider(viewModelStore, storeHolder, defaultCreationExtras)
        // AccountSession comes from the OrderModules store holder, scoped to this fragment; it
        // must be set before setupQrReader, which dereferences it.
        val session = provider[AccountSession::class.java]
        accountSession = session
        session.kioskConfig
            .observe(getViewLifecycleOwner(), LocationObserver(AccountCallback(this, 2)))
        accountSession!!.kioskLogin
            .observe(getViewLifecycleOwner(), LocationObserver(ConfigCallback(this, 3)))
        accountSession!!.fetchConfig()
        accountSession!!.fetchMessages()

        binding?.let { binding ->
            binding.storeRecyclerView?.let { storeList ->
                val context = binding.root?.getContext()
                // Horizontal cards; the PagerSnapHelper below settles on one card at a time.
                storeList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }
        }
        val loggedIn = viewModel.repository.appComponent.prefManager.isLoggedIn
        val screenWidth = resources.displayMetrics.widthPixels
        val showDirection = viewModel.repository.appComponent?.let {
            it.prefManager.preferences.getBoolean("MAP_ENABLE_STORE_SHOW_DIRECTION", false)
        } ?: false
        val adapter = StoreAdapter(loggedIn, screenWidth, showDirection, this)
        storeAdapter = adapter
        binding?.storeRecyclerView?.setAdapter(adapter)
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding?.storeRecyclerView)
        updateLandmarkSearch("", false)
        if (getActivity() != null) {
            val activity = getActivity()
            activityHelper = KeyboardHeightProvider(activity)
            // PostAction is queued on the root view's message queue.
            binding?.root?.post(PostAction(this, 1))
        }
        updateEmptyMessages()
        // Proceed waits for a chosen store
        updateProceedButton()
        // The scanner opens only after accountSession is set above.
        if (isForScan) {
            setQrScannerVisible(true)
            setupQrReader()
        }
        val orderTypeString = DistanceService.modeLabelFor(orderMode, requireContext())
        val bundle = BundleBuilder.of("page_type", "map_page", "order_type", orderTypeString)
        AnalyticsEvents.sendEvent(bundle, "mapbased_page_view", "MapStoreSelection")

// --- Treasure ---
        val orderType = DistanceService.modeLabelFor(orderMode, requireContext())

        // This local map shadows the map field.
        val map = HashMapFactory.of("order_type", orderType)
        map["user_id"] = PrefManager.getInstance().userId
        map["screen_name"] = "map_page"

        TreasureDataManager.trackEvent(8, "map_based_page_view", "map_page", map)
        // Does nothing while userLocation is still null.
        enableMyLocation(true)
    }

    /**
     * Calls back true when the app config's validation list holds an entry whose country equals
     * the given name, case ignored; no config or any exception gives false.
     */
    fun checkCountrySupported(pleaseChooseACountry: String?, callback: BooleanCallback) {
        var isNonSupportedCountry = false
        try {
            val userCountry = AppComponent.getInstance().prefManager.getAppConfig()
                ?.getContrySpecificValidation()!!
            for (i in userCountry.indices) {
                if (userCountry[i] != null && userCountry[i].getCountry().equals(
                        pleaseChooseACountry,
                        true
                    )
                ) {
                    isNonSupportedCountry = true
                    break
                }
            }
        } catch (e: Exception) {
        }
        callback.onResult(isNonSupportedCountry)

    }

    fun onFeatureSelected(featureId: Int) {
    }

    private fun showProgressBar(showProgress: Boolean) {
        if (showProgress) binding?.progressPickupStore?.visibility =
            View.VISIBLE
        else binding?.progressPickupStore?.visibility = View.GONE

    }

    fun onResult(result: LocationSettingsResult) {
        // The success code and every other code dispatch on dialogMode the same way: 0 opens the
        // status card, 1 shows progress, others apply the order type and then show progress.
        val status = result.status
        when (status.statusCode) {

            LocationSettingsStatusCodes.SUCCESS -> {
                when (dialogMode) {
                    0 -> openLocationDetailBottomSheet()
                    1 -> showProgressDialog()
                    else -> {
                        openCheckoutBottomSheet()
                        showProgressDialog()
                    }
                }


            }


            else -> {
                when (dialogMode) {
                    0 -> openLocationDetailBottomSheet()
                    1 -> showProgressDialog()
                    else -> {
                        openCheckoutBottomSheet()
                        showProgressDialog()
                    }
                }
            }
        }
    }

    /**
     * Stores a computed distance text on the matching store and redraws its marker, inside the
     * cluster when clustering is active. Ignored once detached; the count text and cards refresh
     * even when no store matches.
     */
    fun onDistanceCalculated(storeId: Int, distance: String) {
        if (!isAdded) return

        filteredStoreList.find { it.storeId == storeId }?.let { foundStore ->
            // Update store distance in model
            foundStore.distance = distance

            mapMarkerManager?.let { manager ->
                val ctx = requireContext()
                val clusterManager = manager.clusterController
                if (clusterManager != null && !clusterManager.isDisabled()) {
                    // Clustered mode — update this store inside the cluster
                    manager.updateClusterMarker(ctx, foundStore)
                } else {
                    // Non-clustered mode — only update this store's marker
                    manager.removeMarker(foundStore.storeId)
                    val newIcon = manager.getMarkerIcon(ctx, foundStore)
                    manager.addMarker(
                        foundStore.storeId, newIcon,
                        LatLng(foundStore.location.latitude, foundStore.location.longitude)
                    )
                }
            }
        }

        updateStoreCount()
    }

    /**
     * Switches the order to drive-thru: the view model gets 4 for dine-in or 3 otherwise, decided
     * before orderMode becomes 3, and the selected store is tagged and logged.
     */
    override fun onDriveThruSelected() {
        val currentService =
            if (orderMode == 5) 4 else 3
        LocationViewModel.setOrderMode(currentService)
        orderMode = 3
        selectedStore?.let {
            it.addressType = "DRIVETHRU"
            it.addressSubType = "DRIVETHRU"
            trackStoreChange()
        }
    }

    override fun showMessage(title: String, description: String) {
        DialogUtils2.showAlertDialog(context, title, description)
    }

    fun setLocationPinVisible(visible: Boolean) {
        if (visible) {
            binding?.viewMapCenterPin?.locationPin?.visibility = View.VISIBLE
        } else {
            binding?.viewMapCenterPin?.locationPin?.visibility = View.GONE
        }
    }

    /** The label over the store list (the chosen store's name), shown only with a store to show. */
    fun loadStoreImage(visible: Boolean) {
        binding?.storeLabel?.visibility = if (visible && selectedStore != null) View.VISIBLE else View.GONE
    }

    /** Outside the service area the store list and the pin are hidden; inside, the stores show them again. */
    fun setOutOfServiceArea(outside: Boolean) {
        setStoreListVisible(!outside)
        if (outside) setLocationPinVisible(false)
    }

    /**
     * Tells why the point is out of service: in another served country (the validation found), the
     * change-country sheet (a country error); in no served country, the service error.
     */
    fun showOutOfServiceMessage(servedCountry: CountrySpecificValidation?) {
        checkCountryPopup(servedCountry == null)
    }

    /**
     * A store that cannot take the order now (offline, or without the current order mode) stays the
     * selected store and its status card tells why and offers its other modes. Code 2 comes from
     * selecting it, 3 from its details action.
     */
    fun handleStoreItemClick(store: Store, code: Int, fromMarker: Boolean) {
        selectedStore = store
        updateStoreStatusView(true)
    }

    /** With location on, the chosen store's status card opens (dialog mode 0). */
    fun openLocationDetailBottomSheet() {
        selectedStore?.let { handleStoreItemClick(it, 3, false) }
    }

    /** With location on, the chosen store goes on to the order: it is registered and handed to the host. */
    fun openCheckoutBottomSheet() {
        selectedStore?.let { applyOrderTypeToStore(it) }
    }

    /** A point the geocoder found an address for is checked for service: outside the app's country the service error follows. */
    fun checkServiceError() {
        val location = userLocation ?: return
        if (!DistanceService.isInsideCountry(location.latitude, location.longitude).first) checkCountryPopup(true)
    }

    /** The shimmer's base colour for the activity's theme. */
    fun getShimmerColor(activity: Activity): Int =
        ContextCompat.getColor(activity, if (AppHelper.isDarkTheme()) R.color.dialog_behind_background else R.color.c_E8E9E9_33FFFFFF)

    fun setPickupHintVisible(visible: Boolean) {
        // E.g. a request to show right after a device location arrives stays hidden, as
        // hasPendingSearch is then true.
        val shouldShow = visible && !hasPendingSearch
        binding?.viewPickupCenterHint?.llPickupHint?.visibility =
            if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * Lists every pickup store sorted from userLocation at allStoresLevel, draws them all and
     * shows the cards; nothing happens while requests are off. Unless isInitial, the store
     * selection dialog opens too, with this fragment as its listener.
     */
    fun refreshStoreMarkers(isInitial: Boolean) {
        if (!canRequestLocation) return
        val context = requireContext()
        val activity = requireActivity()
        val stores = ArrayList<Store>()
        stores.addAll(
            DistanceService.sortStores(
                DistanceService.toStores(pickupList),
                userLocation,
                context,
                orderMode,
                filterOpenOnly
            )
        )
        filteredStoreList = DistanceService.sortStores(stores, userLocation, requireContext(), orderMode, filterOpenOnly)
        currentPage = allStoresLevel

        mapMarkerManager?.showAllStores(context, filteredStoreList)
        // the store cards, to choose one from
        updateStoreCount()
        setStoreListVisible(true)
        if (isInitial) return
        DialogUtils2.showStoreSelectionDialog(
            activity,
            this,
            DistanceService.modeLabel(orderMode),
            "MapStoreSelection"
        )

    }

    /**
     * Shows or hides the status card for selectedStore. An open store with the mode active gets
     * the available panel with its localized name. Any other gets the unavailable panel with a
     * reason: offline (1), a missing mode, or closed (3); when every listed store is closed it
     * also tells when they reopen. Popup events log once per store switch.
     */
    fun updateStoreStatusView(show: Boolean) {
        if (show) {
            binding?.socialView?.visibility = View.VISIBLE


            binding?.modeServices?.container?.visibility = View.VISIBLE
            selectedStore?.let { store ->
                if (store.storeStatusType == 2 && store.isCurrentOrderModeActive) {
                    binding?.modeServices?.imgStoreofflineservices?.text =
                        if (PrefManager.isArabic()) {
                            selectedStore?.nameAr
                        } else {
                            selectedStore?.nameEn
                        }
                    binding?.modeServices?.img?.setOnClickListener(this)
                    binding?.modeServices?.serviceavailable?.visibility =
                        View.VISIBLE
                    binding?.modeServices?.serviceunavailable?.visibility = View.GONE
                } else {


                    binding?.modeServices?.tvStoreName?.text = if (PrefManager.isArabic()) {
                        selectedStore?.nameAr
                    } else {
                        selectedStore?.nameEn
                    }
                    binding?.modeServices?.image?.setOnClickListener(this)
                    binding?.modeServices?.serviceavailable?.visibility = View.GONE
                    binding?.modeServices?.serviceunavailable?.visibility =
                        View.VISIBLE

                    val currentStore = selectedStore
                    if (currentStore != null) {
                        if (currentStore.storeStatusType == 1) {
                            binding?.modeServices?.storeOfflineTitle?.text =
                                getString(R.string.store_offline)
                            binding?.modeServices?.storeOfflineMessage?.text =
                                getString(R.string.store_temp_unavailable)
                            trackStoreIconClick(
                                currentStore,
                                true
                            )

                        } else if (!currentStore.isCurrentOrderModeActive) {
                            showServices(currentStore)
                        } else if (currentStore.storeStatusType == 3) {
                            if (::filteredStoreList.isInitialized && filteredStoreList.isNotEmpty()) {

                                // isStoreClosed is true when any listed store is not status 3, so
                                // the reopen time shows only when all are status 3.
                                val isStoreClosed = filteredStoreList.any {
                                    it.storeStatusType != 3
                                }
                                if (!isStoreClosed) {
                                    binding?.timingText?.visibility = View.VISIBLE
                                    binding?.timingText?.let {

                                        // The selected store's startTime must match
                                        // yyyy-MM-dd'T'HH:mm:ss'Z'. It is shown as a zero-padded
                                        // 12-hour hour plus an AM/PM marker, so 09:00 gives "09
                                        // AM".
                                        val text =
                                            getString(R.string.we_are_currently_closed_all_our_stores_will_reopen_at) + " " + SimpleDateFormat(
                                                "hh aa"
                                            ).format(
                                                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").parse(selectedStore!!.startTime)
                                            )

                                        // The hour comes from selectedStore's start time, while
                                        // the check above covers the whole list.
                                        it.text = text
                                    }
                                    if (closedPopupPending) {
                                        viewModel.logStoreEvent(
                                            "ClickedOnStoreIcon",
                                            "StoreIconAllStoreClosedPopup", currentStore.nameEn,
                                            currentStore.id, formatDistance(currentStore), null,
                                            DistanceService.modeLabel(orderMode)
                                        )
                                        closedPopupPending = false
                                    }
                                } else {
                                    if (closedPopupPending) {
                                        viewModel.logStoreEvent(
                                            "ClickedOnStoreIcon",
                                            "StoreIconStoreClosedPopup", currentStore.nameEn,
                                            currentStore.id, formatDistance(currentStore), null,
                                            DistanceService.modeLabel(orderMode)
                                        )
                                        closedPopupPending = false
                                    }
                                }
                            }
                            // The closed texts are set whether or not the list was checked.
                            binding?.modeServices?.storeOfflineTitle?.text =
                                getString(R.string.store_closed)
                            binding?.modeServices?.storeOfflineMessage?.text =
                                getString(R.string.store_offline_dailog)


                        } else {
                            // Statuses other than 1, 2 and 3 with the mode active land here: the
                            // mode popup is logged and the store's services listed.
                            trackStoreIconClick(currentStore, false)
                            showServices(currentStore)
                        }
                    } else {
                        binding?.modeServices?.storeOfflineTitle?.text =
                            getString(R.string.not_available).replace(
                                "#",
                                DistanceService.modeLabelFor(
                                    orderMode,
                                    requireContext()
                                )
                            )
                    }
                }
            }
        } else {
            binding?.socialView?.visibility = View.GONE

            binding?.modeServices?.container?.visibility = View.GONE
        }
    }

    fun setupQrReader() {
        // Points the reader at this fragment, sets scan mode 4 and starts it; without a qr view
        // nothing happens.
        binding?.scanQRView?.qrCodeView?.let { reader ->
            reader.scanListener = this
            reader.scanMode = 4
            reader.startScanning(
                activity,
                accountSession!!.isCameraPermissionDenied(),
                FormatUtils.getQrHelpText(
                    accountSession!!.repository.getDefaultCountry(),
                    accountSession!!.getLanguage()
                )
            )
        }
    }

    private fun selectStore(store: Store) {
        // Offline stores (1) and stores without the mode get the status card with code 2; closed
        // stores (3) still continue to ordering.
        if (store.storeStatusType != 1 && store.isCurrentOrderModeActive) {
            selectStoreForOrder(orderMode == 5, accountSession!!.menuConfig, store)
        } else {
            handleStoreItemClick(store, 2, false)
        }
    }

    /**
     * Continues to ordering. With pre-order enabled, the slot is loaded and a picker shown, in its
     * dine-in or pickup version, and the answer applies the order type and sets the pre-order.
     * Without it, dine-in publishes menuConfigModel, clears any pre-order and applies; other modes
     * reset isAutoOpenDetail, set dialogMode to 1 and apply. Both direct paths show progress
     * first.
     */
    fun selectStoreForOrder(
        isDineInMode: Boolean,
        menuConfigModel: MenuConfigModel,
        store: Store,
    ) {

        val isPreOrder = PrefManager.getInstance().isPreOrderEnabled()
        if (isDineInMode) {
            if (isPreOrder) {
                viewModel.loadPreOrderSlot(store.storeId) { DialogUtils2.showPreOrderDialog(

                    activity, viewModel.preOrderSlot.getPreOrderDate(),
                    viewModel.preOrderSlot.getPreOrderStartTime(),
                    viewModel.preOrderSlot.getPreOrderEndTime(),
                    viewModel.preOrderSlot.getPreOrderTimeSlot(),
                    true,
                    object : DialogUtils2.DialogResultListener {
                        override fun onResult(selectedDateTime: String?) {
                            // The store loads with the chosen later slot of its own, or for now
                            // without one (a closed store, status 3, only for later).
                            if (selectedDateTime == null && store.storeStatusType == 3) return
                            applyOrderTypeToStore(store)
                            viewModel.setPreOrder(store, selectedDateTime)


                        }
                    }) }
            } else {
                viewModel.publishMenuConfig(menuConfigModel)
                viewModel.clearPreOrder()
                showProgressDialog()
                applyOrderTypeToStore(store)
            }
        } else {
            if (isPreOrder) {
                viewModel.loadPreOrderSlot(store.storeId) { DialogUtils2.showPickupPreOrderDialog(
                    activity,
                    object : DialogUtils2.DialogResultListener {
                        override fun onResult(selectedDateTime: String?) {
                            // Same rule as the dine-in picker: a closed store needs a later slot.
                            if (selectedDateTime == null && store.storeStatusType == 3) return
                            applyOrderTypeToStore(store)
                            viewModel.setPreOrder(store, selectedDateTime)


                        }
                    },
                    viewModel.getSelectedDate(store.storeId),
                    viewModel.getSelectedTime(store.storeId),
                    viewModel.getDefaultDate(),
                    viewModel.getDefaultTime()
                ) }
            } else {
                isAutoOpenDetail = false
                dialogMode = 1
                showProgressDialog()
                applyOrderTypeToStore(store)
            }
        }
    }

    /**
     * Passing true means a service error and false a country error. The change-country sheet
     * appears only while the screen is active and the list is hidden.
     */
    fun checkCountryPopup(error: Boolean) {
        // Returns while detached or finishing.
        if (activity == null || view == null || !isAdded) return
        if (requireActivity().isFinishing) return
        val preferences: SharedPreferences = viewModel.repository.appComponent.prefManager.preferences
        // Each popup has its own preference: a country error with SHOW_COUNTRY_ERROR_POPUP off, or
        // a service error with SHOW_SERIVE_COUNTRY_ERROR_POPUP off, only recentres the map. E.g.
        // error true with the service flag off sets countryPopupShown and stops here.
        if (!preferences.getBoolean("SHOW_COUNTRY_ERROR_POPUP", false) && !error) {
            countryPopupShown = true
            refreshMapPosition()
            return
        }
        if (!viewModel.repository.appComponent.prefManager.preferences.getBoolean(
                "SHOW_SERIVE_COUNTRY_ERROR_POPUP",
                false
            ) && error
        ) {
            countryPopupShown = true
            refreshMapPosition()
            return
        }
        // The repository's shown flag for this kind of popup is reset before anything is
        // displayed.
        if (error) { // Service error
            viewModel.repository.setServicePopupShown(false)
        } else { // Country error
            viewModel.repository.setCountryPopupShown(false)
        }
        if (isListVisible) {
            return
        }
        if (isScreenActive()) {
            val currentCountry: String = viewModel.repository.appComponent.prefManager.getCurrentCountry()
            val context: Context = requireContext()
            val standardTitle: String = getString(R.string.change_country)
            val standardMessageTemplate: String = getString(R.string.non_operational_country_msg)
            val message = String.format(
                standardMessageTemplate,
                AppHelper.findValidationByCountry(PrefManager.getInstance().getCurrentCountry())
                    .getFullCountryName()
            )
            getString(R.string.done)
            val configModel: ConfigModel? = AppComponent.getInstance().prefManager.appConfig
            var contryValidations: List<CountrySpecificValidation>? = null
            var isCartEmpty = false

            if (configModel != null) {
                contryValidations = configModel.contrySpecificValidation
            }
            // isCartEmpty ends up true exactly when cartItems has entries, the same sense
            // showChangeCountryDialog passes.
            isCartEmpty = cartItems.isNullOrEmpty() == false

            val multiCountryEnabled: Boolean = PrefManager.getInstance().isMultiCountryEnabled()
            // Without multi-country support a fixed sheet explains it; with it, the country sheet
            // needs the validation list, and without one nothing shows.
            if (!multiCountryEnabled) {
                DialogUtils2.showMultiCountryNotEnabledSheet(
                    context,
                    NoOpDialogListener(),
                    ContextResources.create(App.appContext).getString(R.string.mcne_title),
                    ContextResources.create(App.appContext).getString(R.string.mcne_msg),
                    ContextResources.create(App.appContext).getString(R.string.mcne_sub_msg),
                    ContextResources.create(App.appContext).getString(R.string.mcne_cta)
                )
            } else if (contryValidations != null) {
                // A non-empty list is both set and saved in PrefManager before the sheet is built.
                if (contryValidations.isNotEmpty()) {
                    PrefManager.getInstance().setCountrySpecificValidations(contryValidations)
                    PrefManager.getInstance().saveCountrySpecificValidations(contryValidations)
                }
                ArrayList(contryValidations)
                val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
                dialog.setContentView(R.layout.bottomsheet_change_country)
                val ivCross: AppCompatImageView? = dialog.findViewById(R.id.iv_cross)
                val rlCountry: RelativeLayout? = dialog.findViewById(R.id.rl_country)
                dialog.window!!.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(
                    android.R.color.transparent
                )
                // The dark theme dims behind the sheet; the light theme stays transparent.
                if (dialog.window != null) {
                    val window: Window = dialog.window!!
                    if (AppHelper.isDarkTheme()) {
                        window.setBackgroundDrawable(
                            ColorDrawable(
                                ContextCompat.getColor(
                                    dialog.context,
                                    R.color.dialog_behind_background
                                )
                            )
                        )
                    } else {
                        window.setBackgroundDrawable(
                            ColorDrawable(
                                ContextCompat.getColor(
                                    dialog.context,
                                    R.color.transparent
                                )
                            )
                        )
                    }
                }
                ivCross!!.setOnClickListener { dialog.dismiss() }
                // The sheet opens fully expanded.
                BottomSheetBehavior.from(dialog.findViewById<View>(R.id.design_bottom_sheet)!!).setState(
                    BottomSheetBehavior.STATE_EXPANDED
                )

                val currentSelectedCountry: CountrySpecificValidation =
                    AppHelper.findValidationByCountry(PrefManager.getInstance().getCurrentCountry())

                // One CountryChangeSheet instance is created lazily and reused by later calls.
                if (CountryChangeSheet.instance == null) {
                    CountryChangeSheet.instance = CountryChangeSheet()
                }

                val confirmButton =
                    ContextResources.create(App.appContext).getString(R.string.change_country)

                val cancelButton =
                    ContextResources.create(App.appContext).getString(R.string.not_now)

                // Fills rl_country with the current country, the tick mark JSON and the flag
                // style; the choice goes to CountrySelectionCallback with the dialog, the cart
                // state and the validations.
                CountryChangeSheet.instance!!.showChangeCountry(
                    rlCountry,
                    standardTitle,
                    message,
                    confirmButton,
                    cancelButton,
                    isCartEmpty,
                    currentSelectedCountry.shortCountryName,
                    currentSelectedCountry.country,
                    DialogUtils2.readTickMarkJson(context),
                    PrefManager.getInstance().getFlagStyleLink(),
                    DialogUtils2.buildStyleMap(),
                    CountrySelectionCallback(dialog, isCartEmpty, ValidationCallback(this, 1), contryValidations)
                )

                dialog.show()
            }
        }
    }

    /**
     * Opens this app's system settings page without asking for a result, so nothing returns to
     * onActivityResult.
     */
    fun openAppSettings() {
        if (activity == null || view == null || !isAdded) return
        if (requireActivity().isFinishing) return
        val act: Activity = requireActivity()
        val intent: Intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri: Uri = Uri.fromParts("package", act.packageName, null)
        intent.data = uri
        act.startActivity(intent)
    }

    /**
     * Reverse-geocodes a point: location updates stop, progress shows, and each call adds a new
     * observer. Loading starts the header shimmer; success hides progress and checks service when
     * an address came back; an error records isFetchData and shows the service popup when the
     * message contains location_error in any case, otherwise the country popup.
     */
    fun updateLocation(lat: Double, lon: Double) {
        if (activity == null || view == null || !isAdded) return
        if (requireActivity().isFinishing) return
        bottomSheetHelper?.stopLocationUpdates()
        showProgressDialog()

        viewModel.locationForCoordinates(lat, lon).observe(
            viewLifecycleOwner,
            Observer<Resource<GoogleAutoCompleteResponse?>> { value ->
                value?.apply {
                    when (this.status) {
                        Resource.Status.SUCCESS -> {
                            if (activity == null || view == null || !isAdded) return@Observer
                            if (requireActivity().isFinishing) return@Observer
                            viewModel.hideProgressBar()
                            hideProgressDialog()

                            val locationData: GoogleAutoCompleteResponse? = data
                            if ((locationData != null) && (!TextUtils.isEmpty(
                                    locationData.getLatlng()
                                )) && (!TextUtils.isEmpty(
                                    locationData.getAddress()
                                ))
                            ) {
                                checkServiceError()
                            }
                        }
                        Resource.Status.ERROR -> {
                            viewModel.hideProgressBar()
                            hideProgressDialog()
                            isFetchData = true
                            if (activity == null || view == null || !isAdded) return@Observer
                            if (requireActivity().isFinishing) return@Observer
                            // E.g. a message LOCATION_ERROR: none gives true, the service path; a
                            // message without it gives false, the country path.
                            checkCountryPopup(
                                !TextUtils.isEmpty(
                                    message
                                ) && (message.toString().lowercase(
                                    Locale.ROOT
                                ).contains(
                                    "location_error"
                                ))
                            )
                        }
                        Resource.Status.LOADING -> {
                            // The shimmer's base colour follows the theme.
                            binding!!.shimmerHeader1.shimmer.setShimmer(
                                Shimmer.ColorHighlightBuilder().setBaseColor(getShimmerColor(
                                    this@MapStoreSelectionFragment.requireActivity()
                                )).build()
                            )
                            binding!!.shimmerHeader1.shimmer.startShimmer()
                            binding!!.shimmerHeader1.shimmer.showShimmer(true)

                            viewModel.showProgressBar()
                        }
                    }
                }
            })
    }

    companion object {
        /**
         * Turns the distance text into a label. It needs exactly one dot, a fraction without
         * spaces starting with a digit, and text that parses as a number; anything else gives N/A.
         * Values of 1 or more round to whole km and smaller ones become metres: 2.6 gives 3 km,
         * 1.0 gives 1 km, 0.45 gives 450 meters, while 2.5 km and 3 give N/A.
         */
        @JvmStatic
        fun formatDistance(store: Store): String {
            if (store.distance.isNullOrEmpty()) return "N/A"
            if (store.distance.contains(".")) {
                val arr = store.distance.split(".")
                if (arr.size == 2) {
                    val decimals = arr[1].split(" ")
                    if (decimals.size == 1) {
                        val distance = store.distance.toDoubleOrNull()
                        val firstDecimal = decimals[0].get(0)
                        if (firstDecimal.isDigit()) {
                            if (distance != null) {
                                if (distance >= 1.0) {
                                    return String.format("%.0f km", distance)
                                } else {
                                    // below 1 km
                                    return String.format("%.0f meters", distance * 1000)
                                }
                            }
                        }
                    }
                }
            }
            return "N/A"
        }
    }
}
