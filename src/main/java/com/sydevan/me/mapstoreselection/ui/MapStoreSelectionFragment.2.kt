/*
 * Lets the user choose a store on a map for the current order mode, handling location permission,
 * camera centring, landmark search, driving directions and country change. The map, marker adapter
 * and view binding are shared state that most methods update, and every binding access uses safe
 * calls. Location requests either go through the user's position or fall back to the view model's
 * default coordinates. The chosen store is passed up to whichever of four known parent fragments
 * hosts this one.
 */
package com.sydevan.me.mapstoreselection.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Handler
import android.view.View
import android.widget.AdapterView
import com.sydevan.gms.location.LocationUtils
import com.sydevan.gms.map.AmericanaMap
import com.sydevan.gms.map.LatLng
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment
import com.sydevan.me.ui.home.location.dinein.DineInFragment
import com.sydevan.me.ui.home.location.drivethru.DriveThruFragment
import com.sydevan.me.util.CheckoutState
import com.kfc.egypt.R
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.model.address.PickupLocation
import com.torlevex.api.model.address.Store
import com.torlevex.permissionutil.constants.PermissionConstant
import com.torlevex.qr.ui.QRCodeReaderView
import app.core.shared.common.support.components.StringTemplateUtils
import app.core.shared.common.support.components.MarkerAdapter
import app.core.shared.common.support.components.SearchTextHelper
import app.core.shared.common.support.components.BaseFragment
import app.core.shared.common.support.components.MapStoreViewModel
import app.core.shared.common.support.components.FragmentMapStoreSelectionBinding
import app.core.shared.common.support.components.OrderModeHelper
import app.core.shared.common.support.components.PermissionUtils
import app.core.shared.common.support.components.KeyboardUtils
import app.core.shared.common.support.components.AnalyticsUtils
import app.core.shared.common.support.components.AppComponent
import app.core.shared.common.support.components.LocationListener
import app.core.shared.common.support.components.ScrollToTopRunnable
import app.core.shared.common.support.components.ShowMapRunnable
import app.core.shared.common.support.components.CountryChangeListener
import app.core.shared.common.support.components.SearchListener
import app.core.shared.common.support.components.MapClickListener
import app.core.shared.common.support.components.AddressListener
import app.core.shared.common.support.components.LocationPermissionListener
import app.core.shared.common.support.components.StoreListListener
import app.core.shared.common.support.components.ChangeCountryListener
import app.core.shared.common.support.components.LandmarkListener
import app.core.shared.common.support.components.QrListener
import java.util.ArrayList

class MapStoreSelectionFragment : BaseFragment(),
    View.OnClickListener, SearchListener, MapClickListener, AddressListener, LocationPermissionListener,
    StoreListListener, SearchTextHelper.Listener, ChangeCountryListener, AdapterView.OnItemClickListener,
    QRCodeReaderView.Listener, QrListener, CheckoutState.Listener, LandmarkListener, AmericanaMap.Listener {

    /**
     * Lateinit, so it must be assigned before any method that reads default coordinates, analytics
     * or the repository runs.
     */
    lateinit var viewModel: MapStoreViewModel
    val markerClickListener: SearchTextWatcher = SearchTextWatcher()
    /**
     * Lateinit; readers must check isInitialized first, as onStoreListUpdated does.
     */
    lateinit var pickupList: ArrayList<PickupLocation>
    var map: AmericanaMap? = null
    var isMapReady = false
    var currentLocation: Location? = null
    var locationListener: LocationListener? = null
    var cityId = -1
    var pendingAction: String? = null
    var cartItems: List<CartTable>? = null
    var autocompleteHelper: SearchTextHelper? = null
    var allowAutoFetch = true
    /**
     * Passed to OrderModeHelper for labels and analytics names; it starts at -1 until a mode is
     * assigned.
     */
    var orderMode = -1
    var locationUtils: LocationUtils? = null
    var isLocationRequested = false
    val defaultStoreCount: Int = 100
    var cityName: String? = null
    var adapter: MarkerAdapter? = null
    var isMultiStoreOrder: Boolean = false

    var addressSubTypeName: String? = null


    /**
     * Nullable so that view work done after the view is gone turns into no-ops through the safe
     * calls.
     */
    var binding: FragmentMapStoreSelectionBinding? = null

    var isFromAddLocation: Boolean = false

    val delayedForHomeScreen: Int = 1000

    var pickupListener: DeliveryPickupFragment.PickupListener? = null


    /**
     * Fills the order-mode panel for a store that lacks the current mode: the title goes to
     * StringTemplateUtils.format with the not_available text, the "#" token and the mode label,
     * and the message depends on OrderModeHelper.checkStoreServices.
     */
    fun showStoreServices(dest: Store) {
        binding?.orderModeBinding?.title?.text = StringTemplateUtils.format(
            getString(R.string.not_available),
            "#",
            OrderModeHelper.getLabel(orderMode, requireContext())
        )
        val result = OrderModeHelper.checkStoreServices(requireContext(), dest)

        // Only when the first value of the pair is exactly 1 is the second value placed into
        // only_order_mode_text; any other value, such as 0 or 2, shows the generic prompt to pick
        // another mode.
        if (result.first == 1) {
            binding?.orderModeBinding?.message?.text = StringTemplateUtils.format(
                getString(R.string.only_order_mode_text),
                "#",
                result.second
            )
        } else {
            binding?.orderModeBinding?.message?.text =
                getString(R.string.please_select_another_order_mode)
        }
        updateProceedButton()
    }

    /**
     * When inactive the title argument is ignored: the title and hint are reset to
     * search_landmark, so clearSearchText can pass an empty title.
     */
    fun setSearchBoxState(title: String, active: Boolean) {
        if (active) {
            binding?.searchBinding?.searchLayout?.visibility = View.VISIBLE
            binding?.searchBinding?.searchBackground?.setBackgroundResource(R.drawable.map_red_drawable_4corner)
            binding?.searchBinding?.searchTitle?.text = title
        } else {
            binding?.searchBinding?.searchLayout?.visibility = View.GONE
            binding?.searchBinding?.searchBackground?.setBackgroundResource(R.drawable.drawable_white_4)
            binding?.searchBinding?.searchTitle?.text = getString(R.string.search_landmark)
            binding?.searchBinding?.searchInput?.hint = getString(R.string.search_landmark)
        }
    }

    override fun onStoreListUpdated() {
        // The isInitialized check avoids an UninitializedPropertyAccessException on the lateinit
        // list, and an empty list skips the reload.
        if (::pickupList.isInitialized && pickupList.isNotEmpty()) loadPickupList(true)
    }

    /**
     * The user's position is used only when it is known and OrderModeHelper reports it in service.
     * Otherwise, for example with a null location or one outside the service area, the view
     * model's default coordinates are used, so latLng is always set before the camera step.
     */
    fun moveMapToCurrentLocation() {
        var latLng: LatLng? = null
        var isInService = false

        currentLocation?.let { location ->
            val inService = OrderModeHelper.isLocationInService(
                location.latitude,
                location.longitude
            ).first
            isInService = inService
            if (isInService) {
                latLng = LatLng(currentLocation!!.latitude, currentLocation!!.longitude)
            }
        }

        if (!isInService) {
            val storeLat = viewModel.getDefaultLatitude().toDouble()
            val storeLng = viewModel.getDefaultLongitude().toDouble()
            latLng = LatLng(storeLat, storeLng)
        }

        // The adapter is cleared before it gets the new coordinates. The camera moves to zoom 19
        // only while the fragment has an activity and a view.
        latLng?.let {
            adapter?.clear()
            adapter?.updateLocation(requireContext(), it.latitude, it.longitude)
            if (activity != null && view != null) {
                map?.animateCamera(it, 19f)
            }
        }
    }

    /**
     * With check true the user location is requested even without the location permission.
     * Otherwise the permission decides between requesting it and the fallback.
     */
    fun requestLocationAndCenter(check: Boolean) {
        allowAutoFetch = true
        setButtonsVisible(false)
        adapter?.clear()
        // The listener is set again on every call, so map callbacks reach this fragment even if
        // the map was replaced.
        map?.setListener(this);
        if (check || PermissionUtils.hasPermission(activity, PermissionConstant.PermissionType.LOCATION)) {
            requestUserLocation()
        } else if (!PermissionUtils.hasPermission(
                activity,
                PermissionConstant.PermissionType.LOCATION
            )
        ) {
            // Fallback path: nearby stores are loaded around the view model's default coordinates
            // rather than the device position.
            updateLocationFromViewModel()
            updateMyLocation(false)
            loadNearestStore(viewModel.getDefaultLatitude().toDouble(), viewModel.getDefaultLongitude().toDouble())
        }


    }

    /**
     * Opens driving directions in a maps app; a null destination does nothing.
     */
    override fun navigateToLocation(location: com.torlevex.api.model.address.Location?) {
        val ctx = requireContext()
        val current = currentLocation
        if (current != null && location != null) {
            // For example, a current position of 30.0,31.2 and a store at 30.1,31.3 give
            // saddr=30.0,31.2&daddr=30.1,31.3.
            val start = current.latitude.toString() + "," + current.longitude

            val end =
                location.latitude.toString() + "," + location.longitude


            // Google Maps navigation URL with start and destination
            val googleMapsUrl =
                "http://maps.google.com/maps?saddr=$start&daddr=$end&mode=driving&dir_action=navigate"

            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(googleMapsUrl))
                ctx.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // no app can handle the navigation intent
            }
        } else if (location != null) {
            val end =
                location.latitude.toString() + "," + location.longitude
            val googleMapsUrl =
                "http://maps.google.com/maps?saddr=&daddr=$end&mode=driving&dir_action=navigate"
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(googleMapsUrl))
                ctx.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // no app can handle the navigation intent
            }
        }
    }


    /**
     * Marks the map as ready, then forwards the store to whichever of the four parent types hosts
     * this fragment. Any other parent, or none, receives nothing.
     */
    fun notifyParentStoreSelected(store: Store, isClick: Boolean) {
        isMapReady = true
        val parent = parentFragment
        when (parent) {
            is DeliveryPickupFragment -> parent.onStoreSelected(store, isClick,isFromAddLocation)
            is CarhopFragment -> parent.onStoreSelected(store, isClick,isFromAddLocation)
            is DineInFragment -> parent.onStoreSelected(store, isClick,isFromAddLocation)
            is DriveThruFragment -> parent.onStoreSelected(store, isClick,isFromAddLocation)
        }
    }

    fun clearSearchText() {
        hideKeyboard()
        binding?.searchBinding?.searchInput?.text = ""
        setSearchBoxState("", false)
    }


    /**
     * The query is stored first so that updateProceedButton and confirmStoreSelection both see the
     * new value.
     */
    override fun onSearchQueryChanged(query: String?) {
        addressSubTypeName = query
        updateProceedButton()
        confirmStoreSelection()
    }


    fun showChangeCountryDialog() {
        // Leaves early when the fragment is not ready, which avoids requireContext throwing on a
        // detached fragment.
        if (!isFragmentReady()) return
        viewModel.repository.localDataSource.prefManager.getCurrentCountry()
        // True only when cartItems is non-null and has at least one entry; it is passed to the
        // dialog as hasCartItems.
        val hasCartItems = !(cartItems.isNullOrEmpty())

        // May be null if the config has no configModel, and it is passed to the dialog as is.
        val countries = AppComponent.getInstance().configRepository.getConfig().configModel?.contrySpecificValidation
        CheckoutState.showCountryChangeDialog(
            requireContext(),
            getString(R.string.change_country),
            getString(R.string.pickup_des_country_change),
            getString(R.string.done),
            countries,
            hasCartItems,
            false,
            false,
            true,
            CountryChangeListener(this)
        )

    }



    /**
     * Logs a fixed use-my-location event tagged with the current order mode's analytics name.
     */
    override fun trackUseMyLocation() {
        viewModel.logAnalyticsEvent(
            "MapView",
            "useMylocation",
            "SearchLandmark",
            OrderModeHelper.getAnalyticsName(orderMode),
            "MapStoreSelection"
        )
    }

    fun setLocationViewsVisible(noStore: Boolean) {

        // The no-store view and the pickup group are always opposite, and the banner follows the
        // pickup group.
        binding?.noStoreBinding?.noStoreView?.visibility =
            if (noStore) View.VISIBLE else View.GONE
        binding?.pickupGroup?.visibility =
            if (noStore) View.GONE else View.VISIBLE
        binding?.bannerBinding?.bannerView?.visibility =
            if (!noStore) View.VISIBLE else View.GONE
        // The keyboard is hidden and scrolling is scheduled only when there are no stores and the
        // fragment is ready. Nothing is posted while locationListener is null.
        if (noStore && isFragmentReady()) {
            KeyboardUtils.hide(requireActivity())
            locationListener?.let {
                if (it.updateCount > 0) {
                    // The scroll to top runs after 50 ms only once the listener has counted an
                    // update. The map reveal runs at 300 ms, so it always comes after the scroll.
                    Handler().postDelayed(
                        ScrollToTopRunnable(this, 1),
                        50L
                    )

                }
                Handler().postDelayed(
                    ShowMapRunnable(this, 1),
                    300L
                )
            }
        }
    }

    /**
     * Opening the search logs an analytics event that records whether the location permission is
     * granted. Closing logs nothing.
     */
    fun toggleLandmarkSearch(show: Boolean) {
        if (!isFragmentReady()) return
        if (show) {
            AnalyticsUtils.trackEvent(
                "search_landmark_click",
                OrderModeHelper.getLabel(orderMode, requireContext()),
                getString(
                    if (PermissionUtils.hasPermission(
                            requireActivity(),
                            PermissionConstant.PermissionType.LOCATION
                        )
                    ) R.string.yes_event
                    else R.string.no_event
                ),
                ""
            )
        }

        // The clear button and the landmark layout are always in opposite states; the divider
        // stays visible either way.
        binding?.searchBinding?.clearButton?.visibility =
            if (show) View.VISIBLE else View.GONE
        binding?.searchBinding?.landmarkLayout?.visibility =
            if (show) View.GONE else View.VISIBLE
        binding?.searchBinding?.searchDivider?.visibility = View.VISIBLE
        // Removing the watcher before adding it keeps it attached once, so repeated calls do not
        // fire it several times per edit.
        binding?.searchBinding?.searchInput?.removeTextChangedListener(markerClickListener)
        binding?.searchBinding?.searchInput?.addTextChangedListener(markerClickListener)
        if (show) {
            binding?.searchBinding?.searchInput?.requestFocus()
            showKeyboard()
        } else {
            hideKeyboard()
        }

    }


    /**
     * The landmark is only stored in pendingAction here, with no search or map update.
     */
    override fun onLandmarkChanged(landmark: String?) {
        pendingAction = landmark
    }


}
