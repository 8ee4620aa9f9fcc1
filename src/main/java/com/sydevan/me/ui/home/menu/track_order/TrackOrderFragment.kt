package com.sydevan.me.ui.home.menu.track_order

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.sydevan.me.App
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.util.OrderConstants.TrackOrderFor
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.kfc.egypt.R
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.config.ValidationError
import com.torlevex.api.model.order.OrderHistoryList
import com.torlevex.api.model.order.OrderHistoryList.OrderStatus
import com.torlevex.api.network.ADPDataManager
import com.torlevex.api.repo.OrderAdpRepo
import java.util.Arrays
import java.util.regex.Pattern
import app.core.common.shared.support.util.AnalyticsEvents
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.BaseFragment2
import app.core.common.shared.support.util.BundleBuilder
import app.core.common.shared.support.util.ConsumeTouchListener
import app.core.common.shared.support.util.AppComponent as DataManagerProvider
import app.core.common.shared.support.util.DimensionUtils
import app.core.common.shared.support.util.LocaleHelper as LanguageHelper
import app.core.common.shared.support.util.LoadingObserver
import app.core.common.shared.support.util.ContextResources as LocalizedContext
import app.core.common.shared.support.util.NetworkStatus
import app.core.common.shared.support.util.OrderHistoryCallback
import app.core.common.shared.support.util.OrderHistoryObserver
import app.core.common.shared.support.util.OrderTrackModel
import app.core.common.shared.support.util.OtpSendCallback
import app.core.common.shared.support.util.ResponseLiveData
import app.core.common.shared.support.util.StringUtils2
import app.core.common.shared.support.util.TrackOrderPresenter
import app.core.common.shared.support.util.TrackOrderRepository
import app.core.common.shared.support.util.TrackOrderStatusMapper
import app.core.common.shared.support.util.TrackOrderViewModel
import app.core.common.shared.support.util.ViewModelFactory

/**
 * Screen for looking up an order by its order id and mobile number. It also shows the most recent
 * order in a list whose adapter is the presenter. Validation results and the lookup response reach
 * the screen through the view model's LiveData, and navigation goes through the attached host.
 */
class TrackOrderFragment : BaseFragment2(), TrackOrderPresenter.View {

    /**
     * Set in onAttach. The click handlers dereference it with !!, so they rely on the fragment
     * being attached.
     */
    var host: TrackOrderHost? = null

    /**
     * Must be implemented by the Context the fragment attaches to, normally the activity; onAttach
     * refuses any other context.
     */
    interface TrackOrderHost {
        fun openDeliveryTracking(orderId: String)
        fun openOrderTracking(order: OrderHistoryList)
        fun openOrderStatus(order: OrderHistoryList, orderStatus: OrderStatus?)
        fun onBackClicked()
        fun onTrackOrderRequested(type: TrackOrderFor, id: String)
    }

    /**
     * Built in onCreate so that it already exists when onViewCreated installs it as the
     * RecyclerView adapter; the assignment there compiles only because it is an adapter type.
     */
    var presenter: TrackOrderPresenter? = null
    /**
     * Obtained in onViewCreated through ViewModelProvider scoped to this fragment, so later
     * lookups during the fragment's life return the same instance and its LiveData.
     */
    var viewModel: TrackOrderViewModel? = null
    
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.tv_toolbar_title)
    lateinit var tvToolbarTitle: AppCompatTextView
    @BindView(R.id.iv_back)
    lateinit var ivBack: AppCompatImageView
    @BindView(R.id.et_order_id)
    lateinit var etOrderId: TextInputEditText
    @BindView(R.id.et_mobile_number)
    lateinit var etMobileNumber: TextInputEditText
    @BindView(R.id.btn_submit)
    lateinit var btnSubmit: AppCompatButton
    @BindView(R.id.rv_order_track_list)
    lateinit var rvOrderTrackList: RecyclerView
    @BindView(R.id.cl_fill_order_info_container)
    lateinit var clFillOrderInfoContainer: ConstraintLayout
    @BindView(R.id.til_order_id)
    lateinit var tilOrderId: TextInputLayout
    @BindView(R.id.til_mobile_num)
    lateinit var tilMobileNum: TextInputLayout
    @BindView(R.id.et_country_code)
    lateinit var etCountryCode: AppCompatEditText
    @BindView(R.id.tv_recent_order_label)
    lateinit var tvRecentOrderLabel: AppCompatTextView
    @BindView(R.id.nested_scroll)
    lateinit var nestedScrollView: NestedScrollView


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TrackOrderHost) {
            host = context
        } else {
            // Fails fast at attach time rather than with a NullPointerException on the first
            // host!! call.
            throw IllegalArgumentException("host must implement ITrackOrderHost")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = OrderTrackModel()
        presenter = TrackOrderPresenter(model)
        // Lets the presenter call back into this fragment through TrackOrderPresenter.View.
        presenter!!.view = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflatedView = inflater.inflate(R.layout.fragment_track_order, container, false)
        // Fills every @BindView field from the inflated layout; it must run before onViewCreated
        // or the companion style method read those lateinit fields.
        ButterKnife.bind(this, inflatedView)
        inflatedView.setOnTouchListener(ConsumeTouchListener())
        return inflatedView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // view setup
        tvToolbarTitle.text = getString(R.string.track_order)
        // Caps typed input at the maximum mobile length stored in PrefManager. This replaces any
        // filters the field already had.
        etMobileNumber.filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(PrefManager.getInstance().getMobileNumberMaxLength()))
        // The prefix shown comes from PrefManager's selected country code, but submit sends
        // PrefManager.getCountryCode(), a separate call.
        etCountryCode.setText(PrefManager.getInstance().getSelectedCountryCode())

        rvOrderTrackList.layoutManager = LinearLayoutManager(activity)
        rvOrderTrackList.adapter = presenter
        // Without this the list would scroll on its own inside the NestedScrollView instead of
        // moving with the page.
        ViewCompat.setNestedScrollingEnabled(rvOrderTrackList, false)

        etMobileNumber.addTextChangedListener(MobileNumberWatcher(this))
        etOrderId.addTextChangedListener(OrderIdWatcher(this))

        // viewmodel
        AppComponent.getInstance()
        // The factory needs its repository before ViewModelProvider asks it to create the view
        // model, so this order matters.
        val repository = TrackOrderRepository(DataManagerProvider.getInstance())
        val factory = ViewModelFactory()
        factory.repository = repository
        viewModel = ViewModelProvider(this, factory)[TrackOrderViewModel::class.java]
        viewModel!!.setScreenName("Track Current Order")
        viewModel!!.setScreenClass("TrackOrder")

        val language = viewModel!!.getLanguage()
        LanguageHelper.getInstance()
        // Any casing of "Ar", for example "ar" or "AR", gives right-to-left for the mobile-number
        // layout; every other language value gives left-to-right.
        tilMobileNum.layoutDirection = (if (language
                .equals("Ar", ignoreCase = true)
        ) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR)

        // api calls
        viewModel!!.errorEvent.observe(this, OtpSendCallback(this, 7))
        // The most recent order is fetched only when a network is reported at this moment; nothing
        // in this method retries later.
        if (NetworkStatus.isAvailable()) {
            // load the most recent order
            val orderRepository = viewModel!!.repository
            val orderHistory = ResponseLiveData<Any>()
            val adpDataManager: ADPDataManager = orderRepository.dataManagerProvider.adpDataManager
            // The callback writes into orderHistory, and OrderHistoryObserver, bound to this
            // fragment's lifecycle, receives the result.
            OrderAdpRepo(adpDataManager).getOrderHistoryApi(1, 1, OrderHistoryCallback(1, orderHistory))
            orderHistory.observe(this, OrderHistoryObserver(this, 6))
        }

        // These observers use the fragment itself as lifecycle owner, not the view lifecycle.
        viewModel!!.mobileNumberError.observe(this, ValidationErrorObserver(this))
        viewModel!!.orderIdError.observe(this, OrderIdErrorObserver(this))
        viewModel!!.progressEvent.observe(this, LoadingObserver(this, 5))

        // The button starts in the disabled look; applySubmitEnabledStyle in the companion
        // switches it back.
        applySubmitDisabledStyle()

        // The resource value sets the maximum order id length applied together with the
        // forbidden-character set below.
        val maxOrderNoChars = resources.getInteger(R.integer.maximum_order_no_chars)
        DimensionUtils.setRestrictedCharacters(
            etOrderId,
            "\u00a3\u20a9\u00a4\u2661\u300a\u300b\u00a1\u00bf\u00a6\u00ac\u00a7\u20b9\u2022\u221a\u03c0\u00f7\u00d7\u00b6\u2206\u20ac\u00a5\u00a2\u00b0\u00a9\u00ae\u2122\u2713[`~!@#_\$%^&*()+=|{}':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014+-|{}\u3010\u3011[]\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]\"",
            maxOrderNoChars
        )
        DimensionUtils.restrictInput(etMobileNumber)
        DimensionUtils.restrictInput(etOrderId)
    }

    @OnClick(
        R.id.btn_submit,
        R.id.iv_back
    )
    /**
     * Shared ButterKnife handler for the submit and back views, dispatched on the clicked view's
     * id.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btn_submit -> {
                hideKeyboard()
                // Progress is shown before validation. The else branch below ends it when no
                // request is sent.
                showProgressDialog()
                val orderID = etOrderId.getText().toString()
                // The analytics event is logged only for a non-empty order id, with that id as the
                // label.
                if (!StringUtils2.isEmpty(orderID)) {
                    val bundle = BundleBuilder.create(
                        "EventAction",
                        "click",
                        "EventLabel",
                        orderID
                    )
                    App.firebaseAnalytics
                        .logEvent("click_submit_track_order_sidemenu", bundle)
                }

                // validate the order id and mobile number, then request the order status
                val trackViewModel = viewModel!!
                val orderId = etOrderId.getText().toString()
                val mobileNumber = etMobileNumber.getText().toString()
                val countryCode = PrefManager.getCountryCode()
                // Both fields are checked on every submit, so an empty order id and a bad mobile
                // number can post two errors at once.
                if (StringUtils2.isEmpty(orderId)) {
                    trackViewModel.orderIdError.value = Event(ValidationError.EMPTY_DATA)
                }
                val repository = trackViewModel.repository
                val pattern = Pattern.compile(repository.settings.config.getMobileNumberRegex())
                // Any mismatch with the configured regex is reported as INCORRECT_LENGTH, whatever
                // the actual reason. For example, an empty field gives EMPTY_DATA, while a
                // too-short number that fails the pattern gives INCORRECT_LENGTH.
                val mobileNumberError: ValidationError? = if (StringUtils2.isEmpty(mobileNumber)) {
                    ValidationError.EMPTY_DATA
                } else if (!pattern.matcher(mobileNumber).matches()) {
                    ValidationError.INCORRECT_LENGTH
                } else {
                    null
                }
                if (mobileNumberError != null) {
                    trackViewModel.mobileNumberError.value = Event(mobileNumberError)
                }
                val trackOrderStatus = trackViewModel.trackOrderStatus
                // Only when both fields pass is a request sent: the earlier response source is
                // detached first, so a stale response is no longer mapped into trackOrderStatus,
                // and a fresh ResponseLiveData is stored and added.
                if (mobileNumberError == null && !StringUtils2.isEmpty(orderId)) {
                    trackOrderStatus.removeSource(trackViewModel.trackOrderSource)
                    val response = ResponseLiveData<Any>()
                    repository.orderApi.getTrackOrderStatus(orderId, countryCode, mobileNumber, response)
                    trackViewModel.trackOrderSource = response
                    trackOrderStatus.addSource(response, TrackOrderStatusMapper(trackViewModel, 5))
                } else {
                    // Posts false to progressEvent to end the progress started above, because no
                    // request will follow.
                    trackViewModel.progressEvent.value = Event(false)
                }
                // The observer is attached on the first submit only; later submits reuse it, since
                // each new response feeds the same trackOrderStatus.
                if (!trackOrderStatus.hasObservers()) {
                    trackOrderStatus.observe(this, TrackOrderStatusObserver(this))
                }
            }

            R.id.iv_back -> {
                hideKeyboard()
                // Navigation back is left to the host.
                host!!.onBackClicked()
            }

            else -> {

            }
        }
    }

    /**
     * Both drawable and color are read through a context from LocalizedContext.create; the text
     * color is the same one the enabled style uses.
     */
    fun applySubmitDisabledStyle() {
        btnSubmit.background = ContextCompat.getDrawable(
            LocalizedContext.create(btnSubmit.context).context,
            R.drawable.track_order_submit_btn_disabled_bg
        )
        btnSubmit.setTextColor(
            ContextCompat.getColor(
                LocalizedContext.create(btnSubmit.context).context,
                R.color.whiteColorSecond
            )
        )
    }

    /**
     * Routes a tapped order. Delivery orders whose status is set and is not PENDING, CANCELED,
     * FAILURE or CLOSED open live delivery tracking. Otherwise, an analytics event is sent and the
     * status screen opens, but only if orderStatus was passed.
     */
    fun handleOrderClicked(
        model: OrderHistoryList,
        orderStatus: OrderStatus?
    ) {
        // For example, status CLOSED gives false here, so a DELIVERY order with that status falls
        // through to the status-screen branch.
        val statusToTrack = model.status != null && !Arrays.asList(
            *arrayOf(
                OrderStatus.PENDING,
                OrderStatus.CANCELED,
                OrderStatus.FAILURE,
                OrderStatus.CLOSED
            )
        )
            .contains(model.status)
        // The order-type match ignores case, so "delivery" also qualifies.
        if (model.orderType != null && model.orderType.equals("DELIVERY", ignoreCase = true) &&
            statusToTrack
        ) {
            host!!.openDeliveryTracking(model.id)
        } else if (orderStatus != null) {
            val bundle = Bundle()
            bundle.putString("EventLabel", "TrackOrder")
            AnalyticsEvents.sendEvent(
                bundle,
                "trackOrderInOrderConfirmation",
                "TrackOrder"
            )
            // If orderStatus is null and the delivery branch did not apply, the tap does nothing.
            host!!.openOrderStatus(model, orderStatus)
        }
    }

    companion object {
        @JvmStatic
        fun applySubmitEnabledStyle(fragment: TrackOrderFragment) {
            val btnSubmit = fragment.btnSubmit
            btnSubmit.background = ContextCompat.getDrawable(
                LocalizedContext.create(App.appContext).context, R.drawable.track_order_submit_btn_enabled_bg
            )
            btnSubmit.setTextColor(
                ContextCompat.getColor(
                    LocalizedContext.create(btnSubmit.context).context,
                    R.color.whiteColorSecond
                )
            )
        }
    }
}
