/*
 * Fills one reused card of an order history list from an OrderHistoryList. The constructor binds
 * the views and attaches the card, reorder and track click listeners once, so bind only changes
 * text, icons, colours and visibility. bind works top to bottom: the timeline header, the order
 * number or kiosk number, the order reference, the summary fields, the status, track and reorder
 * controls through updateStatusSection, the order-type icon and schedule line through
 * showFutureSchedule, and last the delivery promise banner. Because a holder is rebound for
 * different orders, bind first resets the state that some branches change, such as number
 * visibility, kiosk icon, card margin, banner listeners, colour filter, alpha and text colour, and
 * then sets it again.
 */
package com.sydevan.me.ui.home.profile.orders.viewholders

import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.sydevan.me.App
import com.sydevan.me.customComponent.CustomCardView
import com.sydevan.me.data.preference.PrefManager
import com.kfc.egypt.R
import com.torlevex.api.model.order.OrderHistoryList
import app.core.common.shared.support.util.AppHelper
import app.core.common.shared.support.util.ContextResources
import androidx.core.content.ContextCompat
import app.core.common.shared.support.util.AppUtils
import app.core.common.shared.support.util.DateFormatter
import app.core.common.shared.support.util.DeliveryPromiseHelper
import app.core.common.shared.support.util.DetailClickListener
import app.core.common.shared.support.util.OrderCardClickListener
import app.core.common.shared.support.util.ReorderClickListener
import app.core.common.shared.support.util.StringUtils2
import app.core.common.shared.support.util.TrackOrderClickListener

/**
 * Each click listener gets this holder together with the shared listener, which lets the handler
 * work out which adapter position was tapped.
 */
class OrderListItemViewHolder(itemView: View, listener: OrderListItemViewHolder.OrderActionListener) : RecyclerView.ViewHolder(itemView) {
    interface OrderActionListener

    @BindView(R.id.cl_order_container)
    lateinit var clOrderContainer: ConstraintLayout

    @BindView(R.id.tv_order_list_status_header)
    lateinit var tvOrderListStatusHeader: AppCompatTextView

    @BindView(R.id.tv_order_date)
    lateinit var tvOrderDate: AppCompatTextView

    @BindView(R.id.tv_order_no)
    lateinit var tvOrderNo: AppCompatTextView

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

    /**
     * Bound to the iv_icon id but typed as TextView. It is shown only in the FAILED promise state,
     * where it gets the same DetailClickListener as the banner.
     */
    @BindView(R.id.iv_icon)
    lateinit var ivInfo: TextView

    @BindView(R.id.tv_track_order)
    lateinit var tvTrackOrder: AppCompatTextView

    @BindView(R.id.tv_reorder)
    lateinit var tvReorder: AppCompatTextView

    @BindView(R.id.ll_status)
    lateinit var llStatus: LinearLayout

    @BindView(R.id.mcv_order_history)
    lateinit var mcvOrderHistory: CustomCardView

    @BindView(R.id.v_order_bottom_line)
    lateinit var vOrderBottomLine: View

    @BindView(R.id.iv_order_type)
    lateinit var ivOrderType: AppCompatImageView

    @BindView(R.id.cl_delivery_promise)
    lateinit var clDeliveryPromise: ConstraintLayout

    @BindView(R.id.fl_timer)
    lateinit var flTimer: FrameLayout

    @BindView(R.id.tv_delivery_promise_message)
    lateinit var tvDeliveryPromiseMessage: AppCompatTextView

    @BindView(R.id.iv_stopwatch)
    lateinit var ivOrderPromiseStatus: AppCompatImageView

    @BindView(R.id.tv_delivery_promise_detail)
    lateinit var tvDeliveryPromiseDetail: AppCompatTextView

    @BindView(R.id.tv_delivery_promise_time)
    lateinit var tvDeliveryPromiseTime: AppCompatTextView

    @BindView(R.id.iv_kiosk_order)
    lateinit var ivKioskOrder: AppCompatImageView

    @BindView(R.id.tv_future_time)
    lateinit var tvFutureTime: AppCompatTextView

    @BindView(R.id.tv_future_date)
    lateinit var tvFutureDate: AppCompatTextView

    /**
     * ButterKnife.bind must run before any field is read, because reading a lateinit view field
     * before it is set throws UninitializedPropertyAccessException.
     */
    init {
        ButterKnife.bind(this, itemView)
        clOrderContainer.setOnClickListener(OrderCardClickListener(4, this, listener))
        tvReorder.setOnClickListener(ReorderClickListener(2, this, listener))
        tvTrackOrder.setOnClickListener(TrackOrderClickListener(this, listener, 1))
    }

    // Declared after init so the views are already bound when these are read.
    private val defaultPromiseMessageColors = tvDeliveryPromiseMessage.textColors
    /**
     * These starting values let bind undo the green filter, alpha 45 and green text of the FAILED
     * banner when the holder is later bound to an order in another state.
     */
    private val defaultPromiseBackgroundAlpha = clDeliveryPromise.background.alpha

    /**
     * Does nothing when order or its status is null, so the card keeps whatever an earlier bind
     * left in it. hideOrderTypeSeparator hides only the timeline header.
     */
    fun bind(order: OrderHistoryList?, hideOrderTypeSeparator: Boolean) {
        if (order != null && order.status != null) {
            tvOrderListStatusHeader.visibility = if (hideOrderTypeSeparator) View.GONE else View.VISIBLE
            // A clock icon is shown only for future orders (typeWrtTimeline 2). Passing 0 removes
            // any icon left from an earlier bind.
            tvOrderListStatusHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (order.typeWrtTimeline == 2) R.drawable.ic_clock else 0, 0)
            // Value 2 gives the future heading and 3 gives the previous heading. Any other value,
            // for example 1, gives the current heading.
            tvOrderListStatusHeader.setText(if (order.typeWrtTimeline == 2) tvOrderListStatusHeader.context.getString(R.string.future_order) else if (order.typeWrtTimeline == 3) tvOrderListStatusHeader.context.getString(R.string.previous_order) else tvOrderListStatusHeader.context.getString(R.string.current_order))
            // Resets the number row, kiosk icon and card margin so that a kiosk order shown
            // earlier in this holder does not leave them changed.
            tvOrderNo.visibility = View.GONE
            ivKioskOrder.visibility = View.GONE
            applyCardTopMargin(false)
            // The display number comes before the kiosk number. If both are empty, tvOrderNo stays
            // hidden.
            if (!StringUtils2.isNullOrEmpty(order.orderDisplayNumber)) {
                tvOrderNo.visibility = View.VISIBLE
                tvOrderNo.text = StringUtils2.formatOrderNumber(tvOrderDate.context.getString(R.string.s_order_number), order.orderDisplayNumber)
            } else if (order.kioskDisplayNumber != null && !StringUtils2.isNullOrEmpty(order.kioskDisplayNumber)) {
                tvOrderNo.visibility = View.VISIBLE
                // A kiosk card is pulled up by dp_6 and loses its reorder button. The later
                // reorder check also leaves kiosk cards out, because it tests the visibility of
                // ivKioskOrder.
                applyCardTopMargin(true)
                ivKioskOrder.visibility = View.VISIBLE
                tvReorder.visibility = View.GONE
                tvOrderNo.text = StringUtils2.formatOrderNumber(tvOrderDate.context.getString(R.string.s_order_number), order.kioskDisplayNumber)
                PrefManager.getInstance()
                // The icon follows the app's current kiosk mode from preferences, not any field of
                // the order.
                if (PrefManager.isKioskMode()) {
                    ivKioskOrder.setImageResource(R.drawable.ic_kiosk_on)
                } else {
                    ivKioskOrder.setImageResource(R.drawable.ic_kiosk_off)
                }
            }
            tvOrderId.visibility = View.VISIBLE
            // A pending order shows the pending text even when it has a reference. Otherwise an
            // empty reference hides the row.
            if (order.status == OrderHistoryList.OrderStatus.PENDING) {
                tvOrderId.text = tvOrderId.context.getString(R.string.pending_confirmation)
            } else if (TextUtils.isEmpty(order.getuOrderRef())) {
                tvOrderId.visibility = View.GONE
            } else {
                tvOrderId.text = StringUtils2.formatOrderId(tvOrderDate.context.getString(R.string.s_order_id), order.getuOrderRef())
            }
            // The pattern gives a two-digit day, a short month name and a four-digit year.
            tvOrderDate.text = DateFormatter.formatDate(order.createdAt, "dd MMM yyyy")
            // A quantity of 3 gives "3 items" and a quantity of 1 gives "1 item". Any quantity of
            // 1 or less takes the singular string.
            tvOrderItemCount.text = "${order.quantity} ${if (order.quantity > 1) tvOrderItemCount.context.getString(R.string.items) else tvOrderItemCount.context.getString(R.string.item)}"
            tvOrderItemDesc.text = order.name
            // productPrice is turned into a Double, formatted as a price value, and then given the
            // currency prefix.
            tvOrderPrice.text = AppUtils.withCurrencyPrefix(StringUtils2.toPriceValue(order.productPrice.toDouble()))
            tvOrderStatus.text = order.status?.st

            // Reorder appears only for a delivered, non-kiosk order when the ENABLE_REORDER
            // preference is 1 and the order's menuConfigId equals the stored MENU_CONFIG_ID. In
            // that case the status text is hidden and the reorder button is shown. Other delivered
            // orders show the status in green, and every other status uses red.
            if (order.status == OrderHistoryList.OrderStatus.DELIVERED && ivKioskOrder.visibility != View.VISIBLE && PrefManager.getInstance().prefs.getInt("ENABLE_REORDER", 0) == 1 && order.menuConfigId != null && PrefManager.getInstance().prefs.getString("MENU_CONFIG_ID", "").equals(order.menuConfigId)) {
                updateStatusSection(order, R.color.greenColorOne, View.GONE, View.VISIBLE)
            } else if (order.status == OrderHistoryList.OrderStatus.DELIVERED) {
                updateStatusSection(order, R.color.greenColorOne, View.VISIBLE, View.GONE)
            } else {
                updateStatusSection(order, R.color.red, View.VISIBLE, View.GONE)
            }

            // The type string must match exactly. Any other value changes neither ivOrderType nor
            // the future-schedule lines.
            when (order.orderType) {
                "DRIVETHRU" -> {
                    ivOrderType.setImageResource(R.drawable.ic_icon_indication_handshake)
                    showFutureSchedule(order.typeWrtTimeline, ContextResources.FACTORY.create(App.appContext).getString(R.string.s_drive_thru),order.advanceTime)
                }
                "DELIVERY" -> {
                    ivOrderType.setImageResource(R.drawable.thin_delivery)
                    showFutureSchedule(order.typeWrtTimeline, ContextResources.FACTORY.create(App.appContext).getString(R.string.delivery),order.advanceTime)
                }
                "DINEIN" -> {
                    ivOrderType.setImageResource(R.drawable.ic_icon_indication_restaurant2)
                    showFutureSchedule(order.typeWrtTimeline, ContextResources.FACTORY.create(App.appContext).getString(R.string.dine_in),order.advanceTime)
                }
                "PICKUP" -> {
                    // A pickup whose address subtype is CARHOP, in any letter case, gets the
                    // carhop icon and label. Every other pickup is shown as self pickup.
                    if (order.address != null && !StringUtils2.isNullOrEmpty(order.address?.addressSubType) && order.address?.addressSubType.equals("CARHOP", true)) {
                        ivOrderType.setImageResource(R.drawable.ic_carhop)
                        showFutureSchedule(order.typeWrtTimeline,ContextResources.FACTORY.create(App.appContext).getString(R.string.carhop),order.advanceTime)
                    } else {
                        ivOrderType.setImageResource(R.drawable.thin_takeaway)
                        showFutureSchedule(order.typeWrtTimeline,ContextResources.FACTORY.create(App.appContext).getString(R.string.self_pickup),order.advanceTime)
                    }
                }
            }

            val uOrderType = order.orderType
            val status = order.status
            val promiseTimeStatus = order.promiseTimeStatus
            val promiseTime = order.promiseTime
            val orderId=order.id

            // Delivery promise banner, only for delivery orders that carry a promise time
            if (promiseTime > 0 && !StringUtils2.isNullOrEmpty(uOrderType) && uOrderType.equals("DELIVERY", true)) {
                // Clears the listeners, the info icon, the filter, the alpha and the message
                // colour left by an earlier FAILED bind before the new state is chosen.
                clDeliveryPromise.setOnClickListener(null)
                ivInfo.setOnClickListener(null)
                ivInfo.visibility = View.GONE
                clDeliveryPromise.background.clearColorFilter()
                clDeliveryPromise.background.alpha = defaultPromiseBackgroundAlpha
                tvDeliveryPromiseMessage.setTextColor(defaultPromiseMessageColors)
                when (status) {
                    OrderHistoryList.OrderStatus.DELIVERED -> {
                        if (promiseTimeStatus.isNullOrEmpty() && promiseTimeStatus.equals("SUCCESS", true)) {
                            DeliveryPromiseHelper.getOnTimeDeliverySuccessMessage()
                        } else if (promiseTimeStatus.isNullOrEmpty() && promiseTimeStatus.equals("FAILED", true)) {
                            DeliveryPromiseHelper.getOnTimeDeliveryFailMessage()
                        }
                    }
                    OrderHistoryList.OrderStatus.PENDING -> {
                        if (orderId.equals(orderId, true)) {
                            DeliveryPromiseHelper.getOrderPendingMessage()
                            DeliveryPromiseHelper.formatEta(promiseTime.toString())
                        } else {
                            DeliveryPromiseHelper.getEligibleForDeliveryInMessage(promiseTime)
                        }
                    }
                    OrderHistoryList.OrderStatus.CONFIRMED,
                    OrderHistoryList.OrderStatus.BEING_PREPARED,
                    OrderHistoryList.OrderStatus.READY,
                    OrderHistoryList.OrderStatus.ON_THE_WAY -> {
                        if (orderId.equals(orderId, true)) {
                            DeliveryPromiseHelper.getOrderConfirmedMessage()
                        } else {
                            DeliveryPromiseHelper.getEligibleForDeliveryInMessage(promiseTime)
                        }
                    }
                    else -> {}
                }
                // FAILED comes before any order status. It tints the banner background green with
                // SRC_IN at alpha 45 of 255, hides the timer and time, puts promiseTime into the
                // coupon title, and makes both the banner and the info icon clickable for the
                // detail text.
                if (!StringUtils2.isNullOrEmpty(promiseTimeStatus) && promiseTimeStatus.equals("FAILED", true)) {
                    clDeliveryPromise.background.setColorFilter(ContextCompat.getColor(App.appContext, R.color.greenColorOne), PorterDuff.Mode.SRC_IN)
                    clDeliveryPromise.background.alpha = 45
                    flTimer.visibility = View.GONE
                    tvDeliveryPromiseMessage.setTextColor(ContextCompat.getColor(ContextResources.FACTORY.create(tvDeliveryPromiseMessage.context).context, R.color.greenColorOne))
                    tvDeliveryPromiseMessage.text = DeliveryPromiseHelper.replaceEta(DeliveryPromiseHelper.getCouponSharedTitle(), promiseTime.toString())
                    tvDeliveryPromiseTime.visibility = View.GONE
                    tvDeliveryPromiseDetail.text = DeliveryPromiseHelper.getCouponSharedMessage()
                    tvDeliveryPromiseDetail.setTextColor(ContextCompat.getColor(ContextResources.FACTORY.create(tvDeliveryPromiseDetail.context).context, R.color.greyColorSix))
                    ivInfo.visibility = View.VISIBLE
                    ivOrderPromiseStatus.setImageResource(R.drawable.delivery_coupon_icon)
                    ivOrderPromiseStatus.setPadding(4, 4, 4, 4)
                    clDeliveryPromise.visibility = View.VISIBLE
                    clDeliveryPromise.setOnClickListener(DetailClickListener(1, tvDeliveryPromiseDetail, ivInfo))
                    ivInfo.setOnClickListener(DetailClickListener(1, tvDeliveryPromiseDetail, ivInfo))
                } else if (status == OrderHistoryList.OrderStatus.DELIVERED && StringUtils2.isNullOrEmpty(promiseTimeStatus)) {
                    tvDeliveryPromiseMessage.text = DeliveryPromiseHelper.getWaitWhileReviewingMessage()
                    tvDeliveryPromiseTime.visibility = View.GONE
                    flTimer.visibility = View.GONE
                    clDeliveryPromise.visibility = View.VISIBLE
                    DeliveryPromiseHelper.getWaitWhileReviewingMessage()
                } else if (status == OrderHistoryList.OrderStatus.PENDING) {
                    tvDeliveryPromiseMessage.text = DeliveryPromiseHelper.getOrderPendingMessage()
                    tvDeliveryPromiseTime.text = DeliveryPromiseHelper.formatEta(promiseTime.toString())
                    tvDeliveryPromiseTime.visibility = View.VISIBLE
                    DeliveryPromiseHelper.getOrderPendingMessage()
                    DeliveryPromiseHelper.formatEta(promiseTime.toString())
                    flTimer.visibility = View.VISIBLE
                    clDeliveryPromise.visibility = View.VISIBLE
                } else if (status != OrderHistoryList.OrderStatus.CONFIRMED
                        && status != OrderHistoryList.OrderStatus.BEING_PREPARED
                        && status != OrderHistoryList.OrderStatus.READY
                        && status != OrderHistoryList.OrderStatus.ON_THE_WAY) {
                    clDeliveryPromise.visibility = View.GONE
                } else {
                    val message = DeliveryPromiseHelper.getOrderConfirmedMessage()
                    tvDeliveryPromiseMessage.text = message
                    flTimer.visibility = View.VISIBLE
                    val statusLogs = DeliveryPromiseHelper.filterConfirmedLogs(order.sdmOrderStatusLog.orEmpty())
                    clDeliveryPromise.visibility = View.VISIBLE
                    val statusLogsCopy = ArrayList(statusLogs)
                    DeliveryPromiseHelper.updateCountdown(statusLogsCopy, promiseTime.toLong(), tvDeliveryPromiseMessage, flTimer, message, order.orderType, clDeliveryPromise, tvDeliveryPromiseTime)
                }
            } else {
                clDeliveryPromise.visibility = View.GONE
            }

        }
    }

     /**
      * Shows the labelled schedule lines only for future orders (typeWrtTimeline 2). For example,
      * the label is the order type string, then a space, then the date_and_time string, then ": ".
      * advanceTime is formatted in the stored preference time zone as day, short month, "|" and a
      * 12-hour time with AM/PM. Any other timeline value hides both lines, so a reused holder does
      * not show an old schedule.
      */
     fun showFutureSchedule(typeWrtTimeline: Int, string: String,advanceTime:Long) {
        if (typeWrtTimeline == 2) {
            tvFutureTime.visibility = View.VISIBLE
            tvFutureDate.visibility = View.VISIBLE
            tvFutureTime.text = "$string ${ContextResources.FACTORY.create(App.appContext).getString(R.string.date_and_time)}: "
            tvFutureDate.text = AppHelper.formatDateInZone(advanceTime, "dd MMM | hh:mm a", PrefManager.getInstance().timeZone)
        } else {
            tvFutureTime.visibility = View.GONE
            tvFutureDate.visibility = View.GONE
        }
    }

     /**
      * Only DELIVERED, CANCELED and FAILURE show the status block. In that case the colour and the
      * two visibilities passed in are applied and the track button is hidden. For any other status
      * these arguments are ignored: the block is hidden, track is shown, and tvReorder keeps its
      * current visibility.
      */
     fun updateStatusSection(order: OrderHistoryList, color: Int, llStatusVisibility: Int, tvReorderVisibility: Int) {
        if (order.status == OrderHistoryList.OrderStatus.DELIVERED || order.status == OrderHistoryList.OrderStatus.CANCELED || order.status == OrderHistoryList.OrderStatus.FAILURE) {
            tvTrackOrder.visibility = View.GONE
            llStatus.visibility = View.VISIBLE
            tvOrderStatus.setTextColor(ContextCompat.getColor(ContextResources.FACTORY.create(tvOrderStatus.context).context, color))
            tvOrderStatus.visibility = llStatusVisibility
            tvReorder.visibility = tvReorderVisibility
        } else {
            llStatus.visibility = View.GONE
            tvTrackOrder.visibility = View.VISIBLE
        }
    }

     /**
      * true pulls the card up by the dp_6 dimension through a negative top margin, and false sets
      * the margin back to 0. The cast needs the card's parent to be a LinearLayout, or it throws
      * ClassCastException. Setting layoutParams again is what makes the new margin take effect,
      * because setLayoutParams requests a new layout.
      */
     fun applyCardTopMargin(card: Boolean) {
        val lp = mcvOrderHistory.layoutParams as LinearLayout.LayoutParams
        if (card) {
            lp.topMargin = -mcvOrderHistory.context.resources.getDimensionPixelSize(R.dimen.dp_6)
        } else {
            lp.topMargin = 0
        }
        mcvOrderHistory.layoutParams = lp
    }


    companion object {
        const val DEFAULT_INDEX = 0

    }
}
