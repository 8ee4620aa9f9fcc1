/*
 * A fragment for picking a pickup store on a map for a chosen city. It passes itself as the
 * callback to the map and the permission helper, and it implements the other listener interfaces
 * it declares. onCitySelected resets the map and detail state and logs a page view. It then either
 * asks the view model for nearby stores, when a store is pending, or builds filteredStoreList from
 * the city's entry in pickupList. refreshStoreList turns that list into the "stores near" heading,
 * sorts it and loads it into storeAdapter. Both lists are lateinit, so pickupList must be set
 * before onCitySelected and filteredStoreList before refreshStoreList.
 */
package com.sydevan.me.mapstoreselection.ui

import android.location.Location
import android.view.View
import android.widget.AdapterView
import app.core.common.support.internal.shared.AnalyticsHelper
import app.core.common.support.internal.shared.AnalyticsParams
import app.core.common.support.internal.shared.BaseFragment
import app.core.common.support.internal.shared.CityChangeListener
import app.core.common.support.internal.shared.ConfirmDialog
import app.core.common.support.internal.shared.FragmentMapStoreSelectionBinding
import app.core.common.support.internal.shared.LocationSettingsListener
import app.core.common.support.internal.shared.MapCameraListener
import app.core.common.support.internal.shared.MapStoreSelectionViewModel
import app.core.common.support.internal.shared.PermissionCallback
import app.core.common.support.internal.shared.PermissionHelper
import app.core.common.support.internal.shared.ScannerResultListener
import app.core.common.support.internal.shared.StoreClickListener
import app.core.common.support.internal.shared.StoreDetailListener
import app.core.common.support.internal.shared.StoreListAdapter
import app.core.common.support.internal.shared.StoreMarkerAdapter
import app.core.common.support.internal.shared.StoreSearchListener
import app.core.common.support.internal.shared.StoreUtils
import app.core.common.support.internal.shared.StringUtil
import com.sydevan.gms.location.LocationUtils
import com.sydevan.gms.map.AmericanaMap
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.util.CheckoutState
import com.torlevex.api.model.address.PickupLocation
import com.torlevex.api.model.address.Store
import com.torlevex.permissionutil.constants.PermissionConstant
import com.torlevex.qr.ui.QRCodeReaderView

class MapStoreSelectionFragment : BaseFragment(),
    View.OnClickListener,
    StoreClickListener, PermissionCallback, MapCameraListener, StoreDetailListener, CityChangeListener,
    ConfirmDialog.Listener, StoreSearchListener, AdapterView.OnItemClickListener,
    QRCodeReaderView.OnQRCodeReadListener, LocationSettingsListener, CheckoutState.Listener,
    ScannerResultListener,
    AmericanaMap.OnMapReadyCallback {

    var binding: FragmentMapStoreSelectionBinding? = null
    lateinit var viewModel: MapStoreSelectionViewModel
    var autoOpenDetail = false
    var includeClosedStores: Boolean = false
    var orderMode = -1
    /**
     * Stays -1 until onCitySelected stores the chosen city's id.
     */
    var cityId = -1
    /**
     * Compared against each storeId in onCitySelected to set isSelected, so at -1 only a store
     * whose id is -1 would be marked.
     */
    var selectedStoreId: Int = -1
    /**
     * Used only to reset currentRadiusLevel at the start of each city selection.
     */
    val defaultStoreCount: Int = 0
    var cityName: String = ""
    var pendingAction: String? = null
    var hasPendingStore = false
    lateinit var filteredStoreList: ArrayList<Store>
    var currentLocation: Location? = null
    var isMapReady = false
    var isStoreListVisible = false
    var adapter: StoreMarkerAdapter? = null



    var allowAutoFetch = true
    var locationUtils: LocationUtils? = null
    var isLocationRequested = false
    fun onCitySelected(cityId: Int, selectedId: Int, hasPending: Boolean) {
        val context = this
        map?.getMapAsync(context)
        // Reset each time a new map is requested through getMapAsync with this fragment as the
        // callback.
        isMapReady = false

        updateCountryImage(false)
        updateLocationFromViewModel()
        selectedStoreId = selectedId
        this.cityId = cityId
        hasPendingStore = hasPending
        AnalyticsHelper.logEvent(
            AnalyticsParams.of(
                "page_type", "map_page",
                "order_type", StoreUtils.getOrderType(
                    orderMode,
                    requireContext()
                )
            ), "mapbased_page_view", "MapStoreSelection"
        )
        binding?.viewStoreDetail?.visibility = View.GONE

        // With defaultStoreCount at 0, every city selection starts currentRadiusLevel at 0.
        currentRadiusLevel = defaultStoreCount
        if (!hasPendingStore) {
            setButtonsVisible(true)
            val pickupLocations = pickupList

            // Only the first PickupLocation matching the city is used, and its own stores become
            // the candidate list.
            val cityStores = pickupLocations
                .filter { it.cityId == cityId }

            // If no entry matches, filteredStoreList, cityName and both adapters keep whatever
            // they held before, and filteredStoreList is still uninitialized if it was never set.
            if (cityStores.isNotEmpty()) {
                val store = cityStores.get(0)
                cityName = if (viewModel.localeManager.isArabic()) {
                    cityStores[0].cityNameAr
                } else {
                    cityStores[0].cityName
                }
                // The current location may be null here, and orderMode and includeClosedStores
                // decide which stores survive the filter.
                filteredStoreList = StoreUtils.filterStores(
                    store.stores as ArrayList<Store>,
                    currentLocation,
                    requireContext(), orderMode, includeClosedStores
                )
                // The marks are set before selectFirstAvailableStore and the marker adapter
                // update, so both see the previously selected store.
                filteredStoreList.forEach {
                    it.isSelected = selectedStoreId == it.storeId
                }
                selectFirstAvailableStore()
                adapter?.updateStores(filteredStoreList, requireContext(), currentLocation)

            }
        } else viewModel.loadNearbyStores()


    }
    var map: AmericanaMap? = null
    lateinit var pickupList: ArrayList<PickupLocation>

    var currentRadiusLevel = 0
    var storeAdapter: StoreListAdapter? = null


    fun refreshStoreList() {
        val storesNearView = binding?.tvStoresNear
        if (storesNearView != null) {
            val countOfStores = filteredStoreList.size
            // Padding with "0" and parsing back leaves the count unchanged, for example 7 becomes
            // "07" and then 7 again, so storeCount only drives the singular or plural choice.
            val storeCount = (
                    if (countOfStores < 10) "0" + countOfStores else countOfStores.toString())
                .toInt()
            val preferenceSource = viewModel.repository.preferenceSource
            // The template key is chosen by PrefManager.isArabicLanguage(), while the suffix
            // handling below follows viewModel.localeManager, and a missing preference source
            // yields an empty text.
            var storeNearText: String? = if (preferenceSource != null) {
                val prefManager = preferenceSource.prefManager
                if (PrefManager.isArabicLanguage()) prefManager.preferences.getString("MAP_STORE_NEAR_TEXT_AR", "")
                else prefManager.preferences.getString("MAP_STORE_NEAR_TEXT_EN", "")
            } else ""
            // The bracketed part holds the plural suffix: dropped for Arabic, "s" for more than one store otherwise
            val hasPluralPart = storeNearText!!.indexOf("(") in 0 until storeNearText.indexOf(")")
            if (hasPluralPart && viewModel.localeManager.isArabic()) {
                // Both branches need a "(" followed by ")" in the stored text. Without them,
                // an empty text included, the text is shown as stored.
                val textToReplace =
                    storeNearText!!.substring(
                        storeNearText.indexOf("("),
                        storeNearText.indexOf(")") + 1
                    )
                storeNearText = storeNearText.replace(textToReplace, "")
            } else if (hasPluralPart && !StringUtil.isBlank(storeNearText)) {
                val textToReplace =
                    storeNearText!!.substring(
                        storeNearText.indexOf("("),
                        storeNearText.indexOf(")") + 1
                    )
                // For example "{numberOfStores} store(s) near {noun}" with 3 stores becomes
                // "{numberOfStores} stores near {noun}", and with 1 store becomes "… store near
                // …".
                storeNearText = storeNearText.replace(textToReplace, if (storeCount != 1) "s" else "")
            }
            // Counts under 10 are shown with two digits, so 3 stores produce "03", and the city
            // name is trimmed before insertion.
            storesNearView.text = storeNearText!!
                .replace("{numberOfStores}", if (filteredStoreList.size<10) "0"+filteredStoreList.size else ""+filteredStoreList.size)
                .replace("{noun}", cityName.trim())

        }

        // The heading above is built from the unsorted list, and the sorted result then replaces
        // filteredStoreList for later callers.
        val processedList = StoreUtils.sortStores(filteredStoreList)

        filteredStoreList = processedList

        // The adapter's own items list is cleared and refilled in place, then the whole list is
        // redrawn.
        storeAdapter?.let { adapter ->
            adapter.items.clear()
            adapter.items.addAll(processedList)
        }
        storeAdapter?.notifyDataSetChanged()

        val firstAvailableIndex = processedList.indexOfFirst { it.isSelected }
        // Receives the index of the first selected store in the sorted list, or 0 when none is
        // marked.
        binding?.rvStores?.d0(if (firstAvailableIndex != -1) firstAvailableIndex else 0)
    }

    fun requestUserLocation() {

        if (allowAutoFetch && isFragmentReady()) {
            val activity = requireActivity()
            // Set before the request, so it already holds "usemylocation" when any permission
            // result reaches this fragment, which is passed below as the callback.
            pendingAction = "usemylocation"

            // Requests the location permission with request code 100, and only when auto fetch is
            // allowed and isFragmentReady() passes.
            PermissionHelper.requestPermission(activity, PermissionConstant.PermissionType.LOCATION, 100, this)
        }
    }



}
