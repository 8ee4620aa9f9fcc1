package app.core.common.shared.support.util

import android.content.Intent
import android.location.Location
import android.view.View
import android.widget.AdapterView
import com.sydevan.gms.map.AmericanaMap
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment
import com.sydevan.me.util.DialogUtils2
import com.sydevan.me.util.treasure_data.TreasureDataManager
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.kfc.egypt.R
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.model.address.PickupLocation
import com.torlevex.api.model.address.Store
import com.torlevex.api.model.config.AddressSubType
import com.torlevex.api.model.dpod.MenuConfigModel
import com.torlevex.permissionutil.constants.PermissionConstant
import com.torlevex.qr.ui.QRCodeReaderView

class MapStoreSelectionFragment : BaseFragment2(), View.OnClickListener, StoreSelectionListener, LocationUpdateListener, StoreActionListener, SearchListener, MapActionListener,
    PermissionHelper.PermissionResultListener, OrderModeListener, AdapterView.OnItemClickListener, QRCodeReaderView.OnCodeReadListener,
    QrCodeListener, DialogUtils2.DialogResultListener, MapReadyCallback, com.sydevan.gms.map.AmericanaMap.MapListener, LocationSettingsHelper.SettingsResultListener {


    private var binding: MapPickupBinding? = null
    private var map: com.sydevan.gms.map.AmericanaMap? = null
    private var bottomSheetHelper: LocationHelper? = null
    private lateinit var viewModel: LocationViewModel
    private var addressSubType: String? = null
    var cartItems: List<CartTable>? = null
    private var locationSource: String? = null
    private var listener: DeliveryPickupFragment.LocationHost? = null
    private var isListVisible = false
    var selectedStore: Store? = null
    private var hasPendingSearch = false

    var userLocation: Location? = null
    private var isLoadingStores = false
    /**
     * -1 means no store is chosen.
     */
    private var selectedStoreId = -1
    private var cityId = -1
    /**
     * -1 until a mode is set. Codes used are 1 store, 2 carhop, 3 drive-thru and 5 dine-in.
     */
    var orderMode = -1


    private var cityName: String = ""
    private var hasLoaded = false


    private var filterOpenOnly = false
    private var storeAdapter: StoreAdapter? = null
    private var mapMarkerManager: MapMarkerManager? = null
    private var isFirstLoad = false

    private var isAutoOpenDetail = false

    private val storeListPage: Int
    private var currentPage = 0
    lateinit var filteredStoreList: ArrayList<Store>
    lateinit var pickupList: ArrayList<PickupLocation>
    private var canRequestLocation = true
    private var isMapLoaded = false

    public override fun onPredictions(predictions: List<AutocompletePrediction>?) {
        // Bails out when the fragment is detached or its activity is finishing, since
        // requireContext would throw there.
        if (activity == null || view == null || !isAdded || requireActivity().isFinishing) return
        if (predictions != null && predictions.isNotEmpty()) {
            // At most 4 predictions reach the dropdown; subList is a view over the incoming list.
            val limitedPredictions =
                if (predictions.size > 4) predictions.subList(0, 4) else predictions
            val adapter =
                PredictionAdapter(requireContext(), limitedPredictions, hasPendingSearch, this)
            binding?.searchLayout?.searchInput?.setAdapter(adapter)
            binding?.searchLayout?.searchInput?.showDropDown()

            setStoreListVisible(false)
            setLocationPinVisible(false)
            setPickupHintVisible(false)
        } else {
            setPickupHintVisible(false)
            setLocationPinVisible(!isMapLoaded)
        }
    }

    fun showStoreSelection(cityId: Int, storeId: Int, isFirstLoad: Boolean) {
        map?.setMapListener(this)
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
                DistanceService.getOrderTypeName(
                    orderMode,
                    requireContext()
                )
            ), "mapbased_page_view", "MapStoreSelection"
        )
        val params = hashMapOf(
            "order_type" to DistanceService.getOrderTypeName(orderMode, requireContext()),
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
        currentPage = storeListPage
        // The first load fetches stores through the view model; later calls reuse the cached
        // pickupList.
        if (isFirstLoad) {
            viewModel.loadPickupStores()
        } else {
            setStoreListVisible(true)
            val newList: ArrayList<PickupLocation> = java.util.ArrayList()
            // Only pickup locations in the requested city are kept, and only the first match's
            // stores are shown.
            for (newStore in pickupList) {
                if (cityId == newStore.cityId) {
                    newList.add(newStore)
                }
            }
            if (!newList.isEmpty()) {
               var stores=  newList[0].stores
                // The city name follows the repository language, and the !! throws if that
                // language's name is null.
                cityName = (if(viewModel.repository.isArabicLanguage()) newList[0].cityNameAr else newList[0].cityName)!!
                filteredStoreList =
                    DistanceService.filterStores(
                        stores as ArrayList<Store>, userLocation,
                        requireContext(),
                        orderMode,
                        filterOpenOnly
                    )

                // Marks only the store whose id equals selectedStoreId; with -1 no real store id
                // matches.
                for (i in filteredStoreList!!.indices) {
                    filteredStoreList!![i].isSelected = selectedStoreId == filteredStoreList[i].storeId
                }
                selectStore()
                mapMarkerManager?.updateMarkers(filteredStoreList, requireContext(), userLocation)
            }
        }

    }

    fun updateStoreCount() {
        binding?.storeCountText?.let { tv ->
            val count = filteredStoreList!!.size
            // Plural is decided on the displayed count text parsed back to an int, so only a count
            // of exactly 1 is singular.
            val isPlural = (if (count < 10) DialogUiHelper.appendIndex(count, "0") else count.toString()).toInt() != 1
            val localDataSource = viewModel.addressRepository.localDataSource
            var baseText: String? = ""
            if (localDataSource != null) {
                val prefManager = localDataSource.prefManager
                baseText =
                    if (prefManager.isArabic()) prefManager.sharedPreferences.getString("MAP_STORE_NEAR_TEXT_AR", "")
                    else prefManager.sharedPreferences.getString("MAP_STORE_NEAR_TEXT_EN", "")
            }
            if (viewModel.repository.isArabicLanguage()) {
                // Arabic drops the whole parenthesised span, brackets included. English swaps it
                // for "s" when plural, so "{numberOfStores} store(s) near {noun}" with 12 stores
                // reads "12 stores near <city>".
                val start = baseText!!.indexOf("(")
                val end = baseText.indexOf(")")
                val stringToRemove = baseText.substring(start, end + 1)
                baseText = baseText.replace(stringToRemove, "")
            } else {
                if (!StringUtils2.isEmpty(baseText)) {
                    val start = baseText!!.indexOf("(")
                    val end = baseText.indexOf(")")
                    val stringToRemove = baseText.substring(start, end + 1)
                    baseText =
                        baseText.replace(stringToRemove, if (isPlural) "s" else "")
                }
            }
            val count1 = filteredStoreList.size
            // The template carries two placeholders: {numberOfStores} takes the count, and {noun}
            // takes the trimmed city name.
            tv.setText(
                baseText!!.replace(
                    "{numberOfStores}",
                    if (count1 < 10) DialogUiHelper.appendIndex(
                        count1,
                        "0"
                    ) else count1.toString()
                ).replace("{noun}", cityName.trim())
            )
        }

        // Sorting runs after the count text is built, and the adapter list is then replaced
        // wholesale. The view scrolls to the selected store, or to the top when none is selected.
        val sortedStores = DistanceService.sortStores(filteredStoreList!!)
        filteredStoreList = sortedStores
        storeAdapter?.let {
            it.stores.clear()
            it.stores.addAll(filteredStoreList!!)

        }
        storeAdapter?.notifyDataSetChanged()
        val selectedIndex =
            filteredStoreList.indexOfFirst { it.isSelected }
        binding?.storeRecycler?.scrollToPosition(if (selectedIndex != -1) selectedIndex else 0)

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

    fun requestUserLocation() {
        // resetStoreSearch clears canRequestLocation, so no permission request follows a reset.
        if (canRequestLocation) {
            if (isNonOperationalCountry()) {
                locationSource = "usemylocation"
                // Request code 100 identifies this permission result.
                PermissionUtil.requestPermission(
                    requireActivity(),
                    PermissionConstant.PermissionType.LOCATION,
                    100,
                    this@MapStoreSelectionFragment
                )
            }
        }
    }

    override fun launchIntentChooser(chooserIntent: Intent) {
        // Request code 3 identifies the chooser result.
        startActivityForResult(chooserIntent, 3)
    }


    fun observeStoreMenu(store: Store, menuConfigModel: MenuConfigModel) {
        val priceConfigModel = viewModel.repository.getPriceConfig()
        viewModel.fetchStoreMenu(
            store.storeId,
            store.addressType,
        ).observe(viewLifecycleOwner, LocationObserver(PriceConfigUpdateAction(priceConfigModel, this, menuConfigModel, store)))
    }

    fun applyOrderTypeToStore(store: Store) {
        // Order modes are 2 carhop, 3 drive-thru, 5 dine-in, and anything else pickup from store.
        // This matches the codes set in onAddressTypeChanged.
        val type = when (orderMode) {
            2 -> "PICKUP" to "CARHOP"
            3 -> "DRIVETHRU" to "DRIVETHRU"
            5 -> "DINEIN" to "DINEIN"
            else -> "PICKUP" to "STORE"
        }

        store.addressType = type.first
        store.addressSubType = type.second

        val previousAddress = viewModel.addressRepository.getSavedAddress()
        val previousStoreId =
            previousAddress?.store?.storeId
        val currentStoreId = store.storeId

        // The view model uses its own numbering: drive-thru 3 becomes 5, dine-in 5 becomes 4, and
        // carhop and store both become 1.
        val orderModeInt = when (orderMode) {
            3 -> 5
            5 -> 4
            else -> 1
        }

        viewModel.setSelectedStore(store, orderModeInt, locationSource)
    }





    fun resetStoreSearch() {
        hideProgressDialog()
        binding?.searchLayout?.searchInput?.setText("")
        updateLandmarkSearch("", false)
        setStoreListVisible(false)
        showNoStoreState(false)
        binding?.overlay?.setVisibility(View.GONE)
        hasLoaded = true
        // Location requests stay off after a reset, and the progress dialog is shown before stores
        // reload.
        canRequestLocation = false
        showProgressDialog()
        viewModel.loadPickupStores()
        isLoadingStores = true
        listener?.onHostClose()
        val selectedOrderMode= viewModel.getSelectedOrderMode()
        if (isAutoOpenDetail) {
            viewModel.getSelectedOrderMode()
            // The !! throws if no host is attached while auto-opening details.
            listener!!.openMap()
        } else {
            viewModel.getCartItems().observe(viewLifecycleOwner, LocationObserver(ClientConfigurer(2)))
            val cartEmpty = cartItems?.size
            viewModel.getSelectedOrderMode()
        }

        listener?.onHostCancel()
        updateEmptyMessages()

        // The parent is told with null when the view model holds no selected store.
        if (!viewModel.hasSelectedStore()) {
            notifyParentStoreSelected(null, true)
        }

        loadStoreImage(true)
    }


    fun trackFutureOrderClick() {
       // Tracking fires only while the button shows the localized future-order label.
       if(binding?.actionButton?.text== getString(R.string.future_order)){
           AnalyticsEvents.sendEvent(
               BundleBuilder.create("page_type", "map_page", "order_type", DistanceService.getOrderTypeName(orderMode, requireContext()))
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

    fun resetSearchState() {
        clearSearchText()
        setSearchMode(false)
        updateLandmarkSearch("", false)
        setLocationPinVisible(false)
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

    // ── Change-country sheet ──────────────────────────────────────────────

    fun dismissCountryDialog() {
        // Nothing happens when no dialog with this tag is attached. Otherwise it is dismissed and
        // then removed.
        val dialog = childFragmentManager.findFragmentByTag("ChangeCountryDialogFragment")
        dialog?.let {
            (it as BaseDialogFragment).dismiss()
            childFragmentManager.beginTransaction().remove(it).commit()
        }
    }

}
