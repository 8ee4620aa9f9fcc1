package app.core.common.shared.support.util

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.legacy.widget.Space
import androidx.lifecycle.d0
import androidx.recyclerview.widget.RecyclerView

import com.sydevan.gms.map.AmericanaMap
import com.sydevan.me.customComponent.CustomCardView
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment
import com.sydevan.me.util.DialogHelper
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.kfc.egypt.R
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.model.address.PickupLocation
import com.torlevex.api.model.address.Store
import com.torlevex.qr.ui.QRCodeReaderView

/**
 * Map-based store picker. It registers itself as the callback for most of its helpers:
 * DistanceFormatter(this), PlaceSearcher(this), setMapCallback(this) and activityHelper.callback.
 * Each of those holds a reference back to this fragment.
 */
class MapStoreSelectionFragment : BaseFragment2(), View.OnClickListener, StoreClickListener, LocationListenerCompat, LocationListener,
    SearchListener, MapActionListener, PlaceSearcher.PlaceSearchListener, OrderModeListener, AdapterView.OnItemClickListener,
    QRCodeReaderView.g, QrCodeListener, DialogHelper.DialogResultListener, MapReadyCallback, AmericanaMap.MapCallback,
    ActionHandler.HandlerCallback {
    var binding: FragmentBinding? = null
    /**
     * Stays -1 when no "selectedOrderMode" argument is given.
     */
    var orderMode: Int = -1
    var listener: DeliveryPickupFragment.LocationHost? = null
    var cartItems: List<CartTable>? = null
    var accountSession: AccountSession? = null
    var activityHelper: MapListener? = null
    var bottomSheetHelper: LocationHelper? = null
    var isForCheckout = false
    lateinit var pickupList: ArrayList<PickupLocation>
    var filteredStoreList: ArrayList<Store>? = null
    var storeAdapter: StoreAdapter? = null
    /**
     * -1 means no store id was passed.
     */
    var selectedStoreId: Int = -1
    /**
     * -1 means no city id was passed.
     */
    var cityId: Int = -1
    var mapMarkerManager: DistanceFormatter? = null
    lateinit var viewModel: LocationViewModel
    lateinit var storeViewModel: LocationViewModel
    var countDownTimer: StoreCountDownTimer? = null
    var permissionHelper: PlaceSearcher? = null
    var map: AmericanaMap? = null
    var isMapLoaded = false
    var cityName: String = ""
    var markerTitle: String? = null
    var hasLoaded = false
    var lastZoom = 0f
    var searchSource: String? = null

    /**
     * Builds helpers and view models before any view exists. Values from arguments fall back to -1
     * or false when absent, and the same defaults stay when there are no arguments at all.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mapMarkerManager = DistanceFormatter(this)
        this.permissionHelper = PlaceSearcher(this)
        bottomSheetHelper = LocationHelper(requireContext())
        pickupList = ArrayList()
        val fragmentFactory = LocationViewModelFactory(LocationRepository(AppComponent.getInstance()))
        viewModel = d0.a(this, fragmentFactory).a(LocationViewModel::class)

        val activity = requireActivity()
        val activityFactory = LocationViewModelFactory(LocationRepository(AppComponent.getInstance()))
        // This one takes the activity instead of this fragment, unlike viewModel above. Each of
        // the two gets its own factory wrapping a new LocationRepository.
        storeViewModel = d0.b(activity, activityFactory).a(LocationViewModel::class)

        val args = arguments
        if (args != null) {
            if (args.containsKey("selectedOrderMode")) {
                this.orderMode = args.getInt("selectedOrderMode", -1)
            }

            this.isForCheckout = args.getBoolean("isForCheckout", false)
            args.getBoolean("isForCart", false)
            args.getBoolean("IsForScan", false)
            args.getBoolean("isMenu", false)
            this.selectedStoreId = args.getInt("STORE_ID", -1)
            this.cityId = args.getInt("CITY_ID", -1)
            this.isForCheckout = args.getBoolean("isAutoOpenDetail", false)
        }
    }

    /**
     * Every child listed here must exist in fragment_map_based_delivery_pickup and its includes.
     * The assembled binding is kept in the binding property and the root view is returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_map_based_delivery_pickup, container, false)
        // Every lookup throws a NullPointerException naming the missing resource id, so a layout
        // without any of these ids fails here at inflation rather than later. Lookups whose result
        // is discarded exist only to enforce that.
        ViewBindingUtils.findChildViewById<AppCompatImageView>(view, R.id.arrowIcon)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.arrowIcon
            ))
        val backgroundOrderMode = ViewBindingUtils.findChildViewById<View>(view, R.id.backgroundOrderMode)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.backgroundOrderMode
            ))
        ViewBindingUtils.findChildViewById<Barrier>(view, R.id.bottomBarrier)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.bottomBarrier
            ))
        val bottomStoreListView = ViewBindingUtils.findChildViewById<ConstraintLayout>(view, R.id.bottomStoreListView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.bottomStoreListView
            ))
        val btnProceed = ViewBindingUtils.findChildViewById<AppCompatButton>(view, R.id.btn_proceed)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.btn_proceed
            ))
        val countChangeBottomView = ViewBindingUtils.findChildViewById<View>(view, R.id.countChangeBottomView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.countChangeBottomView
            ))
        // This search is scoped to countChangeBottomView. The same bottomSpace id is looked up
        // again under qrView, and bottomBarrier under both the root and orderModeView.
        ViewBindingUtils.findChildViewById<Space>(countChangeBottomView, R.id.bottomSpace)
            ?: throw NullPointerException("Missing required view with ID: " + countChangeBottomView.resources.getResourceName(
                R.id.bottomSpace
            ))
        // Throws ClassCastException if the included layout's root is not a ConstraintLayout. The
        // same holds for the orderMode, scanQRView and top-level root casts.
        val countChangeRoot = countChangeBottomView as ConstraintLayout
        ViewBindingUtils.findChildViewById<AppCompatImageView>(countChangeBottomView, R.id.img)
            ?: throw NullPointerException("Missing required view with ID: " + countChangeBottomView.resources.getResourceName(
                R.id.img
            ))
        ViewBindingUtils.findChildViewById<AppCompatTextView>(countChangeBottomView, R.id.txtDescription)
            ?: throw NullPointerException("Missing required view with ID: " + countChangeBottomView.resources.getResourceName(
                R.id.txtDescription
            ))
        ViewBindingUtils.findChildViewById<AppCompatTextView>(countChangeBottomView, R.id.txtTitle)
            ?: throw NullPointerException("Missing required view with ID: " + countChangeBottomView.resources.getResourceName(
                R.id.txtTitle
            ))
        val noStoreBinding = NoStoreBinding(countChangeRoot, countChangeRoot)
        ViewBindingUtils.findChildViewById<CustomCardView>(view, R.id.cv_no_landmark)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.cv_no_landmark
            ))
        val mapContainer = ViewBindingUtils.findChildViewById<FrameLayout>(view, R.id.fl_map_container)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.fl_map_container
            ))
        ViewBindingUtils.findChildViewById<FrameLayout>(view, R.id.frameLayout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.frameLayout
            ))
        ViewBindingUtils.findChildViewById<FrameLayout>(view, R.id.frame_near_you)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.frame_near_you
            ))
        val infoContainer = ViewBindingUtils.findChildViewById<ConstraintLayout>(view, R.id.infoContainer)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.infoContainer
            ))
        ViewBindingUtils.findChildViewById<AppCompatImageView>(view, R.id.infoIcon)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.infoIcon
            ))
        val currentLocation = ViewBindingUtils.findChildViewById<AppCompatImageView>(view, R.id.iv_current_loc)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.iv_current_loc
            ))
        val root = view as ConstraintLayout
        val mapGroupContainer = ViewBindingUtils.findChildViewById<Group>(view, R.id.mapGroupContainer)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.mapGroupContainer
            ))
        val orderModeView = ViewBindingUtils.findChildViewById<View>(view, R.id.orderMode)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.orderMode
            ))
        ViewBindingUtils.findChildViewById<Barrier>(orderModeView, R.id.bottomBarrier)
            ?: throw NullPointerException("Missing required view with ID: " + orderModeView.resources
                .getResourceName(R.id.bottomBarrier))
        ViewBindingUtils.findChildViewById<ConstraintLayout>(orderModeView, R.id.bottomLayout)
            ?: throw NullPointerException("Missing required view with ID: " + orderModeView.resources
                .getResourceName(R.id.bottomLayout))
        ViewBindingUtils.findChildViewById<CardView>(orderModeView, R.id.card)
            ?: throw NullPointerException("Missing required view with ID: " + orderModeView.resources
                .getResourceName(R.id.card))
        val detailView = ViewBindingUtils.findChildViewById<ConstraintLayout>(orderModeView, R.id.detailView)
            ?: throw NullPointerException("Missing required view with ID: " + orderModeView.resources
                .getResourceName(R.id.detailView))
        ViewBindingUtils.findChildViewById<View>(orderModeView, R.id.divider)
            ?: throw NullPointerException("Missing required view with ID: " + orderModeView.resources
                .getResourceName(R.id.divider))
        ViewBindingUtils.findChildViewById<ConstraintLayout>(orderModeView, R.id.headerLayout)
            ?: throw NullPointerException("Missing required view with ID: " + orderModeView.resources
                .getResourceName(R.id.headerLayout))
        val imgClose = ViewBindingUtils.findChildViewById<AppCompatImageView>(orderModeView, R.id.imgClose)
            ?: throw NullPointerException("Missing required view with ID: " + orderModeView.resources
                .getResourceName(R.id.imgClose))
        val imgClose1 = ViewBindingUtils.findChildViewById<AppCompatImageView>(orderModeView, R.id.imgClose1)
            ?: throw NullPointerException("Missing required view with ID: " + orderModeView.resources
                .getResourceName(R.id.imgClose1))
        val orderModeRoot = orderModeView as ConstraintLayout
        val orderModeNotAvailable = ViewBindingUtils.findChildViewById<AppCompatTextView>(orderModeView, R.id.orderModeNotAvailable)
            ?: throw NullPointerException("Missing required view with ID: " + orderModeView.resources
                .getResourceName(R.id.orderModeNotAvailable))
        val storeNameLayout = ViewBindingUtils.findChildViewById<ConstraintLayout>(orderModeView, R.id.storeNameLayout)
            ?: throw NullPointerException("Missing required view with ID: " + orderModeView.resources
                .getResourceName(R.id.storeNameLayout))
        val txtSelectOrderMode = ViewBindingUtils.findChildViewById<AppCompatTextView>(orderModeView, R.id.txtSelectOrderMode)
            ?: throw NullPointerException("Missing required view with ID: " + orderModeView.resources
                .getResourceName(R.id.txtSelectOrderMode))
        val txtStoreName = ViewBindingUtils.findChildViewById<AppCompatTextView>(orderModeView, R.id.txtStoreName)
            ?: throw NullPointerException("Missing required view with ID: " + orderModeView.resources
                .getResourceName(R.id.txtStoreName))
        val txtStoreName1 = ViewBindingUtils.findChildViewById<AppCompatTextView>(orderModeView, R.id.txtStoreName1)
            ?: throw NullPointerException("Missing required view with ID: " + orderModeView.resources
                .getResourceName(R.id.txtStoreName1))
        val storePopupBinding = StorePopupBinding(
            orderModeRoot,
            detailView,
            imgClose,
            imgClose1,
            orderModeRoot,
            orderModeNotAvailable,
            storeNameLayout,
            txtSelectOrderMode,
            txtStoreName,
            txtStoreName1
        )
        val rvStores = ViewBindingUtils.findChildViewById<RecyclerView>(view, R.id.rv_stores)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.rv_stores
            ))
        val scanQR = ViewBindingUtils.findChildViewById<AppCompatTextView>(view, R.id.scanQR)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.scanQR
            ))
        val qrView = ViewBindingUtils.findChildViewById<View>(view, R.id.scanQRView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.scanQRView
            ))
        ViewBindingUtils.findChildViewById<Space>(qrView, R.id.bottomSpace)
            ?: throw NullPointerException("Missing required view with ID: " + qrView.resources.getResourceName(
                R.id.bottomSpace
            ))
        val btnStoreManually = ViewBindingUtils.findChildViewById<AppCompatTextView>(qrView, R.id.btnStoreManually)
            ?: throw NullPointerException("Missing required view with ID: " + qrView.resources
                .getResourceName(R.id.btnStoreManually))
        val qrCodeView = ViewBindingUtils.findChildViewById<QRCodeReaderView>(qrView, R.id.qr_code_view)
            ?: throw NullPointerException("Missing required view with ID: " + qrView.resources
                .getResourceName(R.id.qr_code_view))
        val qrRoot = qrView as ConstraintLayout
        ViewBindingUtils.findChildViewById<AppCompatTextView>(qrView, R.id.txtOr)
            ?: throw NullPointerException("Missing required view with ID: " + qrView.resources
                .getResourceName(R.id.txtOr))
        ViewBindingUtils.findChildViewById<View>(qrView, R.id.whiteView)
            ?: throw NullPointerException("Missing required view with ID: " + qrView.resources
                .getResourceName(R.id.whiteView))
        val qrBinding = QrBinding(
            qrRoot,
            btnStoreManually,
            qrCodeView,
            qrRoot
        )
        val errorLayoutMain = ViewBindingUtils.findChildViewById<View>(view, R.id.searchError)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.searchError
            ))
        // The searchError include is bound through data binding against
        // adapter_no_location_results instead of by id lookups. The cast fails if that layout
        // yields a different binding class.
        val errorLayout =
            BaseDataBinding.bind(null, errorLayoutMain, R.layout.adapter_no_location_results) as NoLocationResultsBinding
        val toolbarView = ViewBindingUtils.findChildViewById<View>(view, R.id.toolbarmap)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.toolbarmap
            ))
        val toolbar = BaseDataBinding.bind(null, toolbarView, R.layout.toolbar_map_store_selection) as MapCardBinding
        val tvStoreCount = ViewBindingUtils.findChildViewById<AppCompatTextView>(view, R.id.tv_store_count)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.tv_store_count
            ))
        val txtAllStoreClosedMsg = ViewBindingUtils.findChildViewById<AppCompatTextView>(view, R.id.txtAllStoreCLosedMsg)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.txtAllStoreCLosedMsg
            ))
        val txtMessage = ViewBindingUtils.findChildViewById<AppCompatTextView>(view, R.id.txtMesage)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.txtMesage
            ))
        val txtOkBtn = ViewBindingUtils.findChildViewById<AppCompatTextView>(view, R.id.txtOkBtn)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.txtOkBtn
            ))
        this.binding = FragmentBinding(
            root,
            backgroundOrderMode,
            bottomStoreListView,
            btnProceed,
            noStoreBinding,
            mapContainer,
            infoContainer,
            currentLocation,
            root,
            mapGroupContainer,
            storePopupBinding,
            rvStores,
            scanQR,
            qrBinding,
            errorLayout,
            toolbar,
            tvStoreCount,
            txtAllStoreClosedMsg,
            txtMessage,
            txtOkBtn
        )
        return root
    }

    /**
     * Drops objects that outlive the view but not the fragment. mapMarkerManager was built with
     * this fragment as its argument.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.cartItems = null
        this.mapMarkerManager = null
        this.storeAdapter = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears markers and shapes and stops the timer along with the view that shows them.
        // Dropping map means a recreated view gets a fresh map instead of the one tied to the
        // destroyed view.
        this.map?.googleMap?.clear()
        this.countDownTimer?.cancel()
        this.countDownTimer = null
        this.map = null
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        this.setPickupHintVisible(false)
        this.searchSource = "landmark"
        this.map?.setMapCallback(this)
        val item = parent?.adapter?.getItem(position)
        // Throws if parent or its adapter is null, or if the item is not an
        // AutocompletePrediction. The adapter must serve Places predictions.
        val prediction = item as AutocompletePrediction
        // A null style means no spans are added for the matched part of the text, so only the
        // plain primary text is kept.
        val primaryText = prediction.getPrimaryText(null).toString()
        // cityName must be set here, before the analytics event, the cursor move and the landmark
        // log below, because all of them read it.
        this.cityName = primaryText
        this.isMapLoaded = true
        // permissionHelper is created in onCreate, so this only throws if an item is clicked
        // before that. The place result comes back through the PlaceSearchListener, which is this
        // fragment.
        this.permissionHelper!!.fetchPlace(prediction.placeId)
        AnalyticsEvents.trackMapStoreSelection(
            "choose_landmark",
            DistanceService.getDistanceText(this.orderMode, this.requireContext()),
            this.markerTitle,
            this.cityName
        )
        // Moves the cursor to the end of a text of cityName's length. setSelection throws
        // IndexOutOfBoundsException if the field currently holds fewer characters than that.
        binding?.toolbarmap?.searchEditText?.setSelection(cityName.length)
        this.resetSelection()
        this.setSearchMode(false)
        this.updateLandmarkSearch(this.cityName, true)
        this.viewModel.logLandmarkSearch(
            "MapView",
            this.cityName,
            "SearchLandmark",
            DistanceService.getOrderModeLabel(this.orderMode),
            "MapStoreSelection"
        )
    }

    /**
     * Handles the "use my location" choice: logs it, then redraws store markers from pickupList.
     */
    override fun onNegativeBtnClick() {
        viewModel.logUseMyLocation(
            "UseMyLocation",
            if (this.orderMode == 1) "Pickup(Store)" else "Pickup(CarHop)",
            "MapStoreSelection"
        )
        // The isInitialized check keeps a callback that arrives before onCreate from throwing
        // UninitializedPropertyAccessException. With an empty list there are no markers to
        // refresh, so nothing is redrawn.
        if (this::pickupList.isInitialized && !this.pickupList.isEmpty()) {
            this.refreshStoreMarkers(true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Called on every pause, whether or not the QR view is visible. Does nothing when the
        // binding is null.
        this.binding?.scanQRView?.qrCodeView?.v()
    }

    override fun onResume() {
        super.onResume()
        // Nothing runs before the binding exists. The scanner is only restarted while its view is
        // visible.
        val qrCodeView = this.binding?.scanQRView?.qrCodeView
        if (qrCodeView != null) {
            if (qrCodeView.visibility == View.VISIBLE) {
                // Fails fast when the view model has not been created yet
                viewModel
                val activity = this.getActivity()
                // accountSession must be set before a resume with the QR view showing, or these !!
                // checks throw.
                val featureEnabled = this.accountSession!!.isFeatureEnabled()
                val text = this.accountSession!!.repository.getText()
                qrCodeView.s(
                    activity,
                    featureEnabled,
                    FormatUtils.localize(text, this.accountSession!!.getLanguageCode())
                )
            }

            // Re-registered on every resume while the binding exists, so activityHelper points at
            // this fragment again after pauses.
            this.activityHelper?.callback = this
        }
    }
}
