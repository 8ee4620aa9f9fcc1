/*
 * Shows the live state of one placed order: a non-interactive map with store and delivery markers,
 * a step list (placed/confirmed, preparing, ready or on the way, delivered), payment and price, an
 * advance-order block, and a feedback/rating panel. The activity must implement
 * TrackOrderStatusHost, which receives navigation, store calls and finished orders. Setup runs in
 * a fixed order: arguments in onCreate, bound views in onCreateView, view models and observers in
 * onViewCreated, then the map fragment, whose ready callback starts the first order-details fetch.
 * Rendering reads the shared orderInfo, map, storeLatLng, markerManager and ratingFeedback fields,
 * and bindOrderInfo clears and redraws the map on every call.
 */
package com.sydevan.me.ui.home.menu.track_order

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.sydevan.gms.map.AmericanaMap
import com.sydevan.me.App
import com.sydevan.me.data.model.checkoutApi.OrderDisplayMessage
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.util.CustomSpinner
import com.sydevan.me.util.DialogUtils2
import com.sydevan.me.util.OrderConstants
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.LatLng
import com.kfc.egypt.R
import com.torlevex.api.db.entity.rating.RatingFeedback
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.FailureResponse
import com.torlevex.api.model.checkoutapi.OrderInfo
import com.torlevex.api.model.order.OrderHistoryList

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.AppHelper
import app.core.common.shared.support.util.BaseFragment2
import androidx.core.content.ContextCompat
import app.core.common.shared.support.util.ConfigObserver
import app.core.common.shared.support.util.ConfigStore
import app.core.common.shared.support.util.ContextResources
import app.core.common.shared.support.util.DateFormatter
import app.core.common.shared.support.util.DimensionUtils
import app.core.common.shared.support.util.FeedbackViewModel
import app.core.common.shared.support.util.MapAsyncCallback
import app.core.common.shared.support.util.MapListener
import app.core.common.shared.support.util.MapReadyCallback
import app.core.common.shared.support.util.MarkerManager
import app.core.common.shared.support.util.MessageObserver
import app.core.common.shared.support.util.ConsumeTouchListener as NoOpTouchListener
import app.core.common.shared.support.util.ObservableValue
import app.core.common.shared.support.util.OrderDetailsCallback
import app.core.common.shared.support.util.OrderDetailsSourceObserver
import app.core.common.shared.support.util.OrderModules
import app.core.common.shared.support.util.TrackOrderRepository as OrderRepository
import app.core.common.shared.support.util.OrderStatusObserver
import app.core.common.shared.support.util.QrCodeListener
import app.core.common.shared.support.util.RatingDialogListener
import app.core.common.shared.support.util.ReasonAdapter as ReasonSpinnerAdapter
import app.core.common.shared.support.util.OrderDetailsObserver as ResultObserver
import app.core.common.shared.support.util.StringUtils2
import app.core.common.shared.support.util.Strings
import app.core.common.shared.support.util.TrackOrderViewModel
import app.core.common.shared.support.util.ViewModelFactory

/**
 * Fragment that renders one order's tracking screen and feedback panel; it gets the map through
 * MapReadyCallback, and its ButterKnife-bound views exist only after onCreateView, so every method
 * touching them assumes the view is created.
 */
class TrackOrderStatusFragment : BaseFragment2(), MapReadyCallback, QrCodeListener {
    @BindView(R.id.btn_send)
    lateinit var btnSend: AppCompatButton

    @BindView(R.id.cl_advance_container)
    lateinit var clAdvanceContainer: ConstraintLayout

    @BindView(R.id.cl_expend_order_status)
    lateinit var clExpendOrderStatus: ConstraintLayout

    @BindView(R.id.cl_feedback_header_view)
    lateinit var clFeedbackHeaderView: ConstraintLayout

    @BindView(R.id.cl_order_id_container)
    lateinit var clOrderIdContainer: ConstraintLayout

    @BindView(R.id.cl_order_process_container)
    lateinit var clOrderProcessContainer: ConstraintLayout

    @BindView(R.id.cl_order_status_info_container)
    lateinit var clOrderStatusInfoContainer: ConstraintLayout

    @BindView(R.id.cl_ordered_delivered_container)
    lateinit var clOrderedDeliveredContainer: ConstraintLayout

    @BindView(R.id.cl_rating_container)
    lateinit var clRatingContainer: ConstraintLayout

    @BindView(R.id.cl_store_address_container)
    lateinit var clStoreAddressContainer: ConstraintLayout

    @BindView(R.id.div_rate)
    lateinit var divRate: View

    /**
     * Spinner holding the feedback reasons; it is opened programmatically when tvSelectReason is
     * clicked and gets its adapter only when the app config lists at least one reason.
     */
    @BindView(R.id.dropdown_reason)
    lateinit var dropdownReason: CustomSpinner

    @BindView(R.id.et_description)
    lateinit var etDescription: AppCompatEditText

    @BindView(R.id.feedback_bottom_view)
    lateinit var feedbackBottomView: ConstraintLayout

    @BindView(R.id.order_feedback_view)
    lateinit var feedbackView: ConstraintLayout

    @BindView(R.id.fl_click_collect)
    lateinit var flClickCollect: FrameLayout

    @BindView(R.id.fl_map_container)
    lateinit var flMapContainer: FrameLayout

    @BindView(R.id.iv_advance_label)
    lateinit var ivAdvanceLabel: AppCompatImageView

    @BindView(R.id.iv_back)
    lateinit var ivBack: AppCompatImageView

    @BindView(R.id.iv_dropdown)
    lateinit var ivDropdown: AppCompatImageView

    @BindView(R.id.iv_food_processing)
    lateinit var ivFoodProcessing: ImageView

    @BindView(R.id.iv_kfc_logo)
    lateinit var ivKfcLogo: AppCompatImageView

    @BindView(R.id.iv_kiosk_order)
    lateinit var ivKioskOrder: AppCompatImageView

    @BindView(R.id.iv_order_completed)
    lateinit var ivOrderCompleted: AppCompatImageView

    @BindView(R.id.iv_order_logo)
    lateinit var ivOrderLogo: AppCompatImageView

    @BindView(R.id.iv_order_placed)
    lateinit var ivOrderPlaced: ImageView

    @BindView(R.id.iv_order_type)
    lateinit var ivOrderType: AppCompatImageView

    @BindView(R.id.iv_pickup_store)
    lateinit var ivPickupStore: AppCompatImageView

    @BindView(R.id.iv_rate_order)
    lateinit var ivRateOrder: AppCompatImageView

    @BindView(R.id.iv_rider_status)
    lateinit var ivRiderStatus: ImageView

    @BindView(R.id.iv_store_direction)
    lateinit var ivStoreDirection: AppCompatImageView

    @BindView(R.id.order_status_dropdown)
    lateinit var orderStatusDropdown: AppCompatImageView

    @BindView(R.id.rating_bar)
    lateinit var ratingBar: RatingBar

    @BindView(R.id.rl_toolbar)
    lateinit var rlToolbar: RelativeLayout

    @BindView(R.id.shimmer_layout)
    lateinit var shimmerFrameLayout: ShimmerFrameLayout

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.tv_advance_order_date)
    lateinit var tvAdvanceOrderDate: AppCompatTextView

    @BindView(R.id.tv_advance_order_msg)
    lateinit var tvAdvanceOrderMsg: AppCompatTextView

    @BindView(R.id.tv_current_status_label)
    lateinit var tvCurrentStatusLabel: TextView

    @BindView(R.id.tv_delivery_desc)
    lateinit var tvDeliveryDesc: AppCompatTextView

    @BindView(R.id.tv_delivery_status)
    lateinit var tvDeliveryStatus: AppCompatTextView

    @BindView(R.id.tv_delivery_status_desc)
    lateinit var tvDeliveryStatusDesc: AppCompatTextView

    @BindView(R.id.tv_delivery_title)
    lateinit var tvDeliveryTitle: AppCompatTextView

    @BindView(R.id.tv_empty_des)
    lateinit var tvEmptyDes: AppCompatTextView

    @BindView(R.id.tv_header)
    lateinit var tvHeader: AppCompatTextView

    @BindView(R.id.tv_order_complete_label)
    lateinit var tvOrderCompleteLabel: AppCompatTextView

    @BindView(R.id.tv_order_detail_btn)
    lateinit var tvOrderDetailBtn: TextView

    @BindView(R.id.tv_order_id)
    lateinit var tvOrderId: AppCompatTextView

    @BindView(R.id.tv_order_no)
    lateinit var tvOrderNo: AppCompatTextView

    @BindView(R.id.tv_order_placed_status)
    lateinit var tvOrderPlacedStatus: AppCompatTextView

    @BindView(R.id.tv_order_placed_status_desc)
    lateinit var tvOrderPlacedStatusDesc: AppCompatTextView

    @BindView(R.id.tv_order_placed_title)
    lateinit var tvOrderPlacedTitle: AppCompatTextView

    @BindView(R.id.tv_order_preparation_title)
    lateinit var tvOrderPreparationTitle: AppCompatTextView

    @BindView(R.id.tv_order_price)
    lateinit var tvOrderPrice: AppCompatTextView

    @BindView(R.id.tv_pay_mode_selected)
    lateinit var tvPayModeSelected: AppCompatTextView

    @BindView(R.id.tv_payment_method_name)
    lateinit var tvPaymentMethodName: AppCompatTextView

    @BindView(R.id.tv_pickup_from_label)
    lateinit var tvPickupFromLabel: AppCompatTextView

    @BindView(R.id.tv_preparation_status)
    lateinit var tvPreparationStatus: AppCompatTextView

    @BindView(R.id.tv_preparation_status_desc)
    lateinit var tvPreparationStatusDesc: AppCompatTextView

    @BindView(R.id.tv_promise_msg)
    lateinit var tvPromiseMsg: AppCompatTextView

    @BindView(R.id.tv_refresh)
    lateinit var tvRefresh: AppCompatTextView

    /**
     * Its text doubles as the selection state: while it still equals the select_reason string, no
     * reason is chosen and sending is refused.
     */
    @BindView(R.id.tv_select_reason)
    lateinit var tvSelectReason: AppCompatTextView

    @BindView(R.id.tv_store_address)
    lateinit var tvStoreAddress: AppCompatTextView

    @BindView(R.id.tv_sub_header)
    lateinit var tvSubHeader: AppCompatTextView

    @BindView(R.id.tv_toolbar_title)
    lateinit var tvToolbarTitle: AppCompatTextView

    @BindView(R.id.v_advance_border)
    lateinit var vAdvanceBorder: View

    @BindView(R.id.v_divider)
    lateinit var vDivider: View

    @BindView(R.id.v_order_completed)
    lateinit var vOrderCompleted: View

    @BindView(R.id.v_order_preparation)
    lateinit var vOrderPreparation: View

    @BindView(R.id.v_place_order)
    lateinit var vPlaceOrder: View

    @BindView(R.id.view_dropdown)
    lateinit var viewDropdown: View

    @BindView(R.id.view_order_status)
    lateinit var viewOrderStatus: ConstraintLayout

    /**
     * Assigned in onAttach, which throws unless the context implements TrackOrderStatusHost, so it
     * is set before any view callback can use it.
     */
    lateinit var host: TrackOrderStatusHost

    /**
     * Created in onViewCreated; onMapReady, fetchOrderDetails and the toggles all rely on it being
     * set first.
     */
    lateinit var viewModel: TrackOrderViewModel

    /**
     * Read from the "orderId" argument; used as the API key for order details and as the id of a
     * newly created RatingFeedback.
     */
    var orderId: String? = null

    /**
     * Filled from the "data" argument when present; bindOrderInfo, getFormattedTotal,
     * addStoreMarker, addDeliveryMarker and the send click dereference it with !!, so it must be
     * non-null before they run.
     */
    var orderInfo: OrderInfo? = null

    /**
     * Null until onMapReady; bindOrderInfo clears and draws on it.
     */
    var map: AmericanaMap? = null

    /**
     * Its markers list decides zoom behaviour in fitMapToMarkers and is emptied before each redraw
     * so refreshes do not accumulate markers.
     */
    val markerManager: MarkerManager = MarkerManager()

    /**
     * Recomputed on every bindOrderInfo from the store location; while null, tapping the store row
     * of a non-delivery order does nothing.
     */
    var storeLatLng: LatLng? = null

    /**
     * Passed back unchanged to host.onOrderFinished when the order ends as canceled or failed.
     */
    var trackFor: OrderConstants.TrackOrderFor? = null

    lateinit var feedbackViewModel: FeedbackViewModel

    /**
     * Created lazily by updateFeedbackRating; setFeedbackMode reads its feedback and rating flags
     * to decide whether the rating row stays visible.
     */
    var ratingFeedback: RatingFeedback? = null

    /**
     * Guards the first bind so toggleOrderStatusSection runs once; without it every refresh would
     * flip the status section open or closed.
     */
    var headerShown = false

    /**
     * Last offset seen by onOffsetChanged; a zero value means the next negative offset will not
     * collapse the feedback panel.
     */
    var scrollOffset = 0

    /**
     * Started in onViewCreated; its listener points at this fragment only between onResume and
     * onStop, and the reference is dropped in onDestroy.
     */
    var presenter: MapListener? = null

    /**
     * Remembers the source added to viewModel.orderDetails by the previous fetch so the next fetch
     * can detach it.
     */
    private var orderDetailsSource: ObservableValue<OrderInfo>? = null

    /**
     * Three outcomes: the view model may force both the section and its arrow hidden; otherwise a
     * hidden section opens and the arrow turns to 180 degrees, or an open one closes, drops the
     * keyboard and the arrow returns to 0.
     */
    fun toggleOrderStatusSection() {
        if (viewModel.shouldHideOrderStatus()) {
            clExpendOrderStatus.setVisibility(View.GONE)
            orderStatusDropdown.visibility = View.GONE
        } else if (clExpendOrderStatus.visibility == View.GONE) {
            clExpendOrderStatus.visibility = View.VISIBLE
            orderStatusDropdown.animate().rotation(180f)
        } else {
            hideKeyboard()
            orderStatusDropdown.animate().rotation(0f)
            clExpendOrderStatus.visibility = View.GONE
        }
    }

    /**
     * Acts only while ivDropdown is visible; showThankYouMessage hides that arrow, so once
     * feedback is thanked the panel can no longer be opened. Opening also enters feedback mode and
     * posts FeedbackOpenRunnable to the arrow's message queue, so it runs after the current UI
     * work.
     */
    fun toggleFeedbackSection() {
        if (ivDropdown.visibility == View.VISIBLE) {
            if (feedbackBottomView.visibility == View.GONE) {
                feedbackBottomView.visibility = View.VISIBLE
                ivDropdown.animate().rotation(180f)
                setFeedbackMode(true)
                ivDropdown.post(FeedbackOpenRunnable(this))
            } else {
                hideKeyboard()
                feedbackBottomView.visibility = View.GONE
                ivDropdown.animate().rotation(0f)
                setFeedbackMode(false)
            }
        }
    }

    @OnClick(
        R.id.tv_order_detail_btn, R.id.iv_back, R.id.cl_store_address_container, R.id.tv_refresh, R.id.view_dropdown,
        R.id.cl_feedback_header_view, R.id.tv_order_placed_title, R.id.tv_select_reason, R.id.btn_send,
        R.id.fl_click_collect
    )
    fun onViewClicked(view: View?) {
        if (view == null) {
            return
        }
        val viewId = view.getId()
        if (viewId == R.id.btn_send) {
            // trim { it <= ' ' } strips leading and trailing spaces and control characters, so a
            // reason text padded with whitespace still matches the placeholder.
            if (tvSelectReason.text.toString().trim { it <= ' ' } == getString(R.string.select_reason)) {
                showMessage(getString(R.string.select_reason))
                return
            }
            // A description of only blanks, for example "   ", trims to length 0 and shows the
            // error state instead of submitting.
            if (etDescription.text.toString().trim { it <= ' ' }.length == 0) {
                tvEmptyDes.visibility = View.VISIBLE
                etDescription.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.rating_desc_bg_error)
                // The watcher clears the error text and background on the next edit of the
                // description.
                etDescription.addTextChangedListener(emptyDescWatcher)
                return
            }
            showProgressDialog()
            // The bar's float rating is truncated, so 4.5 logs as 4; this value goes only to the
            // analytics log, while submitFeedback receives null in its first and fourth
            // parameters.
            val rating: Int = ratingBar.rating.toInt()
            val description = etDescription.text.toString().trim { it <= ' ' }
            val reason = tvSelectReason.text.toString().trim { it <= ' ' }
            val orderRef = orderInfo!!.getuOrderRef()
            FeedbackViewModel.logFeedbackSubmitted(rating, description, reason, orderRef, false)
            feedbackViewModel.submitFeedback(
                null,
                etDescription.text.toString().trim { it <= ' ' },
                tvSelectReason.text.toString().trim { it <= ' ' },
                null,
                orderInfo,
                true
            ).observe(this, MessageObserver(this, 8))
        } else if (viewId == R.id.iv_back) {
            host.onBackPressed()
        } else if (viewId == R.id.cl_feedback_header_view) {
            toggleFeedbackSection()
        } else if (viewId == R.id.tv_order_placed_title || viewId == R.id.view_dropdown) {
            toggleOrderStatusSection()
        } else if (viewId == R.id.cl_store_address_container) {
            val order = orderInfo
            // Delivery orders call the store's first phone number; other order types open a maps
            // view intent with the store's latitude and longitude followed by its English name in
            // parentheses, and only after storeLatLng was set by a bind.
            if (order != null && order.getOrderType() != null) {
                if (order.getOrderType().equals("DELIVERY", true)) {
                    host.callStore(order.getStore().getPhone1())
                } else {
                    val storeLatLng = this.storeLatLng
                    if (storeLatLng != null) {
                        val uri =
                            "http://maps.google.com/maps?q=loc:" + storeLatLng.latitude + "," + storeLatLng.longitude + " (" + order.getStore().getNameEn() + ")"
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                        startActivity(intent)
                    }
                }
            }
        } else if (viewId == R.id.fl_click_collect) {
            DialogUtils2.showClickCollectDialog(activity, ClickCollectListener(this))
        } else if (viewId == R.id.tv_order_detail_btn) {
            val order = orderInfo
            if (order != null) {
                host.openOrderDetail(order.getOrderId())
            }
        } else if (viewId == R.id.tv_refresh) {
            val order = orderInfo
            // After delivery the button reads home (set in bindOrderInfo), so tapping it leaves
            // the screen instead of refreshing.
            if (order != null && order.getStatus() != null) {
                if (order.getStatus() == OrderInfo.OrderStatus.DELIVERED) {
                    host.openHome()
                    return
                }
                fetchOrderDetails()
                // The divider slides one screen width toward the right for English and toward the
                // left otherwise; repeatCount 1 with REVERSE plays forward then back, 700 ms each,
                // 1400 ms in total, as a refresh indicator.
                val slide = TranslateAnimation(
                    0F,
                    (
                        if (Locale.getDefault().language.equals("en", true)) DimensionUtils.getScreenWidth()
                        else -DimensionUtils.getScreenWidth()
                        ).toFloat(),
                    0F,
                    0F
                )
                slide.repeatCount = 1
                slide.repeatMode = Animation.REVERSE
                slide.interpolator = LinearInterpolator()
                slide.duration = 700
                slide.setAnimationListener(SlideAnimationListener(this))
                vDivider.setVisibility(View.VISIBLE)
                vDivider.startAnimation(slide)
            }
        } else if (viewId == R.id.tv_select_reason) {
            dropdownReason.performClick()
        }
    }

    /**
     * Restores the normal description background and hides the empty-description hint on any text
     * change; it is added only after a failed send.
     */
    val emptyDescWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            tvEmptyDes.visibility = View.GONE
            etDescription.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.rating_desc_bg)
        }
    }

    /**
     * Stores the map, turns off the map toolbar and all gestures, then starts the first order
     * fetch and subscribes to status updates, so order loading always waits for a ready map.
     */
    override fun onMapReady(map: AmericanaMap) {
        this.map = map
        val googleMap: GoogleMap? = map.googleMap
        if (googleMap != null) {
            val uiSettings: UiSettings? = googleMap.getUiSettings()
            if (uiSettings != null) {
                uiSettings.setMapToolbarEnabled(false)
            }
        }
        val currentGoogleMap: GoogleMap? = this.map!!.googleMap
        if (currentGoogleMap != null) {
            val uiSettings: UiSettings? = currentGoogleMap.getUiSettings()
            if (uiSettings != null) {
                uiSettings.setAllGesturesEnabled(false)
            }
        }
        showProgressDialog()
        fetchOrderDetails()
        // Observed on the view lifecycle, so the observer is removed together with the view.
        viewModel.statusUpdates.observe(getViewLifecycleOwner(), OrderStatusObserver(this, 8))
    }

    /**
     * Puts a fresh SupportMapFragment into the map container through the child fragment manager;
     * the async callback wraps this fragment and leads to onMapReady.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val fm: FragmentManager = childFragmentManager
        val mapFragment: SupportMapFragment = SupportMapFragment.newInstance()
        val transaction = fm.beginTransaction()
        transaction.replace(R.id.fl_map_container, mapFragment, null)
        transaction.commit()
        mapFragment.getMapAsync(MapAsyncCallback(this))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Rejects hosts that do not implement TrackOrderStatusHost, so the lateinit host is always
        // assigned once attached.
        if (context !is TrackOrderStatusHost) {
            throw IllegalArgumentException("host must implement ITrackOrderStatusHost")
        }
        this.host = context
    }

    /**
     * Initializes the Maps SDK with the application context before super.onCreate, then copies the
     * known argument keys into fields, leaving fields untouched for missing keys.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (context != null) {
            MapsInitializer.initialize(requireContext().getApplicationContext())
        }
        super.onCreate(savedInstanceState)
        val arguments = this.arguments
        if (arguments != null) {
            if (arguments.containsKey("data")) {
                orderInfo = arguments.getParcelable<OrderInfo>("data")
            }
            if (arguments.containsKey("orderId")) {
                orderId = arguments.getString("orderId")
            }
            if (arguments.containsKey("order_status")) {
                arguments.getString("order_status")
            }
            if (arguments.containsKey("order_for")) {
                // The cast is to a nullable type, so a missing or null serializable leaves
                // trackFor null instead of throwing.
                trackFor = arguments.getSerializable("order_for") as OrderConstants.TrackOrderFor?
            }
        }
    }

    /**
     * Binding happens here, so bound fields are usable only from this point; the root view also
     * gets a ConsumeTouchListener.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.track_order_status_fragment, container, false)
        ButterKnife.bind(this, view)
        view.setOnTouchListener(NoOpTouchListener())
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter = null
    }

    /**
     * Stops the shimmer that bindOrderInfo starts for click-and-collect orders, only if it is
     * running.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (shimmerFrameLayout.isShimmerStarted) {
            shimmerFrameLayout.stopShimmer()
        }
    }

    /**
     * Reconnects the listener that onStop cleared, so callbacks reach the fragment only while it
     * is resumed.
     */
    override fun onResume() {
        super.onResume()
        val presenter = this.presenter
        if (presenter != null) {
            presenter.listener = this
        }
    }

    override fun onStop() {
        super.onStop()
        val presenter = this.presenter
        if (presenter != null) {
            presenter.listener = null
        }
    }

    /**
     * Builds both view models from this fragment's own ViewModelStore, then wires failures, stored
     * rating feedback, the rating bar, the reasons spinner, the send button style and the
     * description watcher. Everything here runs before the map callback, which depends on
     * viewModel.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity != null && requireActivity().getWindow() != null) {
            requireActivity().getWindow().setSoftInputMode(16)
        }
        tvToolbarTitle.setText(getString(R.string.track_order))
        feedbackViewModel = ViewModelProvider(
            viewModelStore, OrderModules.provideFeedbackViewModelFactory(), defaultViewModelCreationExtras
        )[FeedbackViewModel::class.java]
        val repository = OrderRepository(AppComponent.getInstance())
        val factory = ViewModelFactory()
        factory.repository = repository
        viewModel = ViewModelProvider(
            viewModelStore,
            factory,
            defaultViewModelCreationExtras
        )[TrackOrderViewModel::class.java]
        viewModel.setScreenName("Track Order")
        viewModel.setMapScreenName("TrackOrderMap")
        viewModel.failureEvent.observe(getViewLifecycleOwner(), ConfigObserver(this, 9))
        // Loads any saved rating feedback for this orderId so earlier ratings survive reopening
        // the screen.
        feedbackViewModel.getRatingFeedback(orderId).observe(getViewLifecycleOwner(), OrderDetailsObserver(this))
        ratingBar.setOnRatingBarChangeListener(RatingChangeListener(this))
        if (PrefManager.getInstance().getAppConfig() == null || PrefManager.getInstance().getAppConfig().getFeedbackReasons() == null
            || PrefManager.getInstance().getAppConfig().getFeedbackReasons().getReasons() == null
        ) {
            // no reasons configured
        } else {
            val reasons = PrefManager.getInstance().getAppConfig().getFeedbackReasons().getReasons()
            if (reasons != null && reasons.size > 0) {
                // The same copied list feeds both the adapter and the selection listener, so a
                // selected position indexes the same reason in both.
                val tempReasons = ArrayList(reasons)
                val adapter = ReasonSpinnerAdapter(activity, tempReasons)
                dropdownReason.setAdapter(adapter)
                dropdownReason.setOnItemSelectedListener(ReasonSelectedListener(this, tempReasons))
            }
        }
        // Starts the send button in its neutral style; updateSendButtonState switches it once both
        // inputs are filled.
        resetSendButton()
        etDescription.addTextChangedListener(DescriptionTextWatcher(this))
        val keyboardPresenter = MapListener(activity)
        presenter = keyboardPresenter
        // The presenter is started here, but its listener is attached only in onResume.
        keyboardPresenter.start()
        if (viewModel.shouldHideOrderStatus()) {
            clExpendOrderStatus.setVisibility(View.GONE)
            orderStatusDropdown.setVisibility(View.GONE)
        }
        DimensionUtils.setupEditText(etDescription)
    }

    /**
     * Collapses an open feedback panel on a negative offset only when the previous offset was
     * non-zero; for example previous 0 then -20 does nothing, previous -5 then -20 closes it. The
     * isInitialized check covers calls before binding.
     */
    override fun onOffsetChanged(offset: Int) {
        if (scrollOffset != 0 && offset < 0 && ::feedbackBottomView.isInitialized
            && feedbackBottomView.getVisibility() == View.VISIBLE
        ) {
            toggleFeedbackSection()
        }
        scrollOffset = offset
    }

    /**
     * Neutral send-button look; the drawable and color are resolved through the context returned
     * by ContextResources.FACTORY for the button's context.
     */
    fun resetSendButton() {
        val factory = ContextResources.FACTORY
        btnSend.setBackgroundDrawable(
            ContextCompat.getDrawable(
                factory.create(btnSend.getContext()).context,
                R.drawable.select_background
            )
        )
        btnSend.setTextColor(
            ContextCompat.getColor(
                factory.create(btnSend.getContext()).context,
                R.color.login_select_text_color
            )
        )
    }

    /**
     * Final feedback state: hides the arrow (which disables toggleFeedbackSection), closes the
     * panel, shows the thanks header with the contact number formatted into it, and hides the
     * rating row.
     */
    fun showThankYouMessage() {
        ivDropdown.setVisibility(View.GONE)
        feedbackBottomView.setVisibility(View.GONE)
        ivDropdown.animate().rotation(0F)
        tvHeader.setText(getString(R.string.thanks_feedback))
        tvSubHeader.setText(
            String.format(getString(R.string.contact_shorty), PrefManager.getInstance().getContactNumber())
        )
        clRatingContainer.setVisibility(View.GONE)
    }

    /**
     * Records a quick rating, sets the bar without its listener so the programmatic setRating does
     * not re-enter RatingChangeListener, then reattaches it. Ratings of 3 or less show the dialog
     * with its last argument false; 4 or 5 show it with true and a RatingDialogListener.
     */
    fun onRatingSelected(rating: Int, showSelection: Boolean) {
        updateFeedbackRating(true, showSelection)
        ratingBar.setOnRatingBarChangeListener(null)
        ratingBar.setRating(rating.toFloat())
        ratingBar.setOnRatingBarChangeListener(RatingChangeListener(this))
        if (showSelection) {
            showThankYouMessage()
        }
        if (rating <= 3) {
            DialogUtils2.showRatingDialog(
                activity,
                object : DialogUtils2.ConfirmationListener {
                    override fun onPositiveBtnClick() {
                        feedbackViewModel.logRatingDialogAction(rating, "Cancel", "TrackOrder")
                    }

                    override fun onNegativeBtnClick() {
                        feedbackViewModel.logRatingDialogAction(rating, "Cancel", "TrackOrder")
                    }
                }, false
            )
        } else {
            DialogUtils2.showRatingDialog(activity, RatingDialogListener(this, rating), true)
        }
    }

    /**
     * Renders the whole screen from orderInfo, which must be non-null: order number, payment,
     * price, store row, map markers, status steps, advance-order block, first header toggle and
     * the click-and-collect banner. It is safe to call repeatedly because the map and markers are
     * cleared first.
     */
    fun bindOrderInfo() {
        // Reset both first so an order without any display number leaves them hidden; a display
        // number wins over a kiosk number, and only the kiosk number shows the kiosk icon.
        tvOrderNo.visibility = View.GONE
        ivKioskOrder.visibility = View.GONE
        val orderInfo = this.orderInfo!!
        if (!StringUtils2.isEmpty(orderInfo.getOrderDisplayNumber())) {
            tvOrderNo.visibility = View.VISIBLE
            tvOrderNo.setText(
                StringUtils2.formatLabel(
                    tvOrderNo.getContext().getString(R.string.s_order_number),
                    orderInfo.getOrderDisplayNumber()
                )
            )
        } else if (orderInfo.getKioskDisplayNumber() != null
            && !StringUtils2.isEmpty(orderInfo.getKioskDisplayNumber())
        ) {
            tvOrderNo.visibility = View.VISIBLE
            ivKioskOrder.visibility = View.VISIBLE
            tvOrderNo.setText(
                StringUtils2.formatLabel(
                    tvOrderNo.getContext().getString(R.string.s_order_number),
                    orderInfo.getKioskDisplayNumber()
                )
            )
            if (PrefManager.isArabicSelected()) {
                ivKioskOrder.setImageResource(R.drawable.ic_order_kiosk)
            } else {
                ivKioskOrder.setImageResource(R.drawable.ic_order_kiosk_app)
            }
        }
        tvOrderId.setText(StringUtils2.concatLabel(getString(R.string.s_order_id), orderInfo.getuOrderRef()))
        // Payment name and price are set only when the country constants and their payment map
        // exist; otherwise those views keep their previous text.
        if (AppHelper.getCountryConstants() != null
            && AppHelper.getCountryConstants().getPaymentMethodHashmap() != null
        ) {
            val paymentHashMap: HashMap<String, String>? =
                AppHelper.getCountryConstants().getPaymentMethodHashmap()
            // Card payments show the short form of the payment name and of the group code; any
            // other group hides the mode label.
            if (orderInfo.getPayment().getPaymentMethodGroupId()
                == viewModel.repository.settings.config.getCardPaymentGroupId()
            ) {
                tvPayModeSelected.setVisibility(View.VISIBLE)
                tvPayModeSelected.setText(
                    AppHelper.getShortPaymentMethod(orderInfo.getPayment().getName())
                )
                tvPaymentMethodName.setText(
                    AppHelper.getShortPaymentMethod(orderInfo.getPayment().getPaymentGroupCode())
                )
            } else {
                tvPayModeSelected.setVisibility(View.GONE)
                // The group code is replaced by its entry in the payment map when one exists; a
                // code missing from the map is shown as it is.
                var paymentGroupCode = orderInfo.getPayment().getPaymentGroupCode()
                if (paymentHashMap != null) {
                    val mappedName = paymentHashMap.get(paymentGroupCode)
                    if (mappedName != null) {
                        paymentGroupCode = mappedName
                    }
                }
                tvPaymentMethodName.setText(paymentGroupCode)
            }
            // The colon goes before the total in English and after it otherwise.
            if (Locale.getDefault().language.equals("en", true)) {
                tvOrderPrice.setText(" : " + getFormattedTotal())
            } else {
                tvOrderPrice.setText(getFormattedTotal() + " : ")
            }
        }
        tvStoreAddress.setText(orderInfo.getStore().getStoreAddress())
        // Order-type labels are set only when the order has an address; the comparisons ignore
        // case.
        if (orderInfo.getAddress() != null) {
            if (orderInfo.getOrderType().equals("PICKUP", true)) {
                ivStoreDirection.setImageResource(R.drawable.ic_directions)
                tvDeliveryTitle.setText(getString(R.string.ready_for_pickup))
                tvDeliveryDesc.setText(getString(R.string.pickup_order_desc))
                ivRiderStatus.setImageResource(R.drawable.ic_ready_for_pickup)
            } else if (orderInfo.getOrderType().equals("DELIVERY", true)) {
                // Delivery orders get a call icon on the store row, matching the click handler
                // that calls the store for delivery.
                tvPickupFromLabel.setText(getString(R.string.store_address))
                ivStoreDirection.setImageResource(R.drawable.ic_supoort_call_green)
            } else if (orderInfo.getOrderType().equals("DINEIN", true)) {
                ivStoreDirection.setImageResource(R.drawable.ic_directions)
                tvDeliveryTitle.setText(getString(R.string.ready_for_dine))
                tvDeliveryDesc.setText(getString(R.string.pickup_order_desc))
                tvPickupFromLabel.setText(getString(R.string.your_dine_store))
                ivRiderStatus.setImageResource(R.drawable.ic_ready_for_pickup)
            } else if (orderInfo.getOrderType().equals("DRIVETHRU", true)) {
                ivStoreDirection.setImageResource(R.drawable.ic_directions)
                tvDeliveryTitle.setText(getString(R.string.ready_for_drive_thu))
                tvDeliveryDesc.setText(getString(R.string.pickup_order_desc))
                tvPickupFromLabel.setText(getString(R.string.pickup_your_drive_order))
                ivRiderStatus.setImageResource(R.drawable.ic_ready_for_pickup)
            }
        }
        // Clearing both the marker list and the map before redrawing keeps one set of markers per
        // bind.
        val m = map
        markerManager.markers.clear()
        if (m != null && m.googleMap != null) {
            m.googleMap.clear()
        }
        storeLatLng = LatLng(orderInfo.getStore().getLocation().getLatitude(), orderInfo.getStore().getLocation().getLongitude())
        // Pickup, dine-in and drive-thru show only the store; any other order type with an address
        // gets store and delivery markers plus a geodesic line from address to store in the
        // primary color. This branch uses map!!, so it needs the map to be ready.
        if (orderInfo.getAddress() != null) {
            if (orderInfo.getOrderType().equals("PICKUP", true)
                || orderInfo.getOrderType().equals("DINEIN", true)
                || orderInfo.getOrderType().equals("DRIVETHRU", true)
            ) {
                addStoreMarker()
            } else {
                addStoreMarker()
                addDeliveryMarker()
                val store = storeLatLng
                if (store != null) {
                    val addressLatLng = LatLng(orderInfo.getAddress().getLat(), orderInfo.getAddress().getLng())
                    map!!.addGeodesicPolyline(
                        com.sydevan.gms.map.LatLng(addressLatLng.latitude, addressLatLng.longitude),
                        com.sydevan.gms.map.LatLng(store.latitude, store.longitude),
                        getResources().getColor(R.color.colorPrimary, null)
                    )
                }
            }
        }
        val status = orderInfo.getStatus()
        if (status != null) {
            // ON_THE_WAY and READY also mark the food as ready and the order as confirmed
            var showFoodReady = false
            when (status) {
                // A canceled or failed order closes the screen and reports the order id and
                // trackFor to the host.
                OrderInfo.OrderStatus.CANCELED, OrderInfo.OrderStatus.FAILURE -> {
                    host.onBackPressed()
                    host.onOrderFinished(trackFor, orderInfo.getOrderId())
                }

                // Delivered orders switch to the delivered container, show the creation date as dd
                // MMM yyyy, and redraw the map with a single marker: the address for delivery, the
                // store otherwise.
                OrderInfo.OrderStatus.DELIVERED -> if (status == OrderInfo.OrderStatus.DELIVERED) {
                    tvRefresh.setText(getString(R.string.home))
                    clOrderedDeliveredContainer.setVisibility(View.VISIBLE)
                    clOrderProcessContainer.setVisibility(View.GONE)
                    tvDeliveryDesc.setText(
                        getString(R.string.deliver_on) + " " + DateFormatter.format(orderInfo.getCreatedAt(), "dd MMM yyyy") + " "
                    )
                    markerManager.markers.clear()
                    if (m != null && m.googleMap != null) {
                        m.googleMap.clear()
                    }
                    if (orderInfo.getOrderType().equals("DELIVERY", true)) {
                        addDeliveryMarker()
                    } else {
                        addStoreMarker()
                    }
                } else {
                    clOrderedDeliveredContainer.setVisibility(View.GONE)
                    clOrderProcessContainer.setVisibility(View.VISIBLE)
                }

                // Highlights the preparing step and marks the earlier step as confirmed.
                OrderInfo.OrderStatus.BEING_PREPARED -> {
                    tvOrderPreparationTitle.setTextSize(
                        0, getResources().getDimensionPixelSize(R.dimen.track_order_status_enabled_text_size).toFloat()
                    )
                    tvOrderPreparationTitle.setTextColor(
                        getResources().getColor(R.color.colorTrackOrderEnabledText, null)
                    )
                    tvOrderPreparationTitle.setText(R.string.being_prepared)
                    tvPreparationStatus.setVisibility(View.GONE)
                    tvPreparationStatusDesc.setVisibility(View.VISIBLE)
                    Glide.with(requireContext()).load(R.drawable.ic_being_prepared_selected)
                        .into(ivFoodProcessing)
                    showOrderConfirmedStep()
                }

                OrderInfo.OrderStatus.CONFIRMED -> showOrderConfirmedStep()
                // Highlights the last step as on the way for delivery orders, or as ready for
                // pickup and the pickup description for the other types, then falls through to the
                // food-ready block.
                OrderInfo.OrderStatus.ON_THE_WAY -> {
                    tvDeliveryTitle.setTextSize(
                        0, getResources().getDimensionPixelSize(R.dimen.track_order_status_enabled_text_size).toFloat()
                    )
                    tvDeliveryTitle.setTextColor(
                        getResources().getColor(R.color.colorTrackOrderEnabledText, null)
                    )
                    tvDeliveryTitle.setText(
                        if (orderInfo.getOrderType().equals("DELIVERY", true)) getString(
                            R.string.on_the_way
                        ) else getString(R.string.ready_for_pickup)
                    )
                    tvDeliveryDesc.setVisibility(View.VISIBLE)
                    tvDeliveryStatus.setVisibility(View.GONE)
                    tvDeliveryStatusDesc.setVisibility(View.VISIBLE)
                    if (orderInfo.getOrderType().equals("PICKUP", true)
                        || orderInfo.getOrderType().equals("DINEIN", true)
                        || orderInfo.getOrderType().equals("DRIVETHRU", true)
                    ) {
                        Glide.with(requireContext()).load(R.drawable.ic_pick_selected)
                            .into(ivRiderStatus)
                        tvDeliveryStatusDesc.setText(getString(R.string.pickup_order_desc))
                    } else {
                        tvDeliveryStatusDesc.setText(getString(R.string.delivery_desc_status))
                        Glide.with(requireContext()).load(R.drawable.ic_on_the_way_selected)
                            .into(ivRiderStatus)
                    }
                    showFoodReady = true
                }

                OrderInfo.OrderStatus.READY -> showFoodReady = true

                else -> {
                }
            }
            // Marks the preparation step done with a white tick and also confirms the first step,
            // so later statuses fill in the earlier steps.
            if (showFoodReady) {
                tvOrderPreparationTitle.setTextSize(
                    0, getResources().getDimensionPixelSize(R.dimen.track_order_status_disabled_text_size).toFloat()
                )
                tvOrderPreparationTitle.setText(R.string.food_is_ready)
                tvOrderPreparationTitle.setTextColor(
                    getResources().getColor(R.color.colorTrackOrderEnabledText, null)
                )
                tvPreparationStatusDesc.setVisibility(View.INVISIBLE)
                tvPreparationStatus.setVisibility(View.VISIBLE)
                tvPreparationStatus.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(requireActivity(), R.drawable.ic_white_tick),
                    null,
                    null,
                    null
                )
                tvPreparationStatus.setText(getString(R.string.done))
                tvPreparationStatus.setEnabled(true)
                Glide.with(requireContext()).load(R.drawable.ic_being_prepared_selected)
                    .into(ivFoodProcessing)
                showOrderConfirmedStep()
            }
        }
        // A non-zero advanceTime turns the screen into the advance-order view: the step list,
        // feedback and rating are hidden and the scheduled time is formatted in the stored time
        // zone as dd MMM yyyy | hh:mm a.
        if (orderInfo.getAdvanceTime().toLong() != 0L) {
            clAdvanceContainer.setVisibility(View.VISIBLE)
            clOrderProcessContainer.setVisibility(View.GONE)
            feedbackView.setVisibility(View.GONE)
            clRatingContainer.setVisibility(View.GONE)
            divRate.setVisibility(View.GONE)
            tvAdvanceOrderDate.setText(
                AppHelper.formatDateInZone(
                    orderInfo.getAdvanceTime().toLong(),
                    "dd MMM yyyy | hh:mm a",
                    viewModel.baseRepository.localStore.prefManager.getTimeZone()
                )
            )
            val prefManager = viewModel.repository.localStore.prefManager
            val defaultPrepMessage =
                ContextResources.FACTORY.create(App.appContext).getString2(R.string.advance_order_prep_msg)
            // A stored ADVANCE_ORDER_PREP_MSG preference overrides the default message from
            // resources.
            tvPromiseMsg.setText(
                prefManager.sharedPreferences.getString("ADVANCE_ORDER_PREP_MSG", defaultPrepMessage)
            )
            // Picks the Arabic or English title by the repository's language; when that language's
            // title is missing or empty, the message stays empty instead of using the other
            // language.
            val orderDisplayMessage: OrderDisplayMessage? = orderInfo.getOrderDisplayMessage()
            var displayTitle = ""
            if (orderDisplayMessage != null) {
                if (viewModel.repository.isArabic()) {
                    if (orderDisplayMessage.getAr() != null
                        && !StringUtils2.isEmpty(orderDisplayMessage.getAr().getTitle())
                    ) {
                        displayTitle = orderDisplayMessage.getAr().getTitle()
                    }
                } else if (orderDisplayMessage.getEn() != null
                    && !StringUtils2.isEmpty(orderDisplayMessage.getEn().getTitle())
                ) {
                    displayTitle = orderDisplayMessage.getEn().getTitle()
                }
            }
            tvAdvanceOrderMsg.setText(displayTitle)
            // Exact, case-sensitive match on the order type; any other value leaves the icon
            // unchanged. Pickup orders whose address subtype is CARHOP, ignoring case, get the
            // carhop icon.
            when (orderInfo.getOrderType()) {
                "PICKUP" -> if (orderInfo.getAddress() != null
                    && !StringUtils2.isEmpty(orderInfo.getAddress().getAddressSubType())
                    && orderInfo.getAddress().getAddressSubType().equals("CARHOP", true)
                ) {
                    ivOrderType.setImageResource(R.drawable.ic_order_type_carhop)
                } else {
                    ivOrderType.setImageResource(R.drawable.ic_order_type_pickup)
                }
                "DELIVERY" -> ivOrderType.setImageResource(R.drawable.ic_order_type_delivery)
                "DRIVETHRU" -> ivOrderType.setImageResource(R.drawable.ic_order_type_drivethru)
                "DINEIN" -> ivOrderType.setImageResource(R.drawable.ic_order_type_dinein)
            }
        }
        // Runs the section toggle only on the first bind; later refreshes keep the user's expanded
        // or collapsed choice.
        if (!headerShown) {
            headerShown = true
            toggleOrderStatusSection()
        }
        // Click-and-collect orders show the banner with a running shimmer, which onDestroyView
        // stops.
        if (viewModel.repository.isClickCollectOrder(orderInfo)) {
            flClickCollect.setVisibility(View.VISIBLE)
            shimmerFrameLayout.startShimmer()
        } else {
            flClickCollect.setVisibility(View.GONE)
        }
    }

    /**
     * Builds the price text from the formatted payment amount and the configured currency, with
     * spaces around them; it needs orderInfo and its payment.
     */
    fun getFormattedTotal(): String {
        val amount = StringUtils2.formatAmount(orderInfo!!.getPayment().getAmount())
        return Strings.concat(
            " ",
            amount,
            " ",
            ConfigStore.getCurrency()
        )
    }

    /**
     * Updates two flags that, once 1, never go back to 0, and saves the record each time. Feedback
     * becomes isPositive unless already 1; rating becomes 1 if feedback is 1, else
     * isQuickFeedback. For example a new record with (true, false) gives feedback 0, rating 1; a
     * later (true, true) gives feedback 1 and keeps rating 1.
     */
    fun updateFeedbackRating(isQuickFeedback: Boolean, isPositive: Boolean) {
        if (this.ratingFeedback == null) {
            this.ratingFeedback = RatingFeedback()
            this.ratingFeedback!!.setId(orderId)
        }
        val ratingFeedback = this.ratingFeedback!!

        ratingFeedback.setFeedback(
            if (ratingFeedback.getFeedback() == 1) ratingFeedback.getFeedback()
            else (if (isPositive) 1 else 0)
        )
        ratingFeedback.setRating(
            if (ratingFeedback.getRating() == 1) ratingFeedback.getRating()
            else (
                if (ratingFeedback.getFeedback() == 1) ratingFeedback.getFeedback()
                else (if (isQuickFeedback) 1 else 0)
                )
        )
        feedbackViewModel.saveRatingFeedback(ratingFeedback)
    }

    /**
     * Switches the first step to its confirmed state with a tick; several status branches call it
     * so the first step always reflects later progress.
     */
    fun showOrderConfirmedStep() {
        tvOrderPlacedTitle.setTextSize(
            0, getResources().getDimensionPixelSize(R.dimen.track_order_status_disabled_text_size).toFloat()
        )
        tvOrderPlacedTitle.setText(getString(R.string.order_confirmed))
        tvOrderPlacedStatusDesc.setVisibility(View.INVISIBLE)
        tvOrderPlacedStatus.setVisibility(View.VISIBLE)
        tvOrderPlacedStatus.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(requireActivity(), R.drawable.ic_white_tick),
            null,
            null,
            null
        )
        tvOrderPlacedStatus.setEnabled(true)
    }

    /**
     * Feedback mode hides the toolbar, order id, status steps, rating row and kiosk icon and pulls
     * the content up. Leaving it restores them and reapplies the rating-row rules: advance orders
     * hide it, feedback 1 shows the thanks state, rating 1 hides it, otherwise it shows.
     */
    fun setFeedbackMode(feedbackMode: Boolean) {
        if (feedbackMode) {
            rlToolbar.setVisibility(View.GONE)
            clOrderIdContainer.setVisibility(View.GONE)
            viewOrderStatus.setVisibility(View.GONE)
            clRatingContainer.setVisibility(View.GONE)
            ivKioskOrder.setVisibility(View.GONE)
            clOrderStatusInfoContainer.setPadding(
                0,
                ContextResources.FACTORY.create(App.appContext).getDimensionPixels(R.dimen._10dp),
                0,
                0
            )
        } else {
            clOrderStatusInfoContainer.setPadding(
                0,
                ContextResources.FACTORY.create(App.appContext).getDimensionPixels(R.dimen._50dp),
                0,
                0
            )
            val order = orderInfo
            if (order == null || order.getAdvanceTime().toLong() == 0L) {
                val feedback = ratingFeedback
                if (feedback != null) {
                    if (feedback.getFeedback() == 1) {
                        showThankYouMessage()
                        clRatingContainer.setVisibility(View.GONE)
                    } else if (feedback.getRating() == 1) {
                        clRatingContainer.setVisibility(View.GONE)
                    } else {
                        clRatingContainer.setVisibility(View.VISIBLE)
                    }
                } else {
                    clRatingContainer.setVisibility(View.VISIBLE)
                }
            } else {
                clRatingContainer.setVisibility(View.GONE)
            }
            viewOrderStatus.setVisibility(View.VISIBLE)
            rlToolbar.setVisibility(View.VISIBLE)
            clOrderIdContainer.setVisibility(View.VISIBLE)
            // Restores the kiosk icon under the same condition bindOrderInfo uses: no display
            // number but a non-empty kiosk number.
            if (order != null && StringUtils2.isEmpty(order.getOrderDisplayNumber())
                && order.getKioskDisplayNumber() != null && !StringUtils2.isEmpty(order.getKioskDisplayNumber())
            ) {
                ivKioskOrder.setVisibility(View.VISIBLE)
            }
        }
    }

    fun fetchOrderDetails() {
        val orderDetails = viewModel.orderDetails
        val failureEvent: ObservableValue<Event<FailureResponse>> = viewModel.failureEvent
        val repository = viewModel.repository
        // A new holder per call; when no API calls are left it receives nothing from this method,
        // yet the source and observer are still rewired.
        val result = ObservableValue<OrderInfo>()
        // the repository only hits the api while calls remain
        if (repository.remainingCalls > 0) {
            repository.remainingCalls = repository.remainingCalls - 1
            repository.api.getOrderDetails(orderId, OrderDetailsCallback(result, failureEvent, 1))
        }
        // Every call replaces the previous `result` source and observer on the same
        // `orderDetails`, so each refresh goes through this whole path again.
        val previousSource = orderDetailsSource
        if (previousSource != null) {
            orderDetails.removeSource(previousSource)
        }
        orderDetailsSource = result
        orderDetails.addSource(result, OrderDetailsSourceObserver(viewModel, orderId))
        // Removing this fragment's observers first keeps a single ResultObserver attached; without
        // it each refresh would add another and deliver every result several times.
        orderDetails.removeObservers(this)
        orderDetails.observe(this, ResultObserver(this, 5))
    }

    /**
     * Adds the store pin titled with the store name, then refits the camera; it needs storeLatLng
     * from bindOrderInfo and a non-null orderInfo.
     */
    fun addStoreMarker() {
        val storeLatLng = this.storeLatLng
        if (storeLatLng != null) {
            markerManager.addMarker(
                map,
                com.sydevan.gms.map.LatLng(storeLatLng.latitude, storeLatLng.longitude),
                orderInfo!!.getStore().getName(),
                R.drawable.ic_marker_store
            )
            fitMapToMarkers()
        }
    }

    /**
     * Adds the delivery-address pin titled with the address tag; orderInfo and its address must
     * both be non-null.
     */
    fun addDeliveryMarker() {
        val orderInfo = this.orderInfo!!
        val addressLatLng = LatLng(orderInfo.getAddress().getLat(), orderInfo.getAddress().getLng())
        markerManager.addMarker(
            map,
            com.sydevan.gms.map.LatLng(addressLatLng.latitude, addressLatLng.longitude),
            orderInfo.getAddress().getTag(),
            R.drawable.ic_marker_delivery
        )
        fitMapToMarkers()
    }

    /**
     * No markers leaves the camera alone; one marker uses 34f, and two or more use 80 dp converted
     * to pixels, passed to markerManager.zoomToMarkers.
     */
    fun fitMapToMarkers() {
        if (markerManager.markers.size == 0) {
            return
        }
        if (markerManager.markers.size == 1) {
            markerManager.zoomToMarkers(map, 34f)
        } else {
            markerManager.zoomToMarkers(map, DimensionUtils.dpToPx(80, App.appContext))
        }
    }

    companion object {
        @JvmStatic
        fun updateSendButtonState(fragment: TrackOrderStatusFragment) {
            if (fragment.tvSelectReason.text.toString().trim { it <= ' ' } != fragment.getString(R.string.select_reason)
                && fragment.etDescription.text.toString().trim { it <= ' ' }.length != 0
            ) {
                val btnSend = fragment.btnSend
                val factory = ContextResources.FACTORY
                btnSend.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        factory.create(btnSend.getContext()).context,
                        R.drawable.customize_btn_cont_bg
                    )
                )
                btnSend.setTextColor(
                    ContextCompat.getColor(factory.create(btnSend.getContext()).context, R.color.white)
                )
            } else {
                fragment.resetSendButton()
            }
        }

        @JvmStatic
        fun newInstance(
            orderId: String?,
            status: OrderHistoryList.OrderStatus?,
            trackOrderFor: OrderConstants.TrackOrderFor?
        ): TrackOrderStatusFragment {
            val bundle = Bundle()
            bundle.putString("orderId", orderId)
            bundle.putSerializable("order_for", trackOrderFor)
            if (status != null) {
                bundle.putString("order_status", status.getSt())
            }
            val fragment = TrackOrderStatusFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }

    /**
     * Callbacks the hosting activity must implement; onAttach enforces this and the fragment uses
     * it for back navigation, calling the store, opening home or order details, and reporting
     * finished orders.
     */
    interface TrackOrderStatusHost {
        fun callStore(str: String?)

        fun onBackPressed()

        fun onOrderFinished(trackOrderFor: OrderConstants.TrackOrderFor?, str: String?)

        fun onRated(rating: Float, orderInfo: OrderInfo?)

        fun openHome()

        fun openOrderDetail(str: String?)
    }

}
