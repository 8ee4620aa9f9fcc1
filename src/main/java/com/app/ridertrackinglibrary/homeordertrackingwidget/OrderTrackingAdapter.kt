package com.app.ridertrackinglibrary.homeordertrackingwidget

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.ridertrackinglibrary.R
import com.app.ridertrackinglibrary.databinding.ItemOrderTrackingDeliveryBinding
import com.app.ridertrackinglibrary.databinding.ItemOrderTrackingFutureBinding
import com.app.ridertrackinglibrary.databinding.ItemOrderTrackingNonDeliveryBinding
import com.app.ridertrackinglibrary.entity.RedirectionScreenType
import com.app.ridertrackinglibrary.entity.RiderOrderStatusEnum
import com.app.ridertrackinglibrary.entity.response.OrderTrackingDataResponse
import com.app.ridertrackinglibrary.riderfirebaseanalytics.FirebaseAnalyticsHelper
import com.app.ridertrackinglibrary.utils.DateTimeUtil
import com.app.ridertrackinglibrary.utils.MinuteTimer
import com.app.ridertrackinglibrary.utils.OrderPhase
import com.app.ridertrackinglibrary.utils.helper.TrackingObserver
import com.app.ridertrackinglibrary.utils.initializesdk.SdkConfigDataHelper
import com.google.firebase.firestore.FirebaseFirestore
import com.torlevex.api.model.order.OrderHistoryList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The home widget's cards: delivery orders follow their tracking document, other orders show a
 * countdown, delivered non-delivery orders ask for a rating.
 */
class OrderTrackingAdapter(
    firestore: FirebaseFirestore,
    val context: Context,
    private val collectionName: String,
    private val cashOnDeliveryId: Int?,
    private val currentTimeZone: String?,
    private val fireStoreStatusEnable: ArrayList<String>?,
    private val prepTimeOrderMode: ArrayList<String>?,
    val firebaseAnalyticsHelper: FirebaseAnalyticsHelper,
    private val onItemClick: (OrderHistoryList?) -> Unit,
    private val onItemRemoved: (OrderHistoryList?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val orders = ArrayList<OrderHistoryList>()
    private val responses = HashMap<String, OrderTrackingDataResponse?>()
    private val firestoreOrderListener = FirestoreOrderListener(firestore)
    private val scope = CoroutineScope(Dispatchers.Main)

    @SuppressLint("NotifyDataSetChanged")
    fun updateOrders(orderData: List<OrderHistoryList>) {
        orders.clear()
        orders.addAll(orderData)
        notifyDataSetChanged()
    }

    fun notifyLocaleUpdate(orderData: List<OrderHistoryList?>) = updateOrders(orderData.filterNotNull())

    fun clearListeners() = firestoreOrderListener.clearAllListeners()

    internal fun removeOrder(order: OrderHistoryList?) {
        val index = orders.indexOf(order)
        if (index < 0) return
        orders.removeAt(index)
        firestoreOrderListener.stopListening(order?.id.orEmpty() + collectionName)
        notifyItemRemoved(index)
        onItemRemoved(order)
    }

    override fun getItemCount() = orders.size

    override fun getItemViewType(position: Int): Int {
        val order = orders[position]
        return when {
            order.orderType == "DELIVERY" -> TYPE_DELIVERY
            order.status == OrderHistoryList.OrderStatus.DELIVERED -> TYPE_FUTURE
            else -> TYPE_NON_DELIVERY
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_DELIVERY -> OrderDeliveryViewHolder(ItemOrderTrackingDeliveryBinding.inflate(inflater, parent, false))
            TYPE_FUTURE -> OrderFutureViewHolder(ItemOrderTrackingFutureBinding.inflate(inflater, parent, false))
            else -> OrderNonDeliveryViewHolder(ItemOrderTrackingNonDeliveryBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is OrderDeliveryViewHolder -> holder.bind(orders[position])
            is OrderNonDeliveryViewHolder -> holder.bind(orders[position])
            is OrderFutureViewHolder -> holder.bind(orders[position])
        }
    }

    inner class OrderDeliveryViewHolder(val binding: ItemOrderTrackingDeliveryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var orderId: String? = null
        var orderInfo: OrderHistoryList? = null
        var orderTrackingDataResponse: OrderTrackingDataResponse? = null
        private var minuteTimer: MinuteTimer? = null

        fun bind(order: OrderHistoryList) {
            orderId = order.id
            orderInfo = order
            orderTrackingDataResponse = responses[order.id]
            binding.tvOrderStatusText.text = order.status?.st
            binding.tvOrderStatusSubText.text = order.orderDisplayNumber
            binding.root.setOnClickListener {
                scope.launch { logHomeWidgetClicked(this@OrderDeliveryViewHolder) }
                onItemClick(order)
            }
            binding.llRatingBar.root.setOnClickListener {
                scope.launch { logHomeWidgetRatingClicked(this@OrderDeliveryViewHolder) }
                TrackingObserver.notifyListener(order.id.orEmpty(), RedirectionScreenType.ORDER_RATING)
            }
            binding.ivClose.setOnClickListener { removeOrder(order) }
            scope.launch { logHomeWidgetView(this@OrderDeliveryViewHolder) }
            firestoreOrderListener.startListening(order.id.orEmpty(), collectionName) { response ->
                responses[order.id.orEmpty()] = response
                if (orderId == order.id) showTracking(response)
            }
        }

        fun checkTrackingDataResponse() {
            if (orderTrackingDataResponse == null) orderTrackingDataResponse = responses[orderId]
        }

        private fun showTracking(response: OrderTrackingDataResponse?) {
            orderTrackingDataResponse = response
            stopTimer()
            response?.orderStatusName?.let { binding.tvOrderStatusText.text = it }
            val delivered = response?.almpStatusId == RiderOrderStatusEnum.DELIVERED
            binding.llRatingBar.root.visibility = if (delivered) View.VISIBLE else View.GONE
            binding.ivClose.visibility = if (delivered) View.VISIBLE else View.GONE
            val eta = response?.eta?.toIntOrNull() ?: return
            if (delivered) return
            val (prepTime, bufferTime) = SdkConfigDataHelper.getStorePromiseTime(orderInfo)
            val startedAt = response.posCreatedAtTimezone?.let { DateTimeUtil.convertToLocalTimestamp(it) }
                ?: response.posCreatedAtTimezoneLong ?: response.createdAt ?: 0L
            val callback = ArrivalEstimationTimerCallback(
                bufferTime, eta, startedAt, startedAt, this@OrderTrackingAdapter,
                OrderPhase.DELIVERY, binding.tvTimeBox, binding.clTimeBox, this
            )
            callback.onMinuteTick()
            minuteTimer = MinuteTimer(callback).also { it.start() }
            scope.launch {
                manageOrderArrivalEstimationStatus(binding.tvTimeBox, eta, startedAt, prepTime, bufferTime)
            }
        }

        fun stopTimer() {
            minuteTimer?.stop()
            minuteTimer = null
        }

        fun manageTimerBoxColor(textView: TextView, isDelayed: Boolean) =
            textView.setTextColor(ContextCompat.getColor(context, if (isDelayed) R.color.orange else R.color.green))
    }

    inner class OrderNonDeliveryViewHolder(val binding: ItemOrderTrackingNonDeliveryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var order: OrderHistoryList? = null
        private var countdown: CountDownTimer? = null

        fun bind(order: OrderHistoryList) {
            this.order = order
            binding.tvOrderStatusText.text = order.status?.st
            binding.tvOrderStatusSubText.text = order.orderDisplayNumber
            binding.tvKioskBadge.visibility = if (order.kioskDisplayNumber.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.root.setOnClickListener { onItemClick(order) }
            binding.ivClose.setOnClickListener { onCloseClick(this, this@OrderTrackingAdapter, it) }
            firestoreOrderListener.startListening(order.id.orEmpty(), collectionName) {
                onOrderResponse(this, order, it)
            }
        }

        fun getTimeLabel(context: Context, minutes: Long): String =
            context.getString(if (minutes == 1L) R.string.minute_one else R.string.minute_more)

        fun manageTimerBoxColor(textView: TextView, isDelayed: Boolean) =
            textView.setTextColor(ContextCompat.getColor(context, if (isDelayed) R.color.orange else R.color.green))

        internal fun startCountdown(response: OrderTrackingDataResponse) {
            countdown?.cancel()
            val prepMinutes = SdkConfigDataHelper.getNonDeliveryPrepTimeRange(order ?: return)
            val startedAt = response.posCreatedAtTimezoneLong ?: response.createdAt ?: return
            val left = startedAt + prepMinutes * 60_000L - System.currentTimeMillis()
            countdown = FlashCountdownTimer(left.coerceAtLeast(0), this, binding.tvTimeBox).also { it.start() }
        }
    }

    inner class OrderFutureViewHolder(val binding: ItemOrderTrackingFutureBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var order: OrderHistoryList? = null

        fun bind(order: OrderHistoryList) {
            this.order = order
            binding.tvOrderStatusText.text = order.status?.st
            binding.tvOrderStatusSubText.text = order.orderDisplayNumber
            order.createdAt?.let {
                binding.layoutTimeBox.tvDateTime.text = DateTimeUtil.getFormattedTime(
                    DateTimeUtil.convertToLocalTimestamp(it), currentTimeZone, "dd MMM, hh:mm a"
                )
            }
            binding.root.setOnClickListener { onItemClick(order) }
            binding.llRatingBar.root.setOnClickListener { onRatingClick(this, this@OrderTrackingAdapter, it) }
        }
    }

    companion object {
        private const val TYPE_DELIVERY = 0
        private const val TYPE_NON_DELIVERY = 1
        private const val TYPE_FUTURE = 2

        @JvmStatic
        fun onOrderResponse(holder: OrderNonDeliveryViewHolder, order: OrderHistoryList, response: OrderTrackingDataResponse?) {
            if (holder.order != order || response == null) return
            response.orderStatusName?.let { holder.binding.tvOrderStatusText.text = it }
            holder.startCountdown(response)
        }

        @JvmStatic
        fun onCloseClick(holder: OrderNonDeliveryViewHolder, adapter: OrderTrackingAdapter, view: View?) =
            adapter.removeOrder(holder.order)

        @JvmStatic
        fun onRatingClick(holder: OrderFutureViewHolder, adapter: OrderTrackingAdapter, view: View?) =
            TrackingObserver.notifyListener(holder.order?.id.orEmpty(), RedirectionScreenType.ORDER_RATING)
    }
}
