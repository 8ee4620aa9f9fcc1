/*
 * Shows orders in a horizontal carousel that snaps to one card, but builds nothing until the first
 * updateData call, which gets the Firestore instance, creates the analytics helper and wires the
 * adapter in one step. Values given to init reach the adapter only when it is built, so init has
 * to run before that first updateData. Taps and removals come back from the adapter as callbacks,
 * and the companion turns them into TrackingObserver notifications with a redirection type. A
 * locale change sends the stored orders back to the adapter and broadcasts inside the app, and
 * detaching clears the adapter's listeners.
 */
package com.app.ridertrackinglibrary.homeordertrackingwidget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.app.ridertrackinglibrary.R
import com.app.ridertrackinglibrary.entity.RedirectionScreenType
import com.app.ridertrackinglibrary.riderfirebaseanalytics.FirebaseAnalyticsHelper
import com.app.ridertrackinglibrary.utils.helper.TrackingObserver
import com.app.ridertrackinglibrary.utils.initializesdk.RiderLibraryInitializer
import com.app.ridertrackinglibrary.utils.initializesdk.SdkConfigDataHelper
import com.google.firebase.firestore.FirebaseFirestore
import com.torlevex.api.model.order.OrderHistoryList
import com.torlevex.api.model.order.OrderHistoryList.OrderStatus

class OrderTrackingWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var recyclerView: RecyclerView
    private lateinit var firestore: FirebaseFirestore
    private var cashOnDeliveryId: Int?=null
    private var currentTimeZone: String?=null
    private var fireStoreStatusEnable: ArrayList<String>?=null
    private var prepTimeOrderMode: ArrayList<String>?=null
    private var adapter: OrderTrackingAdapter?=null
    private lateinit var firebaseAnalyticsHelper: FirebaseAnalyticsHelper
    private var orderDataList: List<OrderHistoryList?>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_widget_order_tracking, this, true)
    }

    private fun initFirebaseAnalyticsHelper() {
        firebaseAnalyticsHelper =
            FirebaseAnalyticsHelper(RiderLibraryInitializer.getFirebaseAnalyticsInstance())
    }

    private fun initializeRecyclerView() {
        adapter = OrderTrackingAdapter(
            firestore,
            context,
            // the brand's and country's collection, where the tracking screen and service follow the order documents
            SdkConfigDataHelper.getFireStoreCollectionName(""),
            cashOnDeliveryId,
            currentTimeZone,
            fireStoreStatusEnable,
            prepTimeOrderMode,
            firebaseAnalyticsHelper,
            { selectedOrder -> onOrderItemClicked(selectedOrder) },
            { removedOrder -> onOrderItemRemoved(removedOrder) })

        // The id is looked up in the layout that the init block inflated into this view, and
        // requireViewById throws if it is absent.
        recyclerView = requireViewById<RecyclerView>(R.id.orderTrackingRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )
        recyclerView.adapter = adapter

        // Add space decoration
        val horizontalSpace = resources.getDimensionPixelSize(R.dimen._10dp)
        recyclerView.addItemDecoration(HorizontalSpaceDecoration(horizontalSpace))

        // The snap helper settles each fling on the card closest to the center, so the carousel
        // stops on one order at a time.
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(recyclerView)
    }

    private fun sendLocaleUpdateToService() {
        context?.let { ctx ->
            // Broadcast within the app's own package that the locale has changed
            val intent = android.content.Intent("com.app.UPDATE_SERVICE")
            // Setting the package makes the broadcast explicit, so only receivers in this app get
            // it.
            intent.setPackage(ctx.packageName)
            ctx.sendBroadcast(intent)
        }
    }

    /**
     * This only stores the values. Calling it after the adapter exists leaves the adapter with the
     * values it was built with.
     */
    fun init(
        cashOnDeliveryId: Int?,
        currentTimeZone: String?,
        fireStoreStatusEnable: ArrayList<String>?,
        prepTimeOrderMode: ArrayList<String>?
    ) {
        this.cashOnDeliveryId = cashOnDeliveryId
        this.currentTimeZone = currentTimeZone
        this.fireStoreStatusEnable = fireStoreStatusEnable
        this.prepTimeOrderMode = prepTimeOrderMode
    }
    fun isDataListEmpty(): Boolean {
        return orderDataList.isNullOrEmpty()  // Returns true if orderDataList is null or empty
    }

    // Call this method when a locale change occurs
    fun notifyLocaleUpdate() {
        // Before the first updateData the adapter is null, so only the broadcast below goes out.
        adapter?.notifyLocaleUpdate(orderDataList?: arrayListOf())  // Pass the current orders to the adapter
        sendLocaleUpdateToService()  // Send broadcast to the service
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The adapter itself is kept, so a later updateData reuses it and does not build a new
        // one.
        adapter?.clearListeners()
    }

    fun updateData(orderData: List<OrderHistoryList>) {
        // The firestore field acts as a one-time guard: all three setup steps run together on the
        // first call, and later calls only swap the list.
        if (!this::firestore.isInitialized) {
            firestore = RiderLibraryInitializer.getFireStoreInstance()
            initFirebaseAnalyticsHelper()
            initializeRecyclerView()
        }

        // The list is kept so that isDataListEmpty and notifyLocaleUpdate can read it later.
        this.orderDataList = orderData
        adapter?.updateOrders(orderData)
    }

    companion object {
        fun onOrderItemClicked(order: OrderHistoryList?) {
            // Example: a DELIVERY order whose status is CLOSED gives false here and goes to
            // ORDER_STATUS_FRAGMENT. A null order gives true, because the list holds no null, but
            // it still takes the else branch because its orderType is not DELIVERY.
            val isTrackingAvailable =
                !listOf(
                    OrderStatus.PENDING,
                    OrderStatus.CANCELED,
                    OrderStatus.FAILURE,
                    OrderStatus.CLOSED
                ).contains(order?.status)

            when {
                order?.orderType == "DELIVERY" && isTrackingAvailable -> {
                    TrackingObserver.notifyListener(
                        order?.id  ?: "",
                        RedirectionScreenType.RIDER_TRACKING_SCREEN
                    )
                }

                else -> {
                    TrackingObserver.notifyListener(
                        order?.id ?: "",
                        RedirectionScreenType.ORDER_STATUS_FRAGMENT
                    )
                }
            }
        }
        /**
         * A removal always produces the same redirection type, with an empty id when the order or
         * its id is null.
         */
        private fun onOrderItemRemoved(removedOrder: OrderHistoryList?) {
            TrackingObserver.notifyListener(
                removedOrder?.id ?: "",
                RedirectionScreenType.NOTIFY_HOME_WIDGET_ITEM_REMOVED
            )
        }
    }
}
