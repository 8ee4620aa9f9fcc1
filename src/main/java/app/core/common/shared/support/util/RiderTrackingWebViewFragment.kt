/*
 * Shows an order's rider tracking page in a WebView and turns status strings into host callbacks.
 * The fragment arguments supply the order, its tracking target and a model whose trackId builds
 * the page URL in onViewCreated. loadTrackingPage loads that URL with language, brand and country
 * headers, and the refresh button reloads it at most once per configured interval.
 * handleOrderStatus and handleThankYou navigate through the host when the fragment is resumed, and
 * otherwise park the status in pendingStatus for onResume to replay. The host must be the
 * attaching Activity, and binding is valid only between onCreateView and onDestroyView.
 */
package app.core.common.shared.support.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.sydevan.me.App
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.util.OrderConstants.TrackOrderFor
import com.kfc.egypt.R
import com.torlevex.api.model.checkoutapi.OrderInfo
import com.sydevan.me.riderTracking.model.RiderTrackingConfigModel
import com.sydevan.me.riderTracking.model.RiderTrackingOrderStatusModel
import java.util.Locale

/**
 * Hosts the Rider Tracking Web View via WebView.
 */
class RiderTrackingWebViewFragment : BaseFragment2(), View.OnClickListener {

    /**
     * Callbacks the attaching Activity must provide; the handlers below call onBeforeNavigate
     * right before each onOrderDelivered, onOrderUpdated or openOrderWebView call.
     */
    interface RiderTrackingWebViewHost : FragmentHost {
        fun onOrderDelivered(orderInfo: OrderInfo?)
        fun onStatusMessage(message: String)
        fun onOrderUpdated(orderInfo: OrderInfo?, orderFor: TrackOrderFor?)
        fun onBackClicked()
        fun openOrderWebView(orderNo: String, fromCheckout: Boolean, addToList: Boolean)
        fun onBeforeNavigate()
    }

    private var binding: RiderTrackingWebViewBinding? = null
    private var viewModel: OrderTrackingViewModel? = null
    var host: RiderTrackingWebViewHost? = null

    private var trackingUrl: String? = null
    private var order: OrderInfo? = null
    private var orderFor: TrackOrderFor? = null
    var trackingModel: RiderTrackingOrderStatusModel? = null
    /**
     * Built in onViewCreated as "Bearer " plus the settings access token, and null when that token
     * is empty or absent; handleExpiredAndHandled replaces it when expiry data arrives.
     */
    var authHeader: String? = null

    // -- Button rate-limiting --
    private var lastRefreshTime: Long = 0L
    private var refreshIntervalSeconds: Long = 5L  // default: 5sec, overridable from config

    // -- Pending status for deferred handling --
    private var pendingStatus: String? = null
    /**
     * Set when the first EXPIRED status is seen, so handleExpiredAndHandled registers its LiveData
     * observers only once per fragment instance.
     */
    private var expiryHandled = false

    // ═══════════════════════════════════════════════════════
    // Lifecycle
    // ═══════════════════════════════════════════════════════

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each key is optional; a missing key leaves its field null, and the status handlers
        // return early when order is null.
        if (arguments != null) {
            if (requireArguments().containsKey("data"))
                order = requireArguments().getParcelable("data")
            if (requireArguments().containsKey("order_for")) {
                orderFor = requireArguments().getSerializable("order_for") as TrackOrderFor?
            }
            if (requireArguments().containsKey("RiderTrackingModel"))
                trackingModel = requireArguments().getParcelable("RiderTrackingModel")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RiderTrackingWebViewBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the torn-down view hierarchy; any binding!! use
        // after this point throws.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel = null
        host = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RiderTrackingWebViewHost) {
            host = context
        } else {
            // Attaching to a context that lacks the callbacks fails at once instead of leaving
            // host null.
            throw IllegalStateException("Host must implement IRiderTrackingWebViewHost")
        }
    }

    /**
     * Replays any status that arrived while the fragment was not resumed.
     */
    override fun onResume() {
        super.onResume()
        if (pendingStatus != null) {
            // The value is copied before posting so the Runnable acts on what was pending now. The
            // replay runs from the WebView's queue after onResume returns, so the handlers see the
            // fragment resumed.
            val statusSnapshot = pendingStatus!!
            binding!!.webView.post {
                pendingStatus = null
                // THANK_YOU replays with isFromOnline false, so it cannot be parked again. Other
                // values go through handleOrderStatus, whose handlers pass isFromOnline true.
                if (statusSnapshot == "THANK_YOU") handleThankYou(false) else handleOrderStatus(statusSnapshot)
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.layoutHomeToolbar.refreshOrders.setVisibility(View.VISIBLE)
        binding!!.layoutHomeToolbar.tvHeading.text =
            getString(R.string.track_order)
        binding!!.layoutHomeToolbar.ivBack.setOnClickListener(this)
        binding!!.layoutHomeToolbar.refreshOrders.setOnClickListener(this)

        // -- ViewModel --
        OrderModules.getInstance()
        // The ViewModel is scoped to this fragment; later code still null-checks viewModel because
        // onDestroy clears it.
        viewModel = ViewModelProvider(this)[OrderTrackingViewModel::class.java]

        // -- Auth header: rider tracking token --
        authHeader = viewModel!!.repository.settings
            .riderTrackingWebView
            ?.takeIf { !TextUtils.isEmpty(it.accessToken) }
            ?.let { "Bearer " + it.accessToken }

        // -- Analytics: View only --
        if (viewModel != null) {
            viewModel!!.logCustomScreenView("RiderTrackingWebView")
        }
        if (order != null && viewModel != null) {
            AnalyticsEvents.trackRiderTracking(
                viewModel!!.repository.settings.currency, "RiderTrackingWebView", "TrackOrder",
                "ALMPPage", "View", null, null, null, null, null
            )
        }

        // -- Read refresh interval from config (debounceTime, in seconds) --
        val riderTrackingConfigModel: RiderTrackingConfigModel? =
            if (viewModel != null) viewModel!!.trackingConfig else null
        // A null config or a null debounceTime keeps the 5-second default.
        if (riderTrackingConfigModel != null) {
            val debounceTime = riderTrackingConfigModel.debounceTime
            if (debounceTime != null) {
                refreshIntervalSeconds = debounceTime.toLong()
            }
        }

        // -- WebView setup --
        val settings = binding!!.webView.getSettings()
        settings.setJavaScriptEnabled(true)
        settings.setDomStorageEnabled(true)
        binding!!.webView.setWebViewClient(OrderTrackingWebViewClient(this))
        binding!!.webView.setWebChromeClient(TrackingChromeClient(this))

        // -- Load tracking URL --
        val trackId = trackingModel?.trackId
        // Without a trackId or a ViewModel, trackingUrl stays null and loadTrackingPage does
        // nothing, so no page loads and no progress dialog appears. The language is lower-cased
        // with Locale.ROOT so the result does not depend on the device locale.
        if (trackId != null) {
            trackingUrl = if (viewModel != null) String.format(
                "https://%s.rider-tracking.example/tr/%s?ln=%s",
                "almp",
                trackId,
                PrefManager.getCurrentLanguage().lowercase(Locale.ROOT)
            ) else null
        }

        loadTrackingPage()
    }

    override fun onClick(view: View) {
        when (view.getId()) {
            R.id.iv_back -> goBack()

            R.id.tv_refresh -> {
                // Rate-limit: ignore if within refresh interval
                val now = System.currentTimeMillis()
                // lastRefreshTime starts at 0, so the first tap passes. With a 5-second interval,
                // a tap 3000 ms or exactly 5000 ms after the last accepted one is dropped, and a
                // tap at 5001 ms goes through.
                if (now - lastRefreshTime <= refreshIntervalSeconds * 1000) {
                    return
                }
                // The time is recorded for every accepted tap, offline ones included, so an
                // offline tap also starts a new interval.
                lastRefreshTime = System.currentTimeMillis()

                if (NetworkStatus.isConnected()) {
                    // Reload the tracking WebView page
                    loadTrackingPage()
                } else {
                    showMessage(getString(R.string.txt_no_internet))
                }
            }
        }
    }

    fun goBack() {
        // Before the host is notified, the Activity is cast to ThemedActivity and initChatInstance
        // runs with the current language; the cast throws for any other Activity type.
        if (activity != null) (activity as ThemedActivity).initChatInstance(PrefManager.getCurrentLanguage())

        if (host != null) host!!.onBackClicked()
    }

    private fun loadTrackingPage() {
        val url = trackingUrl
        if (url == null) return
        // The dialog is shown before every load, and handleOrderStatus hides it when a status
        // arrives.
        showProgressDialog()

        if (viewModel != null) {
            // This loadUrl overload sends the map entries as extra HTTP request headers; the brand
            // value is upper-cased.
            binding!!.webView.loadUrl(url,java.util.HashMap(mapOf(
                "language" to PrefManager.getCurrentLanguage(),
                "brand" to "kfc".uppercase(),
                "country" to PrefManager.getCountry()
            )))
        } else {
            binding!!.webView.loadUrl(url)
        }
    }

    /**
     * Safely checks if the view and activity are still valid.
     */
    private val isViewReady: Boolean
        get() = activity != null && view != null && isAdded

    // ═══════════════════════════════════════════════════════
    // Status handling
    // ═══════════════════════════════════════════════════════

    fun handleOrderStatus(status: String?) {
        // The dialog is hidden on every call, even when the status matches no branch.
        hideProgressDialog()

        // Comparisons are case-sensitive, so a null or unrecognized status such as "delivered"
        // falls through with no action. Every branch passes isFromOnline true except EXPIRED,
        // which starts the refresh flow instead of navigating.
        when {
            status.equals("DELIVERED", false) -> handleDelivered(true)
            status.equals("EXPIRED", false) -> handleExpiredAndHandled()
            status.equals("ONHOLD", false) -> handleOnHold(true)
            status.equals("UNASSIGNED", false) -> handleUnassigned(true)
            status.equals("OOPS", false) -> handleOops(true)
        }
    }

    fun handleThankYou(isFromOnline: Boolean) {
        // With no order the call is passed to handleExpired, which applies the same null check.
        if (order == null) {
            handleExpired(isFromOnline)
            return
        }
        if (!isViewReady) return
        // Only a resumed fragment opens the order page, with fromCheckout true and addToList
        // false; otherwise an online call is stored for onResume.
        if (isResumed) {
            host?.onBeforeNavigate()
            host?.openOrderWebView(order!!.getId(), true, false)
        } else {
            if (isFromOnline) pendingStatus = "THANK_YOU"
        }
    }

    // ═══════════════════════════════════════════════════════
    // Private handlers
    // ═══════════════════════════════════════════════════════

    private fun handleDelivered(isFromOnline: Boolean) {
        // Without an order or an attached view, the status is dropped rather than deferred.
        if (order == null) return
        if (!isViewReady) return

        // pendingStatus holds a single value, so a later deferred status replaces an earlier one.
        if (isResumed) {
            host?.onBeforeNavigate()
            host?.onOrderDelivered(order)
        } else if (isFromOnline) {
            // Not resumed: defer until onResume
            pendingStatus = "DELIVERED"
        }
    }

    private fun handleExpired(isFromOnline: Boolean) {
        if (order == null) return
        if (!isViewReady) return
        if (isResumed) {
            host?.onBeforeNavigate()
            // The order object is changed in place before it is handed to the host along with
            // orderFor; the ONHOLD, OOPS and UNASSIGNED handlers follow the same pattern.
            order!!.setWebViewStatus("EXPIRED")
            host?.onOrderUpdated(order, orderFor)
        } else {
            if (isFromOnline) pendingStatus = "EXPIRED"
        }
    }

    private fun handleOnHold(isFromOnline: Boolean) {
        if (order == null) return
        if (!isViewReady) return
        if (isResumed) {
            host?.onBeforeNavigate()
            order!!.setWebViewStatus("ONHOLD")
            host?.onOrderUpdated(order, orderFor)
        } else {
            if (isFromOnline) pendingStatus = "ONHOLD"
        }
    }

    private fun handleOops(isFromOnline: Boolean) {
        if (order == null) return
        if (!isViewReady) return
        if (isResumed) {
            host?.onBeforeNavigate()
            order!!.setWebViewStatus("OOPS")
            host?.onOrderUpdated(order, orderFor)
        } else {
            if (isFromOnline) pendingStatus = "OOPS"
        }
    }

    private fun handleUnassigned(isFromOnline: Boolean) {
        if (order == null) return
        if (!isViewReady) return
        if (isResumed) {
            host?.onBeforeNavigate()
            order!!.setWebViewStatus("UNASSIGNED")
            host?.onOrderUpdated(order, orderFor)
        } else {
            if (isFromOnline) pendingStatus = "UNASSIGNED"
        }
    }

    private fun handleExpiredAndHandled() {
        // Later EXPIRED statuses return here, so observers are not stacked on the same LiveData.
        if (expiryHandled) return
        if (activity == null || view == null || !isAdded) return

        expiryHandled = true

        if (viewModel != null) {
            val expiryLiveData = viewModel!!.expiryLiveData
            // The observers are tied to the view lifecycle owner, so they stop when the view is
            // destroyed. Each expiry event rebuilds authHeader from its token, or sets it to null
            // when there is no token, and then reloads the page.
            expiryLiveData?.observe(
                getViewLifecycleOwner(), Observer {
                    authHeader = it.peekContent()?.accessToken?.let { token -> "Bearer $token" }
                    loadTrackingPage()
                }
            )
        }
        // refreshStatus is requested between the two observer registrations. Results delivered to
        // statusLiveData go back through handleOrderStatus, where a repeated EXPIRED stops at the
        // expiryHandled check.
        viewModel?.refreshStatus()
        if (viewModel != null) {
            val statusLiveData = viewModel!!.statusLiveData
            statusLiveData?.observe(
                getViewLifecycleOwner(), Observer { handleOrderStatus(it?.name) }
            )
        }
    }

}
