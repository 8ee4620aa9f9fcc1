/*
 * Shows the rider-tracking status screen for one order: a three-step progress list (placed, being
 * prepared, on the way), a header with configured media, a static map with store and destination
 * markers, and buttons to call the driver, refresh, go back or open the order details. Order data
 * comes from the view model. orderLiveData and getOrderDetails trigger fetchOrder and a redraw
 * through updateStepsForStatus, while riderStatusLiveData fills orderStatusModel, which the call
 * button, the delivery text and the analytics fields read. Delivered, cancelled and failed orders
 * are handed to the host through RiderTrackingHost. For "ONHOLD" orders, a delayed ping and the
 * refresh button start live tracking through observeLiveData. binding exists only between
 * onCreateView and onDestroyView, so every method that dereferences it with !! must run inside
 * that window.
 */
package app.core.common.shared.support.util

import androidx.core.content.ContextCompat

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import com.sydevan.gms.map.AmericanaMap
import com.sydevan.gms.map.LatLng
import com.sydevan.me.App
import com.sydevan.me.util.OrderConstants.TrackOrderFor
import com.google.android.gms.maps.SupportMapFragment
import com.kfc.egypt.R
import com.torlevex.api.model.checkoutapi.OrderInfo
import com.torlevex.api.model.checkoutapi.OrderInfo.OrderStatus
import com.sydevan.me.riderTracking.model.RiderTrackingMediaDetail
import com.sydevan.me.riderTracking.model.RiderTrackingOrderStatusModel
import java.util.Locale

class RiderTrackingStatusFragment : OrderTrackingFragment(), View.OnClickListener, MapReadyCallback {
    /**
     * Callbacks the hosting activity must provide. onAttach throws for any context that does not
     * implement this, so host is set from attach until onDestroy.
     */
    interface RiderTrackingHost : FragmentHost {
        fun onTrackingOrderChanged(orderInfo: OrderInfo, trackOrderFor: TrackOrderFor?)
        fun onOrderDelivered(orderInfo: OrderInfo?)
        fun onOrderDetailsClicked(orderInfo: OrderInfo)
        fun onBackClicked()
        fun onDriverCallRequested(orderInfo: OrderInfo, trackOrderFor: TrackOrderFor?, statusModel: RiderTrackingOrderStatusModel?)
        fun openOrderDetails(orderId: String, showProgress: Boolean, showErrorMessage: Boolean)
        fun showMessage(message: String?)
        fun hideProgressDialog()
    }

    /**
     * Every use goes through ?., so host callbacks made after onDestroy are silently dropped.
     */
    private var host: RiderTrackingHost? = null
    /**
     * Null before onCreateView and after onDestroyView. Methods that use binding!! throw if a
     * LiveData or network callback reaches them outside that window.
     */
    private var binding: FragmentRiderTrackingOrderStatusBinding? = null
    /**
     * handler and pingRunnable are created together in onViewCreated for ONHOLD orders and cleared
     * together by cancelPingTimer.
     */
    private var handler: Handler? = null
    private var pingRunnable: Runnable? = null
    /**
     * Holds the markers drawn on the map. onMapReady empties its list before drawing, so
     * fitMarkersToMap counts only the current markers.
     */
    private val markerManager = MarkerManager()
    /**
     * Wall-clock milliseconds of the last refresh tap that passed the debounce. Starting at 0
     * means the first tap always passes, because the current time minus 0 is far larger than any
     * window.
     */
    private var lastRefreshTime: Long = 0
    /**
     * In seconds; onClick multiplies it by 1000. It is replaced by riderConfig.debounceTime when
     * that is set.
     */
    private var refreshDebounceSeconds: Long = 5
    /**
     * Last status reported to analytics. null means nothing has been logged yet.
     */
    private var currentStatus: OrderStatus? = null
    /**
     * Lets observeLiveData register observers and start tracking once per cycle. It is set false
     * there and set true again only in onTrackingOrderChanged, after a refresh emission.
     */
    private var liveDataObserved = true
    private var map: AmericanaMap? = null
    /**
     * Latest rider status. While it is null, the call button shows a null message, the delivery
     * text uses the generic string and driverMessage is null.
     */
    private var orderStatusModel: RiderTrackingOrderStatusModel? = null
    /**
     * Filled in onMapReady from the order's store location. It keeps its previous value when the
     * store or its location is missing.
     */
    private var storeLatLng: LatLng? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is RiderTrackingHost) {
            throw IllegalStateException("Host must implement IRiderTrackingStatusHost")
        }
        host = context
    }

    override fun onDestroy() {
        super.onDestroy()
        host = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the pending ping before the binding goes, so the delayed fetchOrder cannot fire
        // for a view that no longer exists.
        cancelPingTimer()
        binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentRiderTrackingOrderStatusBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val holder = binding!!
        // All four clickable views share this fragment as their listener, and onClick tells them
        // apart by view id.
        holder.fourthBinding.callDriveView.setOnClickListener(this)
        holder.firstBinding.backView.setOnClickListener(this)
        holder.secondBinding.orderDetailView.setOnClickListener(this)
        holder.fourthBinding.refreshView.setOnClickListener(this)

        viewModel?.logScreenView("RiderTrackingOrderStatus")
        // The rider's status, once the rider-tracking session has loaded it.
        viewModel?.riderStatusLiveData?.observe(viewLifecycleOwner) { orderStatusModel = it }

        // Redraws only when there is no web-view status and the fragment already holds an order.
        // Each emission shows progress and fetches the emitted order's id, with the last flag true
        // when online and false after the no-internet message.
        viewModel?.orderLiveData?.observe(viewLifecycleOwner) { order ->
            showProgressDialog()
            if (webViewStatus == null && orderInfo != null && order != null) {
                val receivedOrder = order as OrderInfo
                if (NetworkStatus.isConnected()) {
                    viewModel?.fetchOrder(receivedOrder.id, false, true)
                } else {
                    showErrorMessage(getString(R.string.txt_no_internet))
                    viewModel?.fetchOrder(receivedOrder.id, false, false)
                }
                // A missing status is shown as BEING_PREPARED, as in the loadOrderDetails observer.
                updateStepsForStatus(receivedOrder.status ?: OrderStatus.BEING_PREPARED)
            }
        }

        // Runs after both observers are registered, so a redraw can also come from those observers
        // once data arrives.
        loadOrderDetails()

        // The map fragment is placed into fl_map_container, and onMapReady arrives later through
        // MapAsyncCallback. Markers are therefore never drawn during this method.
        val mapFragment = SupportMapFragment.newInstance()
        childFragmentManager.beginTransaction().replace(R.id.fl_map_container, mapFragment).commit()
        mapFragment.getMapAsync(MapAsyncCallback(this))
        holder.secondBinding.loadingView.visibility = View.GONE
        // Fills the order number, payment mode, order mode and price views through the base
        // class's four-view helper.
        bindOrderSummary()

        // For ONHOLD orders this schedules one delayed fetchOrder with the second flag true.
        // nextPingTime is in seconds: 15 posts after 15000 ms, 0 or below posts nothing, and a
        // missing config or time falls back to 30000 ms.
        if ("ONHOLD" == webViewStatus) {
            // Clears any runnable still queued from an earlier view, so at most one ping is
            // pending.
            cancelPingTimer()
            handler = Handler(Looper.getMainLooper())
            pingRunnable = Runnable { orderInfo?.let { viewModel?.fetchOrder(it.id, true, true) } }
            val riderConfig = riderConfig
            val time = riderConfig?.nextPingTime
            if (riderConfig != null && time != null) {
                if (time.toInt() > 0) {
                    handler?.postDelayed(pingRunnable!!, (time.toInt() * 1000).toLong())
                }
            } else {
                handler?.postDelayed(pingRunnable!!, 30 * 1000L)
            }
        }
        // A configured debounceTime replaces the default 5 seconds. For example, 10 makes refresh
        // ignore taps within 10000 ms of the last accepted one.
        riderConfig?.let {
            val debounceTime = it.debounceTime
            if (debounceTime != null) {
                refreshDebounceSeconds = debounceTime.toLong()
            }
        }
    }

    /**
     * Passes the first section's four summary views to the base class overload of the same name.
     */
    fun bindOrderSummary() {
        val holder = binding!!
        val firstSectionBinding = holder.firstBinding
        bindOrderSummary(
            firstSectionBinding.tvOrderNo,
            firstSectionBinding.tvPayModeSelected,
            firstSectionBinding.tvOrderMode,
            firstSectionBinding.tvOrderPrice
        )
    }

    /**
     * Takes one of two paths. With an order already held, it fetches that order and draws the
     * steps at once. Without one, it shows progress and observes getOrderDetails(orderId),
     * fetching and redrawing on each emission.
     */
    fun loadOrderDetails() {
        val currentOrder = orderInfo
        if (currentOrder != null) {
            if (NetworkStatus.isConnected()) {
                viewModel?.fetchOrder(currentOrder.id, false, true)
            } else {
                showErrorMessage(getString(R.string.txt_no_internet))
                viewModel?.fetchOrder(currentOrder.id, false, false)
            }
            // A null status here maps to CONFIRMED, so the placed step is drawn. The observer
            // paths fall back to BEING_PREPARED instead.
            val status = currentOrder.status ?: OrderStatus.CONFIRMED
            updateStepsForStatus(status)
        } else {
            showProgressDialog()
            viewModel?.getOrderDetails(orderId)?.observe(
                viewLifecycleOwner
            ) { orderInfo ->
                showProgressDialog()
                // orderInfo here is the lambda parameter, not the fragment's order. The body runs
                // whenever details arrive.
                if (orderInfo != null) {
                    if (NetworkStatus.isConnected()) {
                        viewModel?.fetchOrder(orderInfo.id, false, true)
                    } else {
                        showErrorMessage(getString(R.string.txt_no_internet))
                        viewModel?.fetchOrder(orderInfo.id, false, false)
                    }
                    val status = orderInfo.status ?: OrderStatus.BEING_PREPARED
                    updateStepsForStatus(status)
                }
            }
        }
    }

    /**
     * Dispatches on the clicked view's id. Every branch except refresh logs its analytics event
     * before acting, using driverMessage and driverPhoneFlag taken from the current rider status.
     */
    override fun onClick(v: View?) {
        val viewId = v?.id
        if (viewId == R.id.iv_call_drive) {
            val driveInfo = orderInfo
            driveInfo?.let {
                viewModel?.trackEvent(it.status.toString(), "ClickedOnCallButton", it, driverMessage, driverPhoneFlag)
            }
            // The driver is called only when the rider status is known, is not ONHOLD, and has a
            // non-empty name and phone. Every other case passes a null message to host.showMessage
            // through onOrderStatusChanged.
            val statusModel = orderStatusModel
            if (statusModel == null) {
                this.onOrderStatusChanged(null)
            } else {
                val status = statusModel.orderStatusName
                if (status != null && status.isNotEmpty() && statusModel.orderStatusName == "ONHOLD") {
                    this.onOrderStatusChanged(null)
                } else {
                    val driverName = statusModel.driverName
                    if (driverName != null && !driverName.isEmpty()) {
                        val driverPhone = statusModel.driverPhone
                        if (driverPhone != null && !driverPhone.isEmpty()) {
                            // DriverCallHelper gets a listener whose callback forwards the current
                            // order, trackOrderFor and the status model it returns to the host.
                            DriverCallHelper.startDriverCall(
                                requireContext(),
                                statusModel,
                                object : DriverCallHelper.DriverCallListener {
                                    override fun onDriverCallRequested(statusModel: RiderTrackingOrderStatusModel) {
                                        host?.onDriverCallRequested(
                                            orderInfo!!,
                                            trackOrderFor,
                                            statusModel
                                        )
                                    }
                                })
                        } else {
                            this.onOrderStatusChanged(null)
                        }
                    } else {
                        this.onOrderStatusChanged(null)
                    }
                }
            }
        } else if (viewId == R.id.iv_back) {
            // The event is logged only when an order is held, but host.onBackClicked is called
            // either way.
            val backInfo = orderInfo
            backInfo?.let {
                viewModel?.trackEvent(it.status.toString(), "ClickedOnBackButton", it, driverMessage, driverPhoneFlag)
            }
            host?.onBackClicked()
        } else if (viewId == R.id.tv_order_detail) {
            // Without an order this tap does nothing: no event is logged and the host is not
            // called.
            val orderInfo = orderInfo
            if (orderInfo != null) {
                viewModel?.trackEvent(orderInfo.status.toString(), "ClickedOnDetails", orderInfo, driverMessage, driverPhoneFlag)
                host?.onOrderDetailsClicked(orderInfo)
            }
        } else if (viewId == R.id.tv_refresh) {
            // The debounce value is in seconds. With the default 5, any tap within 5000 ms of the
            // last accepted tap is dropped. The timestamp is stored before the network check, so an offline tap also
            // starts a new window.
            if (System.currentTimeMillis() - lastRefreshTime <= refreshDebounceSeconds * 1000) {
                return
            }
            lastRefreshTime = System.currentTimeMillis()
            if (!NetworkStatus.isConnected()) {
                showErrorMessage(getString(R.string.txt_no_internet))
                return
            }
            // With no order the tap ends here silently, after lastRefreshTime has already started
            // a new window.
            val info = orderInfo ?: return
            val vSeparator = binding!!.firstBinding.vSeparator
            // The separator slides a full screen width, to the right when the default language is
            // English and to the left otherwise. For example, a 1080-pixel width gives toX 1080 or
            // -1080.
            val anim = TranslateAnimation(
                0f, (if (Locale.getDefault().getLanguage().equals("en", ignoreCase = true)) DimensionUtils.getScreenWidth() else -DimensionUtils.getScreenWidth()).toFloat(),
                0f, 0f
            )
            // One repeat in REVERSE mode brings the separator back, so a tap plays two 700 ms
            // passes (1400 ms) before onAnimationEnd hides it.
            anim.repeatCount = 1
            anim.repeatMode = Animation.REVERSE
            anim.interpolator = LinearInterpolator()
            anim.duration = 700
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) = Unit
                override fun onAnimationRepeat(animation: Animation?) = Unit
                override fun onAnimationEnd(animation: Animation?) {
                    vSeparator.visibility = View.GONE
                }
            })
            vSeparator.visibility = View.VISIBLE
            vSeparator.startAnimation(anim)
            // Uses the same flags as the ONHOLD ping: the second true, the third true.
            viewModel?.fetchOrder(info.id, true, true)

            if ("ONHOLD" == webViewStatus) {
                // Skip live tracking only when the config sets a non-positive ping time.
                val nextPingTime = riderConfig?.nextPingTime
                if (nextPingTime == null || nextPingTime.toInt() > 0) {
                    observeLiveData()
                }
            }
            // Logged last, with the status of the order captured at tap time, after the fetch and
            // any start of tracking.
            viewModel?.trackEvent(info.status.toString(), "ClickedOnRefresh", info, driverMessage, driverPhoneFlag)
        }
    }

    /**
     * Forwards the message to the host unchanged. The call-button paths pass null here.
     */
    override fun onOrderStatusChanged(message: String?) {
        host?.showMessage(message)
    }

    /**
     * Starts live tracking when online and not already started. It removes earlier status and
     * refresh observers first, so repeated calls never stack duplicates. Status emissions redraw
     * the steps, and refresh emissions forward the message and then call onTrackingOrderChanged.
     */
    fun observeLiveData() {
        if (liveDataObserved && NetworkStatus.isConnected()) {
            liveDataObserved = false
            viewModel?.statusLiveData?.removeObservers(viewLifecycleOwner)
            viewModel?.refreshLiveData?.removeObservers(viewLifecycleOwner)
            viewModel?.statusLiveData?.observe(viewLifecycleOwner) { status ->
                updateStepsForStatus(status as OrderStatus)
            }
            // Called after the status observer is attached and before the refresh observer.
            viewModel?.startTracking()
            viewModel?.refreshLiveData?.observe(viewLifecycleOwner) { message ->
                onOrderStatusChanged(message as String?)
                onTrackingOrderChanged()
            }
        }
    }

    /**
     * Logs a View event if the status changed and re-arms liveDataObserved so the next refresh can
     * restart tracking. When there is no web-view status and the fragment is attached with a view,
     * it hides progress and tells the host which order changed.
     */
    fun onTrackingOrderChanged() {
        trackStatusChange()
        liveDataObserved = true
        if (webViewStatus == null) {
            val currentOrder = orderInfo
            if (currentOrder != null && isFragmentReady) {
                host?.hideProgressDialog()
                host?.onTrackingOrderChanged(currentOrder, trackOrderFor)
            }
        }
    }

    /**
     * Maps an order status onto the step list and header. PENDING and CONFIRMED show the placed
     * step, BEING_PREPARED highlights step two, and ON_THE_WAY highlights both steps. DELIVERED,
     * CANCELED and FAILURE leave the views unchanged and hand off to the host. Needs a live
     * binding.
     */
    fun updateStepsForStatus(status: OrderStatus) {
        val holder = binding!!
        val headerBinding = holder.thirdBinding
        val firstStepBinding = holder.secondBinding
        // Any status without a branch renders the being-prepared step.
        when (status) {
            // The header container is shown, but its image and animation are hidden. Later steps
            // are greyed with c_A9BDD0, and both buttons get the disabled background.
            OrderStatus.PENDING, OrderStatus.CONFIRMED -> {
                headerBinding.layoutHeader.visibility = View.VISIBLE
                headerBinding.ivHeader.visibility = View.GONE
                headerBinding.lottieHeader.visibility = View.GONE

                firstStepBinding.orderDetailView.visibility = View.GONE
                firstStepBinding.tvStatusTitle.text = RemoteConfigReader.getLocalizedString(
                    App.getAppContext(), "getAppContext(...)", ContextResources.Companion, App.getAppContext(), R.string.order_placed
                )
                firstStepBinding.tvOrderDesc.visibility = View.VISIBLE
                firstStepBinding.tvOrderDesc.text = RemoteConfigReader.getLocalizedString(
                    App.getAppContext(), "getAppContext(...)", ContextResources.Companion, App.getAppContext(), R.string.order_placed_desc_text
                )

                firstStepBinding.btnDone.visibility = View.GONE

                firstStepBinding.ivBeingPrepared.setBackgroundResource(R.drawable.ic_being_prepared_unselected)
                firstStepBinding.tvBeingPrepared.setTextColor(
                    ContextCompat.getColor(
                        ContextResources.create(App.getAppContext()).context,
                        R.color.c_A9BDD0
                    )
                )
                firstStepBinding.tvBeingPrepared.text = RemoteConfigReader.getLocalizedString(
                    App.getAppContext(),
                    "getAppContext(...)",
                    ContextResources.Companion,
                    App.getAppContext(),
                    R.string.being_prepared
                )
                firstStepBinding.tvBeingPreparedDesc.visibility = View.GONE

                firstStepBinding.btnNext.visibility = View.VISIBLE
                firstStepBinding.btnNext.text = RemoteConfigReader.getLocalizedString(
                    App.getAppContext(), "getAppContext(...)", ContextResources.Companion, App.getAppContext(), R.string.next
                )
                // A detached fragment has a null context, so the background is cleared instead of
                // loaded. The same pattern repeats for each button below.
                firstStepBinding.btnNext.background =
                    if ((context
                            == null)
                    ) null else ContextCompat.getDrawable(context!!, R.drawable.bg_disabled_next_btn)

                firstStepBinding.ivOnTheWay.setBackgroundResource(R.drawable.ic_on_the_way_unselcted)
                firstStepBinding.tvOutForDelivery.setTextColor(
                    ContextCompat.getColor(
                        ContextResources.create(App.getAppContext()).context,
                        R.color.c_A9BDD0
                    )
                )
                firstStepBinding.tvOutForDelivery.text = RemoteConfigReader.getLocalizedString(
                    App.getAppContext(),
                    "getAppContext(...)",
                    ContextResources.Companion,
                    App.getAppContext(),
                    R.string.out_for_delivery
                )
                firstStepBinding.tvDeliveryDesc.visibility = View.GONE

                firstStepBinding.btnLater.visibility = View.VISIBLE
                firstStepBinding.btnLater.text = RemoteConfigReader.getLocalizedString(
                    App.getAppContext(),
                    "getAppContext(...)",
                    ContextResources.Companion,
                    App.getAppContext(),
                    R.string.later
                )
                firstStepBinding.btnLater.setTextColor(
                    ContextCompat.getColor(
                        ContextResources.create(App.getAppContext()).context,
                        R.color.white
                    )
                )
                firstStepBinding.btnLater.background = if (context == null)
                    null
                else
                    ContextCompat.getDrawable(context!!, R.drawable.bg_disabled_next_btn)
            }

            OrderStatus.BEING_PREPARED -> {
                showBeingPreparedStep(status)
            }

            // The header shows the on-the-way media, both step icons use the selected drawables,
            // Done and Next get the enabled background, Later is hidden and the delivery
            // description is shown.
            OrderStatus.ON_THE_WAY -> {
                headerBinding.layoutHeader.visibility = View.VISIBLE
                headerBinding.ivHeader.visibility = View.VISIBLE
                headerBinding.lottieHeader.visibility = View.VISIBLE
                showStatusMedia(status)
                firstStepBinding.tvStatusTitle.text = RemoteConfigReader.getLocalizedString(
                    App.getAppContext(), "getAppContext(...)", ContextResources.Companion, App.getAppContext(), R.string.order_confirmed
                )
                firstStepBinding.tvOrderDesc.visibility = View.GONE

                firstStepBinding.btnDone.visibility = View.VISIBLE
                firstStepBinding.btnDone.text = RemoteConfigReader.getLocalizedString(
                    App.getAppContext(), "getAppContext(...)", ContextResources.Companion, App.getAppContext(), R.string.done
                )
                firstStepBinding.btnDone.background = if (context == null)
                    null
                else
                    ContextCompat.getDrawable(context!!, R.drawable.bg_enabled_next_btn)

                firstStepBinding.ivBeingPrepared.setBackgroundResource(R.drawable.ic_being_prepared_selected)
                firstStepBinding.tvBeingPrepared.text = RemoteConfigReader.getLocalizedString(
                    App.getAppContext(), "getAppContext(...)", ContextResources.Companion, App.getAppContext(), R.string.food_is_ready
                )
                firstStepBinding.tvBeingPrepared.setTextColor(
                    ContextCompat.getColor(
                        ContextResources.create(App.getAppContext()).context,
                        R.color.black
                    )
                )

                firstStepBinding.btnNext.visibility = View.VISIBLE
                firstStepBinding.tvBeingPreparedDesc.visibility = View.GONE
                firstStepBinding.btnNext.text = RemoteConfigReader.getLocalizedString(
                    App.getAppContext(), "getAppContext(...)", ContextResources.Companion, App.getAppContext(), R.string.done
                )
                firstStepBinding.btnNext.background = if (context == null)
                    null
                else
                    ContextCompat.getDrawable(context!!, R.drawable.bg_enabled_next_btn)

                firstStepBinding.ivOnTheWay.setBackgroundResource(R.drawable.ic_on_the_way_selected)
                firstStepBinding.tvOutForDelivery.setTextColor(
                    ContextCompat.getColor(
                        ContextResources.create(App.getAppContext()).context,
                        R.color.black
                    )
                )
                firstStepBinding.tvOutForDelivery.visibility = View.VISIBLE
                firstStepBinding.tvOutForDelivery.text = RemoteConfigReader.getLocalizedString(
                    App.getAppContext(),
                    "getAppContext(...)",
                    ContextResources.Companion,
                    App.getAppContext(),
                    R.string.out_for_delivery
                )
                firstStepBinding.btnLater.visibility = View.GONE
                firstStepBinding.tvDeliveryDesc.visibility = View.VISIBLE
                // Besides setting tvDeliveryDesc, this makes orderDetailView visible, which the
                // placed and being-prepared steps hide.
                updateStatusText()
            }

            // A delivered order goes to the host. Nothing on this screen changes.
            OrderStatus.DELIVERED -> {
                val deliveredOrder = orderInfo
                if (deliveredOrder != null && isFragmentReady) {
                    host?.hideProgressDialog()
                    host?.onOrderDelivered(deliveredOrder)
                }
            }

            // A cancelled or failed order leaves this screen for the order details, with progress
            // shown and no error message.
            OrderStatus.CANCELED, OrderStatus.FAILURE -> handleTerminalStatus()
            else -> showBeingPreparedStep(OrderStatus.BEING_PREPARED)
        }
    }

    /**
     * ON_THE_WAY uses media.onTheWay, and every other status uses media.beingPrepared. A missing
     * config, media block or entry falls back to the placeholder header.
     */
    fun showStatusMedia(status: OrderStatus) {
        when (status) {
            OrderStatus.BEING_PREPARED -> {
                val beingPrepared =
                    riderConfig?.media?.beingPrepared
                if (beingPrepared != null) {
                    showMediaHeader(beingPrepared)
                } else {
                    showDefaultHeader()
                }
            }

            OrderStatus.ON_THE_WAY -> {
                val onTheWay =
                    riderConfig?.media?.onTheWay
                if (onTheWay != null) {
                    showMediaHeader(onTheWay)
                } else {
                    showDefaultHeader()
                }
            }

            else -> {
                val beingPrepared =
                    riderConfig?.media?.beingPrepared
                if (beingPrepared != null) {
                    showMediaHeader(beingPrepared)
                } else {
                    showDefaultHeader()
                }
            }
        }
    }

    /**
     * The base class helper puts the media into the animation view or the image view of the
     * header.
     */
    fun showMediaHeader(media: RiderTrackingMediaDetail) {
        val holder = binding!!
        val headerBinding = holder.thirdBinding
        bindHeaderMedia(
            headerBinding.lottieHeader,
            headerBinding.ivHeader,
            media
        )
    }

    /**
     * Used when no media is configured for the status. The base class's placeholder fills both
     * header views.
     */
    fun showDefaultHeader() {
        val holder = binding!!
        val headerBinding = holder.thirdBinding
        OrderTrackingFragment.showPlaceholderHeader(
            headerBinding.lottieHeader,
            headerBinding.ivHeader
        )
    }

    /**
     * Picks the delivery line. If the rider status is present, is not ONHOLD and has a non-empty
     * driver name, the line is is_on_his_way with each {riderName} replaced: driverName "A" gives
     * the template with "A" in place. All other cases use delivery_desc_status.
     */
    fun updateStatusText() {
        val holder = binding!!
        val status = holder.secondBinding
        status.orderDetailView.visibility = View.VISIBLE
        val statusModel = orderStatusModel
        if (statusModel != null) {
            val statusName = statusModel.orderStatusName
            if (statusName != null && statusName.isNotEmpty() && statusModel.orderStatusName == "ONHOLD") {
                status.tvDeliveryDesc.text = RemoteConfigReader.getLocalizedString(
                    App.getAppContext(),
                    "getAppContext(...)",
                    ContextResources.Companion,
                    App.getAppContext(),
                    R.string.delivery_desc_status
                )
            } else {
                val driverName = statusModel.driverName
                if (driverName != null && !driverName.isEmpty()) {
                    status.tvDeliveryDesc.text = RemoteConfigReader.getLocalizedString(
                        App.getAppContext(), "getAppContext(...)", ContextResources.Companion, App.getAppContext(), R.string.is_on_his_way
                    ).replace("{riderName}", statusModel.driverName ?: "")
                } else {
                    status.tvDeliveryDesc.text = RemoteConfigReader.getLocalizedString(
                        App.getAppContext(),
                        "getAppContext(...)",
                        ContextResources.Companion,
                        App.getAppContext(),
                        R.string.delivery_desc_status
                    )
                }
            }
        } else {
            status.tvDeliveryDesc.text = RemoteConfigReader.getLocalizedString(
                App.getAppContext(),
                "getAppContext(...)",
                ContextResources.Companion,
                App.getAppContext(),
                R.string.delivery_desc_status
            )
        }
    }

    /**
     * Navigates only when an order is held and isFragmentReady. It asks the host to open the
     * details with progress shown and no error message.
     */
    fun handleTerminalStatus() {
        val info = orderInfo
        if (info != null && isFragmentReady) {
            host?.hideProgressDialog()
            host?.openOrderDetails(info.id, true, false)
        }
    }

    /**
     * Disables the toolbar and all gestures, so the map is a fixed preview. Pickup, dine-in and
     * drive-thru orders get only the store marker. Delivery orders with an address and a store
     * location also get a destination marker and a geodesic line in colorPrimary between the two.
     */
    override fun onMapReady(map: AmericanaMap) {
        this.map = map
        map.googleMap?.uiSettings?.setMapToolbarEnabled(false)
        map.googleMap?.uiSettings?.setAllGesturesEnabled(false)
        val localMap = this.map
        // Clears both the manager's list and the map itself, keeping the two in step when a new
        // map instance arrives.
        markerManager.markers.clear()
        localMap?.googleMap?.clear()
        if (orderInfo != null && orderInfo!!.store != null && orderInfo!!.store.location != null) {
            storeLatLng = LatLng(
                orderInfo!!.store.location.latitude,
                orderInfo!!.store.location.longitude
            )
        }
        // Without an order type nothing more is drawn, not even the store marker.
        val orderType = orderInfo?.orderType ?: return
        // Pickup, dine-in and drive-thru orders only mark the store.
        if (orderType.equals("PICKUP", ignoreCase = true) || orderType.equals("DINEIN", ignoreCase = true) || orderType.equals("DRIVETHRU", ignoreCase = true)) {
            drawStoreMarker()
            return
        }
        // The destination is drawn only when the store position is known, because the line below
        // needs both ends.
        if (orderInfo != null && orderInfo!!.address != null && storeLatLng != null) {
            drawStoreMarker()
            orderInfo?.let {
                markerManager.addMarker(
                    this.map,
                    LatLng(it.address.lat, it.address.lng),
                    it.address.getTag(),
                    R.drawable.ic_destination_marker
                )
            }
            // fitMarkersToMap also ran inside drawStoreMarker. Calling it again after the
            // destination is added takes both markers into account.
            fitMarkersToMap()
            orderInfo?.address?.lat?.let {
                val userLatLng =
                    orderInfo?.address?.lng?.let { lng -> LatLng(it, lng) }

                if (userLatLng != null) {
                    // storeLatLng was checked non-null in the enclosing condition, and nothing
                    // between that check and here reassigns it.
                    this.map?.addGeodesicPolyline(
                        storeLatLng!!,
                        userLatLng,
                        resources.getColor(R.color.colorPrimary, null)
                    )
                }
            }
        }
    }

    /**
     * Adds the store marker labelled with the store's localized name. If that name is null, no
     * marker is added, but fitMarkersToMap still runs.
     */
    fun drawStoreMarker() {
        if (storeLatLng != null && orderInfo?.store != null) {
            orderInfo?.store?.localizedName?.let {
                markerManager.addMarker(
                    map,
                    storeLatLng!!,
                    it,
                    R.drawable.ic_store_location
                )
            }
            fitMarkersToMap()
        }
    }

    /**
     * Zooms only for CONFIRMED orders and does nothing when there are no markers. With one marker
     * it passes 34f. With two or more it passes 80 dp converted by DimensionUtils.dpToPx.
     */
    fun fitMarkersToMap() {
        if (orderInfo == null || OrderStatus.CONFIRMED != orderInfo!!.status) {
            return
        }
        if (markerManager.markers.size == 0) {
            return
        }
        if (markerManager.markers.size == 1) {
            markerManager.zoomToMarkers(map, 34f)
            return
        }
        markerManager.zoomToMarkers(
            map,
            DimensionUtils.dpToPx(80, App.getAppContext()).toFloat()
        )
    }

    /**
     * Draws step two as current: the header media comes from the status, the being-prepared
     * description is shown and on-the-way is greyed. Next is hidden, and Later shows the "next"
     * text with the disabled background. Used for BEING_PREPARED and for every status
     * updateStepsForStatus has no branch for.
     */
    fun showBeingPreparedStep(status: OrderStatus) {
        val holder = binding!!
        val headerBinding = holder.thirdBinding
        val secondStepBinding = holder.secondBinding
        headerBinding.layoutHeader.visibility = View.VISIBLE
        headerBinding.ivHeader.visibility = View.VISIBLE
        headerBinding.lottieHeader.visibility = View.VISIBLE
        showStatusMedia(status)

        secondStepBinding.orderDetailView.visibility = View.GONE
        secondStepBinding.tvStatusTitle.text = RemoteConfigReader.getLocalizedString(
            App.getAppContext(), "getAppContext(...)", ContextResources.Companion, App.getAppContext(), R.string.order_confirmed
        )
        secondStepBinding.tvOrderDesc.visibility = View.GONE

        secondStepBinding.btnDone.visibility = View.VISIBLE
        secondStepBinding.btnDone.text = RemoteConfigReader.getLocalizedString(
            App.getAppContext(), "getAppContext(...)", ContextResources.Companion, App.getAppContext(), R.string.done
        )
        secondStepBinding.btnDone.background = if (context == null)
            null
        else
            ContextCompat.getDrawable(context!!, R.drawable.bg_enabled_next_btn)

        secondStepBinding.ivBeingPrepared.setBackgroundResource(R.drawable.ic_being_prepared_selected)
        secondStepBinding.tvBeingPrepared.text = RemoteConfigReader.getLocalizedString(
            App.getAppContext(), "getAppContext(...)", ContextResources.Companion, App.getAppContext(), R.string.being_prepared
        )
        secondStepBinding.tvBeingPrepared.setTextColor(
            ContextCompat.getColor(
                ContextResources.create(App.getAppContext()).context,
                R.color.black
            )
        )

        // This branch hides btnNext and relies on btnLater to carry the "next" text.
        secondStepBinding.btnNext.visibility = View.GONE
        secondStepBinding.tvBeingPreparedDesc.visibility = View.VISIBLE
        secondStepBinding.tvBeingPreparedDesc.text = RemoteConfigReader.getLocalizedString(
            App.getAppContext(), "getAppContext(...)", ContextResources.Companion, App.getAppContext(), R.string.being_prepared_desc
        )

        secondStepBinding.ivOnTheWay.setBackgroundResource(R.drawable.ic_on_the_way_unselcted)
        secondStepBinding.tvOutForDelivery.setTextColor(
            ContextCompat.getColor(
                ContextResources.create(App.getAppContext()).context,
                R.color.c_A9BDD0
            )
        )
        secondStepBinding.tvOutForDelivery.text = RemoteConfigReader.getLocalizedString(
            App.getAppContext(), "getAppContext(...)", ContextResources.Companion, App.getAppContext(), R.string.out_for_delivery
        )

        secondStepBinding.btnLater.visibility = View.VISIBLE
        secondStepBinding.btnLater.text = RemoteConfigReader.getLocalizedString(
            App.getAppContext(), "getAppContext(...)", ContextResources.Companion, App.getAppContext(), R.string.next
        )
        secondStepBinding.btnLater.setTextColor(
            ContextCompat.getColor(
                ContextResources.create(App.getAppContext()).context,
                R.color.white
            )
        )

        secondStepBinding.btnLater.background = if (context == null)
            null
        else
            ContextCompat.getDrawable(context!!, R.drawable.bg_disabled_next_btn)

        secondStepBinding.tvDeliveryDesc.visibility = View.GONE
    }

    /**
     * Logs one View event per distinct status. A repeat of the logged status or a missing order
     * does nothing, and currentStatus is updated only after the event is sent.
     */
    fun trackStatusChange() {
        val currentOrder = orderInfo
        if (currentOrder == null || currentStatus == currentOrder.status) {
            return
        }
        viewModel?.trackEvent(
            currentOrder.status.toString(), "View", currentOrder, driverMessage, driverPhoneFlag
        )
        currentStatus = currentOrder.status
    }

    /**
     * The localized is_on_his_way text with {riderName} replaced, or null when the rider status or
     * driver name is missing. Unlike updateStatusText, it does not check for ONHOLD or an empty
     * name, so an empty name still yields a message.
     */
    val driverMessage: String?
        get() {
            var driverMessage: String? = null
            val orderStatusModel = orderStatusModel
            if (orderStatusModel != null) {
                val driverName = orderStatusModel.driverName
                if (driverName != null) {
                    driverMessage = RemoteConfigReader.getLocalizedString(
                        App.getAppContext(), "getAppContext(...)", ContextResources.Companion, App.getAppContext(), R.string.is_on_his_way
                    ).replace("{riderName}", driverName)
                }
            }
            return driverMessage
        }

    /**
     * The strings "true" or "false" passed to analytics. Any non-null phone counts, even an empty
     * one.
     */
    val driverPhoneFlag: String
        get() = if (orderStatusModel != null && orderStatusModel!!.driverPhone != null) "true" else "false"

    /**
     * All three must hold before host navigation runs, so LiveData callbacks that arrive while the
     * fragment is detached or has no view do nothing.
     */
    val isFragmentReady: Boolean
        get() = activity != null && view != null && isAdded

    /**
     * Removes the pending ping and drops both references. It does nothing if either one is already
     * null, and only onViewCreated creates them again.
     */
    fun cancelPingTimer() {
        if (handler != null && pingRunnable != null) {
            handler?.removeCallbacks(pingRunnable!!)
            handler = null
            pingRunnable = null
        }
    }
}
