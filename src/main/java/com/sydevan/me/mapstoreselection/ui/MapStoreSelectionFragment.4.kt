/*
 * Runs a store-picking screen on a map: it shows store markers with an info balloon, a details
 * panel for the chosen store, a no-store drawer and a QR scanner. onMapReady sets zoom limits and
 * gestures, hands the map to the marker manager held in adapter, and installs a camera listener
 * that counts zoom changes. Distance results come in through updateStoreDistance, which updates
 * the matching entry in filteredStoreList, redraws its marker and refreshes the list.
 * updateStoreDetailsView reads selectedStore, so that field must be set before the panel is
 * opened. startQrScanner needs configProvider to be set, and stopQrScanner stops the camera and
 * hides the location views.
 */
package com.sydevan.me.mapstoreselection.ui

import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import app.ui.shared.common.base.core.ActionListener
import app.ui.shared.common.base.core.BaseFragment
import app.ui.shared.common.base.core.CameraMoveListenerWrapper
import app.ui.shared.common.base.core.ConfigViewModel
import app.ui.shared.common.base.core.DialogListener
import app.ui.shared.common.base.core.FragmentMapStoreSelectionBinding
import app.ui.shared.common.base.core.ListHelper
import app.ui.shared.common.base.core.LocationResultListener
import app.ui.shared.common.base.core.MapStoreListener
import app.ui.shared.common.base.core.MapStoreSelectionViewModel
import app.ui.shared.common.base.core.OrderModeHelper
import app.ui.shared.common.base.core.QrConfigUtils
import app.ui.shared.common.base.core.ScanResultListener
import app.ui.shared.common.base.core.StoreClickListener
import app.ui.shared.common.base.core.StoreDistanceListener
import app.ui.shared.common.base.core.StoreInfoBalloon
import app.ui.shared.common.base.core.StoreMarkerClickListener
import app.ui.shared.common.base.core.StoreMarkerManager
import app.ui.shared.common.base.core.StoreStatusListener
import app.ui.shared.common.base.core.logAnalyticsEvent
import com.sydevan.gms.location.LocationUtils
import com.sydevan.gms.map.AmericanaMap
import com.sydevan.gms.map.LatLng
import com.sydevan.me.util.AppUtil
import com.kfc.egypt.R
import com.torlevex.api.model.address.Store
import com.torlevex.qr.ui.QRCodeReaderView
import java.text.SimpleDateFormat
import java.util.ArrayList

/**
 * The fragment implements many callback interfaces so it can pass itself as the listener, as it
 * does for the map, the QR reader and the details-panel buttons.
 */
class MapStoreSelectionFragment : BaseFragment(), AppUtil.Listener, LocationResultListener, View.OnClickListener, MapStoreListener, StoreStatusListener, AdapterView.OnItemClickListener, AmericanaMap.OnMapReadyCallback, QRCodeReaderView.OnQRCodeReadListener, StoreDistanceListener, StoreClickListener, ScanResultListener, ActionListener, ListHelper.Listener, DialogListener {

    /**
     * Every view access goes through safe calls on this binding, so while it is null those updates
     * are skipped instead of throwing.
     */
    var binding: FragmentMapStoreSelectionBinding? = null


    var configProvider: ConfigViewModel? = null

    var adapter: StoreMarkerManager? = null

    /**
     * Being lateinit, it must be assigned before updateStoreDistance runs; updateStoreDetailsView
     * checks isInitialized before reading it.
     */
    lateinit var filteredStoreList: ArrayList<Store>

    var locationUtils: LocationUtils? = null

    lateinit var viewModel: MapStoreSelectionViewModel

    var activityViewModel: MapStoreSelectionViewModel? = null

    val markerClickListener: SearchTextWatcher = SearchTextWatcher()


    var selectedStore: Store? = null

    /**
     * 0f marks that no zoom has been recorded yet, and the camera listener treats that value as
     * its starting point.
     */
    var lastZoom = 0f

    var isFirstLoad = true

    var map: AmericanaMap? = null

    var orderMode: Int = -1

    var cityId: Int = -1

    var countryCode: String? = null

    /**
     * Despite its name, it counts zoom changes since the last "view more stores" hint and drops
     * back to 0 when that hint is shown.
     */
    var lastSelectedIndex = 0

    /**
     * Number of zoom changes that triggers the hint in onMapReady.
     */
    val maxStoreRadius: Int = 3


    var isLocationRequested = false

    var cameraMoveReason = AmericanaMap.CameraMoveReason.UnKnown

    var hasStoreListLoaded = false

    var currentLocation: Location? = null
    var pendingAction2: Int = -1
    var hasPendingStore = false
    /**
     * Set before the details panel opens, so the store-icon event for a closed store is tracked
     * once and then cleared.
     */
    var isStoreIconPopupPending = false
    var isViewInitialized = false

    /**
     * Shows or hides the no-store drawer and logs an analytics event only when it is shown; hiding
     * logs nothing.
     */
    fun setNoStoreViewVisible(visible: Boolean) {
        val view = binding?.noStoreLayout?.container
        view?.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            val orderType = OrderModeHelper.getOrderModeName(orderMode, requireContext())
            val popupTitle =
                getString(R.string.no_store_available_event)
            // Analytics parameter values are limited in length
            val popupMessage =
                getString(R.string.no_store_message_event).take(99)

            // The bundle records page, order type, drawer title and a message trimmed to at most
            // 99 characters, so a 150-character message is sent as its first 99.
            val bundle = Bundle()
            bundle.putString("page_type", "map_page")
            bundle.putString("order_type", orderType)
            bundle.putString("title_of_the_drawer", popupTitle)
            bundle.putString("message", popupMessage)
            bundle.logAnalyticsEvent("no_store_drawer_view", "MapStoreSelection")
        }
    }

    // ====================================================
    // MAP CALLBACK
    // ====================================================

    override fun onMapReady(map: AmericanaMap) {

        // Kept so later calls can reach the map after this callback returns.
        this.map = map

        val googleMap = map.googleMap
        googleMap?.setMinZoomPreference(15f)
        googleMap?.setMaxZoomPreference(30f)

        googleMap?.uiSettings?.isMapToolbarEnabled = false
        googleMap?.uiSettings?.isCompassEnabled = false
        googleMap?.uiSettings?.isRotateGesturesEnabled = false


        // Runs after the 15f minimum set above, so 6 is the last minimum zoom handed to the map.
        googleMap?.setMinZoomPreference(6f)

        // The marker manager gets the map, handles marker clicks and gets a balloon built on that
        // map; if adapter is null, none of this wiring happens.
        adapter?.let { a ->
            val ctx = requireContext()

            a.map = map

            googleMap?.setOnMarkerClickListener(StoreMarkerClickListener(a))

            a.map?.let { a.balloon = StoreInfoBalloon(ctx, it) }
        }

        // Registers this fragment for the wrapper's own map events, apart from the marker and
        // camera listeners set on googleMap.
        map.registerListener(this)

        // Counts zoom changes and hints at more stores once the threshold is reached
        val cameraListener = AmericanaMap.OnCameraMoveStartedListener { reason ->

            cameraMoveReason = reason

            // With no googleMap, zoom reads as 0f, so the next move is treated as a first reading
            // again.
            val zoom = map.googleMap?.cameraPosition?.zoom ?: 0f

            // The first move only records a starting zoom. Example: the camera starts at 15 and
            // then zooms to 16, 17 and 16; those three changes count 1, 2 and 3, and the third one
            // shows the toast and resets the count.
            if (lastZoom == 0f) {
                lastZoom = zoom
                return@OnCameraMoveStartedListener
            }

            // Moves that keep the same zoom, such as pans, are not counted.
            if (lastZoom != zoom) {

                lastZoom = zoom
                lastSelectedIndex++

                if (lastSelectedIndex >= maxStoreRadius) {
                    showToast(getString(R.string.select_city_view_more_stores))
                    lastSelectedIndex = 0
                }
            }
        }

        googleMap?.setOnCameraMoveStartedListener(CameraMoveListenerWrapper(cameraListener, 0))

        // isFirstLoad starts true, so location is requested here only after the flag has been set
        // to false; the branch sets it back to true so later map-ready callbacks skip the request.
        if (!isFirstLoad) {
            isFirstLoad = true
            requestLocation()
        }
    }

    override fun updateStoreDistance(id: Int, distance: String) {
        // requireContext() below throws once the fragment is detached, so late distance results
        // are dropped here.
        if (!isAdded) return

        // Only the first store with a matching id is updated. The list is refreshed after the loop
        // even when no store matched.
        for (s in filteredStoreList) {
            if (s.getStoreId() == id) {
                s.setDistance(distance)

                adapter?.apply {
                    val ctx = requireContext()
                    val previousBalloon = balloon

                    // If a balloon exists and is not showing, the marker tied to the balloon is
                    // updated. Otherwise, whether there is no balloon or it is visible, the
                    // store's marker is removed and drawn again with a title that includes the new
                    // distance.
                    if (previousBalloon != null && !previousBalloon.isShowing()) {
                        updateMarkerAttachedToBallon(ctx, s)
                    } else {
                        removeMarkerByStoreId(s.getStoreId())

                        updateMarkerOnMap(
                            s.getStoreId(),
                            getTitle(ctx, s),
                            LatLng(s.getLocation().getLatitude(), s.getLocation().getLongitude())
                        )
                    }
                }

                break
            }
        }
        refreshStoreList()
    }

    /**
     * true opens the overlay and the details panel for selectedStore, and false hides both.
     */
    fun updateStoreDetailsView(reqOpenStatus: Boolean) {
        if (reqOpenStatus) {
            // Show store details
            binding?.storeDetailsOverlay?.visibility = View.VISIBLE
            binding?.storeDetailsLayout?.container?.visibility = View.VISIBLE

            selectedStore?.let { ms ->

                if (ms.getStoreStatusType() == 2 && ms.isCurrentOrderModeActive()) {

                    binding?.storeDetailsLayout?.openStoreNameText?.text =
                        if (viewModel.repository.isAr()) selectedStore?.getNameAr() else selectedStore?.getNameEn()

                    binding?.storeDetailsLayout?.openStoreButton?.setOnClickListener(this)
                    binding?.storeDetailsLayout?.openStoreActions?.visibility = View.VISIBLE
                    binding?.storeDetailsLayout?.closedStoreLayout?.visibility = View.GONE

                } else {

                    binding?.storeDetailsLayout?.closedStoreNameText?.text =
                        if (viewModel.repository.isAr()) selectedStore?.getNameAr() else selectedStore?.getNameEn()

                    binding?.storeDetailsLayout?.closedStoreButton?.setOnClickListener(this)
                    binding?.storeDetailsLayout?.openStoreActions?.visibility = View.GONE
                    binding?.storeDetailsLayout?.closedStoreLayout?.visibility = View.VISIBLE

                    // The cases are checked in order: type 1 first, then an inactive order mode,
                    // then type 3. A type 3 store whose order mode is inactive therefore only gets
                    // showStoreServices.
                    selectedStore?.let { store ->
                        when {

                            store.getStoreStatusType() == 1 -> {
                                binding?.storeDetailsLayout?.storeStatusText?.text = getString(R.string.store_offline)
                                binding?.storeDetailsLayout?.storeStatusMessageText?.text = getString(R.string.store_temp_unavailable)

                                onStoreIconClicked(store, true)
                            }

                            !store.isCurrentOrderModeActive() -> {

                                showStoreServices(store)
                            }

                            store.getStoreStatusType() == 3 -> {

                                // The all-closed banner needs every store in a non-empty filtered
                                // list to have type 3. An empty or unset list skips the banner and
                                // the tracking, but still sets the closed texts below.
                                if (::filteredStoreList.isInitialized && filteredStoreList.isNotEmpty()) {

                                    val allClosed =
                                        filteredStoreList.all { it.getStoreStatusType() == 3 }

                                    if (allClosed) {

                                        binding?.allStoresClosedText?.visibility = View.VISIBLE
                                        // The start time is parsed with a literal Z, so it is read
                                        // in the device's default time zone and shown as a 12-hour
                                        // hour with an AM/PM marker; for example 21:00:00 becomes
                                        // "09 PM" in an English locale.
                                        binding?.allStoresClosedText?.text =
                                            getString(R.string.we_are_currently_closed_all_our_stores_will_reopen_at) +
                                                    " " +
                                                    SimpleDateFormat("hh aa").format(
                                                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                                                            .parse(selectedStore!!.getStartTime())
                                                    )

                                        // Both branches send the same event with a different popup
                                        // label, then clear the pending flag so reopening the
                                        // panel does not track again.
                                        if (isStoreIconPopupPending) {
                                            viewModel.trackEvent(
                                                "ClickedOnStoreIcon",
                                                "StoreIconAllStoreClosedPopup",
                                                store.getNameEn(),
                                                store.getId(),
                                                getDistanceText(store),
                                                null,
                                                OrderModeHelper.getOrderModeEventName(orderMode)
                                            )
                                            isStoreIconPopupPending = false
                                        }

                                    } else {

                                        if (isStoreIconPopupPending) {
                                            viewModel.trackEvent(
                                                "ClickedOnStoreIcon",
                                                "StoreIconStoreClosedPopup",
                                                store.getNameEn(),
                                                store.getId(),
                                                getDistanceText(store),
                                                null,
                                                OrderModeHelper.getOrderModeEventName(orderMode)
                                            )
                                            isStoreIconPopupPending = false
                                        }
                                    }
                                }

                                binding?.storeDetailsLayout?.storeStatusText?.text = getString(R.string.store_closed)
                                binding?.storeDetailsLayout?.storeStatusMessageText?.text = getString(R.string.store_offline_dailog)
                            }

                            else -> {

                                onStoreIconClicked(store, false)
                                showStoreServices(store)
                            }
                        }
                    } ?: run {
                        // The let block yields Unit, so this fallback runs only when selectedStore
                        // is null at this point; the # in the text is replaced with the current
                        // order mode's name.
                        binding?.storeDetailsLayout?.storeStatusText?.text =
                            getString(R.string.not_available).replace(
                                "#",
                                OrderModeHelper.getOrderModeName(orderMode, requireContext())
                            )
                    }
                }
            }

        } else {

            binding?.storeDetailsOverlay?.visibility = View.GONE
            binding?.storeDetailsLayout?.container?.visibility = View.GONE
        }
    }

    /**
     * configProvider is read with !!, so it must be set before the scanner starts; without a
     * binding or scanner layout, nothing happens.
     */
    fun startQrScanner() {
        binding?.let { bind ->

            bind.qrScannerLayout?.let { scanner ->

                scanner.qrCodeReaderView?.apply {

                    // Decoded codes come back to this fragment through its
                    // QRCodeReaderView.OnQRCodeReadListener implementation.
                    onQRCodeReadListener = this@MapStoreSelectionFragment

                    aspectTolerance = 4

                    // Decoding is switched on or off from configProvider.isQrEnabled(), with a
                    // config built from the repository value and the view model's config.
                    setQRDecodingEnabled(
                        this@MapStoreSelectionFragment.activity,
                        configProvider!!.isQrEnabled(),
                        QrConfigUtils.buildConfig(
                            configProvider!!.repository.getConfigValue(),
                            configProvider!!.getConfig()
                        )
                    )
                }
            }
        }
    }

    /**
     * Stops the camera and, in the same step, hides the location views by calling
     * setLocationViewsVisible(false).
     */
    override fun stopQrScanner() {
        binding?.qrScannerLayout?.qrCodeReaderView?.stopCamera()
        setLocationViewsVisible(false)
    }

}
