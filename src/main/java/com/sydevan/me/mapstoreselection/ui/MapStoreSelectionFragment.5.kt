/*
 * Drives a map-based store picker: it resolves the nearest city from a coordinate, fills a store
 * list adapter from pickup locations, and re-filters that list as the user pans or zooms. User
 * camera gestures end in onCameraIdle, which turns the visible region into a kilometre radius and
 * widens the shown stores in steps of 5, 7 and 10 km, then the whole city, then every store.
 * currentRadiusLevel and lastZoomKm carry that state between calls. The nearest-store response
 * sets cityId, which that filtering reads. Country checks read the config's country validation
 * list, and showCountryPopup offers a change-country sheet or a message dialog when preference
 * flags allow it.
 */
package com.sydevan.me.mapstoreselection.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import app.core.common.shared.base.util.AppResourcesProvider
import app.core.common.shared.base.util.AutocompleteHelper
import app.core.common.shared.base.util.BaseFragment
import app.core.common.shared.base.util.CameraChangeHandler
import app.core.common.shared.base.util.CameraMoveListener
import app.core.common.shared.base.util.ConfigManager
import app.core.common.shared.base.util.CountrySheetHelper
import app.core.common.shared.base.util.CountrySupportCallback
import app.core.common.shared.base.util.CountrySupportChecker
import app.core.common.shared.base.util.CountryUtils
import app.core.common.shared.base.util.FragmentMapStoreSelectionBinding
import app.core.common.shared.base.util.LocationUpdateListener
import app.core.common.shared.base.util.MapLoadListener
import app.core.common.shared.base.util.MapStoreSelectionViewModel
import app.core.common.shared.base.util.MarkerListener
import app.core.common.shared.base.util.PermissionListener
import app.core.common.shared.base.util.StoreClickListener
import app.core.common.shared.base.util.StoreListAdapter
import app.core.common.shared.base.util.StoreListUtils
import app.core.common.shared.base.util.StoreSelectionListener
import com.sydevan.gms.location.LocationUtils
import com.sydevan.gms.map.AmericanaMap
import com.sydevan.me.App
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment
import com.sydevan.me.util.ChangeCountryClickListener
import com.sydevan.me.util.CheckoutState
import com.sydevan.me.util.DialogDismissListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.kfc.egypt.R
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.model.address.PickupLocation
import com.torlevex.api.model.address.Store
import com.torlevex.api.model.config.CountrySpecificValidation
import com.torlevex.qr.ui.QRCodeReaderView
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Implements many listener interfaces so the map, location, QR reader, autocomplete and dialog
 * helpers call back into one object; most fields below are shared between these callbacks.
 */
class MapStoreSelectionFragment : BaseFragment(), View.OnClickListener, LocationUpdateListener,
    StoreClickListener, CountrySupportChecker, MapLoadListener, MarkerListener,
    AutocompleteHelper.Listener, CameraMoveListener, AdapterView.OnItemClickListener,
    QRCodeReaderView.OnQRCodeReadListener, PermissionListener, CheckoutState.DialogListener,
    StoreSelectionListener, AmericanaMap.OnCameraIdleListener {

    private var binding: FragmentMapStoreSelectionBinding? = null
    private lateinit var viewModel: MapStoreSelectionViewModel
    private var isFirstLoad = false
    private var map: AmericanaMap? = null
    /**
     * City whose stores are filtered; stays -1 until a nearest-store response with non-zero city
     * and area ids sets it.
     */
    private var cityId = -1

    /**
     * Passed unchanged to every StoreListUtils.prepareStoreList call here.
     */
    private var orderMode = -1
    /**
     * Must be initialized before onActivityResult takes its fallback branch, or the lateinit
     * access throws; onCameraIdle checks it first.
     */
    private lateinit var pickupList: ArrayList<PickupLocation>

    private lateinit var filteredStoreList: ArrayList<Store>

    /**
     * Besides its name, 1000 is used as the radius level meaning every store is shown:
     * onActivityResult sets it, and onCameraIdle both produces and tests for it.
     */
    private val debounceDelayMs: Int = 1000
    /**
     * Kilometre steps used by onCameraIdle: 5, then 7, then 10; beyond that come the city list and
     * then all stores.
     */
    private var nearbyStoreLimit: Int = 5
    private var searchRadiusKm: Int = 7
    private var maxResultCount: Int = 10
    /**
     * Radius level recorded while the whole city list is shown, between the 10 km step and the
     * all-stores level.
     */
    private val defaultStoreCount: Int = 100

    /**
     * Widest step already shown. Steps only grow, because each branch in onCameraIdle requires
     * this to be at most its own step.
     */
    private var currentRadiusLevel: Int = 0
    /**
     * Visible radius in whole km at the last handled camera idle; a new idle is ignored while the
     * radius stays within the same km.
     */
    private var lastZoomKm: Int = 0

    private var fromEdit = false

    /**
     * Reset to -1 whenever a new nearest-store city is loaded.
     */
    private var selectedStoreId: Int = -1
    private var pickupListener: DeliveryPickupFragment.PickupCallback? = null
    private var cartItems: List<CartTable>? = null

    private var autocompleteHelper: AutocompleteHelper? = null
    private var autoOpenDetail = false
    private var adapter: StoreListAdapter? = null
    private var currentLocation: Location? = null
    private var hasStoreListLoaded = false
    private var countryCode: String? = null
    private var isMapReady: Boolean = false
    private var includeClosedStores: Boolean = false

    private lateinit var locationUtils: LocationUtils

    /**
     * onCameraIdle does nothing unless this holds REASON_GESTURE.
     */
    private var cameraMoveReason = AmericanaMap.CameraMoveReason.UnKnown

    private var cameraListener: CameraChangeHandler? = null
    private var isCountryPopupShown = false
    private var isFirstLoad2 = false


    /**
     * A false preference flag for the requested kind (service or country) skips the popup: the map
     * reloads at the current location and isCountryPopupShown is set. When the flag is true it is
     * turned off before the dialog is built, so the next call of the same kind takes the skip
     * path.
     */
    fun showCountryPopup(isServiceShown: Boolean) {
        if (!isAdded || activity == null || view == null || requireActivity().isFinishing)
            return
        if (!viewModel.repository.localDataSource.prefManager.preferences.getBoolean(
                "SHOW_COUNTRY_ERROR_POPUP",
                false
            ) && !isServiceShown
        ) {
            isCountryPopupShown = true

            reloadMapAtCurrentLocation()

            return
        }
        if (!viewModel.repository.localDataSource.prefManager.preferences.getBoolean(
                "SHOW_SERIVE_COUNTRY_ERROR_POPUP",
                false
            ) && isServiceShown
        ) {
            isCountryPopupShown = true

            reloadMapAtCurrentLocation()

            return
        }
        if (isServiceShown) {
            viewModel.popupPreferences.setShowServiceCountryErrorPopup(false)
        } else {
            viewModel.popupPreferences.setShowCountryErrorPopup(false)
        }
        // These returns happen after the flag was already cleared, so a ready map or an unready
        // fragment suppresses the popup for that kind until the flag is set again.
        if (isMapReady) return
        if (!isFragmentReady()) return

        val countryCode = viewModel.repository.localDataSource.prefManager.currentCountry
        val context = requireContext()
        val btnText = getString(R.string.change_country)
        val desc = getString(R.string.non_operational_country_msg)
        val locale = CountryUtils.getCountryValidation(PrefManager.getInstance().currentCountry)
        // Fills the message's format placeholder with the full name of the current country.
        val string = String.format(desc, locale.fullCountryName)
        val successMsg = getString(R.string.done)
        val configData = ConfigManager.getInstance().configRepository.getConfig()
        val countryList: List<CountrySpecificValidation>? = configData.configModel?.contrySpecificValidation
        var alterbtn = false
        // A non-empty cart switches the sheet to its alternate button set; the same flag is given
        // to the click listener.
        if (cartItems != null && !cartItems!!.isEmpty()) {
            alterbtn = true
        }

        // Both the sheet's change-country action and the skip paths above reload the map at the
        // current location.
        val changeCountryListener = { reloadMapAtCurrentLocation() }
        // With country change disabled only a message dialog is shown; with it enabled but no
        // country list in the config, nothing is shown.
        if (!PrefManager.getInstance().isCountryChangeEnabled()) {
            CheckoutState.showMessageDialog(
                context,
                DialogDismissListener(),
                AppResourcesProvider.getInstance(App.getAppContext()).getString(R.string.mcne_title),
                AppResourcesProvider.getInstance(App.getAppContext()).getString(R.string.mcne_msg),
                AppResourcesProvider.getInstance(App.getAppContext()).getString(R.string.mcne_sub_msg),
                AppResourcesProvider.getInstance(App.getAppContext()).getString(R.string.mcne_cta)
            )
        } else if (countryList != null) {
            if (!countryList.isEmpty()) {
                // A non-empty list is both set and saved in PrefManager before the sheet uses it.
                PrefManager.getInstance().setCountryValidationList(countryList)
                PrefManager.getInstance().saveCountryValidationList(countryList)
            }
            ArrayList(countryList)

            val bottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
            bottomSheetDialog.setContentView(R.layout.bottomsheet_change_country)
            val iv_cross = bottomSheetDialog.findViewById<AppCompatImageView>(R.id.iv_cross)
            val rl_country = bottomSheetDialog.findViewById<RelativeLayout>(R.id.rl_country)
            // Clears the sheet container's background. The window and the views found here are
            // force-unwrapped, so a layout without these ids throws.
            bottomSheetDialog.window!!.findViewById<View>(R.id.design_bottom_sheet)
                .setBackgroundResource(android.R.color.transparent)
            iv_cross!!.setOnClickListener { v: View? -> bottomSheetDialog.dismiss() }
            val mBehavior = BottomSheetBehavior.from(bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!)
            mBehavior.K(3)

            val sCountry = CountryUtils.getCountryValidation(PrefManager.getInstance().currentCountry)

            CountrySheetHelper.getInstance().bind(
                rl_country,
                btnText,
                string,
                AppResourcesProvider.getInstance(App.getAppContext()).getString(R.string.change_country),
                AppResourcesProvider.getInstance(App.getAppContext()).getString(R.string.not_now),
                alterbtn,
                sCountry.shortCountryName,
                sCountry.country,
                CheckoutState.getAppLanguage(context),
                PrefManager.getInstance().mappedChars,
                CheckoutState.getLayoutDirection(),
                ChangeCountryClickListener(
                    bottomSheetDialog,
                    alterbtn,
                    changeCountryListener,
                    countryList
                )
            )
            bottomSheetDialog.show()
        }
    }



    /**
     * Selects the first store whose storeId equals storeId and passes its index in
     * filteredStoreList to onStoreSelected. Non-Int ids, an uninitialized list or no match do
     * nothing.
     */
    override fun selectStoreById(storeId: Any?) {
        if (::filteredStoreList.isInitialized) {
            filteredStoreList.forEachIndexed { index, store ->
                if (storeId is Int && store.storeId == storeId) {
                    store.isSelected = true
                    onStoreSelected(index, store)
                    return
                }
            }
        }
    }


    /**
     * Reports true when any non-null config entry's country equals countryCode ignoring case; a
     * null countryCode matches nothing. The callback runs exactly once, synchronously, on every
     * path.
     */
    override fun checkCountrySupported(countryCode: String?, callback: CountrySupportCallback) {
        var match = false
        try {

            val configData = ConfigManager.getInstance().configRepository.getConfig()
            val countryList: List<CountrySpecificValidation>? = configData.configModel?.contrySpecificValidation

            for (c in countryList!!) if (c != null && c.country.equals(
                    countryCode,
                    true
                )
            ) match = true
        } catch (e: Exception) {
            // A missing config counts as an unsupported country
        }
        callback.onResult(match)
    }

    /**
     * Location updates stop once a coordinate is chosen. The progress dialog is hidden on each
     * emission, including those that are then ignored.
     */
    fun showStoreData(latitude: Double, longitude: Double) {
        if (!isAdded || activity == null || view == null || requireActivity().isFinishing)
            return


        locationUtils.stopLocationUpdates()
        showProgressDialog()

        viewModel.getNearestStore(latitude, longitude).observe(viewLifecycleOwner) { event ->
            hideProgressDialog()

            // Already handled events are dropped so one result is not acted on twice.
            if (event == null || event.isAlreadyHandled) return@observe

            val data = event.data
            if (data.isSuccessful) {
                val response = data.data
                // Both ids must be non-zero; a zero in either is treated as no store for this
                // point. The success payload is force-unwrapped.
                if (response!!.cityId != 0 && response.areaId != 0) {
                    // Clears the previous selection before the list is rebuilt for the new city.
                    selectedStoreId = -1
                    cityId = response.cityId
                    setNoStoreViewVisible(false)
                    filterAndShowStores(cityId)
                } else {
                    setNoStoreViewVisible(true)
                    // Tracking runs before the layout is made visible, so its flag tells whether
                    // the layout was hidden until now.
                    trackLocationNotAllowed(binding?.layoutLocationDisabled?.visibility == View.GONE)
                    binding?.layoutLocationDisabled?.visibility = View.VISIBLE
                }
            } else {
                // A failure with a payload shows its message; one without shows the generic error
                // text.
                if (data.data != null) {
                    showMessage(data.msg)
                } else {
                    showMessage(
                        AppResourcesProvider.getInstance(App.getAppContext())
                            .getString(R.string.txt_something_went_wrong)
                    )
                }
            }
        }


    }

    /**
     * Request code 900 with RESULT_OK asks LocationUtils for a fresh location, with this fragment
     * as listener. Any other result falls back to the view model's location and a list of all
     * stores.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 900 && resultCode == Activity.RESULT_OK) {
            LocationUtils.getInstance(requireActivity()).requestLocation(this)

        } else {
            hideProgressDialog()

            updateLocationFromViewModel()

            hasStoreListLoaded = false

            binding?.tvSearch?.text =
                getString(R.string.search_landmark_message)

            trackLocationNotAllowed(binding?.layoutLocationDisabled?.visibility == View.GONE)

            binding?.layoutLocationDisabled?.visibility = View.VISIBLE

            // Setting the all-stores level here makes onCameraIdle build an empty result, so later
            // gestures leave this list in place.
            currentRadiusLevel = debounceDelayMs
            // No location is passed, so the list is prepared without the current position;
            // orderMode and includeClosedStores still apply.
            filteredStoreList =
                StoreListUtils
                    .prepareStoreList(
                        StoreListUtils.getAllStores(
                            StoreListUtils,
                            pickupList
                        ),
                        null,
                        requireContext(),
                        orderMode, includeClosedStores
                    )

            // The full list goes through setStores, the same adapter call onCameraIdle uses at the
            // all-stores level.
            adapter?.setStores(
                requireContext(),
                filteredStoreList
            )
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement PickupCallback throws ClassCastException here; it is
            // printed and pickupListener stays null.
            pickupListener = context as DeliveryPickupFragment.PickupCallback
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Re-filters stores only after a user gesture; other camera moves return at once.
     */
    override fun onCameraIdle() {

        if (cameraMoveReason != AmericanaMap.CameraMoveReason.REASON_GESTURE) return

        val ml = map
        // A null map gives null and skips the rest; a null googleMap gives 0, which is handled as
        // a 0 km radius.
        var zoomlvl: Int? = ml?.let {
            it.googleMap?.let {
                val visibleRegion = it.projection.visibleRegion

                val widthResults = FloatArray(1)
                val heightResults = FloatArray(1)

                val farRight = visibleRegion.farRight
                val farLeft = visibleRegion.farLeft
                val nearRight = visibleRegion.nearRight
                val nearLeft = visibleRegion.nearLeft

                // Width is measured at the mean of the left and right edge latitudes, and height
                // at the mean longitudes of the far and near edges, both in metres.
                Location.distanceBetween(
                    (farLeft.latitude + nearLeft.latitude) / 2,
                    farLeft.longitude,
                    (farRight.latitude + nearRight.latitude) / 2,
                    farRight.longitude,
                    widthResults
                )

                Location.distanceBetween(
                    farRight.latitude,
                    (farRight.longitude + farLeft.longitude) / 2,
                    nearRight.latitude,
                    (nearRight.longitude + nearLeft.longitude) / 2,
                    heightResults
                )

                // Half the diagonal, the distance from the centre to a corner: a 6000 m wide, 8000
                // m tall view gives sqrt(36e6 + 64e6) / 2 = 5000 m.
                val visibleRadiusMeters =
                    sqrt(heightResults[0].toDouble().pow(2) + widthResults[0].toDouble().pow(2)) / 2

                return@let visibleRadiusMeters.roundToInt()
            } ?: 0
        }

        zoomlvl?.let { zoom ->
            val newZoomKm = (zoom / 1000)
            if (lastZoomKm != newZoomKm) {
                if (::pickupList.isInitialized) {
                    // lastZoomKm only advances once pickupList exists, so idles before it loads do
                    // not use up a km change.
                    lastZoomKm = newZoomKm
                    val context = requireContext()
                    var radiusLevel = currentRadiusLevel
                    val storeList = ArrayList<Store>()
                    val cityStores = StoreListUtils.prepareStoreList(
                        StoreListUtils.getCityStores(cityId, pickupList),
                        currentLocation,
                        context,
                        orderMode,
                        includeClosedStores
                    )
                    // Widen the shown stores step by step as the visible radius grows
                    val result: Pair<ArrayList<Store>, Int> = if (radiusLevel == debounceDelayMs) {
                        Pair(storeList, radiusLevel)
                    } else {
                        // Example from level 0: a 5 km view takes this branch and sets level 5.
                        // Zooming out to 6 km matches 6..7 with 5 <= 7 and sets 7. Zooming back to
                        // 5 km fails the first three tests, since 7 > 5 and 5 lies outside 6..7
                        // and 8..10, so the wider list stays unless the last branch applies.
                        if (newZoomKm <= nearbyStoreLimit && radiusLevel <= nearbyStoreLimit) {
                            storeList.addAll(StoreListUtils.getStoresWithinRadius(nearbyStoreLimit, cityStores).first)
                            radiusLevel = nearbyStoreLimit
                        } else if (newZoomKm in (nearbyStoreLimit + 1)..searchRadiusKm && radiusLevel <= searchRadiusKm) {
                            storeList.addAll(StoreListUtils.getStoresWithinRadius(searchRadiusKm, cityStores).first)
                            radiusLevel = searchRadiusKm
                        } else if (newZoomKm in (searchRadiusKm + 1)..maxResultCount && radiusLevel <= maxResultCount) {
                            storeList.addAll(StoreListUtils.getStoresWithinRadius(maxResultCount, cityStores).first)
                            radiusLevel = maxResultCount
                        } else if (newZoomKm > maxResultCount && !cityStores.isEmpty()
                            && newZoomKm < cityStores[cityStores.size - 1].displacement / 1000
                            && radiusLevel <= defaultStoreCount
                        ) {
                            storeList.addAll(cityStores)
                            radiusLevel = defaultStoreCount
                        } else if (!cityStores.isEmpty() && newZoomKm > cityStores[cityStores.size - 1].displacement / 1000) {
                            storeList.addAll(
                                StoreListUtils.prepareStoreList(
                                    StoreListUtils.getAllStores(StoreListUtils, pickupList),
                                    currentLocation,
                                    context,
                                    orderMode,
                                    includeClosedStores
                                )
                            )
                            radiusLevel = debounceDelayMs
                        }
                        Pair(storeList, radiusLevel)
                    }

                    // An empty result leaves the list, the level and the adapter untouched,
                    // including at the all-stores level.
                    if (!result.first.isEmpty()) {
                        filteredStoreList = result.first

                        Log.e(
                            "*****zoom+radios",
                            "radios ${zoom} store count ${filteredStoreList.size}"
                        )
                        currentRadiusLevel = result.second
                        // The all-stores level refills the adapter through setStores; every
                        // narrower level goes through setNearbyStores.
                        when (currentRadiusLevel) {
                            debounceDelayMs -> {
                                adapter?.setStores(
                                    requireContext(),
                                    filteredStoreList
                                )
                            }

                            else -> {
                                adapter?.setNearbyStores(
                                    requireContext(),
                                    filteredStoreList
                                )
                            }
                        }

                        // Runs only when the list actually changed, after the adapter holds the
                        // new stores.
                        refreshStoreList()
                    }
                }
            }
        }
    }

}
