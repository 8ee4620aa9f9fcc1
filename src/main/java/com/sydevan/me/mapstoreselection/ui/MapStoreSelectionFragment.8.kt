/*
 * Hosts a map in a child SupportMapFragment, next to a horizontal list of store cards, for
 * choosing a store. onViewCreated binds the layout and starts loading the map asynchronously. When
 * the view model is ready, it also reads feature flags and store-step numbers from session
 * preferences and sends clicks from the buttons to this fragment. It then subscribes to session
 * and view-model LiveData, so stores, clicks and selections arrive as callbacks. Dismissing the
 * change-country dialog clears the search, the detail view and the selection.
 */
package com.sydevan.me.mapstoreselection.ui

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.base.shared.common.support.Analytics
import app.core.base.shared.common.support.AppSession
import app.core.base.shared.common.support.BaseFragment
import app.core.base.shared.common.support.CameraIdleTimer
import app.core.base.shared.common.support.ConfigViewModel
import app.core.base.shared.common.support.ConfirmationDialog
import app.core.base.shared.common.support.DeferredRunnable
import app.core.base.shared.common.support.FragmentMapStoreSelectionBinding
import app.core.base.shared.common.support.LocationPermissionHelper
import app.core.base.shared.common.support.LocationResultListener
import app.core.base.shared.common.support.MapReadyCallback
import app.core.base.shared.common.support.MapReadyListener
import app.core.base.shared.common.support.MapStoreSelectionViewModel
import app.core.base.shared.common.support.MapStoreUtils
import app.core.base.shared.common.support.PermissionResultCallback
import app.core.base.shared.common.support.SearchResultCallback
import app.core.base.shared.common.support.ServiceLocator
import app.core.base.shared.common.support.StoreCardAdapter
import app.core.base.shared.common.support.StoreClickListener
import app.core.base.shared.common.support.StoreDetailListener
import app.core.base.shared.common.support.StoreDirectionListener
import app.core.base.shared.common.support.StoreSelectionCallback
import com.sydevan.gms.location.LocationUtils
import com.sydevan.gms.map.AmericanaMap
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment
import com.sydevan.me.util.CheckoutState
import com.google.android.gms.maps.SupportMapFragment
import com.torlevex.api.model.address.Store
import com.torlevex.qr.ui.QRCodeReaderView
import kotlin.Triple

class MapStoreSelectionFragment : BaseFragment(), View.OnClickListener, StoreSelectionCallback, PermissionResultCallback,
    SearchResultCallback, StoreClickListener, StoreDirectionListener,
    ConfirmationDialog.Listener, StoreDetailListener, AdapterView.OnItemClickListener, QRCodeReaderView.ReadListener,
    LocationResultListener, CheckoutState.Listener, MapReadyListener, AmericanaMap.CameraListener {


    /**
     * Scoped to this fragment and created in onViewCreated; the !! uses there rely on that
     * assignment just above them.
     */
    private var configProvider: ConfigViewModel? = null
    /**
     * Set in onViewCreated; every view access goes through ?. so calls made before binding, or
     * after it is cleared, do nothing.
     */
    private var binding: FragmentMapStoreSelectionBinding? = null
    private lateinit var viewModel: MapStoreSelectionViewModel

    private var storeAdapter: StoreCardAdapter? = null
    private var locationUtils: LocationUtils? = null
    private var isLocationRequested = false
    /**
     * Set back to true whenever the change-country dialog is dismissed, so the next selection can
     * open its detail view again.
     */
    private var autoOpenDetail = true
    private var locationListener: LocationPermissionHelper? = null
    private var availableStores: ArrayList<Store>? = null

    private var cameraListener: CameraIdleTimer? = null
    /**
     * Reset in onViewCreated, so each new view starts with the map treated as not ready until the
     * async map callback arrives.
     */
    private var isMapReady = false

    private var isFromAddLocation = false
    private var includeClosedStores = false
    /**
     * Passed to the CameraIdleTimer built in onViewCreated.
     */
    private val cacheExpiryMs = 0L
    private var cameraMoveReason: AmericanaMap.CameraMoveReason = AmericanaMap.CameraMoveReason.UnKnown

    /**
     * These defaults hold only until onViewCreated reads the session preferences, which overwrites
     * all four when the view model is initialized.
     */
    private var minStoreCount = 0
    private var nearbyStoreLimit = 5
    private var searchRadiusKm = 7
    private var maxResultCount = 10

    /**
     * Stays -1 unless set before onViewCreated; it feeds the order type in the screen analytics
     * event.
     */
    private var orderMode: Int = -1
    private var pickupListener: DeliveryPickupFragment.PickupListener? = null
    private var shouldAutoFetchAfterDestination = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentMapStoreSelectionBinding.bind(view)
        // Reset before the map is requested, so a callback for a new map is never confused with an
        // earlier view's map.
        isMapReady = false
        setLoadingVisible(false)
        setButtonsVisible(false)
        updateCountryImage(false)
        binding?.let {
            // commitNow attaches the map fragment synchronously, so getMapAsync is called on a
            // fragment that is already in place.
            val mapFragment = SupportMapFragment.newInstance()
            childFragmentManager.beginTransaction()
                .replace(it.mapContainer.id, mapFragment)
                .commitNow()

            mapFragment.getMapAsync(MapReadyCallback(this))
        }


        if (::viewModel.isInitialized) {
            // The fallback 5 applies only when the session, settings or preferences are null; a
            // missing MIN_STORE key gives 0.
            minStoreCount = viewModel.configRepository.session?.settings?.preferences?.getInt("MIN_STORE", 0) ?: 5
            binding?.qrScanButton?.visibility = if (viewModel.configRepository.session?.settings?.preferences?.getBoolean("MAP_ENABLE_QR",false) == true)View.VISIBLE else View.GONE
            binding?.searchLayout?.searchDestinationButton?.visibility = if (viewModel.configRepository.session?.settings?.preferences?.getBoolean("MAP_ENABLE_SEARCH_DESTINATION",false) == true) View.VISIBLE else View.GONE
            binding?.searchLayout?.manualSearchButton?.visibility = if (viewModel.configRepository.session?.settings?.preferences?.getBoolean("MAP_ENABLE_MANUAL_SEARCH",false) == true) View.VISIBLE else View.GONE
            // The search container shows if either the destination search flag or the manual
            // search flag is on, and hides only when both are off.
            binding?.searchLayout?.searchContainer?.visibility = if ((viewModel.configRepository.session?.settings?.preferences?.getBoolean("MAP_ENABLE_SEARCH_DESTINATION",false) == true) || (viewModel.configRepository.session?.settings?.preferences?.getBoolean("MAP_ENABLE_MANUAL_SEARCH",false) == true)) View.VISIBLE else View.GONE

            // MAP_STORE_STEP holds up to three bracketed, comma-separated step values; missing ones become 0
            val storeStepString = viewModel.configRepository.session?.settings?.preferences?.getString("MAP_STORE_STEP", "") ?: ""
            // Example: "[3, 7, 12]" loses its brackets, splits into three values and gives (3, 7,
            // 12); "[4, 9]" gives (4, 9, 0); a blank setting skips parsing and gives (0, 0, 0).
            val (storeStep,searchRadius,maxCount) = storeStepString.takeIf { it.isNotBlank() }?.replace("[", "")?.replace("]", "")
                ?.split(",")?.let { values ->
                    if (values.size >= 3) {
                        Triple(
                                values[0].trim().toInt(),
                                values[1].trim().toInt(),
                                values[2].trim().toInt()
                        )
                    } else if(values.size == 2) {
                        Triple(
                                values[0].trim().toInt(),
                                values[1].trim().toInt(),
                                0
                        )
                    }else if(values.size == 1) {
                        Triple(
                                values[0].trim().toInt(),
                             0,
                             0
                        )
                    }else{
                        Triple(0, 0,0)
                    }
                } ?: Triple(0, 0,0)
            // These replace the defaults 5, 7 and 10 unconditionally, so a blank MAP_STORE_STEP
            // sets all three to 0.
            nearbyStoreLimit = storeStep
            searchRadiusKm = searchRadius
            maxResultCount = maxCount
            includeClosedStores = viewModel.configRepository.session?.settings?.preferences?.getBoolean("MAP_ENABLE_STORE_SHOW_OFFLINE", false)?: false
        }

        // Every button below uses this fragment as its listener, so a new button must also be
        // handled in onClick.
        binding?.searchLayout?.backLayout?.root?.setOnClickListener(this)
        binding?.searchLayout?.searchDestinationButton?.setOnClickListener(this)
        binding?.searchLayout?.manualSearchButton?.setOnClickListener(this)
        binding?.searchLayout?.searchButton?.setOnClickListener(this)
        binding?.searchLayout?.cancelButton?.setOnClickListener(this)
        binding?.searchLayout?.clearButton?.setOnClickListener(this)
        binding?.qrScanButton?.setOnClickListener(this)
        binding?.listToggleButton?.setOnClickListener(this)
        binding?.myLocationButton?.setOnClickListener(this)
        binding?.refreshButton?.setOnClickListener(this)
        binding?.searchLayout?.filterButton?.setOnClickListener(this)

        // Taps on suggestion rows in the search input go to this fragment's onItemClick.
        binding?.searchLayout?.searchInput?.onItemClickListener = this
        binding?.searchLayout?.closeSearchButton?.setOnClickListener(this)
        binding?.noStoresLayout?.retryButton?.setOnClickListener(this)
        binding?.confirmButton?.setOnClickListener(this)
        binding?.backButton?.setOnClickListener(this)
        binding?.locationPermissionLayout?.skipButton?.setOnClickListener(this)
        binding?.locationPermissionLayout?.allowButton?.setOnClickListener(this)

        // Started right away, before the map is ready, using the fragment as its callback target.
        cameraListener = CameraIdleTimer(this, cacheExpiryMs)
        cameraListener!!.start()


        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed; each
        // emitted store is passed to getstore.
        AppSession.getInstance().state.selectedStore.observe(
            viewLifecycleOwner
        ) { getstore(it) }

        // Null emissions are ignored for both clicks and selections.
        viewModel.storeClickEvent.observe(viewLifecycleOwner) { it?.let { handleStoreItemClick(it) } }
        viewModel.selectedStore.observe(viewLifecycleOwner) { it?.let { onStoreSelected(it) } }
        // Results are applied only when the parent has no back-stack entries; a result emitted
        // while another screen sits on top is not applied.
        viewModel.storesResult.observe(viewLifecycleOwner) {
                if (parentFragmentManager.backStackEntryCount == 0) storeResult(it)
            }

        // Called after the observers are attached, so anything it emits reaches the handlers
        // above.
        viewModel.handleIntent()

        configProvider = ViewModelProvider(
            this,
            ServiceLocator.getInstance().configViewModelFactory()
        ).get(ConfigViewModel::class.java)

        // Both observers are attached before the loads are triggered.
        configProvider!!.regionalDirectories.observe(viewLifecycleOwner) {
        }
        configProvider!!.configurations.observe(viewLifecycleOwner) {
        }

        configProvider!!.loadConfig()
        configProvider!!.loadRegionalDirectories()

        binding?.storeRecyclerView?.run{
            this.layoutManager = LinearLayoutManager(binding?.root?.context, LinearLayoutManager.HORIZONTAL, false)
        }

        // The RTL flag and the MAP_ENABLE_STORE_SHOW_DIRECTION flag are fixed when the adapter is
        // created; card clicks and direction taps come back to this fragment.
        val isRtl = viewModel.localeManager.isRtl()
        val widthPixels = getDisplayMetrics().widthPixels
        storeAdapter = StoreCardAdapter(
            isRtl,
            viewModel.configRepository.session?.settings?.preferences?.getBoolean("MAP_ENABLE_STORE_SHOW_DIRECTION", false) ?: false,
            this
        )
        binding?.storeRecyclerView?.adapter = storeAdapter

        androidx.recyclerview.widget.r().run{
            this.a(binding?.storeRecyclerView)
        }

        // Starts with an empty search text and the search box in its inactive state.
        setSearchBoxState("", false)

        // The permission helper needs an activity; when the fragment is not attached to one, the
        // helper and the deferred prompt are both skipped.
        if((activity) != null){
            locationListener = LocationPermissionHelper(activity)
            // Posting to the view makes the runnable run on the main thread after the current
            // pass, not during onViewCreated.
            binding?.locationPromptView?.post(DeferredRunnable(this, 1))
        }

        showNoResultsMessage()
        // The order type comes from orderMode, which is still -1 here unless it was set earlier.
        Analytics.logScreenEvent(
            mapOf("page_type" to "map_page", "order_type" to MapStoreUtils.getOrderType(orderMode, requireContext())), "mapbased_page_view", "MapStoreSelection"
        )
        trackLocationNotAllowed(true)
    }

    /**
     * Clears the search and hides the store details before resetting the selection, and sets
     * autoOpenDetail again so a later selection opens details.
     */
    override fun dismissChangeCountryDialog() {
        clearSearchState()
        updateStoreDetailsView(false)
        autoOpenDetail = true
        resetSelection()
    }

}
