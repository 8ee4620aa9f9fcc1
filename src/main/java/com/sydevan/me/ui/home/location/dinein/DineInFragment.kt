/*
 * Runs the dine-in store picker. A user chooses a store from a city and store auto-complete pair,
 * a store map, a typed store code or a scanned QR code, and then proceeds through menu and price
 * configuration checks before the store is committed through the store view-model. onViewCreated
 * builds two view-models, an activity-scoped StoreViewModel and a fragment-scoped AccountSession,
 * and registers observers whose classes call back into this fragment. The integer field mode
 * records which form is on screen, and resetPickupViews and showQrCodeView rebuild the visible
 * views from it; showQrCodeView calls resetPickupViews first and then overrides its choices.
 * Permission and activity results come back through several overridden callbacks keyed by request
 * codes, and onAttach must succeed before any host navigation call.
 */
package com.sydevan.me.ui.home.location.dinein

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.sydevan.gms.map.LatLng
import com.sydevan.me.App
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.adapter.PickupStoreAdapter
import com.sydevan.me.ui.custonviews.autocomplete.KFCAutoCompleteView
import com.sydevan.me.ui.home.location.LocationBaseFragment
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment
import com.sydevan.me.util.DialogUtils2
import com.google.android.material.textfield.TextInputLayout
import com.kfc.egypt.R
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.model.address.PickupLocation
import com.torlevex.api.model.address.Store
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.config.CountrySpecificValidation
import com.torlevex.api.model.config.KioskQrLoginMessage
import com.torlevex.api.model.dpod.MenuConfigModel
import com.torlevex.qr.ui.QRCodeReaderView
import java.util.ArrayList
import java.util.Locale
import app.core.common.shared.support.util.AccountSession
import app.core.common.shared.support.util.AddressResolveCallback
import app.core.common.shared.support.util.AnalyticsTracker
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.AppHelper
import app.core.common.shared.support.util.BannerAdapter
import app.core.common.shared.support.util.BannerGroupObserver
import app.core.common.shared.support.util.BannerObserver
import androidx.core.content.ContextCompat
import app.core.common.shared.support.util.ConfirmationCallback
import app.core.common.shared.support.util.CountryChangeInfo
import app.core.common.shared.support.util.CountryListBuilder
import app.core.common.shared.support.util.CountryListObserver
import app.core.common.shared.support.util.CountryLookupObserver
import app.core.common.shared.support.util.BooleanCallback
import app.core.common.shared.support.util.DelayedRunnable
import app.core.common.shared.support.util.DimensionUtils
import app.core.common.shared.support.util.DistanceService
import app.core.common.shared.support.util.DriveThruUpsellBottomSheet
import app.core.common.shared.support.util.FocusRunnable
import app.core.common.shared.support.util.FormatUtils
import app.core.common.shared.support.util.FragmentHost
import app.core.common.shared.support.util.GeoUtils
import app.core.common.shared.support.util.LocationHelper
import app.core.common.shared.support.util.LocationPermissionHelper
import app.core.common.shared.support.util.LocationRepository
import app.core.common.shared.support.util.LocationStateObserver
import app.core.common.shared.support.util.LocationViewModel
import app.core.common.shared.support.util.KeyboardHeightProvider
import app.core.common.shared.support.util.MapObserver
import app.core.common.shared.support.util.MapStoreSelectionFragment
import app.core.common.shared.support.util.MenuConfigObserver
import app.core.common.shared.support.util.ContextResources
import app.core.common.shared.support.util.DispatchObserver2
import app.core.common.shared.support.util.LocationListener
import app.core.common.shared.support.util.PermissionRequester
import app.core.common.shared.support.util.PermissionChecker
import com.torlevex.permissionutil.constants.PermissionConstant
import androidx.core.app.ActivityCompat
import app.core.common.shared.support.util.PopupCallback
import app.core.common.shared.support.util.PostLayoutRunnable
import app.core.common.shared.support.util.QrCodeListener
import app.core.common.shared.support.util.QrScanRunnable
import app.core.common.shared.support.util.QrUtils
import app.core.common.shared.support.util.StateObserver
import app.core.common.shared.support.util.StoreActionListener
import app.core.common.shared.support.util.StoreListObserver
import app.core.common.shared.support.util.StoreViewModel
import app.core.common.shared.support.util.StoreViewModelFactory
import app.core.common.shared.support.util.StringUtils2

/**
 * The fragment is itself the listener for the store adapter, the permission helper, location
 * updates, the dialog helpers, the QR scanner, the two auto-complete fields and the drive-thru
 * sheet, so most of its work starts from those callbacks rather than from calls inside the class.
 */
class DineInFragment : LocationBaseFragment(), PickupStoreAdapter.PickupStoreListener, LocationPermissionHelper.Listener, LocationListener, DialogUtils2.PermissionResultListener, DialogUtils2.ConfirmationListener, StoreActionListener, QrCodeListener, QRCodeReaderView.ScanListener, KFCAutoCompleteView.AutoCompleteCallback, DialogUtils2.CountryValidationListener, DriveThruUpsellBottomSheet.DriveThruUpsellListener {

    /**
     * Set in onAttach from the attached context; the host!! calls elsewhere throw if they run
     * before attachment.
     */
    var host: DineInHost? = null
    /**
     * Created in onCreate with this fragment as its listener and bound to rvStores in
     * onViewCreated; onStoreSelected hands its current stores list to the view-model.
     */
    var storeAdapter: PickupStoreAdapter? = null
    // The store list's view-model; named storeViewModel because LocationBaseFragment's viewModel is the HomeViewModel.
    lateinit var storeViewModel: StoreViewModel
    /**
     * Fragment-scoped view-model created in onViewCreated that handles kiosk login, kiosk config,
     * login messages and the remembered camera-denial flag; it is null until then, which is why
     * several callers check it first.
     */
    var pickupViewModel: AccountSession? = null
    /**
     * handleScannedUrl reads the change-country text and the unreadable-QR message from this
     * object, dereferencing it with !!.
     */
    var messages: KioskQrLoginMessage.App? = null
    /**
     * The pool that findStoreByCode searches when a store code is typed; a hit is read as a pair
     * of PickupLocation and Store.
     */
    var searchList: ArrayList<*>? = null
    
    /**
     * A non-empty list decides two things: the menu-change prompt in loadMenuConfig, and the cart
     * flag passed to the country sheet in showCountryPicker.
     */
    var cartItems: List<CartTable>? = null
    /**
     * The store the proceed button acts on. The card list, the store auto-complete, a typed code
     * and applyStoreSelection set it; clearStoreSelection and selectStore(null) reset it.
     * Proceeding with null shows the store-required error instead.
     */
    var selectedStore: Store? = null
    /**
     * Read from the arguments in onCreate and forwarded to every host navigation call; the price
     * path of handleMenuChange sets isForCheckout false and isForCart true before committing the
     * store.
     */
    var isForCheckout: Boolean = false
    var isForCart: Boolean = false
    /**
     * Guards showNoStoreFoundDialog: while this holds a dialog, further calls show nothing new.
     */
    var dialog: Dialog? = null
    
    /**
     * Last fix from onLocationReceived, kept even when that call returns early. The proceed button
     * uses it for the drive-thru distance test; null there means no distance filter.
     */
    var lastLocation: Location? = null
    /**
     * The parsed QR intent is stored here when the user picks a country after a scanned country
     * mismatch; showCountryPopup clears it.
     */
    var pendingIntent: Intent? = null
    var isLocationEnabled = true
    var isProcessed = false
    /**
     * Created on the first showMapView and reused afterwards. While it is added and its container
     * is visible, onPermissionChanged passes permission results to it instead of handling them
     * here.
     */
    var mapFragment: MapStoreSelectionFragment? = null
    var bannerAdapter: BannerAdapter? = null
    /**
     * City last chosen through the city auto-complete or a typed store code; sendStoreDetails
     * reads it.
     */
    var selectedPickupLocation: PickupLocation? = null
    
    /**
     * Starts as an empty list in onCreate. applyStoreSelection reloads stores while it is empty
     * and otherwise selects the given store's city and area in the auto-complete fields.
     */
    var searchResults: ArrayList<*>? = null
    /**
     * Layout state. 1 is set for the plain list and after a country mismatch, 2 while the QR
     * scanner is shown, 3 when the manual field is tapped from 2, and 4 when the list is chosen
     * from 2. resetPickupViews shows the banners for 1 and the manual input for 3 and 4, and
     * onLocationReceived ignores fixes while it is 2.
     */
    var mode = 0
    var scanSource: String? = null
    /**
     * -1 means no city chosen, and showMapView then asks the map for no city and no store;
     * selectPickupLocation sets it.
     */
    var cityId = -1
    var attachedContext: Context? = null
    /**
     * Reports keyboard height changes to onKeyboardHeightChanged once onResume sets this fragment
     * as its listener; startQrScan reads its keyboardHeight, and onDestroyView detaches and
     * dismisses it. onResume dereferences it with !!, so it must exist by then.
     */
    var qrPopup: KeyboardHeightProvider? = null
    var scannedCode: String? = "1"
    /**
     * Defaults to true and is overridden only when the arguments carry the key; onViewCreated
     * opens the scanner first when it is true and the list when it is false.
     */
    var isForScan: Boolean = true
    var useCurrentLocation: Boolean = false
    /**
     * Set by handleScanResult to the raw barcode when it contains "kiosk"; handleScannedUrl splits
     * this field, not its own parameter.
     */
    var scannedUrl: String? = null
    /**
     * Passed to setSelectedStore when the store is committed; selectStore resets it to "manual"
     * whenever a non-null store is chosen.
     */
    var selectionSource: String? = "manual"
    /**
     * Set to 1 by the price path of handleMenuChange, alongside the isForCart change.
     */
    var pendingMode: Int = -1
    /**
     * Passed to showStoreSelection when an existing map fragment is reused.
     */
    var fromMapView: Boolean = false

    @BindView(R.id.tv_store_pickup_title)
    lateinit var tvStorePickupTitle: AppCompatTextView

    @BindView(R.id.rv_stores)
    lateinit var rvStores: RecyclerView

    @BindView(R.id.rv_banner)
    lateinit var rvBanner: RecyclerView

    @BindView(R.id.frame_use_scan_qr)
    lateinit var frameUseScanQr: FrameLayout

    @BindView(R.id.et_store_auto)
    lateinit var etStoreAuto: KFCAutoCompleteView

    @BindView(R.id.et_city_auto)
    lateinit var etCityAuto: KFCAutoCompleteView

    /**
     * Holds the dine-in instruction text; onViewCreated limits it to four characters, and
     * loadMenuConfig copies its text onto the selected store.
     */
    @BindView(R.id.tv_delivery_instructions)
    lateinit var tvDeliveryInstructions: AppCompatEditText

    @BindView(R.id.btn_pickup_proceed)
    lateinit var btnPickupProceed: AppCompatButton

    /**
     * Its visibility decides the analytics name, whether resetPickupViews shows the proceed
     * button, and whether onPermissionChanged forwards to the map fragment.
     */
    @BindView(R.id.frame_storemap_container)
    lateinit var mapViewContainer: FrameLayout

    /**
     * Bound to the id R.id.mapViewContainer, which is also the click id in onViewClicked that
     * opens the map; the store map itself goes into mapViewContainer above.
     */
    @BindView(R.id.mapViewContainer)
    lateinit var switchMapView: TextView

    @BindView(R.id.cl_pickup_delivery_container)
    lateinit var clPickupDeliveryContainer: ConstraintLayout

    @BindView(R.id.btn_use_my_current_location)
    lateinit var btnUseMyCurrentLocation: AppCompatTextView

    @BindView(R.id.ll_drop_down)
    lateinit var llDropDown: ConstraintLayout

    @BindView(R.id.cl_pickup_container)
    lateinit var clPickupContainer: ConstraintLayout

    @BindView(R.id.til_delivery_instructions)
    lateinit var tilDeliveryInstructions: TextInputLayout

    @BindView(R.id.tv_manual_store_label)
    lateinit var tvManualStoreLabel: TextView

    @BindView(R.id.et_manual_store)
    lateinit var etManualStore: AppCompatEditText

    @BindView(R.id.iv_manual_input_store)
    lateinit var ivManualInputStore: AppCompatImageView

    @BindView(R.id.ll_manual_input_container)
    lateinit var llManualInputContainer: LinearLayout

    @BindView(R.id.tv_manual_submit)
    lateinit var tvManualSubmit: AppCompatTextView

    @BindView(R.id.cl_manual_container)
    lateinit var clManualContainer: ConstraintLayout

    @BindView(R.id.tv_store_pickup_subtitle)
    lateinit var tvStorePickupSubtitle: AppCompatTextView

    @BindView(R.id.tv_delivery_instruction_title)
    lateinit var tvDeliveryInstructionTitle: AppCompatTextView

    @BindView(R.id.nested_scroll)
    lateinit var nestedScroll: NestedScrollView

    @BindView(R.id.cl_pickup_scroll_container)
    lateinit var clPickupScrollContainer: ConstraintLayout

    /**
     * Camera scanner shown in mode 2. showQrCodeView, onResume and a granted camera permission
     * start its camera; resetPickupViews, onPause and onDestroyView stop it.
     */
    @BindView(R.id.qr_code_view)
    lateinit var qrCodeView: QRCodeReaderView

    @BindView(R.id.tv_scan_qr)
    lateinit var tvScanQR: AppCompatTextView

    @BindView(R.id.v_city_anchor)
    lateinit var vCityAnchor: View

    @BindView(R.id.v_state_anchor)
    lateinit var vStateAnchor: View

    @BindView(R.id.tv_pickup_delivery_instruction_max_counter)
    lateinit var tvPickupDeliveryInstructionMaxCounter: AppCompatTextView

    @BindView(R.id.v_pickup_delivery_instruction_anchor)
    lateinit var vPickupDeliveryInstructionAnchor: View

    @BindView(R.id.tv_pickup_delivery_instruction_helper)
    lateinit var tvPickupDeliveryInstructionHelper: AppCompatTextView


    @BindView(R.id.tv_store_detail_title)
    lateinit var tvStoreDetailTitle: AppCompatTextView

    @BindView(R.id.tv_store_manually_label)
    lateinit var tvStoreManuallyLabel: AppCompatTextView

    /**
     * Two barcode formats are handled. If the parsed intent carries a countryId extra, it goes
     * straight to the view-model when that country matches the default country case-insensitively
     * (for example "eg" against "EG"); otherwise the screen switches back to the list and opens
     * the change-country dialog. Text containing "kiosk" is kept in scannedUrl and the kiosk
     * config is fetched again. Anything else is ignored apart from hiding the progress dialog.
     */
    override fun handleScanResult(barcode: String?) {
        // The progress dialog is only touched while the fragment is attached with a view.
        if (view != null && isAdded) {
            hideProgressDialog()
        }

        val result = QrUtils.parse(barcode)

        if (result.hasExtra("countryId")) {
            val providedCountryId = result.getStringExtra("countryId")

            if (providedCountryId != null && providedCountryId.equals(storeViewModel.repository.getDefaultCountry(), ignoreCase = true)) {
                host!!.showHome()
                storeViewModel.handleIntent(result)
            } else {
                mode = 1
                resetPickupViews()
                val matchedValidation = AppHelper.findValidationByCountry(providedCountryId)
                DialogUtils2.showChangeCountryDialog(activity, getString(R.string.change_country), String.format(getString(R.string.non_operational_country_msg), AppHelper.getCountryValidation(storeViewModel.repository.getDefaultCountry()).fullCountryName), CountryListBuilder.build(AppComponent.getInstance().configStore), matchedValidation, DialogUtils2.CountryValidationListener { validation ->
                    pendingIntent = result
                    showCountryChangeDialog(validation)
                }, "Pickup (Drive Thru)")
            }
        } else if (barcode!!.contains("kiosk")) {
            mode = 1
            resetPickupViews()
            scannedUrl = barcode
            pickupViewModel!!.fetchConfig()
        }
    }

    /**
     * When the view-model remembers the camera as denied, the system settings page for this app
     * opens under request 102, and onActivityResult re-reads the denial on return. Otherwise
     * forCamera true asks the system for the camera under 101, and false shows the location
     * permission dialog. onPermissionChanged passes its selectInSettings flag in as forCamera.
     */
    override fun requestCameraPermission(forCamera: Boolean) {
        if (pickupViewModel!!.isCameraPermissionDenied()) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", activity!!.packageName, null)
            startActivityForResult(intent, 102)
        } else {
            if (forCamera) {
                PermissionRequester.request(activity, arrayOf(Manifest.permission.CAMERA), 101)
            } else {
                DialogUtils2.showLocationPermissionDialog(activity, this, "DINEIN", "Dinein")
            }
        }
    }

    /**
     * Started under request 3; onActivityResult passes every result other than 102 on to
     * qrCodeView.handleActivityResult.
     */
    override fun launchIntentChooser(intent: Intent?) {
        startActivityForResult(intent, 3)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_dine_in
    }

    override fun getAnalyticsName(): String {
        // Analytics report the map or the list depending on which one is on screen.
        return if (mapViewContainer.visibility == View.VISIBLE) "MapView" else "ListView"
    }

    override fun getSelectedOrderMode(): String {
        return "DINEIN"
    }

    override fun onCountrySelected(validation: CountrySpecificValidation) {
        showCountryChangeDialog(validation)
    }

    override fun onQrScannerClosed() {}

    /**
     * "DINEIN" returns at once because this screen already serves it. Any other value, known or
     * not, ends in navigateToCart. For example, "DELIVERY" calls navigateToDelivery and then
     * navigateToCart("DineInFragment"), while an unknown string only calls navigateToCart.
     */
    override fun onModeSelected(mode: String) {
        hideKeyboard()
        when (mode) {
            "STORE" -> host!!.navigateToStore(isForCheckout, isForCart, false)
            "DELIVERY" -> host!!.navigateToDelivery(isForCheckout, isForCart)
            "DINEIN" -> return
            "DRIVETHRU" -> host!!.navigateToMenu(isForCheckout, isForCart, false)
            "CARHOP" -> host!!.navigateToCheckout(isForCheckout, isForCart, false)
        }
        host!!.navigateToCart("DineInFragment")
    }

    override fun onConfirm() {
        StoreViewModel.setOrderMode(4)
    }

    /**
     * The fix is saved before any check, so the drive-thru test sees it even when the fix is
     * ignored. Nothing proceeds without a view, with a null fix, or while the scanner is open in
     * mode 2. Otherwise updates stop and the saved country's validation decides the path. With the
     * geofence preference on and polygon coordinates present, a point inside the fence loads the
     * nearest stores and a point outside opens the country popup; with the geofence off, the
     * coordinates go to a reverse lookup.
     */
    override fun onLocationReceived(location: Location?) {
        lastLocation = location
        if (view == null || location == null || mode == 2) {
            hideProgressDialog()
            return
        }

        LocationHelper.factory.create(requireActivity()).stopLocationUpdates()
        val countryValidation = AppHelper.getCountryValidation(PrefManager.getCountryCode())
        val fetchedLocation = LatLng(location.latitude, location.longitude)

        // With no validation for the saved country code the fix is dropped and the progress dialog
        // is left as it is.
        if (countryValidation != null) {
            if (PrefManager.getInstance().isGeoFenceEnabled() && countryValidation.countryGeoFenceCoords != null) {
                val contains = GeoUtils.containsLocation(fetchedLocation, AppHelper.getGeoFence(countryValidation))
                if (contains) {
                    storeViewModel.fetchNearestStores(location.latitude, location.longitude)
                            .observe(viewLifecycleOwner, CoordinateObserver(this, location))
                } else {
                    // When no configured country contains the point, the popup offers the current
                    // country as both the non-operational and the suggested one.
                    val matchedValidation = AppHelper.findValidationByLocation(com.google.android.gms.maps.model.LatLng(location.latitude, location.longitude))
                    if (matchedValidation != null) {
                        showCountryPopup(countryValidation, matchedValidation, null, location)
                    } else {
                        showCountryPopup(countryValidation, countryValidation, null, location)
                    }
                }
            } else {
                storeViewModel.locationForCoordinates(location.latitude, location.longitude)
                        .observe(viewLifecycleOwner, CountryLookupObserver(this@DineInFragment, countryValidation, location))
            }
        }
    }

    /**
     * Request 100 asks for the last known location, which arrives in onLocationReceived. Request
     * 101 starts the scanner only while the activity is not finishing and the camera is actually
     * granted.
     */
    override fun onPermissionResult(requestCode: Int) {
        if (!isFragmentActive) return
        if (requestCode == 100) {
            LocationHelper.factory.create(requireActivity()).requestLastLocation(this)
            return
        }
        if (requestCode == 101) {
            if (!activity!!.isFinishing && PermissionChecker.isGranted(activity, PermissionConstant.PermissionType.CAMERA)) {
                qrCodeView.startScanning(activity, pickupViewModel!!.isCameraPermissionDenied(), FormatUtils.getQrHelpText(pickupViewModel!!.repository.getDefaultCountry(), pickupViewModel!!.getLanguage()))
            }
        }
    }

    /**
     * Both branches give the container and label the same 8 dp margins; the styles differ only in
     * text size. The large style sets the submit label and the edit field from sp_14, and the
     * small style sets only the submit label from sp_11. The pixel size is converted back to sp
     * because the textSize property setter takes sp.
     */
    fun setManualInputStyle(layoutLarge: Boolean) {
        val containerLayoutParams = llManualInputContainer.layoutParams as ConstraintLayout.LayoutParams
        val labelLayoutParams = tvManualStoreLabel.layoutParams as ConstraintLayout.LayoutParams
        
        if (layoutLarge) {
            containerLayoutParams.marginStart = resources.getDimensionPixelOffset(R.dimen.dp_8)
            containerLayoutParams.marginEnd = resources.getDimensionPixelOffset(R.dimen.dp_8)
            labelLayoutParams.marginStart = resources.getDimensionPixelOffset(R.dimen.dp_8)
            labelLayoutParams.marginEnd = resources.getDimensionPixelOffset(R.dimen.dp_8)
            tvManualSubmit.textSize = DimensionUtils.pxToSp(resources.getDimensionPixelSize(R.dimen.sp_14), attachedContext).toFloat()
            etManualStore.textSize = DimensionUtils.pxToSp(resources.getDimensionPixelSize(R.dimen.sp_14), attachedContext).toFloat()
        } else {
            containerLayoutParams.marginStart = resources.getDimensionPixelOffset(R.dimen.dp_8)
            containerLayoutParams.marginEnd = resources.getDimensionPixelOffset(R.dimen.dp_8)
            labelLayoutParams.marginStart = resources.getDimensionPixelOffset(R.dimen.dp_8)
            labelLayoutParams.marginEnd = resources.getDimensionPixelOffset(R.dimen.dp_8)
            tvManualSubmit.textSize = DimensionUtils.pxToSp(resources.getDimensionPixelSize(R.dimen.sp_11), attachedContext).toFloat()
        }
        
        // Reassigning the changed params makes the views apply the new margins.
        llManualInputContainer.layoutParams = containerLayoutParams
        tvManualStoreLabel.layoutParams = labelLayoutParams
    }

    /**
     * The adapter's own list is passed with the tapped position, unlike selectStore, which passes
     * a one-element list at position 0.
     */
    override fun onStoreSelected(position: Int, item: Store?) {
        selectedStore = item
        storeViewModel.updateStoreList(position, "DINEIN", storeAdapter!!.stores)
    }

    /**
     * The button follows the visibility of the store card list: a visible card means there is a
     * store to proceed with.
     */
    fun updateProceedButton() {
        btnPickupProceed.isEnabled = rvStores.visibility == View.VISIBLE
    }

    /**
     * Ignored when the fragment is no longer active. With the map on screen and its fragment
     * added, the map handles the change. Otherwise request 100 opens the location settings dialog
     * when selectInSettings is true or the permission dialog when it is false, and request 101
     * goes to requestCameraPermission.
     */
    override fun onPermissionChanged(requestCode: Int, selectInSettings: Boolean) {
        if (!isFragmentActive) {
            return
        }
        
        if (mapFragment != null && this::mapViewContainer.isInitialized && mapViewContainer.visibility == View.VISIBLE && mapFragment!!.isAdded) {
            mapFragment!!.onPermissionChanged(requestCode, selectInSettings)
        } else {
            if (requestCode == 100) {
                if (selectInSettings) {
                    DialogUtils2.showLocationSettingsDialog(activity, CallbackAdapter(this), "DINEIN", "Dinein")
                } else {
                    DialogUtils2.showLocationPermissionDialog(activity, this, "DINEIN", "Dinein")
                }
            } else if (requestCode == 101) {
                requestCameraPermission(selectInSettings)
            }
        }
    }

    /**
     * Rebuilds the list form from the current mode. The scanner is hidden and its camera stopped,
     * the drop-downs are shown with both selections and the store choices cleared, and the manual
     * field becomes focusable again. Mode 2 leaves the manual container and banners as they were,
     * which showQrCodeView relies on when it calls this first and then sets its own values.
     */
    fun resetPickupViews() {
        clPickupContainer.setBackgroundColor(ContextCompat.getColor(attachedContext!!, R.color.surfaceColorOne))
        qrCodeView.visibility = View.GONE
        tvStorePickupTitle.visibility = View.VISIBLE
        llDropDown.visibility = View.VISIBLE
        etCityAuto.clearSelection()
        etStoreAuto.clearSelection()
        etStoreAuto.setAutoCompleteList(null)
        tvDeliveryInstructionTitle.visibility = View.GONE
        clPickupDeliveryContainer.visibility = View.GONE
        
        // showMapView hides the proceed button, so the button only returns while the map is
        // hidden.
        if (mapViewContainer.visibility == View.GONE) {
            btnPickupProceed.visibility = View.VISIBLE
        }
        
        etManualStore.isEnabled = true
        etManualStore.isFocusable = true
        etManualStore.isFocusableInTouchMode = true
        
        qrCodeView.stopCamera()
        
        if (mode == 1) {
            clManualContainer.visibility = View.GONE
            rvBanner.visibility = View.VISIBLE
        } else if (mode == 3) {
            clManualContainer.visibility = View.VISIBLE
            rvBanner.visibility = View.GONE
            focusManualInput()
        } else if (mode == 4) {
            clManualContainer.visibility = View.VISIBLE
            rvBanner.visibility = View.GONE
        }
        
        setManualInputStyle(true)
        
        // Height 0 here pairs with the WRAP_CONTENT set in showQrCodeView.
        val layoutParams = nestedScroll.layoutParams
        layoutParams.height = 0
        nestedScroll.layoutParams = layoutParams
        
        etCityAuto.updateHint()
        etStoreAuto.updateHint()
    }

    /**
     * Choosing a city loads that city's stores and drops any previous store, so proceed is
     * disabled until a store is chosen. Choosing a store shows its card. Items of another type are
     * ignored.
     */
    override fun onAutoCompleteItemSelected(viewId: Int, selectedItem: Any?) {
        when (viewId) {
            R.id.et_city_auto -> {
                if (selectedItem is PickupLocation) {
                    val pickupLocation = selectedItem
                    if (pickupLocation != null) {
                        selectPickupLocation(pickupLocation)
                        selectStore(null)
                    }
                }
            }
            R.id.et_store_auto -> {
                if (selectedItem is Store) {
                    selectedStore = selectedItem
                    if (selectedStore != null && isAdded) {
                        rvStores.visibility = View.VISIBLE
                        selectStore(selectedStore)
                    }
                }
            }
        }
    }

    /**
     * Clearing the city also empties the store field and its choices, since those stores belonged
     * to that city. Clearing only the store drops the selection when one exists and the fragment
     * is attached.
     */
    override fun onAutoCompleteCleared(viewId: Int) {
        when (viewId) {
            R.id.et_city_auto -> {
                etStoreAuto.setAutoCompleteList(null)
                etStoreAuto.clearSelection()
                clearStoreSelection()
            }
            R.id.et_store_auto -> {
                if (selectedStore != null && isAdded) {
                    clearStoreSelection()
                }
            }
        }
    }

    /**
     * Reads the last four path segments of the stored kiosk URL, counting from the end. For
     * "a/DINEIN/12/EG/345/" the trailing empty segment is dropped, so storeCode is "345",
     * countryCode "EG", branchCode "12" and orderMode "DINEIN". A different country switches back
     * to the list and asks about changing country; a matching one logs in to the kiosk. Any
     * exception, such as fewer than four segments or a null field, shows the unreadable-QR
     * message.
     */
    fun handleScannedUrl(scannedUrl: String?) {
        try {
            scannedCode = scannedUrl
            // Trailing empty segments are dropped, as String.split does in Java
            val urlSegments = this.scannedUrl!!.split("/").dropLastWhile { it.isEmpty() }
            val storeCode = urlSegments[urlSegments.size - 1]
            val countryCode = urlSegments[urlSegments.size - 2]
            val branchCode = urlSegments[urlSegments.size - 3]
            val orderMode = urlSegments[urlSegments.size - 4]

            if (!countryCode.equals(storeViewModel.repository.getDefaultCountry(), ignoreCase = true)) {
                mode = 1
                resetPickupViews()
                // The message carries a literal ${country} placeholder that is replaced by the
                // saved country name; the backslash keeps Kotlin from treating it as a template.
                val changeCountryText = messages!!.changeCountrytext.replace("\${country}", PrefManager.getInstance().countryName)
                DialogUtils2.createConfirmationDialog(requireContext(), ConfirmationHandler(this), "", changeCountryText, getString(R.string.yes), getString(R.string.no))
            } else {
                if (view != null && isAdded) {
                    showProgressDialog()
                }
                pickupViewModel!!.loginKiosk(orderMode, storeCode, scannedUrl)
            }
        } catch (e: Exception) {
            showErrorMessage(messages!!.qrNotReadable)
        }
    }

    /**
     * Hides the proceed button and shows the map container. The first call creates the map
     * fragment for the selected store's city and store, or for cityId and -1 without a store.
     * Later calls reuse it and pass cityId with the selected store id, or -1 for both when no city
     * is set.
     */
    fun showMapView() {
        btnPickupProceed.visibility = View.GONE
        updateSwitchMapVisibility()
        mapViewContainer.visibility = View.VISIBLE
        
        if (mapFragment == null) {
            val cityIdToUse = if (selectedStore != null) selectedStore!!.cityId else cityId
            val storeIdToUse = if (selectedStore != null) selectedStore!!.storeId else -1
            mapFragment = LocationBaseFragment.newInstance(5, cityIdToUse, storeIdToUse)
            showStoreMap(mapFragment!!)
        } else {
            if (cityId != -1) {
                val storeId = if (selectedStore != null) selectedStore!!.storeId else -1
                mapFragment!!.showStoreSelection(cityId, storeId, fromMapView)
            } else {
                mapFragment!!.showStoreSelection(-1, -1, fromMapView)
            }
        }
    }

    /**
     * A non-null store is shown as the only card, at position 0, and counts as a manual selection;
     * null hides the card and the store title. Either way, updateProceedButton then follows the
     * card visibility.
     */
    fun selectStore(store: Store?) {
        selectedStore = store
        DimensionUtils.hideKeyboard(activity)
        if (selectedStore != null) {
            storeViewModel.trackStoreSelected("Dinein")
            val stores = ArrayList<Store>()
            stores.add(selectedStore!!)
            storeViewModel.updateStoreList(0, "DINEIN", stores)
            tvStoreDetailTitle.visibility = View.VISIBLE
            rvStores.visibility = View.VISIBLE
            updateProceedButton()
        } else {
            tvStoreDetailTitle.visibility = View.GONE
            rvStores.visibility = View.GONE
            updateProceedButton()
        }
        
        if (selectedStore != null) {
            selectionSource = "manual"
        }
    }

    /**
     * The store is cleared first because the previous store belongs to another city; the new
     * city's stores then become the store field's choices.
     */
    fun selectPickupLocation(location: PickupLocation) {
        etStoreAuto.clearSelection()
        clearStoreSelection()
        selectedPickupLocation = location
        cityId = location.cityId
        val stores = StoreViewModel.toAutoCompleteList(location.stores)
        etStoreAuto.setAutoCompleteList(ArrayList(stores))
        storeViewModel.trackCitySelected("Dinein")
    }

    fun showCountryPicker() {
        val activity = activity
        val title = getString(R.string.select_country)
        val description = getString(R.string.pickup_des_country_change)
        val confirmText = getString(R.string.done)
        val countryList = CountryListBuilder.build(AppComponent.getInstance().configStore)
        val listener = this
        // A non-empty cart is passed so the sheet can take it into account when switching country.
        val isCartNotEmpty = cartItems != null && cartItems!!.size > 0
        DialogUtils2.showChangeCountrySheet(activity, title, description, confirmText, countryList, isCartNotEmpty, false, false, false, listener)
    }

    /**
     * Only acts while scanning in mode 2, switching to list mode 4.
     */
    override fun onSelectFromList() {
        if (mode == 2) {
            mode = 4
            resetPickupViews()
        }
    }

    /**
     * Sets the same order mode as onConfirm, then runs the menu check for the selected store.
     */
    override fun onDecline() {
        StoreViewModel.setOrderMode(4)
        loadMenuConfig()
    }

    fun applyStoreSelection(store: Store?, needsValidation: Boolean?, todoProceed: Boolean?) {
        btnPickupProceed.visibility = View.VISIBLE
        etStoreAuto.clearSelection()
        etCityAuto.clearSelection()
        mapViewContainer.visibility = View.GONE
        updateSwitchMapVisibility()
        etCityAuto.setCountryFlag(AppHelper.getCountryFlagResName(
                PrefManager.getFlagBaseUrl(),
                PrefManager.getCountryCode()))
        
        if (needsValidation!!) {
            if (this::storeViewModel.isInitialized) {
                storeViewModel.clearSearch()
            }
        }
        
        if (todoProceed!!) {
            if (store != null) {
                selectedStore = store
            }
            storeViewModel.loadStores()
        } else {
            if (searchResults == null || searchResults!!.isEmpty()) {
                if (store != null) {
                    selectedStore = store
                }
                storeViewModel.loadStores()
            } else if (store != null) {
                selectedStore = store
                if (this::etCityAuto.isInitialized) {
                    etCityAuto.selectById(store.cityId)
                }
                if (this::etStoreAuto.isInitialized) {
                    etStoreAuto.selectById(store.areaId)
                }
            }
        }
        storeViewModel.logEvent("ListView", "ViewListView", null, "DINEIN", "Dinein")
    }

    /**
     * The saved menu config is read before the request so the result can be compared against it,
     * and selectedStore!! means a store must be selected. When the result arrives, the instruction
     * text and the dine-in address type are copied onto the store. If both configs have non-empty
     * ids that differ case-insensitively and the cart is not empty, handleMenuChange prompts and
     * the price check is skipped. For example, saved "A" and fetched "B" with two cart items
     * prompt, while the same ids with an empty cart go straight to checkPriceConfig.
     */
    fun loadMenuConfig() {
        val model = storeViewModel.repository.appComponent.configStore.menuConfig
        storeViewModel.getMenuConfig(selectedStore!!.storeId, "DINEIN")
                .observe(viewLifecycleOwner) { result ->
                    val data = (result as Event<*>).data as MenuConfigModel?
                    if (selectedStore != null) {
                        if (this::tvDeliveryInstructions.isInitialized && tvDeliveryInstructions.text != null) {
                            val instructions = tvDeliveryInstructions.text.toString()
                            selectedStore!!.setDeliveryInstructions(instructions)
                        }
                        selectedStore!!.setAddressType("DINEIN")
                        selectedStore!!.setAddressSubType("DINEIN")
                    }
                    if (model != null && !StringUtils2.isEmpty(model.menuConfigId) && data != null && !StringUtils2.isEmpty(data.menuConfigId)) {
                        if (!model.menuConfigId.equals(data.menuConfigId, ignoreCase = true)) {
                            if (cartItems != null && cartItems!!.size > 0) {
                                handleMenuChange(this, true, data)
                                return@observe
                            }
                        }
                        checkPriceConfig(this, data)
                    } else {
                        checkPriceConfig(this, data)
                    }
                }
    }

    /**
     * Disabling the button and then calling updateProceedButton gives the same result, since the
     * card list has just been hidden.
     */
    fun clearStoreSelection() {
        selectedStore = null
        rvStores.visibility = View.GONE
        tvStoreDetailTitle.visibility = View.GONE
        btnPickupProceed.isEnabled = false
        updateProceedButton()
    }

    /**
     * The scanner's callback is adapted to the dialog helper's listener type.
     */
    override fun showScanResultDialog(title: String?, description: String?, positiveText: String?, negativeText: String?, callback: QRCodeReaderView.DialogCallback?) {
        DialogUtils2.createConfirmationDialog(context, DialogCallbackWrapper(callback), title, description, positiveText, negativeText)
    }

    fun updateSwitchMapVisibility() {
        // The map switch is shown only when the view-model enables maps.
        if (storeViewModel.isMapEnabled()) {
            switchMapView.visibility = View.VISIBLE
        } else {
            switchMapView.visibility = View.GONE
        }
    }

    /**
     * Nothing is logged before the account view-model exists.
     */
    override fun sendStoreDetails(callbackPhone: String?, countryCode: String?, visitorDetails: String?, carInfo: String?) {
        if (pickupViewModel != null) {
            val store = selectedStore?.storeId
            val localizedStore = selectedStore?.localizedName
            
            val branch = selectedPickupLocation?.cityId
            val localizedBranch = selectedPickupLocation?.cityName
            
            pickupViewModel!!.logStoreEvent(callbackPhone, countryCode, visitorDetails, carInfo)
        }
    }

    /**
     * Answers true when a country validation exists for the given id; the callback must not be
     * null.
     */
    override fun resolveCity(cityId: String?, callback: BooleanCallback?) {
        callback!!.onResult(AppHelper.findValidationByCountry(cityId) != null)
    }

    override fun onAddressResolved(phone: String?, callback: AddressResolveCallback?) {
        callback!!.onResolved(phone)
    }

    /**
     * Focus is requested at once and again 200 ms later through FocusRunnable.
     */
    fun focusManualInput() {
        etManualStore.requestFocus()
        etManualStore.isCursorVisible = true
        etManualStore.postDelayed(FocusRunnable(this, 1), 200)
    }

    /**
     * Ignored when the fragment is no longer active. Request 9001 with RESULT_OK asks for the last
     * location, and every other result hides the progress dialog. Request 102 returns from the
     * settings page and recomputes the camera-denial flag, counting the camera as denied for good
     * when the system would no longer show a rationale. All other codes, 3 and 9001 included, go
     * to the scanner.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (!isFragmentActive) {
            return
        }
        
        if (requestCode == 9001 && resultCode == Activity.RESULT_OK) {
            LocationHelper.factory.create(requireActivity()).requestLastLocation(this)
        } else {
            hideProgressDialog()
        }
        
        if (102 == requestCode) {
            if (pickupViewModel != null) {
                pickupViewModel!!.setCameraPermissionDenied(!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA))
            }
        } else {
            qrCodeView.handleActivityResult(requestCode, intent)
        }
    }

    /**
     * The context is kept for colors, drawables and unit conversion. A context that fails the
     * interface check throws, and the cast makes it the host.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.attachedContext = context
        if (context !is DeliveryPickupFragment.LocationHost) {
            throw IllegalStateException("Host must implement IDineInHost")
        }
        host = context as DineInHost
    }

    /**
     * Flags change only when their key is in the arguments, so missing keys keep the field
     * defaults; for example, isForScan stays true.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        storeAdapter = PickupStoreAdapter(this)
        
        if (arguments != null) {
            if (arguments!!.containsKey("isForCheckout")) {
                isForCheckout = arguments!!.getBoolean("isForCheckout", false)
            }
            if (arguments!!.containsKey("isForCart")) {
                isForCart = arguments!!.getBoolean("isForCart", false)
            }
            if (arguments!!.containsKey("isForScan")) {
                isForScan = arguments!!.getBoolean("isForScan", false)
            }
        }
        
        bannerAdapter = BannerAdapter()
        searchResults = ArrayList<Any?>()
    }

    /**
     * Releases what is tied to the view: the camera, location updates, the auto-complete fields
     * and the keyboard listener, which is cleared before the popup is dismissed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        qrCodeView.stopCamera()
        LocationHelper.factory.create(requireActivity()).stopLocationUpdates()
        etStoreAuto.release()
        etCityAuto.release()
        if (qrPopup != null) {
            qrPopup!!.listener = null
            qrPopup!!.dismiss()
        }
    }

    override fun onNegativeBtnClick() {}

    /**
     * A denial is routed through the same path as a changed permission, with permanentlyDenied as
     * the settings flag.
     */
    override fun onPermissionDenied(requestCode: Int, permanentlyDenied: Boolean) = onPermissionChanged(requestCode, permanentlyDenied)

    override fun onEmptyAction() = hideProgressDialog()

    /** The location permission dialog confirmed: the system is asked. */
    override fun onPositiveBtnClick() = LocationPermissionHelper.requestLocationPermission(activity, this)

    /**
     * Stores without a location are skipped.
     */
    override fun onGetDirections(store: Store) {
        store.location?.let { onNavigateToStore(it) }
    }

    override fun onPause() {
        super.onPause()
        // The guard covers a pause that comes before the views are bound.
        if (this::qrCodeView.isInitialized) {
            qrCodeView.stopCamera()
        }
    }

    /**
     * Results arriving after the fragment is no longer active are ignored. Request 100 goes to the
     * permission helper. For 101, the camera counts as denied for good when it is not granted and
     * no rationale would be shown, and the result then goes to the same helper.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (!isFragmentActive) {
            return
        }
        
        if (requestCode == 100) {
            LocationPermissionHelper.handlePermissionResult(activity, requestCode, permissions, grantResults, this)
        } else if (requestCode == 101) {
            if (pickupViewModel != null) {
                pickupViewModel!!.setCameraPermissionDenied(!PermissionChecker.isGranted(activity, PermissionConstant.PermissionType.CAMERA) && !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA))
            }
            LocationPermissionHelper.handlePermissionResult(activity, requestCode, permissions, grantResults, this)
        }
    }

    /**
     * Restarts the camera if the scanner was on screen when paused, and registers for keyboard
     * heights again.
     */
    override fun onResume() {
        super.onResume()
        if (qrCodeView.visibility == View.VISIBLE && pickupViewModel != null) {
            qrCodeView.startScanning(activity, pickupViewModel!!.isCameraPermissionDenied(), FormatUtils.getQrHelpText(pickupViewModel!!.repository.getDefaultCountry(), pickupViewModel!!.getLanguage()))
        }
        qrPopup!!.listener = this
    }

    /**
     * All listed views route here, and the view id chooses the branch.
     */
    @OnClick(R.id.iv_back, R.id.tv_manual_submit, R.id.et_manual_store, R.id.ll_manual_input_container, R.id.frame_use_my_location, R.id.ll_use_my_location, R.id.btn_use_my_current_location, R.id.iv_gps, R.id.tv_scan_qr, R.id.ll_scan_qr, R.id.frame_use_scan_qr, R.id.iv_qr, R.id.btn_pickup_proceed, R.id.mapViewContainer)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btn_pickup_proceed -> {
                // Proceeding needs a store; without one, the instruction field shows the
                // store-required error.
                if (selectedStore != null) {
                    val requiresDriveThruUpsellCheck = PrefManager.getInstance().preferences.getBoolean("pick_up_drive_thru_enabled", false)
                    if (requiresDriveThruUpsellCheck) {
                        val services = selectedStore!!.services
                        // The upsell is considered only while it has not been shown and the store
                        // offers drive-thru (flag 1). With no known location it is shown. With a
                        // location, a store lacking coordinates skips it, and so does a store
                        // closer than 50 by DistanceService: 30 skips, 50 shows. Showing the
                        // upsell returns before the menu check.
                        if (!StoreViewModel.driveThruUpsellShown && services != null && services.driveThru == 1) {
                            var shouldShowUpsell = true
                            if (lastLocation != null) {
                                if (selectedStore!!.location == null) {
                                    shouldShowUpsell = false
                                } else {
                                    val distance = DistanceService.distanceBetween(selectedStore!!.location, LatLng(lastLocation!!.latitude, lastLocation!!.longitude))
                                    if (!(distance >= 50.0)) {
                                        shouldShowUpsell = false
                                    }
                                }
                            }

                            if (shouldShowUpsell) {
                                val bottomSheet = DriveThruUpsellBottomSheet()
                                // The sheet reports through a static listener, set before showing
                                // so that onDriveThruSelected is reached.
                                DriveThruUpsellBottomSheet.sheetListener = this
                                val args = Bundle()
                                args.putInt("selectedOrderMode", 5)
                                bottomSheet.arguments = args
                                bottomSheet.show(childFragmentManager, "DriveThruUpsell")
                                return
                            }
                        }
                    }
                    loadMenuConfig()
                } else {
                    tilDeliveryInstructions.error = storeViewModel.getStoreRequiredError()
                }
            }

            // Location permission is requested through the helper with this fragment as listener.
            R.id.btn_use_my_current_location, R.id.frame_use_my_location, R.id.iv_gps, R.id.ll_use_my_location -> {
                useCurrentLocation = true
                isLocationEnabled = true
                LocationPermissionHelper.requestLocationPermission(activity, this)
            }

            R.id.et_manual_store, R.id.ll_manual_input_container -> {
                // While scanning, a tap on the manual field switches to mode 3, which hides the
                // scanner and brings up the keyboard; otherwise the tap just focuses the field.
                if (mode == 2) {
                    mode = 3
                    resetPickupViews()
                    focusManualInput()
                    tvManualSubmit.visibility = View.GONE
                } else {
                    focusManualInput()
                }
            }

            R.id.frame_use_scan_qr, R.id.iv_qr, R.id.ll_scan_qr, R.id.tv_scan_qr -> {
                // Mode 2 is set before the scanner opens, so onLocationReceived ignores fixes
                // meanwhile.
                mode = 2
                startQrScan()
                storeViewModel.trackScanQrClicked("DineIn")
            }

            R.id.iv_back -> {
                hideKeyboard()
                host!!.showHome()
            }

            R.id.mapViewContainer -> {
                storeViewModel.logEvent("ListView", "ClickedOnMapView", null, "DINEIN", "Dinein")
                showMapView()
            }

            // The same label does three jobs. With the field editable and non-empty, it locks the
            // field, relabels itself "change" and looks the code up. A store that serves dine-in
            // (din 1) fills the city and store fields and enables proceed, a store that does not
            // shows the unsupported message, and no match shows store-not-found. Otherwise, when
            // it reads "select from list" in mode 2, it switches to list mode 4; in any other
            // state it unlocks the field for a new code.
            R.id.tv_manual_submit -> {
                if (etManualStore.isEnabled && !StringUtils2.isEmpty(etManualStore.text)) {
                    etManualStore.isEnabled = false
                    tvManualSubmit.text = getString(R.string.change)
                    tvManualSubmit.visibility = View.VISIBLE
                    
                    val storeResult = StoreViewModel.findStoreByCode(etManualStore.text.toString().trim(), searchList)
                    
                    if (storeResult != null) {
                        val foundLocation = storeResult.first as PickupLocation
                        val foundStore = storeResult.second as Store
                        val services = foundStore.services
                        // A found store without a services object leaves the field locked with no
                        // message.
                        if (services != null) {
                            if (services.din == 1) {
                                etCityAuto.setText(foundLocation.localizedName)
                                selectPickupLocation(foundLocation)
                                selectStore(foundStore)
                                rvStores.visibility = View.VISIBLE
                                etStoreAuto.setText(foundStore.localizedName)
                                etStoreAuto.setAutoCompleteList(ArrayList(StoreViewModel.toAutoCompleteList(foundLocation.stores)))
                                btnPickupProceed.isEnabled = true
                                updateProceedButton()
                                storeViewModel.trackManualStoreEntry(foundStore.storeId, "DineIn", "ValidStoreID")
                            } else {
                                storeViewModel.trackManualStoreEntry(0, "DineIn", "InValidStoreID")
                                qrCodeView.showUnsupportedStore(0, 0, 1, 0, getString(R.string.dine_in), pickupViewModel!!.repository.getDefaultCountry(), pickupViewModel!!.getLanguage())
                            }
                        }
                    } else {
                        storeViewModel.trackManualStoreEntry(0, "DineIn", "InValidStoreID")
                        qrCodeView.showStoreNotFound(scanSource)
                    }
                    return
                }

                if (tvManualSubmit.text == getString(R.string.select_from_list)) {
                    if (mode == 2) {
                        mode = 4
                        resetPickupViews()
                        tvManualSubmit.visibility = View.GONE
                    }
                } else {
                    etManualStore.setText(null)
                    etManualStore.isEnabled = true
                    focusManualInput()
                    tvManualSubmit.visibility = View.GONE
                }
            }

        }
    }

    /**
     * Builds the view-models and observers first, then chooses the map or the list and binds the
     * lists. It then opens either the scanner or the list form according to isForScan, and finally
     * wires the fields and keyboard tracking. The order matters: updateSwitchMapVisibility and
     * resetPickupViews read storeViewModel, and showQrCodeView reads pickupViewModel, so both must
     * exist before the mode is set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity != null && activity!!.window != null) {
            activity!!.window.setSoftInputMode(16)
        }
        
        val repository = LocationRepository(AppComponent.getInstance())
        val factory = StoreViewModelFactory(repository)
        // Scoped to the activity, so the same store view-model instance is shared with other
        // screens of that activity.
        storeViewModel = ViewModelProvider(requireActivity(), factory)[StoreViewModel::class.java]

        val pickupFactory = AccountSession.Factory()
        val provider = ViewModelProvider(viewModelStore, pickupFactory, defaultViewModelCreationExtras)
        val modelClass = AccountSession::class
        val className = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key repeats ViewModelProvider's default key format, so this returns the same
        // instance as get(AccountSession::class.java) would in this fragment's store.
        pickupViewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$className", modelClass.java)
        
        storeViewModel.trackScreenView("Dinein")
        
        // Three observers watch the same kiosk login data, so each is notified of every result.
        pickupViewModel!!.kioskLogin.observe(viewLifecycleOwner, SearchResultsObserver(this))
        pickupViewModel!!.kioskLogin.observe(viewLifecycleOwner, ErrorObserver(this))
        pickupViewModel!!.kioskLogin.observe(viewLifecycleOwner, StateObserver(this, 2))
        pickupViewModel!!.loginMessages.observe(viewLifecycleOwner, StoreListObserver(this, 1))
        pickupViewModel!!.kioskConfig.observe(viewLifecycleOwner, MapObserver(this, 2))
        
        // Config and messages are requested at once so that a kiosk scan can use them.
        pickupViewModel!!.fetchConfig()
        pickupViewModel!!.fetchMessages()
        
        storeViewModel.locationState.observe(viewLifecycleOwner, LocationStateObserver(this, 1))
        storeViewModel.menuState.observe(viewLifecycleOwner, MenuObserver(this))
        storeViewModel.viewState.observe(viewLifecycleOwner, StateObserver(this, 2))
        storeViewModel.dispatchState.observe(viewLifecycleOwner, DispatchObserver2(this, 2))
        storeViewModel.bannerState.observe(viewLifecycleOwner, BannerObserver(this, 2))
        storeViewModel.getBanners("DINE_IN_BANNER_GROUP").observe(viewLifecycleOwner, BannerGroupObserver(this, 1))
        
        // The map opens first only when it is both the default and enabled; otherwise the list
        // loads and the list view is logged.
        if (storeViewModel.isMapViewDefault() && storeViewModel.isMapEnabled()) {
            showMapView()
        }
         else {
            updateSwitchMapVisibility()
            mapViewContainer.visibility = View.GONE
            storeViewModel.loadStores()
            storeViewModel.logEvent("ListView", "ViewListView", null, "DINEIN", "Dinein")
        }
        
        AppHelper.setFormattedText(
           ContextResources.FACTORY,
           App.appContext, R.string.s_dine_in_max, tvPickupDeliveryInstructionMaxCounter)
        
        rvStores.layoutManager = LinearLayoutManager(activity)
        rvStores.adapter = storeAdapter
        rvStores.visibility = View.GONE
        
        rvBanner.layoutManager = LinearLayoutManager(rvBanner.context, LinearLayoutManager.HORIZONTAL, false)
        rvBanner.adapter = bannerAdapter
        
        // Starting the scanner sets mode 2 before showQrCodeView runs; the list start uses mode 1.
        if (isForScan) {
            mode = 2
            startQrScan()
        } else {
            mode = 1
            resetPickupViews()
        }
        
        // Both auto-complete fields report to this fragment and carry their own view id, which the
        // two auto-complete callbacks switch on.
        etCityAuto.listener = this
        etCityAuto.viewId = etCityAuto.id
        etStoreAuto.listener = this
        etStoreAuto.viewId = etStoreAuto.id
        
        etCityAuto.setCountryFlag(AppHelper.getCountryFlagResName(PrefManager.getFlagBaseUrl(), PrefManager.getCountryCode()))
        
        // The scan entry is shown only when the view-model enables QR scanning.
        frameUseScanQr.visibility = if (storeViewModel.isScanQrEnabled()) View.VISIBLE else View.GONE
        
        if (PrefManager.isArabic()) {
            switchMapView.background = ContextCompat.getDrawable(attachedContext!!, R.drawable.white_drawable_map_manual_ar)
        } else {
            switchMapView.background = ContextCompat.getDrawable(attachedContext!!, R.drawable.white_drawable_map_manual)
        }
        
        tvDeliveryInstructions.addTextChangedListener(DeliveryTextWatcher(this))
        etManualStore.addTextChangedListener(ManualTextWatcher(this))
        
        tilDeliveryInstructions.hint = storeViewModel.getDineInInstructionHint()
        tvPickupDeliveryInstructionHelper.text = storeViewModel.getDineInInstructionHelper()
        tvStorePickupTitle.text = getString(R.string.s_dine_store_title)
        
        // The instruction field accepts at most four characters, with the given input type.
        tvDeliveryInstructions.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4))
        tvDeliveryInstructions.inputType = 2
        
        AppComponent.getInstance().configStore.configLiveData.observe(this, CountryListObserver(this, 4))
        // DelayedRunnable runs 300 ms later on the looper of the thread creating the view.
        Handler().postDelayed(DelayedRunnable(this, 0), 300)
        
        qrPopup = KeyboardHeightProvider(activity)
        // PostLayoutRunnable runs after the container's next layout pass.
        clPickupContainer.post(PostLayoutRunnable(this))
        DimensionUtils.configure(etManualStore)
        DimensionUtils.configure(tvDeliveryInstructions)
        qrPopup = KeyboardHeightProvider(activity)
        clPickupContainer.post(PostLayoutRunnable(this))

    }

    /**
     * Reuses the dialog field so that repeated calls while a dialog is held do not stack dialogs.
     */
    fun showNoStoreFoundDialog() {
        if (dialog == null) {
            dialog = DialogUtils2.showErrorDialog(
                activity,
                getString(R.string.oops),
                getString(R.string.error_pick_up_no_store_found),
                getString(R.string.dismiss),
                StoreNotFoundCallback(this)
            )
        }
    }

    /**
     * The dialog lists the configured countries with validatedLocation preselected and reports a
     * choice to onCountrySelected, which switches the country. Without a fix, the tracking uses
     * the geofence result's address, which must then be non-null. With a fix, the coordinates are
     * formatted with the English locale so the decimal separator is a dot; for example, 30.05 and
     * 31.23 become "30.050000 31.230000".
     */
    fun showCountryPopup(nonOperationalLocation: CountrySpecificValidation?, validatedLocation: CountrySpecificValidation?, geoFenceResult: CountryChangeInfo?, fetchedLocation: Location?) {
        // A pending scanned intent does not survive a country change offered for a location.
        pendingIntent = null
        hideProgressDialog()

        if (fetchedLocation != null) {
            String.format(Locale.ENGLISH, "%f %f", fetchedLocation.latitude, fetchedLocation.longitude)
        }
        
        DialogUtils2.showChangeCountryDialog(
            activity,
            getString(R.string.change_country),
            String.format(
                getString(R.string.non_operational_country_msg),
                nonOperationalLocation!!.fullCountryName
            ),
            CountryListBuilder.build(AppComponent.getInstance().configStore),
            validatedLocation,
            this,
            "Pickup (Dine In)"
        )
        
        val tracker = AnalyticsTracker
        if (fetchedLocation == null) {
            StoreViewModel.trackCountryChangeByAddress("Pickup (Dine In)", geoFenceResult!!.address, "Dinein")
            tracker.trackLocation("UseMyLocation", "Pickup (Dine In)", "Change country popup-view", geoFenceResult.address, "Dinein", null, false, null, null, null, null)
        } else {
            StoreViewModel.trackCountryChangeByLocation(fetchedLocation.latitude, fetchedLocation.longitude, "Pickup (Dine In)", "Dinein")
            tracker.trackLocation("UseMyLocation", "Pickup (Dine In)", "Change country popup-view",
                    String.format(Locale.ENGLISH, "%f %f", fetchedLocation.latitude, fetchedLocation.longitude),
                    "Dinein", null, false, null, null, null, null)
        }
    }

    /**
     * Nothing happens without a view. The country code is upper-cased before switching, and
     * CountryLoadObserver handles the result.
     */
    fun showCountryChangeDialog(validation: CountrySpecificValidation) {
        if (view != null) {
            showProgressDialog()
            storeViewModel.switchCountry(validation.country.uppercase(Locale.getDefault()))
                .observe(viewLifecycleOwner, CountryLoadObserver(this, validation))
        }
    }

    /**
     * When the keyboard is open, the scanner opens 50 ms later through QrScanRunnable, after the
     * keyboard is hidden; otherwise it opens at once.
     */
    fun startQrScan() {
        DimensionUtils.hideKeyboard(activity)
        if (qrPopup != null && qrPopup!!.keyboardHeight > 0) {
            Handler().postDelayed(QrScanRunnable(this, 0), 50)
        } else {
            showQrCodeView()
        }
    }

    override fun onChangeCountryClicked() {
        storeViewModel.trackAction("ChangeCountryOnPickup", "ClickOnChangeCountry")
        // The picker needs the loaded configuration, so the click does nothing until it exists.
        if (AppComponent.getInstance().configStore.getConfig() != null) {
            showCountryPicker()
        }
    }

    /**
     * While the keyboard is up and the manual field is not focused, the scroll content is padded
     * by the keyboard height and scrolled 100 ms later. When the keyboard closes, the padding
     * returns to 20 dp and the scroll goes back to the top.
     */
    override fun onKeyboardHeightChanged(height: Int) {
        if (this::nestedScroll.isInitialized) {
            if (height > 0) {
                if (!etManualStore.hasFocus()) {
                    clPickupScrollContainer.setPadding(0, 0, 0, height)
                    nestedScroll.postDelayed(KeyboardScrollRunnable(this), 100)
                }
            } else {
                clPickupScrollContainer.setPadding(0, 0, 0, DimensionUtils.dpToPx(20, App.appContext))
                nestedScroll.scrollTo(0, 0)
            }
        }
    }

    /**
     * Starts from resetPickupViews, whose mode 2 case leaves the manual container alone, and then
     * hides the list parts and shows the scanner. The manual field is made non-focusable, so a tap
     * reaches onViewClicked, which switches to mode 3 and lets resetPickupViews make the field
     * focusable again.
     */
    fun showQrCodeView() {
        if (!this::qrCodeView.isInitialized) {
            return
        }
        
        resetPickupViews()
        clPickupContainer.setBackgroundColor(ContextCompat.getColor(attachedContext!!, R.color.surfaceColorOne))
        setManualInputStyle(false)
        qrCodeView.visibility = View.VISIBLE
        rvBanner.visibility = View.GONE
        tvStorePickupTitle.visibility = View.GONE
        llDropDown.visibility = View.GONE
        tvDeliveryInstructionTitle.visibility = View.GONE
        clPickupDeliveryContainer.visibility = View.GONE
        btnPickupProceed.visibility = View.GONE
        etManualStore.setText(null)
        etManualStore.isEnabled = true
        etManualStore.isFocusable = false
        clManualContainer.visibility = View.VISIBLE
        tvManualSubmit.visibility = View.VISIBLE
        tvManualSubmit.text = getString(R.string.select_from_list)
        clearStoreSelection()
        qrCodeView.scanListener = this
        qrCodeView.scanMode = 2
        qrCodeView.startScanning(activity, pickupViewModel!!.isCameraPermissionDenied(), FormatUtils.getQrHelpText(pickupViewModel!!.repository.getDefaultCountry(), pickupViewModel!!.getLanguage()))
        
        val layoutParams = nestedScroll.layoutParams
        // resetPickupViews sets the height back to 0.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        nestedScroll.layoutParams = layoutParams
        
        // Scanning is resumed after the view is visible and started.
        qrCodeView.resumeScanning(activity)
    }

    /**
     * The store is committed as a drive-thru address with mode 5 and a "manual" source; nothing is
     * committed without a store.
     */
    override fun onDriveThruSelected() {
        StoreViewModel.setOrderMode(4)

        if (selectedStore != null) {
            selectedStore!!.setAddressType("DRIVETHRU")
            selectedStore!!.setAddressSubType("DRIVETHRU")
            storeViewModel.setSelectedStore(selectedStore!!, 5, "manual")
        }
    }

    override fun showMessage(title: String, message: String) {
        DialogUtils2.showAlertDialog(context, title, message)
    }

    /**
     * Opens a map directions URL through ACTION_VIEW, with the store's coordinates as the
     * destination.
     */
    override fun onNavigateToStore(location: com.torlevex.api.model.address.Location) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=${location.latitude},${location.longitude}")))
    }

    companion object {
        /**
         * The saved price config is read before fetching the store menu so that MenuConfigObserver
         * can compare them; with no store, no request is made.
         */
        @JvmStatic
        fun checkPriceConfig(dineInFragment: DineInFragment, menuConfigModel: MenuConfigModel?) {
            if (dineInFragment.selectedStore != null) {
                val existingPriceConfig = dineInFragment.storeViewModel.repository.getPriceConfig()
                dineInFragment.storeViewModel.fetchStoreMenu(dineInFragment.selectedStore!!.storeId, "DINEIN")
                        .observe(dineInFragment.viewLifecycleOwner, MenuConfigObserver(dineInFragment, existingPriceConfig, menuConfigModel))
            }
        }

        @JvmStatic
        fun handleMenuChange(dineInFragment: DineInFragment, show: Boolean, model: MenuConfigModel?) {
            val isMenuReloadRequired = PrefManager.getInstance().shouldShowMenuChangePopup()
            if (show) {
                if (isMenuReloadRequired) {
                    DialogUtils2.showMenuChangeDialog(dineInFragment.activity,
                            dineInFragment.storeViewModel.getMenuChangeTitle(),
                            dineInFragment.storeViewModel.getMenuChangeMessage(),
                            dineInFragment.storeViewModel.getMenuChangeConfirmText(),
                            dineInFragment.storeViewModel.getMenuChangeCancelText(),
                            true,
                            ConfirmationCallback(dineInFragment, model))
                } else {
                    dineInFragment.storeViewModel.saveMenuConfig(model)
                    dineInFragment.storeViewModel.clearCart()
                    dineInFragment.showProgressDialog()
                    dineInFragment.storeViewModel.setSelectedStore(dineInFragment.selectedStore!!, 4, dineInFragment.selectionSource)
                }
            } else {
                if (isMenuReloadRequired) {
                    DialogUtils2.showPriceChangeDialog(dineInFragment.activity,
                            PopupCallback(dineInFragment, model),
                            dineInFragment.storeViewModel.getPriceChangeTitle(),
                            dineInFragment.storeViewModel.getPriceChangeMessage(),
                            dineInFragment.storeViewModel.getPriceChangeConfirmText(),
                            dineInFragment.storeViewModel.getPriceChangeCancelText())
                } else {
                    dineInFragment.isForCheckout = false
                    dineInFragment.isForCart = true
                    dineInFragment.pendingMode = 1
                    dineInFragment.showProgressDialog()
                    dineInFragment.storeViewModel.setSelectedStore(dineInFragment.selectedStore!!, 4, dineInFragment.selectionSource)
                }
            }
        }
    }

    /**
     * Adapts the scanner's dialog callback to the DialogUtils2 listener. The negative path requires
     * a non-null callback.
     */
    class DialogCallbackWrapper(private val callback: QRCodeReaderView.DialogCallback?) : DialogUtils2.ConfirmationListener {
        override fun onNegativeBtnClick() {
            callback!!.onNegativeBtnClick()
        }

        /**
         * A null callback makes the positive button a no-op.
         */
        override fun onPositiveBtnClick() {
            if (callback != null) {
                callback.onPositiveBtnClick()
            }
        }
    }

    /**
     * Implemented by the host context; the fragment uses it to go home and to switch to other
     * order modes or to the cart.
     */
    interface DineInHost : FragmentHost {
        fun showPickupDetails()
        fun showDriveThru()
        fun closeLocationScreen()
        fun onLocationSelected(location: Location?, orderMode: Int)
        fun showHome()
        fun navigateToCart(from: String)
        fun showLoading()
        fun hideLoading()
        fun navigateToStore(isForCheckout: Boolean, isForCart: Boolean, fromScan: Boolean)
        fun navigateToMenu(isForCheckout: Boolean, isForCart: Boolean, fromScan: Boolean)
        fun navigateToCheckout(isForCheckout: Boolean, isForCart: Boolean, fromScan: Boolean)
        fun onStoreConfirmed(store: Store?, isForCheckout: Boolean, isForCart: Boolean, orderMode: Int)
        fun navigateToDelivery(isForCheckout: Boolean, isForCart: Boolean)
        fun openScanner()
        fun refreshAddress()
    }
}
