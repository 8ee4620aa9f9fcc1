/*
 * Lets the user choose a delivery point on a map by dragging the map, picking a search suggestion
 * or using the device location, checks that point against the delivery area, and saves it as a new
 * or edited address. onCreate reads the launch arguments. onViewCreated builds the two view models
 * and wires their LiveData observers and the search field listeners. onMapReady stores the map and
 * centers it on the saved address, the device's last location or a stored default. The latLng,
 * selectedPlace, hasPendingPlace, isLocationValid and locateStep fields carry state between these
 * callbacks, and the hosting activity must implement LocationFragmentHost, which onAttach
 * enforces.
 */
package com.sydevan.me.ui.home.location.addlocation

import com.torlevex.api.model.base.FailureResponse
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import butterknife.BindView
import butterknife.OnClick

import com.sydevan.gms.map.AmericanaMap
import com.sydevan.gms.map.LatLng
import com.sydevan.me.App
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.home.location.LocationBaseFragment
import com.sydevan.me.util.AppConstants
import com.sydevan.me.util.DialogUtils2
import com.sydevan.me.util.treasure_data.TreasureDataManager
import com.bumptech.glide.Glide
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.UiSettings
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.kfc.egypt.R
import com.torlevex.api.db.entity.address.Address
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.model.address.requestmodel.EditAddressRequest
import com.torlevex.api.model.address.requestmodel.RegisterAddressRequest
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.config.CountrySpecificValidation
import com.torlevex.api.model.dpod.MenuConfigModel
import com.torlevex.api.model.dpod.PriceConfigModel
import com.torlevex.api.model.location.LocationValidator
import com.torlevex.api.model.base.Result
import com.torlevex.api.repo.AddressADPRepo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.CallbackCompletableObserver

import java.util.Locale
import java.util.Timer

import app.core.common.shared.support.util.AddressObserverTwo
import app.core.common.shared.support.util.AddressRegisterCallback
import app.core.common.shared.support.util.AddressSaveSource
import app.core.common.shared.support.util.AnalyticsEvents
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.AppHelper
import app.core.common.shared.support.util.AutocompleteListener
import app.core.common.shared.support.util.BaseEventBundle
import app.core.common.shared.support.util.BundleBuilder
import app.core.common.shared.support.util.CameraMoveStartListener
import androidx.core.content.ContextCompat
import app.core.common.shared.support.util.CompletableSubscriber
import app.core.common.shared.support.util.ConfigObserver
import app.core.common.shared.support.util.CountryListBuilder
import app.core.common.shared.support.util.CountrySelectionListener
import app.core.common.shared.support.util.ErrorConsumer
import app.core.common.shared.support.util.FocusRunnable
import app.core.common.shared.support.util.FragmentHost
import app.core.common.shared.support.util.HashMapFactory
import app.core.common.shared.support.util.HomeViewModel
import io.reactivex.schedulers.Schedulers
import app.core.common.shared.support.util.LocationHelper
import app.core.common.shared.support.util.LocationListener
import app.core.common.shared.support.util.LocationPermissionHelper
import app.core.common.shared.support.util.LocationRepository
import app.core.common.shared.support.util.LocationSaveCompletable
import app.core.common.shared.support.util.LocationStateObserver
import app.core.common.shared.support.util.LocationViewModel
import app.core.common.shared.support.util.MapReadyCallback
import app.core.common.shared.support.util.MenuChangeListener
import app.core.common.shared.support.util.MinimumAmountListener
import app.core.common.shared.support.util.MultiRunnable
import androidx.lifecycle.MutableLiveData
import app.core.common.shared.support.util.ObserverAdapter
import app.core.common.shared.support.util.OrderModules
import io.reactivex.internal.operators.completable.CompletableFromAction
import app.core.common.shared.support.util.OrderTypeUtils
import app.core.common.shared.support.util.OrderViewModelFactoryProvider
import app.core.common.shared.support.util.PlaceAutocompleteAdapter
import app.core.common.shared.support.util.PlaceSearcher
import app.core.common.shared.support.util.PriceConfigObserver
import app.core.common.shared.support.util.SavedAddressesObserver
import app.core.common.shared.support.util.ScheduleController
import app.core.common.shared.support.util.ScheduleDataSource
import app.core.common.shared.support.util.SearchObserver
import app.core.common.shared.support.util.SharedStateObserver
import app.core.common.shared.support.util.StateObserver2
import app.core.common.shared.support.util.StringUtils2
import app.core.common.shared.support.util.ContextResources
import app.core.common.shared.support.util.ThemedActivity
import app.core.common.shared.support.util.TimeUtils
import app.core.common.shared.support.util.ValidationErrorHandler
import app.core.common.shared.support.util.ValidationObserver
import app.core.common.shared.support.util.ViewModelEventObserver
import androidx.lifecycle.ViewModelProvider
import app.core.common.shared.support.util.ViewModelResultObserver

class LocationFragment : LocationBaseFragment(), LocationListener, MapReadyCallback,
    PlaceSearcher.PlaceSearchListener, LocationPermissionHelper.Listener,
    DialogUtils2.ConfirmationListener, CompoundButton.OnCheckedChangeListener,
    AmericanaMap.CameraMoveListener {

    /**
     * ButterKnife fills these bound view fields when the view is bound, and they stay null until
     * then. The code dereferences them with !!, so any method that touches them must run only
     * while the fragment's view exists.
     */
    @JvmField
    @BindView(R.id.address_login_container)
    var addressLoginContainer: LinearLayout? = null
    @JvmField
    @BindView(R.id.btn_change_country)
    var btnChangeCountry: AppCompatButton? = null
    @JvmField
    @BindView(R.id.btn_confirm_location)
    var btnConfirmLocation: AppCompatButton? = null
    @JvmField
    @BindView(R.id.cl_address_container)
    var clAddressContainer: ConstraintLayout? = null
    @JvmField
    @BindView(R.id.cl_address_container_view)
    var clAddressContainerView: ConstraintLayout? = null
    @JvmField
    @BindView(R.id.cl_container)
    var clContainer: ConstraintLayout? = null
    @JvmField
    @BindView(R.id.cons_choose_location)
    var consChooseLocation: ConstraintLayout? = null
    @JvmField
    @BindView(R.id.cons_confirm_location)
    var consConfirmLocation: ConstraintLayout? = null
    @JvmField
    @BindView(R.id.et_search_address)
    var etSearchAddress: AppCompatAutoCompleteTextView? = null
    @JvmField
    @BindView(R.id.fl_map_container)
    var flMapContainer: FrameLayout? = null
    @JvmField
    @BindView(R.id.iv_back)
    var ivBack: AppCompatImageView? = null
    @JvmField
    @BindView(R.id.iv_flag)
    var ivCountryFlag: AppCompatImageView? = null
    @JvmField
    @BindView(R.id.iv_cross)
    var ivCross: AppCompatImageView? = null
    @JvmField
    @BindView(R.id.iv_fetch_location)
    var ivFetchLocation: AppCompatImageView? = null
    @JvmField
    @BindView(R.id.ll_description)
    var llDescription: LinearLayout? = null
    @JvmField
    @BindView(R.id.ll_no_result_popup)
    var llNoResultPopup: LinearLayout? = null
    @JvmField
    @BindView(R.id.ll_out_side_of_polygon)
    var llOutSideOfPolygon: LinearLayout? = null
    @JvmField
    @BindView(R.id.place_search_cont)
    var placeSearchCont: RelativeLayout? = null
    @JvmField
    @BindView(R.id.tv_change_location)
    var tvChangeLocation: AppCompatButton? = null
    @JvmField
    @BindView(R.id.tv_delivery_promise)
    var tvDeliveryPromise: AppCompatTextView? = null
    @JvmField
    @BindView(R.id.tv_description)
    var tvDescription: AppCompatTextView? = null
    @JvmField
    @BindView(R.id.tv_drop_cart_msg)
    var tvDropCartMsg: AppCompatTextView? = null
    @JvmField
    @BindView(R.id.tv_error_location)
    var tvErrorLocation: AppCompatTextView? = null
    @JvmField
    @BindView(R.id.tv_location)
    var tvLocation: AppCompatTextView? = null
    @JvmField
    @BindView(R.id.tv_login)
    var tvLogin: AppCompatButton? = null
    @JvmField
    @BindView(R.id.tv_marker_title)
    var tvMarkerTitle: AppCompatTextView? = null
    @JvmField
    @BindView(R.id.tv_no_result_popup_msg)
    var tvPopUpMsg: AppCompatTextView? = null
    @JvmField
    @BindView(R.id.tv_popup_no)
    var tvPopUpNo: AppCompatButton? = null
    @JvmField
    @BindView(R.id.tv_no_result_popup_title)
    var tvPopUpTittle: AppCompatTextView? = null
    @JvmField
    @BindView(R.id.tv_popup_yes)
    var tvPopUpYes: AppCompatButton? = null
    @JvmField
    @BindView(R.id.v_separator)
    var vSeparator: View? = null
    @JvmField
    @BindView(R.id.v_triange)
    var vTriange: View? = null

    /**
     * Holds the sheet opened by the confirm button, so a second tap dismisses the sheet that is
     * still added before it shows a new one.
     */
    var addressBottomSheet: LocationAddressBottomSheet? = null
    /**
     * Only read for its size: showChangeCountryDialog passes whether it holds at least one item.
     */
    var cartItems: MutableList<CartTable>? = null
    /**
     * Set in onAttach to the attaching context; every host!! call assumes the fragment is
     * attached.
     */
    @JvmField
    var host: LocationFragmentHost? = null
    /**
     * Comes from the "is_editable" argument. When true, saveAddress sends an update for
     * savedAddress instead of registering a new address, and onViewCreated starts the
     * saved-address load.
     */
    var isEditable: Boolean = false
    /**
     * Passed to the host's menu-opening calls in onModeSelected; submitLocation clears it together
     * with isForCheckout in one branch.
     */
    var isForCart: Boolean = false
    var isForCheckout: Boolean = false
    @JvmField
    var isMapReady: Boolean = false
    /**
     * The map point used for validation and saving. The confirm button checks it for null to show
     * the empty-location error, while the other reads use !! and need it set.
     */
    var latLng: LatLng? = null
    /**
     * Created in onCreate with this fragment as its listener, so search results come back to
     * onPredictions and onPlace.
     */
    @JvmField
    var locationHelper: PlaceSearcher? = null
    /**
     * checkMenuConfig reads its store id, so it must be set before that helper runs.
     */
    var locationValidator: LocationValidator? = null
    /**
     * Set in onMapReady. Until then centerMapOn clears the search text but skips the camera move.
     */
    var map: AmericanaMap? = null
    /**
     * Created in onViewCreated and handed to the map as its camera-idle listener in onMapReady.
     */
    var mapCallback: CameraIdleListener? = null
    /**
     * Starts at -1; submitLocation sets it to 1 when it saves without showing a confirmation
     * dialog.
     */
    @JvmField
    var pendingOrderType: Int = -1

    /**
     * From the "selected_address" argument. When present, onMapReady centers on it instead of the
     * device location, the confirm sheet receives it, and an edit sends its id.
     */
    @JvmField
    var savedAddress: Address? = null
    /**
     * Cancelled by the clear-search button so that a pending search cannot fire after the field is
     * emptied.
     */
    @JvmField
    var searchTimer: Timer? = null
    /**
     * The last place picked from the suggestions. It is set by onPlace and read by
     * handleSelectedPlace only while hasPendingPlace is true.
     */
    @JvmField
    var selectedPlace: Place? = null
    @JvmField
    var slideAnimation: TranslateAnimation? = null
    /**
     * Scoped to this fragment's ViewModelStore and created in onViewCreated; every !! use assumes
     * that has run.
     */
    @JvmField
    var locationViewModel: LocationViewModel? = null
    var isFirstLoad: Boolean = true
    /**
     * Starts at 4. It becomes 1 when a device fix is ignored for being from another day, and 2
     * when the locate button is tapped. onNegativeBtnClick logs and resets it to 4 only from 2.
     */
    var locateStep: Int = 4
    /**
     * Set by the locate button. After that, onLocationReceived always centers on the device fix
     * and skips the same-day check.
     */
    var isLocateRequested: Boolean = false
    /**
     * Passed to the confirm sheet and to validateAddress in saveAddress.
     */
    var isLocationValid: Boolean = false
    /**
     * Set to true only by moveToDefaultLocation; each centering on a real point sets it back to
     * false.
     */
    var usingDefaultLocation: Boolean = false
    /**
     * Raised by onPlace and cleared by both paths of handleSelectedPlace, so only the first
     * handling after a pick takes the place path.
     */
    var hasPendingPlace: Boolean = false
    var hasPendingSearch: Boolean = false

    override fun getLayoutResId(): Int = R.layout.fragment_location

    override fun getAnalyticsName(): String = "MapView"

    /**
     * The base class gets a fixed mode because this screen only handles delivery.
     */
    override fun getSelectedOrderMode(): String = "DELIVERY"

    /**
     * A cancelled camera move needs no handling; the hint set when the move started stays.
     */
    override fun onCameraMoveCanceled() {
    }

    /**
     * The rationale sheet's positive button asks for the location permission again; the answer
     * comes back to onRequestPermissionsResult.
     */
    override fun onPositiveBtnClick() {
        // Fine and coarse location are requested together under the helper's request code, and
        // onRequestPermissionsResult passes the answer back to that helper.
        requestPermissions(
            arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"),
            LocationPermissionHelper.REQUEST_CODE
        )
    }

    /**
     * Called by the permission helper on denial. A permanent denial opens the permission dialog
     * with a DeliveryPermissionListener. Otherwise the rationale sheet opens with this fragment as
     * its listener, so its buttons reach onPositiveBtnClick or onNegativeBtnClick.
     */
    override fun onPermissionDenied(requestCode: Int, permanentlyDenied: Boolean) {
        if (permanentlyDenied) {
            DialogUtils2.showLocationPermissionDialog(activity, DeliveryPermissionListener(this@LocationFragment), "DELIVERY", "Location")
        } else {
            DialogUtils2.showLocationBottomSheet(activity, this@LocationFragment, "DELIVERY", "Location")
        }
    }

    /**
     * Places the camera for a fresh device fix, then stops location updates so one request yields
     * one move. If the map is ready and permission is held, it also turns on the map's own
     * location dot.
     */
    override fun onLocationReceived(location: Location) {
        // A fix can arrive after the fragment has left its activity, and then nothing is done.
        if (activity == null) {
            return
        }

        val currentLatLng = LatLng(location.latitude, location.longitude)
        if (!isLocateRequested) {
            // When the fix was not requested by the locate button and the stored last-location
            // time is on a different day from now, the camera goes to the default location
            // instead. For example, a last time from yesterday sends it to the default even if the
            // fix is fresh.
            val lastLocationTime = PrefManager.getLastLocationTime()
            if (!TimeUtils.isSameDay(PrefManager.getCurrentTime(), lastLocationTime)) {
                locateStep = 1
                moveToDefaultLocation()
            } else {
                usingDefaultLocation = false
                centerMapOn(currentLatLng)
            }
        } else {
            usingDefaultLocation = false
            centerMapOn(currentLatLng)
        }

        if (activity != null) {
            // A new helper from the factory stops the updates, so no further fixes reach this
            // callback.
            LocationHelper.factory.create(activity!!).stopLocationUpdates()
        }

        // Enabling the location dot needs a granted location permission, which is checked first
        // because the maps SDK throws a SecurityException without it.
        if (map != null && activity != null && LocationPermissionHelper.hasLocationPermission(activity)) {
            val googleMap: GoogleMap? = map!!.googleMap
            if (googleMap != null) {
                googleMap.isMyLocationEnabled = true
            }

            val googleMap2: GoogleMap? = map!!.googleMap
            if (googleMap2 != null) {
                val settings: UiSettings? = googleMap2.uiSettings
                if (settings != null) {
                    // The map's own locate button stays hidden; the screen's fetch-location icon
                    // drives locating instead.
                    settings.isMyLocationButtonEnabled = false
                }
            }
        }
    }

    /**
     * Asks again for the last known location, which arrives in onLocationReceived.
     */
    override fun onEmptyAction() {
        LocationHelper.factory.create(requireActivity()).requestLastLocation(this)
    }

    /**
     * Zoom 19 is used for every centering; the minimum zoom set in onMapReady is 6. Clearing the
     * search text happens even when the map is not ready yet.
     */
    fun centerMapOn(latLng: LatLng) {
        etSearchAddress!!.setText("")
        val map = map
        if (map != null) {
            map.moveCamera(latLng, 19)
        }
    }

    /**
     * Fills the search dropdown and shows the no-result popup. Suggestions are shown only while
     * the fragment is added and visible. An empty or null list shows the popup and sends two
     * analytics events with the default country and the typed text.
     */
    override fun onPredictions(predictions: MutableList<AutocompletePrediction>?) {
        if (predictions != null && !predictions.isEmpty() && isAdded && isVisible && predictions.size > 0) {
            // At most four suggestions are shown: with 7 predictions, indices 0 to 3 are kept as a
            // subList view of the same list.
            val customPredictions: MutableList<AutocompletePrediction> = if (predictions.size > 4) {
                predictions.subList(0, 4)
            } else {
                predictions
            }

            val adapter = PlaceAutocompleteAdapter(activity, customPredictions, AutocompleteListener(this@LocationFragment))
            etSearchAddress!!.setAdapter(adapter)
            etSearchAddress!!.showDropDown()
        }

        llDescription!!.visibility = View.VISIBLE
        // The popup is visible exactly when there are no predictions, even if the dropdown was
        // skipped because the fragment was hidden.
        llNoResultPopup!!.visibility = if (predictions != null && predictions.size != 0) View.GONE else View.VISIBLE
        if (predictions == null || predictions.size == 0) {
            val viewModel = locationViewModel!!
            val searchText = etSearchAddress!!.text.toString()
            val repository = viewModel.repository
            val defaultCountry = repository.getDefaultCountry()
            // The same search is reported to two trackers; the second map gets default_country
            // only when the repository returns one.
            val bundle = BundleBuilder.of("EventCategory", "SearchLocationOutsideCountry", "EventAction", "SearchContent")
            bundle.putString("DefaultCountry", defaultCountry)
            bundle.putString("SearchedContent", searchText)
            AnalyticsEvents.sendEvent(bundle, "ChangeCountry", "Location")
            val country = repository.getDefaultCountry()
            val eventMap = HashMapFactory.of("event_category", "search_location_out_side_country", "event_action", "search_content")
            if (country != null) {
                eventMap["default_country"] = country
            }
            eventMap["servicable"] = "servicable"
            eventMap["selected_country"] = searchText
            eventMap["order_type"] = OrderTypeUtils.getOrderType(null)
            eventMap["screen_name"] = "search_content"
            TreasureDataManager.trackEvent(8, "change_country", "location", eventMap)
        }
    }

    /**
     * Sets the address label and starts validation for the current position. After a suggestion
     * pick it labels from the place and validates through the location service; otherwise it
     * validates latLng through the view model, whose result names the store's address.
     */
    fun handleSelectedPlace(validation: CountrySpecificValidation?) {
        if (hasPendingPlace && selectedPlace != null) {
            tvLocation!!.text = null
            if (StringUtils2.isEmpty(selectedPlace!!.address)) {
                showNotDeliverable(locationViewModel!!.getOutsideCountryMessage())
            } else {
                etSearchAddress!!.isCursorVisible = false
                // Hides the out-of-area banner and shows the address container for a place that
                // has an address.
                setOutsideMarkerState(View.GONE, View.VISIBLE)
                setVisibilities(tvMarkerTitle!!, vTriange!!, View.GONE)

                val suffix: String
                if (StringUtils2.isEmpty(selectedPlace!!.name)) {
                    suffix = ""
                } else {
                    suffix = selectedPlace!!.name!!.trim()
                }
                // Joins the trimmed name and address. For name " Tower A " and address "Main St ",
                // the label is "Tower A, Main St"; with no name it is just "Main St".
                val entry = if (suffix.isEmpty()) {
                    selectedPlace!!.address!!.trim()
                } else {
                    "$suffix, ${selectedPlace!!.address!!.trim()}"
                }

                tvLocation!!.text = entry

                locationViewModel!!.placeAddress.value = null
                validateCurrentLocation()
            }

            // Cleared on both outcomes, so the next call takes the plain map path unless onPlace
            // runs again.
            hasPendingPlace = false
            return
        }

        // The map path drops any earlier pick so that a later call cannot reuse it.
        selectedPlace = null
        hasPendingPlace = false

        // latLng must be set here, or the !! throws.
        val position = latLng!!
        val validationData = locationViewModel!!.validateLatLng(position.latitude, position.longitude)
        validationData.observe(viewLifecycleOwner, LocationResultObserver(this@LocationFragment))
        // The store's area names the point the camera settled on.
        validationData.observe(viewLifecycleOwner) { r -> ((r as Result<*>).data as LocationValidator?)?.store?.let { tvLocation!!.text = it.address ?: it.name } }
        tvLocation!!.text = null
    }

    /**
     * Refreshes the screen's header and cart state. It resets the marker hint, toolbar, flag and
     * popup texts, asks the host to refresh the cart, observes saved addresses, reloads the cart
     * and finally asks the host to refresh its state and menu.
     */
    fun observeViewModel() {
        setVisibilities(tvMarkerTitle!!, vTriange!!, View.GONE)

        host!!.resetToolbar()
        updateCountryFlag(false)
        updatePopupTexts()

        host!!.refreshCart()

        // Saved addresses are observed with the fragment's view lifecycle, so updates stop when
        // the view is destroyed.
        locationViewModel!!.repository.getSavedAddresses().observe(viewLifecycleOwner, SavedAddressesObserver(this, 4))

        // Checkout and normal entry both reload the cart but observe the cart LiveData with
        // different observer classes.
        if (isForCheckout) {
            locationViewModel!!.loadCart()
            locationViewModel!!.getCartLiveData().observe(viewLifecycleOwner, StateObserver2(this, 7))
        } else {
            val cartViewModel = locationViewModel!!

            val cartModelList = cartItems
            var itemsCount = 0
            if (cartModelList != null) {
                itemsCount = cartModelList.size
            }

            cartViewModel.loadCart()

            locationViewModel!!.getCartLiveData().observe(viewLifecycleOwner, SearchObserver(this, 0))
        }

        host!!.refreshHostState()
        host!!.refreshMenu()
    }

    fun hideAddressLogin() {
        addressLoginContainer!!.visibility = View.GONE
    }

    /**
     * Applies the dark or light map style to match the app theme and installs the camera
     * move-start and idle listeners. It then picks the first camera position: a saved address
     * first, then the device's last location when permission is held, and otherwise the stored
     * default.
     */
    override fun onMapReady(americanaMap: AmericanaMap) {
        if (activity != null && !activity!!.isFinishing && !isAdded) {
            return
        }
        // The style loads from a raw resource through the context, so it is applied only while a
        // context exists and the activity is not finishing.
        if (context != null && activity != null && !activity!!.isFinishing) {
            if (AppHelper.isDarkTheme()) {
                americanaMap.setMapStyle(R.raw.map_style_dark_theme, context)
            } else {
                americanaMap.setMapStyle(R.raw.map_style_light_theme, context)
            }
        }
        map = americanaMap
        val googleMap: GoogleMap? = americanaMap.googleMap
        if (googleMap != null) {
            // Move-start events go to a CameraMoveStartListener wrapping this fragment, and idle
            // events go to mapCallback from onViewCreated.
            googleMap.setOnCameraMoveStartedListener(CameraMoveStartListener(this))
        }
        map!!.setCameraIdleListener(mapCallback)
        val currentMap = map!!
        // The user cannot zoom out beyond level 6; centering always uses level 19.
        val minZoom = 6f
        val googleMap2: GoogleMap? = currentMap.googleMap
        if (googleMap2 != null) {
            googleMap2.setMinZoomPreference(minZoom)
        }
        PrefManager.getCountryCode().uppercase(Locale.getDefault())
        val address = savedAddress
        // With permission, the location answer arrives later in onLocationReceived, which places
        // the camera itself.
        if (address == null) {
            if (LocationPermissionHelper.hasLocationPermission(activity)) {
                LocationHelper.factory.create(requireActivity()).requestLastLocation(this)
            } else {
                moveToDefaultLocation()
            }
        } else {
            usingDefaultLocation = false
            centerMapOn(LatLng(address.lat, savedAddress!!.lng))
        }
    }

    /**
     * Any camera move resets the marker title to the move-the-map hint.
     */
    override fun onCameraMoveStarted(reason: AmericanaMap.CameraMoveReason) {
        showMoveMapHint()
    }

    /**
     * Handles a picked suggestion. It stores the place and raises hasPendingPlace for
     * handleSelectedPlace, then moves the camera to the place. For logged-in users it saves the
     * place in the background, and it asks the view model to validate the place's coordinates.
     */
    override fun onPlace(place: Place) {
        // A pick delivered after the view is gone is dropped.
        if (!isAdded || view == null) {
            return
        }
        selectedPlace = place
        hasPendingPlace = true
        usingDefaultLocation = false
        if (place.latLng != null) {
            val placeLatLng = place.latLng!!
            centerMapOn(LatLng(placeLatLng.latitude, placeLatLng.longitude))
        }

        val repository = locationViewModel!!.repository

        // Only logged-in users get the place saved through the repository.
        if (repository.appComponent.prefManager.isLoggedIn()) {
            val saveAction = LocationSaveCompletable(repository, place)
            // The save runs on the io scheduler. In RxJava's CallbackCompletableObserver the first
            // argument handles errors and the second runs on completion.
            val completable = CompletableFromAction(saveAction).subscribeOn(Schedulers.io())
            val onComplete = ErrorConsumer()
            val onError = CompletableSubscriber()
            completable.subscribe(CallbackCompletableObserver(onError, onComplete))
        }

        locationViewModel!!.validateLatLng(place.latLng!!.latitude, place.latLng!!.longitude)
    }

    /**
     * Posts a MultiRunnable on a Handler bound to the calling thread's looper, to run 500 ms after
     * the activity is created.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Handler().postDelayed(MultiRunnable(this, 2), 500L)
    }

    /**
     * A successful result for request code 9001 retries the last-location request, whose answer
     * arrives in onLocationReceived.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 9001 && resultCode == Activity.RESULT_OK) {
            LocationHelper.factory.create(requireActivity()).requestLastLocation(this)
        }
    }

    /**
     * Fails fast with IllegalStateException when the context does not implement
     * LocationFragmentHost, so every later host!! call has a value.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is LocationFragmentHost) {
            throw IllegalStateException("Host must implement ILocationFragment")
        }
        host = context
    }

    /**
     * Only a button becoming checked is reported; its visible text is the event label.
     */
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            val label = button.text.toString()
            val bundle = Bundle()
            bundle.putString("EventLabel", label)
            AnalyticsEvents.sendEvent(bundle, "TagLocation", "Location")
        }
    }

    /**
     * Creates the place searcher, applies the stored theme when the activity supports theming, and
     * reads the launch arguments. Each argument is optional: newInstance(true, false) sets only
     * isForCheckout to true, while "selected_address" and "is_editable" are read only when a
     * caller supplies them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationHelper = PlaceSearcher(this)
        if (activity is ThemedActivity) {
            val themedActivity = activity as ThemedActivity
            PrefManager.getAppTheme()
            themedActivity.applyTheme(PrefManager.getAppTheme())
        }

        // A missing key leaves the field at its declared default, so the absence of a key is never
        // treated as false.
        if (getArguments() != null) {
            if (getArguments()!!.containsKey("selected_address")) {
                savedAddress = getArguments()!!.getParcelable("selected_address")
            }

            if (getArguments()!!.containsKey("is_editable")) {
                isEditable = getArguments()!!.getBoolean("is_editable", false)
            }

            if (getArguments()!!.containsKey("isForCheckout")) {
                isForCheckout = getArguments()!!.getBoolean("isForCheckout", false)
            }

            if (getArguments()!!.containsKey("isForCart")) {
                isForCart = getArguments()!!.getBoolean("isForCart", false)
            }
        }
    }

    /**
     * Switches away from delivery to another order mode. The mode-changed flag is stored for every
     * mode, including delivery, which then returns and leaves the user on this screen.
     */
    override fun onModeSelected(mode: String) {
        var modeIndex = 1
        hideKeyboard()
        // apply() writes the preference asynchronously; the in-memory value is visible at once.
        locationViewModel!!.repository.appComponent.prefManager.preferences.edit().putBoolean("ORDER_MODE_CHANGED", true).apply()
        if (mode == "DELIVERY") {
            return
        }

        // Maps the mode to a menu index: "STORE" is 0, "CARHOP" is 2, "DINEIN" is 3, any other
        // text is -1, and "DRIVETHRU" keeps the starting 1. For example, "CARHOP" opens the carhop
        // menu.
        when (mode) {
            "STORE" -> modeIndex = 0
            "DRIVETHRU" -> {
            }
            "CARHOP" -> modeIndex = 2
            "DINEIN" -> modeIndex = 3
            else -> modeIndex = -1
        }

        when (modeIndex) {
            0 -> host!!.openStoreMenu(isForCheckout, isForCart, false)
            1 -> host!!.openDriveThruMenu(isForCheckout, isForCart, false)
            2 -> host!!.openCarhopMenu(isForCheckout, isForCart, false)
            3 -> host!!.openDineInMenu(isForCheckout, isForCart, false)
            else -> {
            }
        }

        // Both location screens are removed after the switch, and this happens for an unknown mode
        // too, even though no menu was opened.
        host!!.removeFragment("LocationFragment")
        host!!.removeFragment("SavedAddressFragment")
    }

    /**
     * Declining the rationale sheet sends the camera to the stored default location. When the
     * decline follows a tap on the locate button (step 2), it also logs the locate event and
     * returns locateStep to 4.
     */
    override fun onNegativeBtnClick() {
        moveToDefaultLocation()

        if (locateStep == 2) {
            if (locateStep == 2) {
                locationViewModel!!.logLocationEvent("LocateMe", "Delivery", "Delivery")
            }
            locateStep = 4
        }
    }

    /**
     * The helper receives the raw result with this fragment as listener, and a denial reaches
     * onPermissionDenied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        LocationPermissionHelper.handlePermissionResult(activity, requestCode, permissions, grantResults, this)
    }

    @OnClick(
        R.id.iv_back,
        R.id.iv_fetch_location,
        R.id.btn_confirm_location,
        R.id.tv_popup_yes,
        R.id.tv_popup_no,
        R.id.tv_change_location,
        R.id.btn_change_country,
        R.id.iv_cross,
        R.id.tv_login,
        R.id.iv_drop_down,
        R.id.iv_flag,
        R.id.iv_marker
    )
    /**
     * Shared handler for the bound clicks. Each click first restores the move-the-map hint, then
     * the view id picks the action.
     */
    fun onViewClicked(view: View) {
        showMoveMapHint()
        // Stays empty unless the config holds an empty-location message, so a missing config
        // clears the error text.
        var errorText = ""

        when (view.id) {
            R.id.btn_change_country -> {
                if (locationViewModel!!.repository.appComponent.prefManager.isMultiCountryEnabled()) {
                    val viewModel = locationViewModel!!
                    viewModel.trackChangeCountry(viewModel.repository.getDefaultCountry(), "", "nonServiceable")
                    val defaultCountry = locationViewModel!!.repository.getDefaultCountry()
                    val eventMap = HashMapFactory.of("event_category", "guide_to_change_country", "event_action", "map_location_outside_country")
                    if (defaultCountry != null) {
                        eventMap["default_country"] = defaultCountry
                    }
                    eventMap["servicable"] = "nonservicable"
                    eventMap["selected_country"] = ""
                    eventMap["order_type"] = OrderTypeUtils.getOrderType(null)
                    eventMap["screen_name"] = "map_location_outside_country"
                    TreasureDataManager.trackEvent(8, "change_country", "location", eventMap)
                    showChangeCountryDialog("ChangeCountryDialogOnLocationScreen")
                } else {
                    showNoCoverageDialog()
                }
            }
            R.id.btn_confirm_location -> {
                // A chosen point opens a fresh address sheet with the current label, the saved
                // address if any and the validity flag. Its listener is an AddressSheetListener
                // wrapping this fragment.
                if (latLng != null) {
                    val currentSheet: Fragment? = addressBottomSheet
                    if (currentSheet != null && currentSheet.isAdded) {
                        addressBottomSheet!!.dismiss()
                        addressBottomSheet = null
                    }

                    val currentAddress = tvLocation!!.text.toString()
                    val locationValid = isLocationValid
                    val address = savedAddress
                    val bundle = BundleBuilder.create("current_address", currentAddress)
                    if (address != null) {
                        bundle.putParcelable("selected_address", address)
                    }

                    bundle.putBoolean("isLocValid", locationValid)
                    val sheet = LocationAddressBottomSheet()
                    sheet.arguments = bundle
                    addressBottomSheet = sheet
                    sheet.listener = AddressSheetListener(this)
                    sheet.show(childFragmentManager, LocationAddressBottomSheet::class.java.name)
                } else {
                    val errorView = tvErrorLocation
                    val repository = locationViewModel!!.repository
                    // Walks the config chain one level at a time, and any null level keeps
                    // errorText empty.
                    if (repository.appComponent.configStore.getConfig() != null) {
                        val configManager = repository.appComponent.configStore
                        if (configManager.getConfig().configModel != null
                            && configManager.getConfig().configModel.errorMessages != null
                            && configManager.getConfig().configModel.errorMessages.getVALIDATION() != null
                            && configManager.getConfig().configModel.errorMessages.getVALIDATION().emptyMapLocation != null
                        ) {
                            errorText = configManager.getConfig().configModel.errorMessages.getVALIDATION().emptyMapLocation
                        }
                    }

                    // The error view's visibility is left as it is; only its text changes.
                    errorView!!.text = errorText
                }
            }
            R.id.iv_back -> {
                hideKeyboard()
                host!!.navigateBack()
            }
            R.id.iv_cross -> {
                // Cancels the pending search, clears the field, and hides the clear icon and the
                // no-result popup.
                val timer = searchTimer
                if (timer != null) {
                    timer.cancel()
                }

                etSearchAddress!!.setText("")
                ivCross!!.visibility = View.GONE
                llNoResultPopup!!.visibility = View.GONE
            }
            R.id.iv_drop_down, R.id.iv_flag -> {
                locationViewModel!!.trackAction("ChangeCountryDialogOnLocationScreen", "FlagClick")
                showChangeCountryDialog("ChangeCountryDialogOnLocationScreen")
            }
            R.id.iv_fetch_location -> {
                // Marks the locate request before asking for permission, so onLocationReceived
                // centers on the fix, and onNegativeBtnClick sees step 2 and logs the event.
                isLocateRequested = true
                locateStep = 2
                AnalyticsEvents.sendEvent(Bundle(), "MoveMapToSelectLocation", "Location")
                LocationPermissionHelper.requestLocationPermission(activity, this)
            }
            R.id.iv_marker -> toggleMarkerVisibility()
            R.id.tv_change_location -> focusSearchField()
            R.id.tv_login -> host!!.openLogin()
            R.id.tv_popup_no -> {
                locationViewModel!!.trackAction("SearchLocationOutsideCountry", "Cancel")
                llDescription!!.visibility = View.GONE
            }
            R.id.tv_popup_yes -> {
                locationViewModel!!.trackAction("SearchLocationOutsideCountry", "Yes")
                showChangeCountryDialog("SearchLocationOutsideCountry")
            }
            else -> {
            }
        }
    }

    /**
     * Sets up everything that needs the view. It formats the popup and flag, gets the shared
     * HomeViewModel from the activity's store and a LocationViewModel from this fragment's store,
     * and registers the result observers with the view lifecycle. In edit mode it loads the saved
     * address, and it installs the search field listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity != null && activity!!.window != null) {
            activity!!.window.setSoftInputMode(32)
        }
        updatePopupTexts()
        updateCountryFlag(false)

        // The HomeViewModel lives in the activity's ViewModelStore, so other fragments of that
        // activity get the same instance.
        val factory = ScheduleController(ScheduleDataSource(AppComponent.getInstance()))
        val owner = activity!!
        val store = owner.viewModelStore
        val provider = ViewModelProvider(store, factory)
        val reference = HomeViewModel::class
        val modelClass = reference.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key has the same form ViewModelProvider.get(Class) builds, so this returns the same
        // instance as a plain get call would.
        val homeViewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$modelClass", reference.java)

        OrderModules.getInstance()
        val locationFactory = OrderViewModelFactoryProvider(LocationRepository(AppComponent.getInstance()))
        val locationStore = viewModelStore
        val locationProvider = ViewModelProvider(locationStore, locationFactory)
        val locationReference = LocationViewModel::class
        val locationModelClass = locationReference.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Scoped to this fragment, so the LocationViewModel is cleared together with the fragment.
        locationViewModel = locationProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$locationModelClass", locationReference.java)
        locationViewModel!!.setScreenName("Location")
        locationViewModel!!.setPageType("LOCATION")

        // Only logged-out users see the login prompt above the address.
        if (locationViewModel!!.repository.appComponent.prefManager.isLoggedIn()) {
            addressLoginContainer!!.visibility = View.GONE
        } else {
            addressLoginContainer!!.visibility = View.VISIBLE
        }

        // Results of saveAddress's register and update requests arrive through these observers.
        // They are registered here, before any save can run.
        locationViewModel!!.registerAddressResult.observe(viewLifecycleOwner, LocationStateObserver(this, 4))
        locationViewModel!!.stateEvent.observe(viewLifecycleOwner, SharedStateObserver(this, 3))
        locationViewModel!!.updateAddressResult.observe(viewLifecycleOwner, AddressObserverTwo(this, homeViewModel))
        locationViewModel!!.addressValidationEvent.observe(viewLifecycleOwner, ObserverAdapter(this, 3))
        AppComponent.getInstance().configStore.configLiveData.observe(viewLifecycleOwner, ConfigObserver(this, 2))

        // Edit mode loads the saved address in the background and delivers the result on the main
        // thread. Its observer is added to the repository's disposables.
        val editable = isEditable
        if (editable) {
            val address = savedAddress
            val dataSource = homeViewModel.repository
            val addressData = homeViewModel.addressLiveData
            val saveSource = AddressSaveSource(dataSource, editable, address, addressData)
            val completable = CompletableFromAction(saveSource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            val onComplete = ErrorConsumer()
            val onError = CompletableSubscriber()
            val observer = CallbackCompletableObserver(onError, onComplete)
            completable.subscribe(observer)
            // Adding the observer to the repository's disposables lets the repository dispose the
            // pending work.
            dataSource.disposables.add(observer)
            addressData.observe(viewLifecycleOwner, ValidationErrorHandler(this, 4))
        }

        mapCallback = CameraIdleListener(this)
        etSearchAddress!!.setOnTouchListener(ValidationObserver(this))
        etSearchAddress!!.addTextChangedListener(SearchTextWatcher(this))
        etSearchAddress!!.setOnItemClickListener(ValidationCallbackListener(this))
        // Users without the "old_user" flag get the marker hint toggled once when the view is
        // created.
        if (!locationViewModel!!.repository.appComponent.prefManager.preferences.getBoolean("old_user", false)) {
            toggleMarkerVisibility()
        }

        locationViewModel!!.trackScreenView("Location")
    }

    /**
     * The first argument is the out-of-area banner's visibility and the second is the address
     * container's. Callers pass them as opposites: (GONE, VISIBLE) for a usable place, (VISIBLE,
     * GONE) for an undeliverable one. The confirm button is marked selected in both cases.
     */
    fun setOutsideMarkerState(locationStatus: Int, markerContainerVisibility: Int) {
        llOutSideOfPolygon!!.visibility = locationStatus
        clAddressContainerView!!.visibility = markerContainerVisibility
        btnConfirmLocation!!.isSelected = true
    }

    /**
     * Clears the label, shows the banner and sets the marker title to the given message, or to the
     * default text when the message is null or empty. An exception, such as the one getString
     * throws after the fragment detaches, is ignored.
     */
    fun showNotDeliverable(message: String?) {
        try {
            tvLocation!!.text = ""
            setOutsideMarkerState(View.VISIBLE, View.GONE)
            tvMarkerTitle!!.text = if (message == null || message.length <= 0) {
                getString(R.string.sorry_we_dont_deliver_here)
            } else {
                message
            }
            setVisibilities(tvMarkerTitle!!, vTriange!!, View.VISIBLE)
            tvDescription!!.setText(R.string.sorry_we_dont_deliver_in_this_country)
        } catch (e: Exception) {
        }
    }

    /** A failure without choices is shown inline, under the address. */
    fun showFailureMessage(failureResponse: FailureResponse) {
        tvErrorLocation!!.text = failureResponse.message
        tvErrorLocation!!.visibility = View.VISIBLE
    }

    /**
     * Does nothing until the app config is loaded. Otherwise it hides the no-result popup and
     * opens the country sheet with the countries built from the config. The source string goes to
     * the selection listener.
     */
    fun showChangeCountryDialog(source: String) {
        if (AppComponent.getInstance().configStore.getConfig() != null) {
            llNoResultPopup!!.visibility = View.GONE

            val currentActivity = activity
            val title = getString(R.string.change_country)
            val description = getString(R.string.pickup_des_country_change)
            val done = getString(R.string.done)
            val countries = CountryListBuilder.build(AppComponent.getInstance().configStore)
            val items = cartItems
            // The sixth argument is true only when cartItems holds at least one item.
            DialogUtils2.showChangeCountrySheet(
                currentActivity, title, description, done, countries,
                items != null && items.size > 0, false, false,
                true, CountrySelectionListener(this@LocationFragment, source)
            )
        }
    }

    /**
     * Registers a new address, or updates savedAddress when isEditable is true, at the current
     * latLng with the label text. Fields that fail the view model's validation send Event(false)
     * to addressValidationEvent instead. The reply comes back asynchronously through
     * registerAddressResult or updateAddressResult, which onViewCreated observes.
     */
    fun saveAddress(
        building: String?,
        flat: String?,
        street: String?,
        landmark: String?,
        villa: String?,
        compound: String?,
        option: AppConstants.BuildingVillaAddressOption?
    ) {
        // The register path sends fixed order-type and address-type values together with the
        // coordinates.
        if (!isEditable) {
            val viewModel = locationViewModel!!
            val locationValid = isLocationValid
            // latLng must already be set, because the !! throws when it is null.
            val position = latLng!!
            val lat = position.latitude
            val lng = position.longitude
            val addressText = tvLocation!!.text.toString()
            // For example, with option VILLA, building "B1" and villa "12", only villa "12" is
            // sent. With a null option, all four fields are sent as given.
            if (viewModel.validateAddress(locationValid, addressText, building, flat, street, villa, compound, option)) {
                val result = viewModel.registerAddressResult
                val repository = viewModel.repository
                val response = MutableLiveData<Any>()
                // Only the fields that belong to the chosen address type are sent
                val buildingName: String?
                val flatNumber: String?
                val villaNumber: String?
                val compoundName: String?
                if (option == AppConstants.BuildingVillaAddressOption.BUILDING) {
                    buildingName = building
                    flatNumber = flat
                    villaNumber = null
                    compoundName = null
                } else if (option == AppConstants.BuildingVillaAddressOption.VILLA) {
                    villaNumber = villa
                    buildingName = null
                    flatNumber = null
                    compoundName = null
                } else if (option == AppConstants.BuildingVillaAddressOption.COMPOUND) {
                    compoundName = compound
                    buildingName = null
                    flatNumber = null
                    villaNumber = null
                } else {
                    buildingName = building
                    flatNumber = flat
                    villaNumber = villa
                    compoundName = compound
                }
                AddressADPRepo(repository.appComponent.apiClient)
                    .registerAddress(
                        RegisterAddressRequest(
                            lat, lng, addressText, buildingName, flatNumber, street, "DELIVERY", "DELIVERY",
                            "DEFAULT", landmark, villaNumber, compoundName
                        ), AddressRegisterCallback(response)
                    )
                // registerAddressResult is a mediator; the callback's LiveData feeds it only while
                // the mediator has an active observer, which onViewCreated provides.
                result.addSource(response, ViewModelResultObserver(viewModel, 3))
            } else {
                viewModel.addressValidationEvent.value = Event(false)
            }
        } else {
            // The edit path needs savedAddress, since its id selects the address to update.
            val viewModel = locationViewModel!!
            val locationValid = isLocationValid
            val addressId = savedAddress!!.id
            val position = latLng!!
            val lat = position.latitude
            val lng = position.longitude
            val addressText = tvLocation!!.text.toString()
            if (viewModel.validateAddress(locationValid, addressText, building, flat, street, villa, compound, option)) {
                val result = viewModel.updateAddressResult
                val repository = viewModel.repository
                // Uses the same choice of fields as the register branch; the update request
                // carries the address id instead of the order-type values.
                val buildingName: String?
                val flatNumber: String?
                val villaNumber: String?
                val compoundName: String?
                if (option == AppConstants.BuildingVillaAddressOption.BUILDING) {
                    buildingName = building
                    flatNumber = flat
                    villaNumber = null
                    compoundName = null
                } else if (option == AppConstants.BuildingVillaAddressOption.VILLA) {
                    villaNumber = villa
                    buildingName = null
                    flatNumber = null
                    compoundName = null
                } else if (option == AppConstants.BuildingVillaAddressOption.COMPOUND) {
                    compoundName = compound
                    buildingName = null
                    flatNumber = null
                    villaNumber = null
                } else {
                    buildingName = building
                    flatNumber = flat
                    villaNumber = villa
                    compoundName = compound
                }
                val response = MutableLiveData<Any>()
                AddressADPRepo(repository.appComponent.apiClient)
                    .updateAddress(
                        EditAddressRequest(
                            addressId, lat, lng, addressText, buildingName, flatNumber, street, landmark,
                            villaNumber, compoundName
                        ), AddressRegisterCallback(response)
                    )
                // The update reply reaches updateAddressResult through its own observer class, and
                // onViewCreated observes that result.
                result.addSource(response, ViewModelEventObserver(viewModel, 3))
            } else {
                viewModel.addressValidationEvent.value = Event(false)
            }
        }
    }

    /**
     * Only changes the title text, not its visibility, and only while the activity is alive and
     * the title is bound.
     */
    fun showMoveMapHint() {
        if (activity != null && !activity!!.isFinishing) {
            val title: TextView? = tvMarkerTitle
            if (title != null) {
                title.text = getString(R.string.move_map_to_select_location)
            }
        }
    }

    /**
     * Loads the flag for the stored country code. When asked, it also moves the camera to that
     * country's default location.
     */
    fun updateCountryFlag(moveToDefault: Boolean) {
        // Glide gets the application context, so the load follows the app's lifecycle rather than
        // this fragment's.
        val requestManager = Glide.with(ivCountryFlag!!.context.applicationContext)
        val flagBaseUrl = PrefManager.getFlagBaseUrl()

        val countryCode = PrefManager.getCountryCode()
        requestManager.load(AppHelper.getFlagUrl(flagBaseUrl, countryCode))
            .into(ivCountryFlag!!)
        if (moveToDefault) {
            moveToDefaultLocation()
        }
    }

    /**
     * Reads the stored default coordinates as strings. When a string is present it is parsed, so
     * "25.2" becomes 25.2; when it is absent or empty, the coded fallback is used.
     */
    fun moveToDefaultLocation() {
        val sp = PrefManager.getInstance().preferences
        val latStr = sp.getString("DEFAULT_LAT", "") ?: ""
        val lngStr = sp.getString("DEFAULT_LNG", "") ?: ""

        // Falls back to fixed coordinates when no default location is stored
        val defaultLatLng = LatLng(
            if (latStr.isNotEmpty()) latStr.toDouble() else 30.042239,
            if (lngStr.isNotEmpty()) lngStr.toDouble() else 31.253575
        )

        // Marks the camera as sitting on the default point; any later centering on a real point
        // sets the flag back to false.
        usingDefaultLocation = true
        centerMapOn(defaultLatLng)
    }

    /**
     * Formats the popup message and title with the upper-cased country code, so "ae" is shown as
     * "AE". An exception while formatting the message leaves its previous text.
     */
    fun updatePopupTexts() {
        val contextRes = ContextResources.FACTORY
        val arg = PrefManager.getCountryCode().uppercase(Locale.getDefault())
        try {
            val popupText = contextRes.from(App.appContext)
                .getString(R.string.the_location_that_you_are_looking_for_seems_outside_uae_do_you_want_to_change_country)
            // The string must contain a format placeholder that accepts the code.
            tvPopUpMsg!!.text = String.format(popupText, arg)
        } catch (_: Exception) {
        }
        tvPopUpTittle!!.text = String.format(
            contextRes.from(App.appContext).getString(R.string.no_results_found_in_uae), arg
        )
    }

    /**
     * Flips the marker hint based on the triangle's visibility, and sets the title to match, so
     * the two end up in the same state.
     */
    fun toggleMarkerVisibility() {
        if (vTriange!!.visibility == View.VISIBLE) {
            vTriange!!.visibility = View.GONE
            tvMarkerTitle!!.visibility = View.GONE
        } else {
            vTriange!!.visibility = View.VISIBLE
            tvMarkerTitle!!.visibility = View.VISIBLE
        }
    }

    /**
     * Focuses the search field, shows its cursor and sends the event. It then posts a
     * FocusRunnable 200 ms later on the calling thread's looper.
     */
    fun focusSearchField() {
        etSearchAddress!!.requestFocus()
        etSearchAddress!!.isCursorVisible = true
        AnalyticsEvents.sendEvent(Bundle(), "ChangeButtonOnStoreLocator", "Location")
        val handler = Handler()
        val runnable = FocusRunnable(this, 4)
        handler.postDelayed(runnable, 200L)
    }

    /**
     * Validates latLng through the location service directly rather than through the view model.
     * Each call creates a new LiveData and a new observer tied to the view lifecycle.
     */
    fun validateCurrentLocation() {
        val viewModel = locationViewModel!!
        val position = latLng!!

        val lat = position.latitude
        val lng = position.longitude

        val repository = viewModel.repository

        val validationResult = MutableLiveData<Any>()
        val callback = AddressRegisterCallback<LocationValidator>(validationResult)
        // The callback writes the service's answer into validationResult.
        repository.locationService.validateLocation(lat, lng, "LOCATION", "DELIVERY", callback)

        // Uses the same observer class as the map path in handleSelectedPlace, so both routes
        // share one result handling.
        validationResult.observe(viewLifecycleOwner, LocationResultObserver(this))
    }

    /**
     * Shown when multi-country is disabled. The listener ignores both buttons, so the sheet only
     * informs the user.
     */
    fun showNoCoverageDialog() {
        val currentActivity = activity
        val listener = ConfirmDialogListener()
        val factory = ContextResources.FACTORY
        DialogUtils2.showNonServiceablePickupSheet(
            currentActivity, listener,
            factory.from(App.appContext).getString(R.string.mcne_title),
            factory.from(App.appContext).getString(R.string.mcne_msg),
            factory.from(App.appContext).getString(R.string.mcne_sub_msg),
            factory.from(App.appContext).getString(R.string.mcne_cta)
        )
    }

    /**
     * A listener whose buttons do nothing, used where a dialog needs a listener but no follow-up.
     */
    class ConfirmDialogListener : DialogUtils2.ConfirmationListener {
        override fun onNegativeBtnClick() {
        }

        override fun onPositiveBtnClick() {
        }
    }

    interface LocationEventMarker

    /**
     * The contract the hosting activity must implement; onAttach rejects any other host. This
     * fragment calls its toolbar, cart, menu, navigation, login and removal members.
     */
    interface LocationFragmentHost : FragmentHost {
        fun refreshHostState()
        fun refreshCart()
        fun refreshMenu()
        fun onAddressSaved(address: Address?)
        fun onAddressSelected(address: Address?, position: Int)
        fun onBackToCart()
        fun onFlowFinished()
        fun onFlowStarted()
        fun onLocationFetched(location: Location?, requestCode: Int)
        fun onOrderTypeSelected(orderType: String?)
        fun onSavedAddressPicked(address: Address?, position: Int)
        fun onStepChanged(step: Int)
        fun openCarhopMenu(isForCheckout: Boolean, isForCart: Boolean, flag: Boolean)
        fun openDineInMenu(isForCheckout: Boolean, isForCart: Boolean, flag: Boolean)
        fun openDriveThruMenu(isForCheckout: Boolean, isForCart: Boolean, flag: Boolean)
        fun openLogin()
        fun openScreen(screen: String?)
        fun openStoreMenu(isForCheckout: Boolean, isForCart: Boolean, flag: Boolean)
        fun setLoading(show: Boolean)
        fun resetToolbar()
        fun removeFragment(tag: String)
        fun setConfigLoaded(loaded: Boolean)
        fun onHostBack()
        fun handleAttributeAction(action: String?)
    }

    companion object {
        /**
         * Looks up the menu config for the validated store in delivery mode and hands it to a
         * PriceConfigObserver. That observer also receives the current price config and all the
         * address details.
         */
        @JvmStatic
        fun checkMenuConfig(
            fragment: LocationFragment,
            menuConfig: MenuConfigModel?,
            building: String?,
            flat: String?,
            street: String?,
            landmark: String?,
            villa: String?,
            compound: String?,
            option: AppConstants.BuildingVillaAddressOption?
        ) {
            val priceConfig: PriceConfigModel? = fragment.locationViewModel!!.repository.getPriceConfig()
            // Both locationViewModel and locationValidator must be set, because each !! throws
            // when the field is null.
            fragment.locationViewModel!!.getMenuConfig(fragment.locationValidator!!.store.storeId, "DELIVERY")
                .observe(
                    fragment.viewLifecycleOwner,
                    PriceConfigObserver(fragment, priceConfig, building, flat, street, landmark, menuConfig, villa, compound, option)
                )
        }

        /**
         * Sets only the checkout and cart flags. No saved address is passed, so the map starts
         * from the device location or the stored default.
         */
        @JvmStatic
        fun newInstance(isForCheckout: Boolean, isForCart: Boolean): LocationFragment {
            val bundle = Bundle()
            bundle.putBoolean("isForCheckout", isForCheckout)
            bundle.putBoolean("isForCart", isForCart)
            val fragment = LocationFragment()
            fragment.setArguments(bundle)
            return fragment
        }

        /**
         * Decides how the entered address details reach saveAddress, based on whether the menu
         * stays the same and whether menu dialogs are enabled. An unchanged menu shows the
         * minimum-amount dialog or saves at once; a changed menu shows the menu-change sheet or
         * saves at once.
         */
        @JvmStatic
        fun submitLocation(
            fragment: LocationFragment,
            building: String?,
            flat: String?,
            street: String?,
            landmark: String?,
            menuUnchanged: Boolean,
            menuConfig: MenuConfigModel?,
            villa: String?,
            compound: String?,
            option: AppConstants.BuildingVillaAddressOption?
        ) {
            val confirmationEnabled = PrefManager.getInstance().shouldShowMenuDialogs()
            // With an unchanged menu and dialogs enabled, the MinimumAmountListener takes over;
            // with dialogs off, it saves directly behind a progress dialog.
            if (menuUnchanged) {
                if (confirmationEnabled) {
                    val repository = fragment.locationViewModel!!.repository
                    DialogUtils2.showStaticMinimumAmountDialog(
                        fragment.activity,
                        repository.getMinimumAmountTitle(),
                        repository.getMinimumAmountMessage(),
                        repository.getMinimumAmountPositiveText(),
                        repository.getMinimumAmountNegativeText(),
                        true,
                        MinimumAmountListener(fragment, menuConfig, building, flat, street, landmark, villa, compound, option)
                    )
                } else {
                    fragment.showProgressDialog()
                    fragment.saveAddress(building, flat, street, landmark, villa, compound, option)
                }
            } else if (confirmationEnabled) {
                val currentActivity = fragment.activity
                val listener = MenuChangeListener(fragment, menuConfig, building, flat, street, landmark, villa, compound, option)
                val currentStore = fragment.locationViewModel!!.currentStoreName
                val newStore = fragment.locationViewModel!!.getNewStoreName()
                val oldMenuLabel = fragment.locationViewModel!!.oldMenuLabel
                DialogUtils2.showTempMenuChangeSheet(
                    currentActivity, listener, currentStore, newStore, oldMenuLabel, fragment.locationViewModel!!.newMenuLabel
                )
            } else {
                // With a changed menu and dialogs off, it sets pendingOrderType to 1, clears both
                // entry flags and saves directly.
                fragment.pendingOrderType = 1
                fragment.isForCheckout = false
                fragment.isForCart = false
                fragment.showProgressDialog()
                fragment.saveAddress(building, flat, street, landmark, villa, compound, option)
            }
        }

        /**
         * Tints every compound drawable set on the view (start, top, end, bottom) and skips the
         * empty slots.
         */
        @JvmStatic
        fun tintDrawables(view: AppCompatTextView, colorRes: Int) {
            for (drawable in view.compoundDrawablesRelative) {
                if (drawable != null) {
                    // SRC_IN keeps each drawable's shape and alpha but replaces its colors with
                    // the resolved color.
                    drawable.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(view.context, colorRes),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
        }

        /**
         * Gives two views the same visibility; this fragment uses it to show or hide the marker
         * title and its triangle together.
         */
        @JvmStatic
        fun setVisibilities(
            first: View,
            second: View,
            visibility: Int
        ) {
            first.visibility = visibility
            second.visibility = visibility
        }
    }
}
