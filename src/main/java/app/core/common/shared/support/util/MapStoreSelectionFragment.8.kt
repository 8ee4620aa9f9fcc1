package app.core.common.shared.support.util

import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import com.sydevan.gms.map.AmericanaMap
import com.sydevan.gms.map.LatLng
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment
import com.sydevan.me.util.DialogUtils2
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.kfc.egypt.R
import com.torlevex.api.model.address.PickupLocation
import com.torlevex.api.model.address.Store
import com.torlevex.api.model.dpod.MenuConfigModel
import com.torlevex.qr.ui.QRCodeReaderView
import java.text.SimpleDateFormat
import java.util.ArrayList

class MapStoreSelectionFragment : BaseFragment2(), View.OnClickListener, StoreSelectionListener,
    LocationChangeListener, UserLocationListener, SearchListener, MapActionListener,
    PermissionHelper.PermissionResultListener, OrderModeListener, AdapterView.OnItemClickListener,
    QRCodeReaderView.OnQrCodeReadListener, QrCodeListener, DialogUtils2.DialogResultListener, MapReadyCallback,
    AmericanaMap.OnMapReadyListener, LocationSettingsChecker.ResultCallback {
    var binding: MapPickupBinding? = null
    var listener: DeliveryPickupFragment.LocationHost? = null

    lateinit var viewModel: LocationViewModel
    var storeViewModel: LocationViewModel? = null
    var accountSession: AccountSession? = null

    var permissionHelper: PermissionHelper? = null
    var bottomSheetHelper: BottomSheetHelper? = null

    var storeAdapter: StoreAdapter? = null

    lateinit var pickupList: ArrayList<PickupLocation>
    lateinit var filteredStoreList: ArrayList<Store>
    var selectedStore: Store? = null
    var userLocation: Location? = null

    val allStoresLevel: Int = 5
    var orderMode: Int = -1
    var currentPage: Int = 0
    var dialogMode: Int = -1

    var isAutoOpenDetail: Boolean = false
    var hasLoaded: Boolean = false
    var filterOpenOnly = false
    var hasPendingSearch = false
    var cameraMoveReason: AmericanaMap.CameraMoveReason = AmericanaMap.CameraMoveReason.UnKnown

    var mapMarkerManager: MapMarkerManager? = null

    var closedPopupPending = false
    /**
     * Returns true when the given name matches a country in the config's country-specific
     * validation list. If any step throws, including a missing config list, the result stays
     * false. The callback is always called exactly once.
     */
    override fun checkCountrySupported(pleaseChooseACountry: String?, callback: CountryValidationCallback) {
        var isNonSupportedCountry = false
        try {
            val userCountry = AppComponent.getInstance().configRepository.getAppConfig().getConfigModel()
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
        callback.onValidated(isNonSupportedCountry)

    }

    override fun onFeatureSelected(featureId: Int) {
    }

    private fun showProgressBar(showProgress: Boolean) {
        if (showProgress) binding?.progressPickupStore?.visibility =
            View.VISIBLE
        else binding?.progressPickupStore?.visibility = View.GONE

    }

    /**
     * Both branches run the same dialogMode dispatch, so the settings status code does not change
     * what opens. 0 opens the location detail sheet, 1 only shows progress, and any other value
     * opens the checkout sheet and then shows progress.
     */
    override fun onResult(result: LocationSettingsResult) {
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


    override fun onDistanceCalculated(storeId: Int, distance: String) {
        // requireContext() below throws once the fragment is detached, so late distance callbacks
        // are dropped here.
        if (!isAdded) return

        filteredStoreList.find { it.storeId == storeId }?.let { foundStore ->
            // Update store distance in model
            foundStore.distance = distance

            mapMarkerManager?.let { manager ->
                val ctx = requireContext()
                val clusterManager = manager.clusterManager
                // A disabled cluster manager counts as non-clustered, so the marker is replaced
                // directly on the map.
                if (clusterManager != null && !clusterManager.isDisabled()) {
                    // Clustered mode — update this store inside the cluster
                    manager.updateClusterMarker(ctx, foundStore)
                } else {
                    // Non-clustered mode — only update this store's marker
                    manager.removeStoreMarker(foundStore.storeId)
                    val newIcon = manager.getCircularDotMarkerIcon(ctx, foundStore)
                    manager.addStoreMarker(
                        foundStore.storeId, newIcon,
                        LatLng(foundStore.location.latitude, foundStore.location.longitude)
                    )
                }
            }
        }

        // Runs even when no filtered store has this id.
        updateStoreCount()
    }

    override fun onDriveThruSelected() {
        // The service type depends on the mode before the switch: 5 gives 4, and anything else
        // gives 3. orderMode is then forced to 3 whatever it was.
        val currentService =
            if (orderMode == 5) 4 else 3
        viewModel.updateServiceType(currentService)
        orderMode = 3
        selectedStore?.let {
            it.addressType = "DRIVETHRU"
            it.addressSubType = "DRIVETHRU"
            trackStoreChange()
        }
    }




    override fun showMessage(title: String?, description: String?) {
        DialogUtils2.showAlertDialog(context, title, description)
    }

    fun setLocationPinVisible(visible: Boolean) {
        if (visible) {
            binding?.viewMapCenterPin?.locationPin?.visibility = View.VISIBLE
        } else {
            binding?.viewMapCenterPin?.locationPin?.visibility = View.GONE
        }
    }


    fun setPickupHintVisible(visible: Boolean) {
        // A pending search always hides the hint, even when visible is true.
        val shouldShow = visible && !hasPendingSearch
        binding?.viewPickupCenterHint?.pickupHint?.llPickupHint?.visibility =
            if (shouldShow) View.VISIBLE else View.GONE
    }

    fun showNoStoreState(show: Boolean) {

        binding?.includerNoStore?.tvStartAddressRetry?.visibility = if (show)
            View.VISIBLE
        else
            View.GONE
        if (show) {
            val orderType = DistanceService.getOrderTypeLabel(orderMode, requireContext())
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

    fun refreshStoreMarkers(isInitial: Boolean) {
        // Must return before requireContext()/requireActivity(), which throw when the fragment is
        // not attached.
        if (!canRequestLocation()) return
        val context = requireContext()
        val activity = requireActivity()
        val stores = ArrayList<Store>()
        stores.addAll(
            DistanceService.filterStores(
                DistanceService.toStores(pickupList),
                userLocation,
                context,
                orderMode,
                filterOpenOnly
            )
        )
        // Stores are filtered by location, order mode and the open-only flag first, and the sorted
        // result replaces filteredStoreList.
        filteredStoreList = DistanceService.sortStores(stores)
        currentPage = allStoresLevel

        mapMarkerManager?.addAllStoreMarkers(context, filteredStoreList)
        // The initial load only draws markers. Later refreshes also open the store selection
        // dialog.
        if (isInitial) return
        DialogUtils2.showStoreSelectionDialog(
            activity,
            this,
            DistanceService.getOrderTypeName(orderMode),
            "MapStoreSelection"
        )

    }

    fun updateStoreCount() {
        val count = filteredStoreList?.size ?: "0"
        binding?.timingText?.text = "$count Stores Near me"

    }

    fun updateStoreStatusView(show: Boolean) {
        if (show) {
            binding?.socialView?.visibility = View.VISIBLE


            binding?.modeServices?.container?.visibility = View.VISIBLE
            selectedStore?.let { store ->
                if (store.storeStatusType == 2 && store.isCurrentOrderModeActive) {
                    binding?.modeServices?.imgStoreofflineservices?.text =
                        if (viewModel.appPreferences.isArabic()) {
                            selectedStore?.nameAr
                        } else {
                            selectedStore?.nameEn
                        }
                    binding?.modeServices?.img?.setOnClickListener(this)
                    binding?.modeServices?.serviceavailable?.visibility =
                        View.VISIBLE
                    binding?.modeServices?.serviceunavailable?.visibility = View.GONE
                } else {


                    binding?.modeServices?.tvStoreName?.text = if (viewModel.appPreferences.isArabic()) {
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
                        // Status type 1 is checked before the order-mode flag, so an offline store
                        // always shows the offline text even when its mode is inactive.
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

                                // True when at least one filtered store has a status other than 3.
                                // The reopen time is shown only when every filtered store is
                                // status 3.
                                val isStoreClosed = filteredStoreList.any {
                                    it.storeStatusType != 3
                                }
                                if (!isStoreClosed) {
                                    binding?.timingText?.visibility = View.VISIBLE
                                    binding?.timingText?.let {

                                        // The selected store's startTime must match
                                        // yyyy-MM-dd'T'HH:mm:ss'Z'. It is shown as a zero-padded
                                        // 24-hour hour plus an AM/PM marker, so 09:00 gives "09
                                        // AM".
                                        val text =
                                            getString(R.string.we_are_currently_closed_all_our_stores_will_reopen_at) + " " + SimpleDateFormat(
                                                "HH aa"
                                            ).format(
                                                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").parse(selectedStore!!.startTime)
                                            )

                                        it.text = text
                                    }
                                    // The popup event is logged at most once per pending flag,
                                    // which is cleared after logging.
                                    if (closedPopupPending) {
                                        viewModel.trackEvent(
                                            "ClickedOnStoreIcon",
                                            "StoreIconAllStoreClosedPopup", currentStore.nameEn,
                                            currentStore.id, formatDistance(currentStore), null,
                                            DistanceService.getOrderTypeName(orderMode)
                                        )
                                        closedPopupPending = false
                                    }
                                } else {
                                    if (closedPopupPending) {
                                        viewModel.trackEvent(
                                            "ClickedOnStoreIcon",
                                            "StoreIconStoreClosedPopup", currentStore.nameEn,
                                            currentStore.id, formatDistance(currentStore), null,
                                            DistanceService.getOrderTypeName(orderMode)
                                        )
                                        closedPopupPending = false
                                    }
                                }
                            }
                            binding?.modeServices?.storeOfflineTitle?.text =
                                getString(R.string.store_closed)
                            binding?.modeServices?.storeOfflineMessage?.text =
                                getString(R.string.store_offline_dailog)


                        } else {
                            trackStoreIconClick(currentStore, false)
                            showServices(currentStore)
                        }
                    } else {
                        // Reached only when selectedStore turns null between the outer let and
                        // this read. "#" in the string is replaced by the order-type label.
                        binding?.modeServices?.storeOfflineTitle?.text =
                            getString(R.string.not_available).replace(
                                "#",
                                DistanceService.getOrderTypeLabel(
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
        binding?.viewQrScanner?.qrCodeReaderView?.let { reader ->
            reader.listener = this
            // accountSession must be set before this runs, because the !! reads throw otherwise.
            reader.scanMode = 4
            reader.initialize(
                activity,
                accountSession!!.isLoggedIn(),
                QrScanHelper.buildScanConfig(
                    accountSession!!.appPreferences.getLanguage(),
                    accountSession!!.getUserId()
                )
            )
        }
    }


    override fun onItemClick(position: Int, type: Int) {
        // Out-of-range positions are ignored.
        val store = filteredStoreList?.getOrNull(position) ?: return

        // The previous selection is cleared before either action runs.
        selectedStore = null
        when (type) {
            StoreAdapter.ACTION_TYPE_DETAILS -> {
                isAutoOpenDetail = true
                viewModel?.let { vm ->
                    vm.trackEvent(
                        "Clicked on nextButton of store Detail",
                        "MapStoreSelection", vm.selectedStoreName, null, "1",
                        "", DistanceService.getOrderTypeName(orderMode)
                    )
                }
                // The details action uses handler code 3 for stores that cannot be ordered from
                // now, while selectStore uses 2.
                if (store.storeStatusType != 1 && store.isCurrentOrderModeActive) {
                    selectStoreForOrder(orderMode == DineTypeModes.BannerOrders, accountSession!!.menuConfig, store)
                } else {
                    handleStoreItemClick(store, 3, false)
                }
            }

            StoreAdapter.ACTION_TYPE_SELECT -> {
                viewModel?.let { vm ->
                    vm.trackEvent(
                        "Clicked on nextButton of store Detail",
                        "MapStoreSelection", vm.selectedStoreName, null, "0",
                        "", DistanceService.getOrderTypeName(orderMode)
                    )
                }

                selectStore(store)

            }
        }

    }

    private fun selectStore(store: Store) {
        if (store.storeStatusType != 1 && store.isCurrentOrderModeActive) {
            selectStoreForOrder(orderMode == DineTypeModes.BannerOrders, accountSession!!.menuConfig, store)
        } else {
            handleStoreItemClick(store, 2, false)
        }
    }

    fun selectStoreForOrder(
        isDineInMode: Boolean,
        menuConfigModel: MenuConfigModel,
        store: Store,
    ) {

        // The pre-order flag comes from global preferences, not from the store.
        val isPreOrder = PrefManager.getInstance().isPreOrderEnabled()
        if (isDineInMode) {
            if (isPreOrder) {
                DialogUtils2.showPreOrderDialog(

                    activity, viewModel.preOrderSlot.getPreOrderDate(),
                    viewModel.preOrderSlot.getPreOrderStartTime(),
                    viewModel.preOrderSlot.getPreOrderEndTime(),
                    viewModel.preOrderSlot.getPreOrderTimeSlot(),
                    true,
                    object : DialogUtils2.DialogResultListener {
                        override fun onResult(selectedDateTime: String?) {
                            // The store loads only when the dialog returns null. A non-null
                            // date/time does nothing here.
                            selectedDateTime?.let { }
                                ?: loadStoreDetails(store)


                        }
                    })
            } else {
                // The menu config is set and any pre-order cleared before loading, so the load
                // does not use stale pre-order state.
                viewModel.setMenuConfig(menuConfigModel)
                viewModel.clearPreOrder()
                showProgressDialog()
                loadStoreDetails(store)
            }
        } else {
            if (isPreOrder) {
                DialogUtils2.showPickupPreOrderDialog(
                    activity,
                    object : DialogUtils2.DialogResultListener {
                        override fun onResult(selectedDateTime: String?) {
                            selectedDateTime?.let { }
                                ?: loadStoreDetails(store)


                        }
                    },
                    viewModel.getSelectedDate(),
                    viewModel.getSelectedTime(),
                    viewModel.getDefaultDate(),
                    viewModel.getDefaultTime()
                )
            } else {
                isAutoOpenDetail = false
                // Mode 1 makes a later location-settings result only show the progress dialog
                // instead of opening a sheet.
                dialogMode = 1
                showProgressDialog()
                loadStoreDetails(store)
            }
        }
    }

    companion object {
        @JvmStatic
        fun formatDistance(store: Store): String {
            // Formats only a distance string with one dot, no space after the dot, a digit right
            // after it, and a value that parses as a double. Any other shape gives "N/A".
            if (store.distance.isNullOrEmpty()) return "N/A"
            if (store.distance.contains(".")) {
                val arr = store.distance.split(".")
                if (arr.size == 2) {
                    val arr1 = arr[1].split(" ")
                    if (arr1.size == 1) {
                        val distance = store.distance.toDoubleOrNull()
                        val dot = arr1[0].get(0)
                        if (dot.isDigit()) {
                            if (distance != null) {
                                // %.0f rounds to whole units: "2.4" gives "2 km", "1.6" gives "2
                                // km", and "0.35" gives "350 meters". A unit suffix such as "1.5
                                // km" fails the space check and gives "N/A".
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
