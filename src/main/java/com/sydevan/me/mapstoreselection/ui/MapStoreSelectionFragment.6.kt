/*
 * Runs store selection on a map, sending every tapped view through one click handler that first
 * closes the store and order-mode popups and then acts on the view id. onCreate must run before
 * any click, since it builds the store adapter, autocomplete helper, location utility and both
 * view models, and reads the order mode, preselected ids and auto-open flag from the arguments.
 * Fields such as selectedStore, orderMode, cityId and filteredStoreList are state shared between
 * the click branches and the dialogs this fragment opens as their static listener.
 */
package com.sydevan.me.mapstoreselection.ui

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.sydevan.gms.location.LocationUtils
import com.sydevan.gms.map.AmericanaMap
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment
import com.sydevan.me.util.CheckoutState
import com.kfc.egypt.R
import com.torlevex.api.model.address.PickupLocation
import com.torlevex.api.model.address.Store
import com.torlevex.qr.ui.QRCodeReaderView
import app.core.common.shared.base.components.AppContainer
import app.core.common.shared.base.components.AutocompleteHelper
import app.core.common.shared.base.components.BaseFragment
import app.core.common.shared.base.components.MapStoreSelectionBinding
import app.core.common.shared.base.components.StoreSelectionViewModel
import app.core.common.shared.base.components.StoreSelectionRepository
import app.core.common.shared.base.components.StoreAdapter
import app.core.common.shared.base.components.PickupAdapter
import app.core.common.shared.base.components.AnalyticsHelper
import app.core.common.shared.base.components.OnDialogActionListener
import app.core.common.shared.base.components.OnRangeChangeListener
import app.core.common.shared.base.components.OnSearchTextListener
import app.core.common.shared.base.components.OnStoreClickListener
import app.core.common.shared.base.components.OnPermissionResultListener
import app.core.common.shared.base.components.OnItemSelectListener
import app.core.common.shared.base.components.OnQrResultListener
import app.core.common.shared.base.components.OnMapInteractionListener
import app.core.common.shared.base.components.ViewModelFactory
import app.core.common.shared.base.components.ManualStoreDialog
import app.core.common.shared.base.components.OrderModeDialog
import app.core.common.shared.base.components.StoreFilterDialog
import app.core.common.shared.base.components.EventTracker
import app.core.common.shared.base.components.TrackingBundles

/**
 * Implements the many listener interfaces so that this one instance can be handed to its adapters,
 * helpers and dialogs as their callback, for example StoreAdapter(this) and
 * ManualStoreDialog.listener = this.
 */
class MapStoreSelectionFragment : BaseFragment(), View.OnClickListener,
    OnDialogActionListener, OnRangeChangeListener,OnSearchTextListener,
    OnStoreClickListener,OnPermissionResultListener, AutocompleteHelper.Listener,OnItemSelectListener
    , AdapterView.OnItemClickListener, QRCodeReaderView.OnScanListener, OnQrResultListener, CheckoutState.Listener,OnMapInteractionListener,
    AmericanaMap.OnMapReadyListener {

    lateinit var viewModel: StoreSelectionViewModel
    lateinit var activityViewModel: StoreSelectionViewModel
    // Nullable, and every view access goes through safe calls, so when it is null those view
    // updates are skipped.
    var binding: MapStoreSelectionBinding? = null
    lateinit var storeAdapter: StoreAdapter
    lateinit var adapter: PickupAdapter
    lateinit var map: AmericanaMap
    // -1 until an argument sets it; the proceed branch treats mode 2 differently from all other
    // modes.
    var orderMode = -1
    // -1 means no preselected city or store; the current-location click resets both ids to -1.
    var cityId = -1
    var isLocationRequested = true
    var selectedStoreId = -1
    var isCountryPopupShown = false
    var autoOpenDetail : Boolean = false
    // Three minutes, that is 60,000 × 3 = 180,000 ms.
    val cacheExpiryMs= 60_000L*3
    var allowAutoFetch = false
    var pickupListener: DeliveryPickupFragment.PickupListener?=null
    var selectedStore: Store? = null
    var autocompleteHelper: AutocompleteHelper? =null
    lateinit var locationUtils: LocationUtils
    var pickupList: ArrayList<PickupLocation>? = null
    // Not set in onCreate; the store-count click checks isInitialized before touching it.
    lateinit var filteredStoreList: ArrayList<Store>
    var includeClosedStores: Boolean = false
    var isFromAddLocation: Boolean = false
    var addressSubTypeName:String?=null
    // The store and order-mode popups are hidden on every click, before the id is matched,
    // including clicks on ids not listed below.
    override fun onClick(v: View?) {
        showStorePopup(false)
        showOrderModePopup(false)
        when (v?.id) {
            // The picker opens and the event is tracked only when a selected country exists;
            // otherwise the click does nothing more.
            R.id.imgDropDown,R.id.imgCountryImage,R.id.countryView->{
               val selectedCountry = AppContainer.getInstance().countryManager.getSelectedCountry()
                if(selectedCountry != null){
                    showCountryPicker()
                    viewModel.trackEvent("MapView","Clicked","CountryDropDown",AnalyticsHelper.getOrderModeLabel(orderMode),"MapStoreSelection")
                }
            }
            R.id.scanQR->{
                showQrScanner(true)
                viewModel.trackEvent("MapView","ClickedOnScanQR","StoreSelection",AnalyticsHelper.getOrderModeLabel(orderMode),"MapStoreSelection")
            }
            // Prepares manual selection before opening store selection with the current
            // selectedStore, which may still be null here.
            R.id.btnStoreManually,R.id.txtSelectManually->{
                prepareManualSelection()
                viewModel.trackEvent("MapView","Clicked","SelectManually",AnalyticsHelper.getOrderModeLabel(orderMode),"MapStoreSelection")
                openStoreSelection(selectedStore,false)
            }
            R.id.imgClearIcon->{
                // Gives a two-step close: a tap with text clears the text and results but keeps
                // the search open, and a tap on an empty box also hides the search view and
                // overlay.
                if (binding?.searchLayout?.etSearchLandmark?.text.toString().isEmpty()) {
                    clearLandmarkResults()
                    showSearchLandmarkView(false)
                    showSearchOverlay(false)
                } else {
                    binding?.searchLayout?.etSearchLandmark?.setText("")
                    clearLandmarkResults()
                }
                viewModel.trackEvent("MapView", "Cross", "SearchLandmark", AnalyticsHelper.getOrderModeLabel(orderMode), "MapStoreSelection")
            }
            // Resets the city, store id and selection flag, then sets the data source to use
            // current location and refresh stores before the fetch runs.
            R.id.iv_current_loc->{
                cityId= -1
                selectedStoreId = -1
                selectedStore?.isSelected = false
                clearLandmarkResults()
                viewModel.dataSource.setUseCurrentLocation(true)
                viewModel.dataSource.setRefreshStores(true)
                fetchCurrentLocation(true)
            }
            R.id.txtSearchLandmark->{
                clearLandmarkResults()
                showSearchLandmarkView(true)
                showSearchOverlay(true)
                showStoreDetails(false)
                showConfirmPopup(false)
                viewModel.trackEvent("MapView","Clicked","SearchLandmark",AnalyticsHelper.getOrderModeLabel(orderMode),"MapStoreSelection")
            }
            R.id.txtOkBtn->{
                binding?.infoPopupLayout?.visibility = View.GONE
            }
            R.id.cos_loc_per_search_root,R.id.btn_loc_per_on_search -> {
                requestLocationPermission()
            }
            // Both the yes and no buttons hide the popup and then call onConfirmPopupClosed; only
            // yes opens the country picker in between.
            R.id.tv_popup_yes->{
                showConfirmPopup(false)
                showCountryPicker()
                onConfirmPopupClosed()
            }
            R.id.backgroundOrderMode,R.id.imgClose,R.id.imgClose1->{
                showOrderModePopup(false)
            }
            R.id.btn_proceed -> {
                // Needs a selected store; its support for the current order mode picks between
                // selecting it and asking for a new order mode.
                if(selectedStore!!.isCurrentOrderModeActive()){
                        // In mode 2 the store is selected while ManualStoreDialog is open, without
                        // proceedWithSelectedStore; every other mode selects and proceeds at once.
                        if(orderMode == 2){
                            addressSubTypeName = null
                            selectedStore?.let {
                                val dialog = ManualStoreDialog()
                                // The listener is a static field on the dialog class, so it is set
                                // before show and refers to the latest fragment that set it.
                                ManualStoreDialog.listener = this
                                val bundle = Bundle()
                                bundle.putInt("selectedOrderMode", orderMode)
                                bundle.putParcelable("store", it)
                                dialog.arguments = bundle
                                dialog.show(childFragmentManager, ManualStoreDialog.Tag::class.java.name)
                            }
                            selectStore(selectedStore!!)
                        }else{
                            selectStore(selectedStore!!)
                            proceedWithSelectedStore()
                            // The future-order event is logged only when the button text matches
                            // the future-order string, after the store has already been selected.
                            if(binding?.btnProceed?.text == getString(R.string.future_order)){
                                var orderType = AnalyticsHelper.getOrderTypeName(orderMode, requireContext())
                                val storeName = selectedStore?.nameEn
                                // Maps the status code to an event label: 2 gives open, 3 gives
                                // close, and any other value, such as 1, gives offline.
                                val storeStatus = when (selectedStore?.storeStatusType!!) {
                                    2 -> getString(R.string.open_event)
                                    3 -> getString(R.string.close_event)
                                    else -> getString(R.string.offline_event)
                                }
                                val storeId = selectedStore?.storeId!!
                                val cityName = getCityName(selectedStore!!.cityId)
                                val countryName = PrefManager.getInstance().getCountryName()
                                val selectedCTA = getString(R.string.future_order_event)
                                // Builds the bundle from key/value pairs, then adds the store,
                                // city, country and CTA values one by one.
                                val params = TrackingBundles.create(
                                    "page_type", "map_page",
                                    "order_type", orderType
                                )
                                params.putString("store_name", storeName)
                                params.putString("store_status", storeStatus)
                                params.putString("city_name", cityName)
                                params.putString("country_name" , countryName)
                                params.putString("selected_cta" , selectedCTA)
                                params.putInt("store_id", storeId)
                                EventTracker.logEvent(
                                    params, "place_future_order_click", "MapStoreSelection")
                            }
                        }
                } else{
                    // Store does not support the current mode: clears the mode selection and
                    // subtype, then asks for a mode with OrderModeDialog, passing the current mode
                    // and store.
                    showOrderModePopup(false)
                    clearOrderModeSelection()
                    addressSubTypeName = null
                    // Mode Selection Dialog
                    val dialog = OrderModeDialog()
                    OrderModeDialog.listener = this
                    val bundle = Bundle()
                    bundle.putInt("selectedOrderMode", orderMode)
                    bundle.putParcelable("store", selectedStore!!)
                    dialog.arguments = bundle
                    dialog.show(childFragmentManager, OrderModeDialog.Tag::class.java.name)
                }
            }
            R.id.tv_store_count ->{
                if (::filteredStoreList.isInitialized) {
                    StoreFilterDialog.listener = this
                    val storeDialogFragment = StoreFilterDialog()
                    val mBundle = Bundle()
                    // The dialog gets a clone, and the field is then pointed at that same clone,
                    // so the fragment and dialog share one list; the next tap clones the clone.
                    val clonedStoreList = AnalyticsHelper.cloneStoreList(filteredStoreList)
                    mBundle.putParcelableArrayList("List", clonedStoreList)
                    storeDialogFragment.arguments = mBundle
                    filteredStoreList = clonedStoreList
                    storeDialogFragment.show(childFragmentManager, StoreFilterDialog.Tag::class.java.name)
                }
                // Tracked even when the list is not yet set and no dialog is shown.
                viewModel.trackEvent("MapView","ClickedOnStoreDropDown","StoreSelection",AnalyticsHelper.getOrderModeLabel(orderMode),"MapStoreSelection")
            }
            R.id.tv_popup_no->{
                showConfirmPopup(false)
                onConfirmPopupClosed()
            }
            R.id.imgCloselandmark->{
                clearLandmarkResults()
            }
        }
    }

    // Sets up helpers and view models before any view exists, so the click handler and listeners
    // can use them.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        storeAdapter = StoreAdapter(this)
        autocompleteHelper = AutocompleteHelper(this)
        locationUtils = LocationUtils(requireContext())
        pickupList = ArrayList()
        // The fragment model is scoped to this fragment's viewModelStore; the activity model is
        // scoped to the activity and so is shared with other fragments there; each gets its own
        // factory and repository.
        val factory = ViewModelFactory(StoreSelectionRepository(AppContainer.getInstance()))
        viewModel = ViewModelProvider(viewModelStore, factory).get(StoreSelectionViewModel::class.java)
        val activity = requireActivity()
        activityViewModel = ViewModelProviders.of(activity, ViewModelFactory(StoreSelectionRepository(AppContainer.getInstance())))
            .get(StoreSelectionViewModel::class.java)
        arguments?.let { args ->
            if (args.containsKey("selectedOrderMode")) {
                orderMode = args.getInt("selectedOrderMode", -1)
            }
            // isForCheckout sets the first value, and the later isAutoOpenDetail read uses it as
            // the default: isForCheckout true and no isAutoOpenDetail gives true, while
            // isAutoOpenDetail false gives false.
            autoOpenDetail = args.getBoolean("isForCheckout", false)
            // These flags are read but not kept
            args.getBoolean("isForCart", false)
            args.getBoolean("IsForScan", false)
            args.getBoolean("isMenu", false)
            // Missing store or city ids fall back to -1, the same "none" value the
            // current-location click resets to.
            selectedStoreId = args.getInt("STORE_ID", -1)
            cityId = args.getInt("CITY_ID", -1)
            autoOpenDetail = args.getBoolean("isAutoOpenDetail", autoOpenDetail)
        }
    }
}
