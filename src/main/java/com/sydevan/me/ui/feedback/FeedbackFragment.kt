/*
 * Shows a feedback form with a star rating, a dropdown of reasons, a free-text description and,
 * when an order is known, a card summarising that order. onAttach takes the host activity as
 * FeedbackHost, and onCreate reads the arguments to decide whether an order is attached.
 * onViewCreated then wires listeners, fills the reason list from PrefManager config, creates the
 * two view models and starts their requests and observers. The send button is enabled from the
 * rating, reason and description; pressing it tracks and posts the feedback and observes the
 * result. bindOrderInfo and bindOrderHistory fill the same card views from two different order
 * models.
 */
package com.sydevan.me.ui.feedback

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.util.CustomSpinner
import com.google.gson.JsonObject
import com.kfc.egypt.R
import com.torlevex.api.model.checkoutapi.OrderInfo
import com.torlevex.api.model.helper.JSONObjectDecryptHelper
import com.torlevex.api.model.order.OrderHistoryList
import java.util.Locale
import app.core.common.shared.support.util.AppUtils
import app.core.common.shared.support.util.BaseFragment2
import androidx.core.content.ContextCompat
import app.core.common.shared.support.util.ConsumeTouchListener
import app.core.common.shared.support.util.ContextResources
import app.core.common.shared.support.util.DateFormatter
import app.core.common.shared.support.util.FailureEventObserver
import app.core.common.shared.support.util.FeedbackTextWatcher
import app.core.common.shared.support.util.FeedbackViewModel
import app.core.common.shared.support.util.OrderDetailsObserver
import app.core.common.shared.support.util.OrderHistoryObserver
import app.core.common.shared.support.util.OrderModules
import app.core.common.shared.support.util.OrderViewModel
import app.core.common.shared.support.util.ReasonAdapter
import app.core.common.shared.support.util.StringUtils2 as StringUtils
import app.core.common.shared.support.util.showKeyBoard

class FeedbackFragment : BaseFragment2() {
    /**
     * Set in onAttach before any view exists, so click handlers can call it without a check.
     */
    lateinit var host: FeedbackHost

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.iv_back)
    lateinit var ivBack: AppCompatImageView

    @BindView(R.id.tv_toolbar_title)
    lateinit var tvToolbarTitle: AppCompatTextView

    @BindView(R.id.tv_rating_msg)
    lateinit var tvRatingMsg: AppCompatTextView

    @BindView(R.id.et_description)
    lateinit var etDescription: AppCompatEditText

    @BindView(R.id.btn_send)
    lateinit var btnSend: AppCompatButton

    @BindView(R.id.rating_bar)
    lateinit var ratingBar: RatingBar

    @BindView(R.id.v_order_bottom_line)
    lateinit var vOrderBottomLine: View

    @BindView(R.id.tv_reason_label)
    lateinit var tvReasonLabel: AppCompatTextView

    @BindView(R.id.tv_select_reason)
    lateinit var tvSelectReason: AppCompatTextView

    @BindView(R.id.tv_track_order)
    lateinit var tvTrackOrder: AppCompatTextView

    @BindView(R.id.tv_change)
    lateinit var tvChange: AppCompatTextView

    @BindView(R.id.cl_emoji_container)
    lateinit var clEmojiContainer: LinearLayout

    @BindView(R.id.dropdown_reason)
    lateinit var dropdownReason: CustomSpinner

    @BindView(R.id.v_spinner)
    lateinit var vSpinner: View

    @BindView(R.id.iv_drop_down_state)
    lateinit var ivDropDownState: AppCompatImageView

    @BindView(R.id.iv_emoji)
    lateinit var ivEmoji: AppCompatImageView

    @BindView(R.id.tv_reason_header)
    lateinit var tvReasonHeader: AppCompatTextView

    @BindView(R.id.rl_reason)
    lateinit var rlReason: RelativeLayout

    @BindView(R.id.rb_selection)
    lateinit var rbSelection: RadioButton

    @BindView(R.id.tv_order_no)
    lateinit var tvOrderNo: AppCompatTextView

    @BindView(R.id.tv_order_date)
    lateinit var tvOrderDate: AppCompatTextView

    @BindView(R.id.tv_order_id)
    lateinit var tvOrderId: AppCompatTextView

    @BindView(R.id.tv_order_item_count)
    lateinit var tvOrderItemCount: AppCompatTextView

    @BindView(R.id.tv_order_item_desc)
    lateinit var tvOrderItemDesc: AppCompatTextView

    @BindView(R.id.tv_order_price)
    lateinit var tvOrderPrice: TextView

    @BindView(R.id.tv_order_status)
    lateinit var tvOrderStatus: TextView

    @BindView(R.id.cl_reason_container)
    lateinit var clReasonContainer: LinearLayout

    @BindView(R.id.cl_order_container)
    lateinit var clOrderContainer: ConstraintLayout

    @BindView(R.id.iv_kiosk_order)
    lateinit var ivKioskOrder: AppCompatImageView

    @BindView(R.id.cons_order_no)
    lateinit var consOrderNO: ConstraintLayout

    lateinit var feedbackViewModel: FeedbackViewModel
    lateinit var orderViewModel: OrderViewModel
    /**
     * Initial star value taken from the arguments in onCreate; pushed into ratingBar in
     * onViewCreated.
     */
    var rating: Float = 0.0f
    /**
     * Passed to host.onTrackOrder by the change link and used to fetch details in the
     * rider-tracking case; bindOrderInfo and bindOrderHistory overwrite it with the bound order's
     * id.
     */
    var orderId: String? = null
    var reasons = arrayListOf<String>()
    /**
     * True when opened from rider tracking or with no arguments at all; it makes the change link
     * visible and skips bindOrderInfo.
     */
    var hasNoOrder: Boolean = false

    @BindView(R.id.rl_order_view)
    lateinit var rlOrderView: RelativeLayout
    /**
     * Read when sending to pick the order reference; an empty reference is sent while it is null.
     */
    var orderHistoryList: OrderHistoryList? = null
    var orderInfo: OrderInfo? = null
    var isFromRiderTracking: Boolean = false

    /**
     * The rating alone is enough to enable sending; without it, both a reason and a description
     * are needed. Example: rating 0, reason chosen, description blank gives a disabled button,
     * while rating 2 with nothing else gives an enabled one.
     */
    fun updateSendButton() {
        if (isFeedbackFilled() || ratingBar.rating > 0.0f) {
            btnSend.isEnabled = true
        } else {
            btnSend.isEnabled = false
        }
    }

    fun isFeedbackFilled(): Boolean {
        // A reason counts as chosen only when the label text differs from the select_reason
        // placeholder, so the check depends on the label starting with exactly that string.
        return (tvSelectReason.text.toString().trim() != getString(R.string.select_reason)
                && etDescription.text.toString().trim().isNotEmpty())
    }

     override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with IllegalStateException when the attaching context does not implement
        // FeedbackHost, so host is never left uninitialised.
        host = if (context is FeedbackHost) {
            context
        } else {
            throw IllegalStateException("Host must implement ILocationFragment")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // takeIf yields null unless the rider-tracking key is present. In that case apply returns
        // the bundle, so also runs and the elvis branch is skipped.
        arguments?.takeIf { it.containsKey("is_from_rider_tracking_screen") }?.apply {

            isFromRiderTracking = getBoolean("is_from_rider_tracking_screen")
            orderId = getString("orderId")

        }?.also {
            // The rider-tracking path never reads an order object, so the card is treated as
            // absent.
            hasNoOrder = true
        }
            ?: arguments?.apply {
                // Bundle.getFloat returns 0 for a missing key, so the rating starts at 0 when none
                // was passed.
                rating = arguments?.getFloat("rating") ?: 0.0f
                orderInfo = arguments?.getParcelable("order")
                // orderId is only replaced when the parcelled order carries a non-null id. A
                // missing order leaves hasNoOrder false, and bindOrderInfo(null) then hides the
                // card.
                orderInfo?.let {
                    if (it.id != null)
                        orderId = it.id
                }
            } ?: kotlin.run {
                // Reached only when the fragment has no arguments bundle at all.
                hasNoOrder = true
            }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_feedback, container, false)
        // Must run before any @BindView field is read; every method below assumes these views are
        // bound.
        ButterKnife.bind(this, view)
        view.setOnTouchListener(ConsumeTouchListener())
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvToolbarTitle.setText(getString(R.string.feedback))
        // The listener is attached before the stored rating is assigned on the next lines.
        ratingBar.onRatingBarChangeListener =
            RatingChangeListener(this)
        etDescription.addTextChangedListener(FeedbackTextWatcher(this))
        ratingBar.rating = rating




        // A fresh list on every view creation keeps a recreated view from appending the reasons a
        // second time.
        reasons = arrayListOf()

        if (PrefManager.getInstance().config != null &&
            PrefManager.getInstance().config.feedbackReasons != null &&
            PrefManager.getInstance().config.feedbackReasons.getReasons() != null
        ) {
            PrefManager.getInstance().config.feedbackReasons.getReasons()?.apply {
                // An empty reasons list leaves the dropdown without an adapter or selection
                // listener, so the placeholder label stays in place.
                if (this.size > 0) {
                    reasons.addAll(this)
                    val reasonAdapter =
                        ReasonAdapter(activity, reasons)
                    dropdownReason.adapter = reasonAdapter
                    dropdownReason.onItemSelectedListener =
                        ReasonSelectedListener(
                            this@FeedbackFragment
                        )


                }
            }

        }




        // Both view models are scoped to this fragment and built by factories from OrderModules,
        // so they outlive view recreation but not the fragment.
        feedbackViewModel = ViewModelProvider(
            this,
            OrderModules.getInstance().provideOrderHolder()
        )[FeedbackViewModel::class.java]

        orderViewModel = ViewModelProvider(
            this,
            OrderModules.getInstance().providePrepTimeHolder()
        )[OrderViewModel::class.java]
        orderViewModel.setScreenName("FeedbackFragment")


        // Observing with viewLifecycleOwner ties these observers to the view, so they stop when
        // the view is destroyed and are registered again on recreation.
        orderViewModel.orderHistory.observe(viewLifecycleOwner, orderHistoryObserver())
        orderViewModel.failureEvent.observe(viewLifecycleOwner, failureEventObserver())

        if (isFromRiderTracking) {
            // Details are requested only when the arguments supplied an order id; otherwise the
            // rider-tracking screen shows no order.
            orderId?.let {
                getOrderHistoryDetails(orderId = it)
            }
        }


        // The progress dialog is shown before the reason-list request, which returns nothing that
        // is used here.
        showProgressDialog()

        /**
         * Requests the order feedback list
         */
        getOrderFeedBackReasonList(orderViewModel)

        // Both branches refresh the send button so its state matches the initial rating; only a
        // screen with an order binds the card.
        if (hasNoOrder) {
            tvChange.visibility = View.VISIBLE
            updateSendButton()
        } else {
            tvChange.visibility = View.GONE
            updateSendButton()
            bindOrderInfo(orderInfo)
        }

        etDescription.showKeyBoard()
    }

    /**
     * Each call registers a fresh observer on the LiveData returned for this id.
     */
    private fun getOrderHistoryDetails(orderId: String) {
        orderViewModel.getOrderHistoryDetails(orderId)
            .observe(viewLifecycleOwner, orderDetailObserver())
    }

    private fun orderDetailObserver(): OrderDetailsObserver {
        return OrderDetailsObserver(this@FeedbackFragment, 5)
    }


    @OnClick(R.id.rl_reason, R.id.iv_back, R.id.btn_send, R.id.tv_change)
    fun onViewClicked(view: View) {
        when (view.id) {
            // The RelativeLayout row acts as the tap target and opens the spinner by simulating a
            // click on it.
            R.id.rl_reason -> dropdownReason.performClick()
            R.id.iv_back -> host.onBackClicked()
            R.id.tv_change -> {
                // The change link does nothing while no order id is known.
                orderId?.let {

                    host.onTrackOrder(it)
                }
            }

            R.id.btn_send -> {
                showProgressDialog()
                // Falls back to an empty reference when no order history entry is held.
                val orderRef = orderHistoryList.let { if (it != null) it.uOrderRef else "" }
                // The rating is truncated by toInt, so 3.5 stars is sent as 3. Both calls receive
                // the same trimmed description and reason label text.
                feedbackViewModel.trackFeedback(
                    ratingBar.rating.toInt(),
                    etDescription.text.toString().trim(),
                    tvSelectReason.text.toString().trim(), orderRef, false
                )

                // The result LiveData is observed with the fragment as owner, so the observer
                // lives for the fragment's lifecycle rather than the view's.
                feedbackViewModel.postFeedback(
                    ratingBar.rating.toInt(), etDescription.text.toString().trim(),
                    tvSelectReason.text.toString().trim(), orderHistoryList, orderInfo, false
                ).observe(this@FeedbackFragment, submitFeedbackObserver())
            }
        }
    }

    private fun submitFeedbackObserver(): SubmitFeedbackObserver {
        return SubmitFeedbackObserver(this@FeedbackFragment)
    }


    /**
     * Binds the given order info to the order views
     */
    fun bindOrderInfo(orderInfo: OrderInfo?) {
        // A null order or a null status hides the whole card and leaves orderId unchanged.
        if (orderInfo == null || orderInfo.status == null) {
            rlOrderView.visibility = View.GONE
            return
        }
        rlOrderView.visibility = View.VISIBLE
        orderId = orderInfo.orderId
        // Both views are hidden first and shown again only by a branch below. With neither display
        // number present, the order number row stays hidden.
        consOrderNO.visibility = View.GONE
        ivKioskOrder.visibility = View.GONE
        // The order display number takes priority; the kiosk number is used only when no display
        // number exists.
        if (!StringUtils.isEmpty(orderInfo.orderDisplayNumber)) {
            consOrderNO.visibility = View.VISIBLE
            tvOrderNo.text = StringUtils.formatOrderNumber(
                tvOrderDate.context.getString(R.string.s_order_number),
                orderInfo.orderDisplayNumber
            )
        } else if (orderInfo.kioskDisplayNumber != null
            && !StringUtils.isEmpty(orderInfo.kioskDisplayNumber)
        ) {
            consOrderNO.visibility = View.VISIBLE
            ivKioskOrder.visibility = View.VISIBLE
            tvOrderNo.text = StringUtils.formatOrderNumber(
                tvOrderDate.context.getString(R.string.s_order_number),
                orderInfo.kioskDisplayNumber
            )
            // The kiosk badge image depends on the PrefManager isKiosk flag, not on the order
            // itself.
            if (PrefManager.getInstance().isKiosk) {
                ivKioskOrder.setImageResource(R.drawable.ic_order_kiosk);
            } else {
                ivKioskOrder.setImageResource(R.drawable.ic_order_kiosk_app);
            }
        }
        // Pending orders show a confirmation label instead of the order reference.
        if (orderInfo.status == OrderInfo.OrderStatus.PENDING) {
            tvOrderId.text = tvOrderId.context.getString(R.string.pending_confirmation)
        } else {
            if (StringUtils.isEmpty(orderInfo.uOrderRef)) {
                tvOrderId.visibility = View.GONE
            } else {
                tvOrderId.text = StringUtils.formatOrderId(
                    tvOrderDate.context.getString(R.string.s_order_id), orderInfo.uOrderRef
                )
            }
        }


        // Uses the order's updatedAt time, formatted as day, short month and four-digit year.
        tvOrderDate.text = DateFormatter.formatDate(orderInfo.updatedAt, "dd MMM yyyy")

        // Locale.ENGLISH keeps the digits Western. Plural is chosen only above one: 1 gives "1
        // item", 3 gives "3 items" and 0 gives "0 item".
        tvOrderItemCount.text = String.format(
            Locale.ENGLISH, "%d %s", orderInfo.items.size,
            if (orderInfo.items.size > 1) tvOrderItemCount.context.getString(R.string.items)
            else tvOrderItemCount.context.getString(R.string.item)
        )

        tvOrderItemDesc.text = getOrderItemDescriptionString(orderInfo.items)

        // The price shown is the last entry of the amount list, so that list must not be empty.
        tvOrderPrice.text = AppUtils.withCurrencyPrefix(StringUtils.formatPrice(orderInfo.amount[orderInfo.amount.size - 1].amount))



        tvOrderStatus.text = orderInfo.status.st


        // Only DELIVERED is shown in green; every other status is shown in red.
        if (orderInfo.status == OrderInfo.OrderStatus.DELIVERED) {
            tvOrderStatus.setTextColor(
                ContextCompat.getColor(
                    ContextResources.create(
                        tvOrderStatus.context
                    ).context, R.color.green
                )
            )
        } else {
            tvOrderStatus.setTextColor(
                ContextCompat.getColor(
                    ContextResources.create(
                        tvOrderStatus.context
                    ).context, R.color.red
                )
            )

        }


        rbSelection.visibility = View.GONE
    }


    /**
     * Joins each item's quantity and name with commas and no spaces; for example, items with
     * quantity 2 and 1 become "2 <name1>,1 <name2>". An empty list returns an empty string.
     */
    private fun getOrderItemDescriptionString(items: MutableList<JsonObject?>): String? {
        val orderItemDescription = StringBuilder()
        for ((index, item) in items.withIndex()) {
            val quantity =JSONObjectDecryptHelper.getInstance().getQuantity(item);

            orderItemDescription.append(quantity.toString() + " " + JSONObjectDecryptHelper.getInstance().getName(item))
            // The comma is skipped after the last index so the string has no trailing separator.
            if (index != items.size - 1) orderItemDescription.append(",")
        }
        return orderItemDescription.toString()
    }

    /**
     * Contract the hosting activity must implement; onAttach enforces it.
     */
    interface FeedbackHost {
        fun onBackClicked()
        fun onFeedbackSubmitted()
        fun onTrackOrder(orderId: String)
        fun onRatingChanged(rating: Int, isMaterial: Boolean)
    }


    private fun getOrderFeedBackReasonList(orderViewModel: OrderViewModel) {
        orderViewModel.getOrderFeedBackReasonList()
    }


    private fun orderHistoryObserver(): OrderHistoryObserver {
        return OrderHistoryObserver(this@FeedbackFragment, 1)
    }

    private fun failureEventObserver(): FailureEventObserver {
        return FailureEventObserver(this@FeedbackFragment, 1)
    }


    /**
     * bind order info with UI views
     */
    fun bindOrderHistory(orderHistoryList: OrderHistoryList?) {
        // When opened from rider tracking, this method leaves the card untouched.
        if (isFromRiderTracking)
            return
        orderHistoryList.let {
            // Mirrors bindOrderInfo but reads the history model: it uses createdAt, the aggregate
            // quantity and name, productPrice, and the order_no label for the reference.
            if (it != null && it.status != null) {
                rlOrderView.visibility = View.VISIBLE
                orderId = it.id
                consOrderNO.visibility = View.GONE
                ivKioskOrder.visibility = View.GONE

                if (!StringUtils.isEmpty(it.orderDisplayNumber)) {
                    consOrderNO.visibility = View.VISIBLE
                    tvOrderNo.text = StringUtils.formatOrderNumber(
                        tvOrderDate.context.getString(R.string.s_order_number),
                        it.orderDisplayNumber
                    )

                } else if (it.kioskDisplayNumber != null
                    && !StringUtils.isEmpty(it.kioskDisplayNumber)
                ) {
                    consOrderNO.visibility = View.VISIBLE
                    ivKioskOrder.visibility = View.VISIBLE
                    tvOrderNo.text = StringUtils.formatOrderNumber(
                        tvOrderDate.context.getString(R.string.s_order_number),
                        it.kioskDisplayNumber
                    )
                    if (PrefManager.getInstance().isKiosk) {
                        ivKioskOrder.setImageResource(R.drawable.ic_order_kiosk);
                    } else {
                        ivKioskOrder.setImageResource(R.drawable.ic_order_kiosk_app);
                    }
                }

                if (it.status == OrderHistoryList.OrderStatus.PENDING) {
                    tvOrderId.text = tvOrderId.context.getString(R.string.pending_confirmation)
                } else {
                    if (StringUtils.isEmpty(it.uOrderRef)) {
                        tvOrderId.visibility = View.GONE
                    } else {
                        tvOrderId.text = StringUtils.formatOrderId(
                            tvOrderDate.context.getString(R.string.order_no), it.uOrderRef
                        )
                    }
                }


                tvOrderDate.text = DateFormatter.formatDate(it.createdAt, "dd MMM yyyy")

                // Same pluralisation as bindOrderInfo, driven by the history entry's quantity
                // field instead of an item list size.
                tvOrderItemCount.text = String.format(
                    Locale.ENGLISH, "%d %s", it.quantity,
                    if (it.quantity > 1) tvOrderItemCount.context.getString(R.string.items)
                    else tvOrderItemCount.context.getString(R.string.item)
                )

                tvOrderItemDesc.text = it.name

                tvOrderPrice.text = AppUtils.withCurrencyPrefix(StringUtils.formatPrice(it.productPrice))

                tvOrderStatus.text = it.status.st
                if (it.status == OrderHistoryList.OrderStatus.DELIVERED) {
                    tvOrderStatus.setTextColor(
                        ContextCompat.getColor(
                            ContextResources.create(
                                tvOrderStatus.context
                            ).context, R.color.green
                        )
                    )
                } else {
                    tvOrderStatus.setTextColor(
                        ContextCompat.getColor(
                            ContextResources.create(
                                tvOrderStatus.context
                            ).context, R.color.red
                        )
                    )

                }
                rbSelection.visibility = View.GONE
            } else {
                // A null entry or a null status hides the card.
                rlOrderView.visibility = View.GONE
            }
        }


    }
}
