/*
 * Hosts the map-based store selection screen: it inflates and binds the layout, reacts when a
 * landmark autocomplete prediction is picked, and runs the QR scanner camera. Picking a prediction
 * fetches that place, logs and tracks the choice, and fills the search box with its name. The QR
 * camera stops on pause and restarts on resume only while its view is visible. View-bound state
 * (map, refresh timer) is released in onDestroyView, and cart and selection data in onDestroy. The
 * lateinit viewModel must be assigned before a prediction is clicked or the fragment resumes with
 * the QR view visible.
 */
package com.sydevan.me.mapstoreselection.ui

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import app.core.module.shared.common.support.AutocompleteHelper
import app.core.module.shared.common.support.BaseMapFragment
import app.core.module.shared.common.support.CartSummary
import app.core.module.shared.common.support.ConfigProvider
import app.core.module.shared.common.support.EventTracker
import app.core.module.shared.common.support.LocationListener
import app.core.module.shared.common.support.MapCameraListener
import app.core.module.shared.common.support.MapInteractionListener
import app.core.module.shared.common.support.MapStoreSelectionBinding
import app.core.module.shared.common.support.MapStoreViewModel
import app.core.module.shared.common.support.OrderModeHelper
import app.core.module.shared.common.support.OrderModeListener
import app.core.module.shared.common.support.PermissionListener
import app.core.module.shared.common.support.QrCodeListener
import app.core.module.shared.common.support.RangeChangeListener
import app.core.module.shared.common.support.RefreshTimer
import app.core.module.shared.common.support.SearchListener
import app.core.module.shared.common.support.SelectionState
import app.core.module.shared.common.support.StoreClickListener
import app.core.module.shared.common.support.StringUtils
import com.sydevan.gms.map.AmericanaMap
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment
import com.sydevan.me.util.CheckoutState
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.kfc.egypt.R
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.qr.ui.QRCodeReaderView

class MapStoreSelectionFragment : BaseMapFragment(), View.OnClickListener, SearchListener,
    PermissionListener, MapCameraListener, StoreClickListener, OrderModeListener,
    AutocompleteHelper.Callback, RangeChangeListener, AdapterView.OnItemClickListener,
    QRCodeReaderView.QrResultListener, QrCodeListener, CheckoutState.StateListener,
    MapInteractionListener, AmericanaMap.MapListener {

    var selectionState: SelectionState? = null

    var refreshTimer: RefreshTimer? = null

    var countryCode: String? = null

    var isLoaded: Boolean = false

    lateinit var viewModel: MapStoreViewModel

    var binding: MapStoreSelectionBinding? = null

    var map: AmericanaMap? = null

    var deliveryPickupListener: DeliveryPickupFragment.Callback? = null

    var cartItems: List<CartTable>? = null

    var cartSummary: CartSummary? = null

    var autocompleteHelper: AutocompleteHelper? = null

    var isFirstLoad2: Boolean = false

    var configProvider: ConfigProvider? = null

    var lastLocation: Location? = null

    var locationListener: LocationListener? = null

    /**
     * Order mode code passed to OrderModeHelper to get the label and name used in event logging
     * and tracking.
     */
    var orderMode: Int = -1

    var selectedStorePosition: Int = -1

    var cityName: String? = null

    /**
     * Set to "landmark" when a search prediction is chosen.
     */
    var pendingAction: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(
            R.layout.fragment_map_based_delivery_pickup,
            container,
            false
        )
        binding = MapStoreSelectionBinding.bind(root)
        // Not null here because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onDestroy() {
        // Clears cart and selection data; the map and timer are already released in onDestroyView,
        // which runs before this.
        super.onDestroy()
        cartItems = null
        selectionState = null
        cartSummary = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears what was drawn on the map and stops the refresh timer, then drops both references
        // so nothing keeps running after the view is gone.
        map?.googleMap?.clear()
        refreshTimer?.cancel()
        refreshTimer = null
        map = null
    }

    override fun onItemClick(
        adapterView: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {

        setBannerVisible(false)
        pendingAction = "landmark"
        map?.setMapListener(this)
        // The adapter is expected to hold AutocompletePrediction items; a null adapter or any
        // other item type makes this cast throw.
        val item = adapterView?.adapter?.getItem(position) as AutocompletePrediction
        // getPrimaryText takes an optional style span, and passing null gives plain text.
        cityName = item.getPrimaryText(null).toString()
        isFirstLoad2 = true
        // autocompleteHelper must be set before any prediction can be clicked.
        autocompleteHelper!!.fetchPlace(item.placeId)
        EventTracker.logEvent(
            "choose_landmark",
            OrderModeHelper.getOrderModeLabel(orderMode, requireContext()),
            countryCode,
            cityName
        )
        val toolbar = binding?.toolbarMap
        // Puts the cursor after the city name, so "Cairo" gives position 5 and a null name gives
        // 0.
        toolbar?.searchInput?.setSelection(cityName?.length ?: 0)
        resetAutocomplete()
        toggleLandmarkSearch(false)
        setSearchBoxState(cityName ?: "", true)
        viewModel.trackMapEvent(
            "MapView",
            cityName ?: "",
            "SearchLandmark",
            OrderModeHelper.getOrderModeName(orderMode),
            "MapStoreSelection"
        )
    }

    override fun onPause() {
        super.onPause()
        binding?.scanQrView?.qrCodeView?.stopCamera()
    }

    override fun onResume() {
        super.onResume()
        binding?.scanQrView?.qrCodeView?.let {
            if (it.visibility == View.VISIBLE) {
                // fails early when the view model has not been set up yet
                viewModel
                // Restarts the camera stopped in onPause, but only while the QR view is shown. The
                // language argument is the current preference passed through StringUtils.orDefault
                // with the configured default language.
                it.startCamera(
                    this.activity,
                    configProvider!!.isQrEnabled(),
                    StringUtils.orDefault(
                        configProvider!!.preferences.currentLanguage(),
                        configProvider!!.defaultLanguage()
                    )
                )
            }
            // Inside the let block, so the callback is pointed back at this fragment only when the
            // QR view exists.
            if (locationListener != null) locationListener!!.callback = this
        }
    }
}
