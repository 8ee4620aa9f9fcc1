/*
 * Shows live delivery tracking for one order: a Google map above a bottom sheet with store, order,
 * rider and progress details, plus a compact bottom row used in PiP mode. initUserInterface
 * registers the observers before the view model is initialised with the order id, so the events
 * that init triggers are caught; setupObserver routes each UI event to a view update, a map call
 * or a redirect. The map fragment is added when RenderUI arrives and hands its map to onMapReady,
 * which then asks the view model to set up the map; googleMapHelper exists only after the
 * SetupMapInitially event, and map events before that do nothing because of the null-safe calls.
 * Tracking data from the events live data flows through manageOrderProgressView into
 * manageOrderArrivalEstimationStatus, which keeps at most one MinuteTimer, with
 * prevPreparationStartedAt as shared state. mapViewContainerHeightPercentage holds the last map
 * height share, so the PiP show and hide events can apply it again.
 */
package com.app.ridertrackinglibrary.views.fragments

import android.Manifest
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.app.ridertrackinglibrary.R
import com.app.ridertrackinglibrary.base.BaseFragment
import com.app.ridertrackinglibrary.databinding.FragmentRiderTrackingMapBinding
import com.app.ridertrackinglibrary.entity.ArrivalStatus
import com.app.ridertrackinglibrary.entity.MapMarkerAndPollyLineDrawType
import com.app.ridertrackinglibrary.entity.OrderIssue
import com.app.ridertrackinglibrary.entity.OrderStatusNoMap
import com.app.ridertrackinglibrary.entity.RedirectionScreenType
import com.app.ridertrackinglibrary.entity.RiderOrderStatusEnum
import com.app.ridertrackinglibrary.entity.response.DirectionsResponse
import com.app.ridertrackinglibrary.entity.response.directionresponsegoogle.GoogleDirectionResponse
import com.app.ridertrackinglibrary.entity.response.OrderTrackingDataResponse
import com.app.ridertrackinglibrary.locationtrackingandmapmanager.map.MapManager
import com.app.ridertrackinglibrary.model.UIEvent
import com.app.ridertrackinglibrary.utils.DateTimeUtil
import com.app.ridertrackinglibrary.utils.GoogleMapHelper
import com.app.ridertrackinglibrary.utils.MinuteTimer
import com.app.ridertrackinglibrary.utils.OrderPhase
import com.app.ridertrackinglibrary.utils.PermissionUtil
import com.app.ridertrackinglibrary.utils.Utils
import com.app.ridertrackinglibrary.utils.extensions.*
import com.app.ridertrackinglibrary.utils.helper.TrackingObserver
import com.app.ridertrackinglibrary.utils.initializesdk.SDKConfig
import com.app.ridertrackinglibrary.viewmodel.RiderViewModel
import com.app.ridertrackinglibrary.viewmodel.RiderViewModel.UiRiderViewModelState
import com.app.ridertrackinglibrary.viewmodel.SharedViewModel
import com.app.ridertrackinglibrary.views.activities.RiderSDKMainActivity
import com.app.ridertrackinglibrary.views.bottomsheets.CallDeliveryRiderBottomSheet
import com.app.ridertrackinglibrary.views.bottomsheets.RiderDeliveryInstructionBottomSheet
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.torlevex.api.model.checkoutapi.OrderInfo
import androidx.core.content.ContextCompat as ResourceHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

/**
 * Implements OnMapReadyCallback so that the SupportMapFragment added in initializeGoogleMapService
 * can hand its GoogleMap back to onMapReady.
 */
class RiderTrackingMapFragment : BaseFragment<FragmentRiderTrackingMapBinding, RiderViewModel>(),
    OnMapReadyCallback {

    companion object {
        /**
         * The "order_id" key written here is the one init reads back from arguments; a null
         * orderId is stored as null and reaches viewModel.init unchanged.
         */
        fun newInstance(orderId: String?, openTrackingWebView: Boolean = false): RiderTrackingMapFragment {
            val fragment = RiderTrackingMapFragment()
            val bundle = Bundle()
            bundle.putString("order_id", orderId)
            bundle.putBoolean("open_tracking_web_view", openTrackingWebView)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Each fragment instance gets its own RiderViewModel from Koin, while mapManager and sdkConfig
     * are resolved lazily on first use.
     */
    override val viewModel: RiderViewModel by viewModel()
    private val mapManager: MapManager by inject()
    private val sdkConfig: SDKConfig by inject()

    /**
     * Used wherever a map event carries a null position, so a missing coordinate becomes (0.0,
     * 0.0) and the helper call still runs.
     */
    private var defaultLatLng = LatLng(0.0, 0.0)

    /**
     * Scoped to the host activity, so the order info, rider rating and click flags stored here
     * outlive this fragment's view and are seen by the activity's other fragments.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()

    /**
     * Assigned only in onMapReady. The DRAW_CIRCLE branch checks isInitialized first, but
     * SetupMapInitially reads it without a check, so that event must arrive after onMapReady.
     */
    private lateinit var mMap: GoogleMap

    /**
     * Stays null until the SetupMapInitially event builds it; every map draw, zoom and animation
     * call goes through ?. and is skipped while it is null.
     */
    private var googleMapHelper: GoogleMapHelper? = null

    /**
     * The last share that manageMapContainerHeight applied; ShowBottomView and HideBottomView pass
     * it in again so the height is worked out once more for the current PiP state.
     */
    private var mapViewContainerHeightPercentage = 0.0f

    /**
     * Kept in fields only so that HideBottomView can dismiss whichever sheet is open; both are
     * replaced by a new instance on each tap.
     */
    private var riderDeliveryInstructionBottomSheet: RiderDeliveryInstructionBottomSheet? = null
    private var callDeliveryRiderBottomSheet: CallDeliveryRiderBottomSheet? = null

    /**
     * At most one timer exists at a time: it is created only when this is null, and stopTimer
     * stops it and sets the field back to null.
     */
    internal var minuteTimer: MinuteTimer? = null

    /**
     * The preparation start seen on the previous estimation call; the running timer's lambda
     * captured the old start time, so a change has to stop that timer before a new one is made.
     */
    private var prevPreparationStartedAt = 0L

    override fun getBindingInflater(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRiderTrackingMapBinding {
        // attachToParent is false, as fragment views are attached by the fragment manager rather
        // than by the inflater.
        return FragmentRiderTrackingMapBinding.inflate(inflater, container, false)
    }

    /**
     * Once a location is allowed, the tracking service starts: its first start, made before the
     * answer, found no location permission.
     */
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        PermissionUtil.handlePermissionsResult(result, { })
        // Either a fine or a coarse grant is enough; the result for the notification permission
        // has no effect on this check.
        if (result[Manifest.permission.ACCESS_FINE_LOCATION] == true || result[Manifest.permission.ACCESS_COARSE_LOCATION] == true) {
            viewModel.onLocationAllowed()
        }
    }

    /**
     * Asks for what the tracking service needs: the location (the service's start and type) and,
     * on Android 13 and above, the notification it posts.
     */
    private fun checkAndRequestNotificationPermission() {
        val location = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Both lambdas passed to PermissionUtil are empty, so the only reaction to the answer is
        // the location check in the launcher callback.
        PermissionUtil.requestPermissions(
            requireContext(),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) location + Manifest.permission.POST_NOTIFICATIONS else location,
            notificationPermissionLauncher,
            { }
        )
    }

    /**
     * On a 2000 px tall screen the sheet peeks at 800 px and the map container is 1400 px high;
     * outside PiP mode the map gets the larger share here than in nonExpandedMapView.
     */
    private fun expandedMapView() {
        manageBottomSheetHeight(0.4f)
        manageMapContainerHeight(0.7f)
    }

    private fun generateRouteInMap(data: DirectionsResponse?) {
        // An empty encoded route is turned into null by toDirectionsResponse, so in that case
        // nothing is drawn and the route flag is not set.
        if (data != null && data.routes?.firstOrNull() != null) {
            // The flag is set before drawing, so it is set even if the helper is still null and
            // the drawing is skipped.
            viewModel.setIsRouteGenerate(true)
            googleMapHelper?.drawPollyLineFirstTime(data)
        }
    }

    /**
     * The three ETA views in the sheet and the arrival row in the PiP layout are toggled together,
     * so both layouts always agree on whether an estimate is shown.
     */
    private fun setOrderArrivalEstimationVisible(showEstimate: Boolean) {
        val bottomSheetOrderTrackingInfo = binding.layoutBottomView.orderTrackingInfo
        bottomSheetOrderTrackingInfo.apply {
            tvArrivalEstimate.setVisibility(showEstimate)
            tvOrderEstimatedTime.setVisibility(showEstimate)
            tvOrderEstimatedStatus.setVisibility(showEstimate)
        }
        binding.layoutPIPModeBottom.llArrivalTime.setVisibility(showEstimate)
    }

    private fun init() {
        // stopTrackingService runs before the view model is initialised, the same order that
        // resetViewForNewOrderId uses for a new order id.
        stopTrackingService()

        // The two flags come from the activity-scoped shared view model; the order id is null when
        // the fragment has no arguments.
        viewModel.init(
            arguments?.getString("order_id"),
            sharedViewModel.getIsFromNotificationClick,
            sharedViewModel.getIsFromHomeWidgetClick,
        )
    }

    /**
     * Collapses the bottom sheet so that it peeks at 60 % of the screen height.
     */
    private fun initBottomSheetAndMapHeight() {
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehavior.peekHeight = (resources.displayMetrics.heightPixels * .60f).toInt()
        // The map starts at half the screen height, the same share nonExpandedMapView uses.
        manageMapContainerHeight(0.5f)
    }

    // define map service
    private fun initializeGoogleMapService() {
        val mapFragment = SupportMapFragment.newInstance()
        // The map fragment goes into map_container through the child fragment manager, so its
        // lifecycle follows this fragment.
        childFragmentManager.beginTransaction().add(R.id.map_container, mapFragment).commit()
        // The map arrives through onMapReady on this fragment and not at this point, so nothing
        // here may use mMap yet.
        mapFragment.getMapAsync(this)
    }

    private fun manageBottomSheetHeight(heightPercentage: Float) {
        // The peek height is a share of the full display height in pixels, e.g. 0.6 on a 2400 px
        // screen gives 1440 px.
        BottomSheetBehavior.from(binding.bottomSheet).peekHeight =
            (resources.displayMetrics.heightPixels * heightPercentage).toInt()
    }

    private fun manageImagesForOrderTracking(showImage: Boolean, img: Int) {
        binding.apply {
            // The image and the map are exclusive: showImage true hides the map container and
            // shows the image, false does the reverse.
            ivTrackingError.setImageResource(img)
            mapContainer.setVisibility(!showImage)
            ivTrackingError.setVisibility(showImage)
        }
    }

    private fun manageLayoutDirectionPiPMode() {
        // The direction comes from the resource configuration, so it follows the applied layout
        // direction rather than the default Locale.
        val isRTL = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

        // RTL picks right-to-left text, END gravity and RTL layout; anything else picks the LTR
        // set with START gravity.
        val (textDirection, gravity, layoutDirection) = if (isRTL) {
            Triple(
                View.TEXT_DIRECTION_RTL,
                Gravity.END,
                View.LAYOUT_DIRECTION_RTL
            )
        } else {
            Triple(
                View.TEXT_DIRECTION_LTR,
                Gravity.START,
                View.LAYOUT_DIRECTION_LTR
            )
        }
        binding.layoutPIPModeBottom.apply {
            tvOrderStatusLabel.textDirection = textDirection
            tvOrderStatusLabel.gravity = gravity
            tvOrderArrivalTime.textDirection = textDirection
            tvOrderArrivalTime.gravity = gravity

            clParent.layoutDirection = layoutDirection
            llArrivalTime.layoutDirection = layoutDirection
        }
    }

    /**
     * Map show according to percentage in [Float];
     *
     * @param heightPercentage -> in the percentage;
     */
    private fun manageMapContainerHeight(heightPercentage: Float) {
        // Stored before the height is applied, so the PiP toggles can pass the same share back in
        // later.
        mapViewContainerHeightPercentage = heightPercentage
        binding.clMapContainer.apply {
            val params: ViewGroup.LayoutParams = layoutParams
            // Full height in PiP mode, otherwise the given share of the screen height
            params.height = if (!viewModel.getPipMode) {
                (this@RiderTrackingMapFragment.resources.displayMetrics.heightPixels * heightPercentage).toInt()
            } else {
                ViewGroup.LayoutParams.MATCH_PARENT
            }
            layoutParams = params
            requestLayout() // Request to re-layout the view with the new height
        }
    }

    private fun manageNormalAndDODDriverViews(isNonIntegratedPartner: Boolean?) {
        // A null partner flag hides both rider layouts; true shows only the DOD layout and false
        // only the normal rider layout.
        when (isNonIntegratedPartner) {
            true -> {
                binding.layoutBottomView.layoutOrderRiderInfo.root.setGone()
                binding.layoutBottomView.layoutOrderDODRiderInfo.root.setVisible()
            }

            false -> {
                binding.layoutBottomView.layoutOrderRiderInfo.root.setVisible()
                binding.layoutBottomView.layoutOrderDODRiderInfo.root.setGone()
            }

            else -> {
                binding.layoutBottomView.layoutOrderRiderInfo.root.setGone()
                binding.layoutBottomView.layoutOrderDODRiderInfo.root.setGone()
            }
        }
    }

    /**
     * etaStartTime and etaDeliveryTime are minutes counted from preparationStartedAt, which is in
     * epoch milliseconds. The checks run in this order: a changed start, a zero start, on hold,
     * the end states, then the picked-up states, and only an order that passes all of them reaches
     * the timer.
     */
    private fun manageOrderArrivalEstimationStatus(
        etaStartTime: Int,
        etaDeliveryTime: Int,
        preparationStartedAt: Long,
        currentDateInMillis: Long,
        cmsOrderStatus: RiderOrderStatusEnum?,
        orderPreparationPhase: OrderPhase,
        etaTime: Int,
        customerGeoFenceIn: Boolean,
    ) {
        // A new start time invalidates the timer, which captured the old start; the code below
        // creates a new timer only when the field is null.
        if (this.prevPreparationStartedAt != preparationStartedAt) {
            stopTimer()
            this.prevPreparationStartedAt = preparationStartedAt
        }

        // Zero means the start time is unknown, e.g. when createdAt is null in
        // showOderPreparationState, so the estimate is hidden.
        if (preparationStartedAt == 0L) {
            setOrderArrivalEstimationVisible(false)
            stopTimer()
            return
        }
        // The on-hold branch shows the delayed label, stops any timer and returns, so no timer
        // overwrites the label.
        if (viewModel.isOrderOnHold().first) {
            setOrderArrivalEstimationVisible(true)
            val onTime = getString(R.string.label_order_delayed)
            manageOrderEstimationAndStatusColor(true, onTime)
            stopTimer()
            return
        } else {
            // No estimation once the rider is at the customer or the order has ended
            if (cmsOrderStatus == RiderOrderStatusEnum.CUSTOMER_GEO_FENCE_IN ||
                cmsOrderStatus == RiderOrderStatusEnum.DELIVERED ||
                cmsOrderStatus == RiderOrderStatusEnum.ORDER_CANCELLED ||
                customerGeoFenceIn
            ) {
                setOrderArrivalEstimationVisible(false)
                stopTimer()
                return
            } else {
                // Once the rider has left the store, the fixed etaTime in minutes from the
                // tracking data replaces the preparation timer.
                if (cmsOrderStatus == RiderOrderStatusEnum.ORDER_PICKED || cmsOrderStatus == RiderOrderStatusEnum.STORE_GEO_FENCE_OUT) {
                    stopTimer()
                    // The quantity and the format argument are both etaTime, so the plural form is
                    // picked by that number and the number is put into the text.
                    val totalETATime = requireContext().getEnglishLocale().getQuantityString(
                        R.plurals.minuteNormal,
                        /* quantity = */ etaTime,
                        /* ...formatArgs = */ etaTime
                    )

                    binding.layoutBottomView.orderTrackingInfo.tvOrderEstimatedTime.text =
                        totalETATime
                    binding.layoutPIPModeBottom.tvOrderArrivalTime.text = totalETATime

                    setOrderArrivalEstimationVisible(true)
                    // No status label is set in this branch; a CheckETAStatus event handled in
                    // setupObserver sets it through manageOrderEstimationAndStatusColor.
                    viewModel.checkETATimeForOnTimeDelayBefore(etaTime)
                    return
                } else
                    setOrderArrivalEstimationVisible(true)
            }
        }

        // A timer that is already running keeps the values it captured; it is replaced only after
        // stopTimer, which runs when the start time changes or an early-return branch is taken.
        if (minuteTimer == null) {
            minuteTimer = MinuteTimer(
                {
                    // The lambda reads the clock each time it runs. Example: started 25 min ago
                    // with etaStartTime 20 and etaDeliveryTime 30 gives the on-time label and no
                    // delay; at 31 min isDelayed is true and the delayed text is shown; at 10 min
                    // the before-time label is shown.
                    val elapsedMinutes =
                        ((System.currentTimeMillis() - preparationStartedAt) / 60_000L).toInt()
                    val isDelayed =
                        orderPreparationPhase == OrderPhase.PREPARING && elapsedMinutes > etaDeliveryTime
                    // The label compares elapsed minutes with etaStartTime only; the delay test
                    // above compares them with etaDeliveryTime and applies only in the PREPARING
                    // phase.
                    val label = if (elapsedMinutes < etaStartTime) {
                        getString(R.string.label_before_time)
                    } else {
                        getString(R.string.label_on_time)
                    }
                    manageOrderEstimationAndStatusColor(isDelayed, label)
                },
                20000L
            ).also {
                it.start()
            }
        }
    }

    /**
     * isDeliveryDelayed overrides label with the delayed string and switches to orange, with no
     * drawable (0); otherwise the given label is shown in green with the tick icon.
     */
    internal fun manageOrderEstimationAndStatusColor(
        isDeliveryDelayed: Boolean,
        label: String,
        eta: String = ""
    ) {
        // The PiP arrival row shows eta when it is not empty and falls back to this same status
        // text otherwise; e.g. eta "12" in minute form is shown there while the sheet still shows
        // the label.
        val estimationTxt = if (isDeliveryDelayed) getString(R.string.label_order_delayed) else label
        val txtColor = if (isDeliveryDelayed) R.color.orange else R.color.green
        val bgColor = if (isDeliveryDelayed) R.color.orange_with_opacity_10 else R.color.green_with_opacity_8
        val dynamicDrawable = if (isDeliveryDelayed) 0 else R.drawable.ic_icon_right
        binding.layoutBottomView.orderTrackingInfo.tvOrderEstimatedStatus.apply {
            text = estimationTxt
            setTextColorRes(requireContext(), txtColor)
            // For an "ar" language the icon goes on the right, for other languages on the left;
            // the check uses the default Locale, not the layout direction.
            if (Locale.getDefault().language == "Ar".lowercase()) {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, dynamicDrawable, 0)
            }
            else
                setCompoundDrawablesWithIntrinsicBounds(dynamicDrawable, 0, 0, 0)
            // The status chip's background drawable is tinted in place with the chosen light
            // colour.
            background.setTint(ResourceHelper.getColor(requireContext(), bgColor))
        }

        binding.layoutPIPModeBottom.tvOrderArrivalTime.apply {
            text = eta.ifEmpty { estimationTxt }
            setTextColorRes(requireContext(), txtColor)
        }
    }

    /**
     * Each rider status sets how far the step bars are filled and animates the last active bar up
     * to 100, and status texts and the estimate are refreshed after the status branch runs.
     */
    private fun manageOrderProgressView(data: OrderTrackingDataResponse) = binding.layoutBottomView.apply {
        // The error views are updated only when a status is present; a response with a null status
        // skips this and goes to the else branch below.
        data.almpStatusId?.let { viewModel.hideShowErrorViews(it) }
        val orderStatusMessages =  viewModel.getThankYouPagePrepTextModel()
        // A null rider name clears the text instead of keeping the previous rider's name.
        layoutOrderRiderInfo.tvRiderName.text = data.riderName ?: ""
        when (data.almpStatusId) {
            RiderOrderStatusEnum.UNASSIGNED,
            RiderOrderStatusEnum.ASSIGNED,
            RiderOrderStatusEnum.SEEN,
            RiderOrderStatusEnum.SCANNED,
            -> {
                // The early statuses first grey all four icons and zero the bars, then colour only
                // the first two steps.
                resetOrderTrackingViews()

                viewModel.resetMapInfo()
                orderTrackingInfo.orderProgressBar.apply {
                    updateProgress(
                        listOf(imageView1, imageView2),
                        listOf(
                            progressBar1 to 100,
                            progressBar2 to 20,
                        ),
                    )

                    // The second bar starts at 20 and animates to 100, e.g. for an order not yet
                    // picked up.
                    animateProgressBar(progressBar2, 20, 100)
                }
            }

            RiderOrderStatusEnum.ORDER_PICKED -> {
                orderTrackingInfo.orderProgressBar.apply {
                    updateProgress(
                        listOf(imageView1, imageView2, imageView3),
                        listOf(
                            progressBar1 to 100,
                            progressBar2 to 100,
                            progressBar3 to 20,
                        ),
                    )

                    // After pickup the first two steps are full and the third bar animates from
                    // 20.
                    animateProgressBar(progressBar3, 20, 100)
                }
            }

            RiderOrderStatusEnum.STORE_GEO_FENCE_OUT -> {
                orderTrackingInfo.orderProgressBar.apply {
                    updateProgress(
                        listOf(imageView1, imageView2, imageView3),
                        listOf(
                            progressBar1 to 100,
                            progressBar2 to 100,
                            progressBar3 to 50,
                        ),
                    )

                    // Leaving the store geofence moves the third bar's start from 20 to 50.
                    animateProgressBar(progressBar3, 50, 100)
                }
            }

            RiderOrderStatusEnum.CUSTOMER_GEO_FENCE_IN -> {
                orderTrackingInfo.orderProgressBar.apply {
                    updateProgress(
                        listOf(imageView1, imageView2, imageView3),
                        listOf(
                            progressBar1 to 100,
                            progressBar2 to 100,
                            progressBar3 to 80,
                        ),
                    )

                    // Entering the customer geofence starts the third bar at 80.
                    animateProgressBar(progressBar3, 80, 100)
                }
            }

            RiderOrderStatusEnum.DELIVERED -> {
                orderTrackingInfo.orderProgressBar.apply {
                    // Delivery adds the fourth icon and fills all three bars, and the running bar
                    // animation is cancelled instead of being restarted.
                    updateProgress(
                        listOf(imageView1, imageView2, imageView3, imageView4),
                        listOf(
                            progressBar1 to 100,
                            progressBar2 to 100,
                            progressBar3 to 100,
                        ),
                    )

                    cancelProgressBarAnimation()
                }
                // The rider marker's anchor is moved once the order is delivered.
                googleMapHelper?.setRiderMarkerAnchor(0.9f, 0.9f)
            }

            RiderOrderStatusEnum.ORDER_CANCELLED -> {
                // A cancelled order shows the view model's cancel error and leaves the bars as
                // they were, apart from stopping the animation.
                viewModel.showOrderCancelledError()
                cancelProgressBarAnimation()
            }

            else -> {
                viewModel.showOtherOrderStatusError()
                cancelProgressBarAnimation()
            }
        }

        orderTrackingInfo.layoutOrderStatus.apply {
            // The status and sub-status texts come from the view model, not from data; when they
            // are null the texts are cleared.
            tvOrderStatus.text = orderStatusMessages?.orderStatus ?: ""
            tvOrderSubStatus.text = orderStatusMessages?.orderStatusMsg ?: ""
        }
        binding.layoutPIPModeBottom.tvOrderStatus.text = orderStatusMessages?.orderStatus ?: ""

        //  Estimated Time Calculation
        val storePromiseTime = viewModel.getStorePromiseTime()
        // The start time is converted from the POS creation time with its timezone, and a null
        // field is passed as an empty string; a non-numeric or missing eta becomes 0 and a null
        // geofence flag becomes false.
        manageOrderArrivalEstimationStatus(
            storePromiseTime.first,
            storePromiseTime.second,
            DateTimeUtil.convertToLocalTimestamp(data.posCreatedAtTimezone.orEmpty()),
            System.currentTimeMillis(),
            data.almpStatusId,
            OrderPhase.PREPARING,
            data.eta?.toIntOrNull() ?: 0,
            data.isCustomerGeofenceIn == true
        )
    }

    private fun manageOrderTrackingErrorView(messageStatus: Boolean, orderTrackingType: OrderIssue) {
        // With messageStatus false the error box is hidden and nothing else changes, so the
        // colours and text from the last shown issue stay in place.
        binding.layoutBottomView.layoutTrackingErrorInfo.root.setVisibility(messageStatus)
        if (!messageStatus) {
            return
        }
        val ivErrorIcon = binding.layoutBottomView.layoutTrackingErrorInfo.ivIcon
        // The icon is made visible first because TRACKING_ISSUE and the else branch hide it, and a
        // later issue type must show it again.
        ivErrorIcon.setVisible()

        var message: String? = ""
        // Both are assigned in every branch of the when below, which has an else, so Kotlin
        // accepts them without an initial value.
        var bgColor: ColorStateList?
        var textColor: Int

        when (orderTrackingType) {
            OrderIssue.RAINING -> {
                bgColor = ResourceHelper.getColorStateList(requireContext(), R.color.color_dfefff)
                textColor = R.color.color_004085
                message = getString(R.string.error_text_it_is_raining)
                binding.layoutBottomView.layoutTrackingErrorInfo.ivIcon
                    .setImageResource(R.drawable.ic_rain)
            }

            OrderIssue.TRACKING_ISSUE -> {
                // TRACKING_ISSUE and RIDER_ISSUE share the GPS message and orange colours and
                // differ only in the icon: none for tracking, a bike for the rider.
                message = viewModel.getGpsErrorMessage
                bgColor = ResourceHelper.getColorStateList(requireContext(), R.color.color_f1d7c8)
                textColor = R.color.color_d46821
                ivErrorIcon.setGone()
            }

            OrderIssue.RIDER_ISSUE -> {
                message = viewModel.getGpsErrorMessage
                bgColor = ResourceHelper.getColorStateList(requireContext(), R.color.color_f1d7c8)
                textColor = R.color.color_d46821
                binding.layoutBottomView.layoutTrackingErrorInfo.ivIcon
                    .setImageResource(R.drawable.ic_bike)
            }

            OrderIssue.FESTIVAL -> {
                bgColor = ResourceHelper.getColorStateList(requireContext(), R.color.color_E6F6E6)
                textColor = R.color.color_008002
                message = viewModel.getFestivalMessage
                // The festival icon is loaded from the view model's URL, with the launcher icon as
                // placeholder and the logo drawable as the error image.
                ivErrorIcon.loadImage(
                    url = viewModel.getFestivalIconUrl,
                    placeHolder = R.drawable.ic_launcher,
                    errorDrawable = R.drawable.ic_icon_kfc_logo
                )
            }

            else -> {
                message = viewModel.getGpsErrorMessage
                bgColor = ResourceHelper.getColorStateList(requireContext(), R.color.color_f1d7c8)
                textColor = R.color.color_d46821
                ivErrorIcon.setGone()
            }
        }

        binding.layoutBottomView.apply {
            // The tint is set on the whole bottom sheet parent, so the issue colour shows behind
            // the sheet content and not only in the error box.
            llSuperParent.backgroundTintList = bgColor
            layoutTrackingErrorInfo.apply {
                tvError.setTextColor(ResourceHelper.getColor(requireContext(), textColor))
                tvError.text = message
            }
        }
    }

    private fun nonExpandedMapView() {
        manageBottomSheetHeight(0.6f)
        manageMapContainerHeight(0.5f)
    }

    /**
     * A null orderInfo leaves the whole screen unfilled and starts no listening; otherwise the
     * shared view model gets the order first, then the view model starts listening and the static
     * views are filled.
     */
    private fun renderUI(orderInfo: OrderInfo?, isCashOnDelivery: Boolean) {
        orderInfo?.let {
            sharedViewModel.setSharedOrderInfoData(it)
            viewModel.startListening()

            binding.layoutBottomView.layoutRestaurantInfoRiderLibrary.apply {
                //  set data
                ivStoreIcon.setImageResource(R.drawable.ic_icon_kfc_logo)
                tvRestaurantName.text = it.store?.name
                tvRestaurantAddress.text = it.store?.storeAddress
            }
            binding.layoutBottomView.orderInfo.apply {
                tvOrderNoValue.text = it.uOrderRef
                // The amount is shown after the SDK currency and a space, inside the delivery type
                // and price format string.
                layoutOrderPriceAndType.tvDeliveryPrice.text = getString(
                    R.string.string_format_delivery_type_and_price,
                    sdkConfig.currency + " ",
                    it.payment.amount.toString()
                )
                layoutOrderPriceAndType.tvDeliveryType.text = viewModel.getPaymentName(it.payment?.paymentGroupCode ?: "")
                // The cash-on-delivery icon is only ever hidden here, so for cash orders it keeps
                // its state from the layout.
                if (!isCashOnDelivery)
                    layoutOrderPriceAndType.ivCashOnDelivery.setGone()
                // The date comes from formatTimestampToCustomDateTh and the time uses the 12-hour
                // pattern "hh:mm a", e.g. 03:05 PM.
                tvDateTime.text = getString(
                    R.string.string_format_delivery_date_and_time,
                    DateTimeUtil.formatTimestampToCustomDateTh(it.createdAt),
                    DateTimeUtil.getFormattedTime(it.createdAt, "hh:mm a")
                )
            }
            binding.layoutBottomView.orderDelivery.apply {
                tvDeliveringToValue.text =
                    getString(R.string.delivery_address_tag, it.address?.tag)
                tvDeliveryAddress.text = it.address?.description
            }

            // Sets a first progress state from the checkout status before any live tracking data
            // has arrived.
            setInitialDataState()
        }
    }

    /**
     * isOrderCompleted = true makes updateProgress grey all four icons, and the zeroed bars get
     * the faded tint because 0 is below 100.
     */
    private fun resetOrderTrackingViews() = binding.layoutBottomView.orderTrackingInfo.orderProgressBar.apply {
        updateProgress(
            listOf(imageView1, imageView2, imageView3, imageView4),
            listOf(
                progressBar1 to 0,
                progressBar2 to 0,
                progressBar3 to 0,
            ),
            isOrderCompleted = true
        )
    }

    private fun restartTheActivity(orderId: String?) {
        // The new intent carries the order id and a true "restart_pip_activity" flag and sets no
        // intent flags.
        val intent = Intent(requireContext(), RiderSDKMainActivity::class.java)
        intent.putExtra("order_id", orderId)
        intent.putExtra("restart_pip_activity", true)
        startActivity(intent)
    }

    private fun setInitialDataState() {
        // Checkout statuses map onto rider statuses: the four preparation statuses become
        // UNASSIGNED, ON_THE_WAY becomes ASSIGNED, DELIVERED stays DELIVERED, and any other
        // status, including a null one, is treated as ORDER_CANCELLED.
        when (viewModel.getOrderInfoData?.status) {
            OrderInfo.OrderStatus.BEING_PREPARED,
            OrderInfo.OrderStatus.PENDING,
            OrderInfo.OrderStatus.CONFIRMED,
            OrderInfo.OrderStatus.READY,
            -> {
                showOderPreparationState(RiderOrderStatusEnum.UNASSIGNED)
            }

            OrderInfo.OrderStatus.ON_THE_WAY -> {
                showOderPreparationState(RiderOrderStatusEnum.ASSIGNED)
            }

            OrderInfo.OrderStatus.DELIVERED -> {
                showOderPreparationState(RiderOrderStatusEnum.DELIVERED)
            }

            else -> {
                showOderPreparationState(RiderOrderStatusEnum.ORDER_CANCELLED)
            }
        }
    }

    // handle views
    private fun setListener() {
        binding.apply {
            layoutNavigation.ivHome.setOnClickListener {
                // The activity finishes before the listener hears of the home press, which is
                // reported with an empty order id.
                requireActivity().finish()
                TrackingObserver.notifyListener(
                    "",
                    RedirectionScreenType.HOME_BUTTON_PRESSED
                )
            }
            layoutNavigation.ivRefresh.setOnClickListener {
                viewModel.showLastRefreshAt()
            }
            layoutNavigation.ivShare.setOnClickListener {
                Utils.shareLink(requireContext(), "https://www.example.com/your-page")
            }
            layoutBottomView.apply {
                layoutRestaurantInfoRiderLibrary.ivCallStore.setOnClickListener {
                    // The phone number is read from the shared view model's order info; a missing
                    // number opens the dialer with an empty string.
                    val storePhoneNumber =
                        sharedViewModel.sharedOrderInfoData?.store?.phone1
                    requireContext().openCallDialer(storePhoneNumber ?: "")
                }
                // The rate-your-order card and the feedback card lead to the same feedback
                // redirect.
                layoutRateYourOrderExperience.root.setOnClickListener {
                    viewModel.redirectToOrderFeedbackScreen()
                }
                feedbackInfo.root.setOnClickListener {
                    viewModel.redirectToOrderFeedbackScreen()
                }
                layoutOrderRiderInfo.apply {
                    ivChat.setOnClickListener {
                        showToast(
                            requireContext(), getString(R.string.under_development)
                        )
                    }
                    ivLibCallRider.setOnClickListener {
                        onCallDeliveryRiderClick()
                    }

                    layoutBtnAddDeliveryInstruction.clAddInstruction.setOnClickListener {
                        // Both analytics events are logged before a new sheet is created and
                        // shown.
                        viewModel.logDeliveryInstructionPopUpViewEvent()
                        viewModel.logDriverAssignedActionsEvent(
                            "ClickedOnAddDeliveryInstructions"
                        )
                        riderDeliveryInstructionBottomSheet =
                            RiderDeliveryInstructionBottomSheet()
                        riderDeliveryInstructionBottomSheet?.show(
                            childFragmentManager,
                            riderDeliveryInstructionBottomSheet?.tag
                        )

                        // The listener is attached right after show, on the new instance kept in
                        // the field.
                        riderDeliveryInstructionBottomSheet?.setClickListener(
                            DeliveryInstructionListener(this@RiderTrackingMapFragment)
                        )
                    }

                }

                orderInfo.root.setOnClickListener {
                    viewModel.redirectToOrderDetailsScreen()
                }

                helpSupportInfo.root.setOnClickListener {
                    viewModel.redirectToKFCCareScreen()
                }

                // DOD flow
                layoutOrderDODRiderInfo.ivCallStore.setOnClickListener {
                    viewModel.callStore()
                }

            }
        }
    }

    private fun setupObserver() {
        // Every UI event from the view model is handled in this one when; types not listed reach
        // the else branch and do nothing.
        viewModel.uiState.observeSingleEvent(this) { eventData ->
            when (eventData) {
                is UIEvent.ShowLoading -> binding.progressBar.setVisibility(true)
                is UIEvent.HideLoading -> binding.progressBar.setVisibility(false)

                is UiRiderViewModelState.RenderUI -> {
                    // In this order the views are filled, the map fragment is added and the
                    // permissions are requested, so onMapReady can only follow RenderUI.
                    renderUI(eventData.orderInfo, eventData.isCashOnDelivery)
                    initializeGoogleMapService()
                    // Ask for the location and, on Android 13 and above, the notification permission
                    checkAndRequestNotificationPermission()
                }

                is UiRiderViewModelState.RedirectToScreen -> {
                    TrackingObserver.notifyListener(
                        eventData.orderId,
                        eventData.screenType,
                        eventData.rating,
                    )
                }

                is UiRiderViewModelState.ManageOrderIssueTracking -> {
                    val image = when (eventData.orderIssue) {
                        OrderIssue.INTEGRATED_PARTNER -> {
                            // The integrated-partner image has an Arabic variant chosen by the
                            // default Locale language; every other issue uses the no-rider image.
                            if (Locale.getDefault().language == "Ar".lowercase()) {
                                R.drawable.ic_image_affiliated_partenter_delivery_ar
                            } else {
                                R.drawable.ic_image_affiliated_partenter_delivery
                            }
                        }

                        else -> {
                            R.drawable.ic_image_no_rider_tracking
                        }
                    }
                    // lottieStatus decides whether the image replaces the map, and messageStatus
                    // decides whether the error box shows.
                    manageImagesForOrderTracking(eventData.lottieStatus, image)
                    manageOrderTrackingErrorView(
                        eventData.messageStatus,
                        eventData.orderIssue
                    )
                }

                is UiRiderViewModelState.ManageTrackingNoMap -> {
                    // The when is used as a value without an else, so it must cover every
                    // OrderStatusNoMap value; a new value will not compile until it gets an image
                    // here.
                    val image = when (eventData.orderStatus) {
                        OrderStatusNoMap.PREPARING -> {
                            if (Locale.getDefault().language == "Ar".lowercase()) {
                                R.drawable.ic_image_no_map_preparing_your_order_ar
                            } else {
                                R.drawable.ic_image_no_map_preparing_your_order
                            }
                        }

                        OrderStatusNoMap.OUT_FOR_DELIVERY -> {
                            R.drawable.ic_image_no_rider_tracking
                        }

                        OrderStatusNoMap.AT_LOCATION -> {
                            R.drawable.ic_image_no_map_food_delivered
                        }

                        OrderStatusNoMap.DELIVERED -> {
                            R.drawable.ic_image_no_map_food_delivered
                        }
                    }
                    manageImagesForOrderTracking(eventData.showImage, image)
                    // NO_TRACKING has no branch of its own in manageOrderTrackingErrorView, so it
                    // takes the else branch: the GPS message, orange colours and no icon.
                    manageOrderTrackingErrorView(
                        eventData.showMessage,
                        OrderIssue.NO_TRACKING
                    )
                }

                is UiRiderViewModelState.RatingResponseSuccess -> {
                    binding.layoutBottomView.layoutOrderRiderInfo.riderRating.apply {
                        root.setVisible()
                        // A null rating sets a null text, which leaves the rating value empty
                        // while the rating row is still shown.
                        tvRatingValue.text = eventData.data?.rating?.roundToOneDecimal()
                    }
                }

                is UiRiderViewModelState.LastRefreshTime -> {
                    binding.layoutTrackingRefreshView.apply {
                        // The text is built from the payload update time and the current clock, so
                        // the same payload gives a different message as time passes.
                        val refreshMessage = DateTimeUtil.getRefreshMessage(
                            requireContext(),
                            eventData.payloadUpdateTime,
                            System.currentTimeMillis()
                        )
                        topMessageView.text = refreshMessage
                        topMessageView.setVisible()
                        topMessageView.fadeInAndOut()

                        // The new message is stored before the comparison below, but the
                        // comparison uses lastRefMsg carried in the event, so it still sees the
                        // older message.
                        viewModel.setLastRefreshMessage(refreshMessage)

                        //  Display the bottomMessageView when lastRefMsg is set and differs from the new message
                        if (eventData.lastRefMsg.isNotEmpty() && eventData.lastRefMsg != refreshMessage) {
                            bottomMessageView.text = eventData.lastRefMsg
                            bottomMessageView.setVisible()
                            bottomMessageView.fadeInAndOut()
                        }
                    }
                }

                is UiRiderViewModelState.CheckETAStatus -> {
                    // A zero ETA gives an empty string, so the PiP row falls back to the status
                    // text in manageOrderEstimationAndStatusColor.
                    val etaTime = if (eventData.etaTime != 0) {
                        requireContext().getEnglishLocale().getQuantityString(
                            R.plurals.minuteNormal,
                            /* quantity = */eventData.etaTime,
                            /* ...formatArgs = */eventData.etaTime
                        )
                    }
                    else {
                        ""
                    }
                    when (eventData.arrivalStatus) {
                        ArrivalStatus.ON_TIME -> {
                            manageOrderEstimationAndStatusColor(
                                isDeliveryDelayed = false,
                                label = getString(R.string.label_on_time),
                                eta = etaTime
                            )
                        }

                        ArrivalStatus.BEFORE_TIME -> {
                            manageOrderEstimationAndStatusColor(
                                isDeliveryDelayed = false,
                                label = getString(R.string.label_before_time),
                                eta = etaTime
                            )
                        }

                        ArrivalStatus.DELAYED -> {
                            manageOrderEstimationAndStatusColor(
                                isDeliveryDelayed = true,
                                label = getString(R.string.label_order_delayed),
                                eta = etaTime
                            )
                        }

                        else -> {
                            manageOrderEstimationAndStatusColor(
                                isDeliveryDelayed = true,
                                label = getString(R.string.label_order_delayed),
                                eta = etaTime
                            )
                        }
                    }
                }

                is UiRiderViewModelState.OrderDeliveredSuccess -> {
                    // In PiP mode the activity is launched again with the restart flag instead of
                    // opening the delivered screen.
                    if (eventData.isPIPModeEnabled) {
                        restartTheActivity(eventData.orderId)
                    } else {
                        navigateToOrderDeliveredScreen()
                    }
                }

                is UiRiderViewModelState.DrawMapMarkerAndPollyLine -> {
                    // Each draw type forwards to googleMapHelper, and nothing happens while the
                    // helper is null; a null position in the event becomes defaultLatLng.
                    when (eventData.mapStatus) {
                        MapMarkerAndPollyLineDrawType.DRAW_POLLY_LINE_FIRST_TIME -> {
                            generateRouteInMap(eventData.pollyLineData.toDirectionsResponse())
                        }

                        MapMarkerAndPollyLineDrawType.UPDATE_POLLY_LINE -> {
                            // The rider's last and current positions become the start and end of
                            // the polyline update, and PollyLineUpdateAction is given this
                            // fragment.
                            val startPoint = if(eventData.riderLastPosition!=null) eventData.riderLastPosition.toGoogleLatLng() else defaultLatLng
                            val endPoint = if(eventData.riderCurrentPosition!=null) eventData.riderCurrentPosition.toGoogleLatLng() else defaultLatLng
                             googleMapHelper?.updatePollyLine(
                                 startPoint,
                                 endPoint,
                                 eventData.pollyLineData.toDirectionsResponse(),
                                 PollyLineUpdateAction(this),
                             )
                        }

                        // Clubbed orders and the NO_POLLY_LINE_MAP case use the same helper call
                        // with only the rider's current position.
                        MapMarkerAndPollyLineDrawType.CLUBBED_ORDER -> {
                            val riderLocation = if(eventData.riderCurrentPosition!=null) eventData.riderCurrentPosition.toGoogleLatLng() else defaultLatLng
                            googleMapHelper?.drawMapMarkerForClubbedAndNoPollyLineOrder(riderLocation)
                        }

                        MapMarkerAndPollyLineDrawType.REMOVE_CIRCLE -> {
                            googleMapHelper?.removeCircle()
                        }

                        MapMarkerAndPollyLineDrawType.DRAW_CIRCLE -> {
                            // Besides the helper check, the circle needs mMap to be assigned;
                            // before onMapReady the event is ignored.
                            if (this::mMap.isInitialized) {
                                googleMapHelper?.drawGeofenceCircle(
                                    if(eventData.destinationLatLng!=null) eventData.destinationLatLng.toGoogleLatLng() else defaultLatLng,
                                    300.0,
                                    10f,
                                    7f,
                                    if(eventData.riderCurrentPosition!=null) eventData.riderCurrentPosition.toGoogleLatLng() else defaultLatLng
                                )
                            }
                        }

                        MapMarkerAndPollyLineDrawType.CENTER_ZOOM -> {
                            googleMapHelper?.setZoomLevel(if(eventData.riderCurrentPosition!=null) eventData.riderCurrentPosition.toGoogleLatLng() else defaultLatLng)
                        }

                        MapMarkerAndPollyLineDrawType.RIDER_ZOOM -> {
                            googleMapHelper?.setZoomLevelAtRider(  if(eventData.riderCurrentPosition!=null) eventData.riderCurrentPosition.toGoogleLatLng() else defaultLatLng)

                        }

                        MapMarkerAndPollyLineDrawType.RIDER_NEAR_BY_STORE -> {
                            val startPoint = if(eventData.riderLastPosition!=null) eventData.riderLastPosition.toGoogleLatLng() else defaultLatLng
                            val endPoint = if(eventData.riderCurrentPosition!=null) eventData.riderCurrentPosition.toGoogleLatLng() else defaultLatLng
                            googleMapHelper?.showRiderNearByStore(
                                startPoint,
                                endPoint
                            )
                        }

                        MapMarkerAndPollyLineDrawType.NO_POLLY_LINE_MAP -> {
                            val riderLocation = if(eventData.riderCurrentPosition!=null) eventData.riderCurrentPosition.toGoogleLatLng() else defaultLatLng
                            googleMapHelper?.drawMapMarkerForClubbedAndNoPollyLineOrder(riderLocation)
                        }

                        MapMarkerAndPollyLineDrawType.ZOOM_LEVEL_PIP_MODE -> {
                            googleMapHelper?.setZoomLevelPipMode(if(eventData.riderCurrentPosition!=null) eventData.riderCurrentPosition.toGoogleLatLng() else defaultLatLng)
                        }

                        // The arc runs from the store to the destination, both falling back to
                        // defaultLatLng when null.
                        MapMarkerAndPollyLineDrawType.SHOW_ARCH -> {
                            googleMapHelper?.showArcOnMap(
                                if(eventData.storeLatLng!=null) eventData.storeLatLng.toGoogleLatLng() else defaultLatLng,
                                if(eventData.destinationLatLng!=null) eventData.destinationLatLng.toGoogleLatLng() else defaultLatLng
                            )
                        }

                        else -> Unit
                    }
                }

                is UiRiderViewModelState.AnimateMarker -> {
                    val startPos = if(eventData.riderLastPosition!=null) eventData.riderLastPosition.toGoogleLatLng() else defaultLatLng
                    val endPos = if(eventData.riderCurrentPosition!=null) eventData.riderCurrentPosition.toGoogleLatLng() else defaultLatLng
                    // The marker is animated from the last to the current rider position, with
                    // 1000L passed as the duration.
                    googleMapHelper?.animateMarkerOnPath(startPos, endPos, 1000L)
                }

                is UiRiderViewModelState.ShowBottomView -> {
                    // Returns from the compact layout: the navigation and sheet are shown, the PiP
                    // row is hidden, and the map height is applied again from the stored share,
                    // which is a screen share only while getPipMode is false.
                    binding.apply {
                        layoutNavigation.root.setVisible()
                        bottomSheet.setVisible()
                        layoutPIPModeBottom.root.setGone()
                        // Apply locale for PIP mode only
                        applyLocaleInPipMode()
                        manageMapContainerHeight(mapViewContainerHeightPercentage)
                        manageLayoutDirectionPiPMode()
                        // The full view uses 48 and 16 dp dimensions with FIT_CENTER, while
                        // HideBottomView sets 0 dp and FIT_XY so the image fills the compact view.
                        ivTrackingError.setCustomImageViewProperties(
                            R.dimen.dp_48,
                            R.dimen.dp_16,
                            ImageView.ScaleType.FIT_CENTER
                        )
                    }
                }

                is UiRiderViewModelState.HideBottomView -> {
                    binding.apply {
                        layoutNavigation.root.setGone()
                        bottomSheet.setGone()
                        layoutPIPModeBottom.root.setVisible()
                        // Any open call or instruction sheet is dismissed; a field that is still
                        // null because no sheet was opened is skipped.
                        callDeliveryRiderBottomSheet?.dismiss()
                        riderDeliveryInstructionBottomSheet?.dismiss()
                        // Apply locale for PIP mode only
                        applyLocaleInPipMode()
                        manageMapContainerHeight(mapViewContainerHeightPercentage)
                        manageLayoutDirectionPiPMode()
                        ivTrackingError.setCustomImageViewProperties(
                            R.dimen.dp_0,
                            R.dimen.dp_0,
                            ImageView.ScaleType.FIT_XY
                        )
                    }
                }

                is UiRiderViewModelState.SetupMapInitially -> {
                    // Reads mMap without a check, so this event must come after onMapReady; from
                    // here on the map events above reach a helper.
                    googleMapHelper = GoogleMapHelper(
                        mMap,
                        requireContext(),
                        lifecycleScope,
                        eventData.storeLatLng.toGoogleLatLng(),
                        eventData.destinationLatLng.toGoogleLatLng(),
                        eventData.riderDeviation
                    )
                }

                is UiRiderViewModelState.ExpandedMapView -> {
                    expandedMapView()
                }

                is UiRiderViewModelState.NonExpandedMapView -> {
                    nonExpandedMapView()
                }

                is UiRiderViewModelState.StartForegroundService -> {
                    startOrderTrackingService(eventData.trackingData)
                }

                is UiRiderViewModelState.ManageRiderView -> {
                    manageNormalAndDODDriverViews(eventData.isNonIntegratedPartner)
                }

                is UiRiderViewModelState.CallStore -> {
                    requireContext().openCallDialer(eventData.phoneNo)
                }

                is UiRiderViewModelState.RatingResponseSuccessSharedViewModel -> {
                    sharedViewModel.setRiderRating(eventData.rating)
                }

                is UiRiderViewModelState.OrderInfoDataError -> {
                    binding.bottomSheet.setGone()
                }

                else -> Unit // DO NOTHING

            }
        }

        // A null value switches to the non-expanded map; data without a rider status starts the
        // foreground tracking service instead of updating the views.
        viewModel.getEventsLiveData().observe(this) { data ->
            if (data == null) {
                viewModel.setNonExpandedMapView()
            } else {
                //Set data in shared view model
                if (data.almpStatusId == null) {
                    viewModel.startForegroundTrackingService()
                } else {
                    // The view model gets the data before manageOrderProgressView, which reads the
                    // status texts, hold state and promise times back from the view model.
                    sharedViewModel.setFirebaseTrackingInfo(data)
                    viewModel.setFirebaseTrackingInfo(data)
                    manageOrderProgressView(data)
                }

            }
        }

    }

    /**
     * The sparse response holds only a status, so rider name, eta and POS time are empty in
     * manageOrderProgressView; the second estimation call below uses the checkout's createdAt and
     * decides the final estimate state.
     */
    private fun showOderPreparationState(orderStatusEnum: RiderOrderStatusEnum) {
        manageOrderProgressView(
            OrderTrackingDataResponse(
                almpStatusId = orderStatusEnum
            )
        )

        //Estimated Time Calculation
        val storePromiseTime = viewModel.getStorePromiseTime()
        manageOrderArrivalEstimationStatus(
            storePromiseTime.first,
            storePromiseTime.second,
            viewModel.getOrderInfoData?.createdAt ?: 0L,
            System.currentTimeMillis(),
            orderStatusEnum,
            OrderPhase.PREPARING,
            0,
            false,
        )
    }

    /**
     * With no timer it only sets the field to null again, so it can be called any number of times.
     */
    private fun stopTimer() {
        minuteTimer?.stop()
        minuteTimer = null
    }

    private fun updateProgress(
        imageViews: List<ImageView>,
        progressUpdates: List<Pair<ProgressBar, Int>>,
        isOrderCompleted: Boolean = false
    ){
        // The colours are fetched on each call; icons are tinted red on a light red background, or
        // grey when isOrderCompleted is true.
        val greyColor = ResourceHelper.getColor(requireContext(), R.color.dark_grey)
        val redColor = ResourceHelper.getColor(requireContext(), R.color.red)
        val tintList = ColorStateList.valueOf(ResourceHelper.getColor(requireContext(), R.color.color_E8002A_with_opacity_40))
        val tintListRed = ColorStateList.valueOf(ResourceHelper.getColor(requireContext(), R.color.red))
        val backgroundTintListRed = ColorStateList.valueOf(ResourceHelper.getColor(requireContext(), R.color.color_fdebee))

        // Update image views
        imageViews.forEach { view ->
            if (isOrderCompleted) {
                view.setColorFilter(greyColor)
                view.setBackgroundResource(R.drawable.circular_grey_background_with_opacity_8)
            } else {
                view.setColorFilter(redColor)
                view.setBackgroundResource(R.drawable.circular_red_background_with_opacity_8)
                view.backgroundTintList = backgroundTintListRed
            }
        }

        // Update progress bars
        progressUpdates.forEach { (progressBar, progress) ->
            progressBar.progress = progress
            // A bar below 100 gets the faded red tint and a full bar the solid red, e.g.
            // progressBar2 at 20 is faded and at 100 is solid.
            if (progress < 100){
                progressBar.progressTintList = tintList
            }else{
                progressBar.progressTintList = tintListRed
            }

        }
    }

    override fun initUserInterface(view: View) {
        // Observers come first so that events triggered by init are handled; listeners and the
        // initial sheet and map heights follow.
        setupObserver()
        init()
        setListener()
        initBottomSheetAndMapHeight()
    }

    override fun onDestroy() {
        // The timer lambda writes to binding views, so the timer is stopped with the view; the
        // same steps run again here when the fragment itself is destroyed.
        viewModel.stopListening()
        stopTimer()
        super.onDestroy()
    }

    override fun onDestroyView() {
        viewModel.stopListening()
        stopTimer()
        super.onDestroyView()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // The map manager gets the map and the gray style before mMap is assigned and the view
        // model is asked to set up the map.
        mapManager.initializeMap(googleMap)
        mapManager.setMapStyleFromResource(R.raw.map_style_gray)
        mMap = googleMap
        // mMap is already assigned here, so a SetupMapInitially event sent in reply can build the
        // helper.
        viewModel.setUpMapInitially()
    }

    /** The rider's call icon: the tap is logged and the call sheet opens. */
    fun onCallDeliveryRiderClick() {
        // A new sheet instance is made on each tap and kept in the field, so HideBottomView
        // dismisses the latest one.
        callDeliveryRiderBottomSheet = CallDeliveryRiderBottomSheet()
        viewModel.logCallDeliveryRiderSheetPopUpEvent()
        viewModel.logDriverAssignedActionsEvent(
            "ClickedOnCall"
        )
        callDeliveryRiderBottomSheet?.show(
            childFragmentManager,
            callDeliveryRiderBottomSheet?.tag
        )
        // The rider-call listener is attached after show, on the instance just created.
        callDeliveryRiderBottomSheet?.setClickListener(
            CallRiderActionListener(this@RiderTrackingMapFragment)
        )
    }

    fun hideBottomView() {
        // Only forwards to the view model; the layouts change when a HideBottomView event reaches
        // setupObserver.
        viewModel.hideBottomView()
    }

    /**
     * The encoded route of a DrawMapMarkerAndPollyLine event as a one-route response; an empty
     * string gives no route.
     */
    private fun String.toDirectionsResponse(): DirectionsResponse? =
        if (isEmpty()) null else GoogleDirectionResponse(
            listOf(GoogleDirectionResponse.Route(GoogleDirectionResponse.OverviewPolyline(this))), null
        )

    fun setFromNotificationClicked(isFromNotificationClick: Boolean) {
        // Forwards the flag to this fragment's view model, not to the shared view model that init
        // reads.
        viewModel.setFromNotificationClicked(isFromNotificationClick)
    }

    /**
     * After a profile update the complete-profile card shows only while the profile is still
     * incomplete.
     */
    fun setProfileData() {
        binding.layoutBottomView.completeProfile.root.setVisibility(
            sdkConfig.userDataModel?.isProfileCompleted != true
        )
    }

    fun redirectOrderDelivered() {
        // The outcome arrives as an OrderDeliveredSuccess event, which restarts the activity in
        // PiP mode or opens the delivered screen.
        viewModel.checkOrderDeliveredOrNot()
    }

    /**
     * Repeats init for a different order id, but first greys the progress views and then shows the
     * bottom view; the timer is replaced by the next estimation call if the new order has a
     * different start time.
     */
    fun resetViewForNewOrderId(orderId: String?) {
        stopTrackingService()
        resetOrderTrackingViews()
        viewModel.init(
            orderId,
            sharedViewModel.getIsFromNotificationClick,
            sharedViewModel.getIsFromHomeWidgetClick,
        )
        showBottomView()
    }

    fun showBottomView() {
        // Only forwards to the view model; the layout change happens in the ShowBottomView branch
        // of setupObserver.
        viewModel.showBottomView()
    }
}
