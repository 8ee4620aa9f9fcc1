package com.sydevan.me.ui.orderstatus

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import android.text.format.DateFormat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.BaseFragment2
import app.core.common.shared.support.util.FutureOrdersFragment
import app.core.common.shared.support.util.OrderStatusCallbacks
import app.core.common.shared.support.util.PrepTimeDialog
import app.core.common.shared.support.util.RescheduleCallback
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.facebook.shimmer.ShimmerFrameLayout
import com.kfc.egypt.R
import com.sydevan.me.util.CustomSpinner
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.checkoutapi.OrderInfo
import com.torlevex.api.model.checkoutapi.slotresponse.SlotResponse
import com.torlevex.api.repo.OrderAdpRepo
import com.torlevex.api.repo.ResultCallback

/**
 * Order status screen: shows one order, its status and the rating form. Its views are bound by
 * OrderStatusFragment_ViewBinding; the order arrives through the observers that set [order] and
 * call [bindOrder].
 */
class OrderStatusFragment : BaseFragment2() {

    @BindView(R.id.tv_toolbar_title)
    lateinit var tvToolbarTitle: AppCompatTextView

    @BindView(R.id.tvMessage)
    lateinit var tvMessage: AppCompatTextView

    @BindView(R.id.iv_home)
    lateinit var ivHome: AppCompatImageView

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.iv_order_image)
    lateinit var ivOrderImage: AppCompatImageView

    @BindView(R.id.tv_status)
    lateinit var tvStatus: AppCompatTextView

    @BindView(R.id.tv_des)
    lateinit var tvDes: AppCompatTextView

    @BindView(R.id.v_order_status_container)
    lateinit var vOrderStatusContainer: View

    @BindView(R.id.tv_date)
    lateinit var tvDate: AppCompatTextView

    @BindView(R.id.tv_date_thank_you)
    lateinit var tvDateThankYou: AppCompatTextView

    @BindView(R.id.tv_get_sms)
    lateinit var tvGetSms: AppCompatTextView

    @BindView(R.id.cl_order_status_container)
    lateinit var clOrderStatusContainer: ConstraintLayout

    @BindView(R.id.tv_track_order)
    lateinit var tvTrackOrder: AppCompatTextView

    @BindView(R.id.tv_order_summary_label)
    lateinit var tvOrderSummaryLabel: AppCompatTextView

    @BindView(R.id.tv_payment_info)
    lateinit var tvPaymentInfo: AppCompatTextView

    @BindView(R.id.v_payment_bottom_divider)
    lateinit var vPaymentBottomDivider: View

    @BindView(R.id.tv_item_label)
    lateinit var tvItemLabel: AppCompatTextView

    @BindView(R.id.ll_items_container)
    lateinit var llItemsContainer: LinearLayout

    @BindView(R.id.v_items_bottom_divider)
    lateinit var vItemsBottomDivider: View

    @BindView(R.id.tv_gt_label)
    lateinit var tvGtLabel: AppCompatTextView

    @BindView(R.id.tv_grand_total_price)
    lateinit var tvGrandTotalPrice: AppCompatTextView

    @BindView(R.id.ll_billing_container)
    lateinit var llBillingContainer: LinearLayout

    @BindView(R.id.cl_order_summary_cont)
    lateinit var clOrderSummaryCont: ConstraintLayout

    @BindView(R.id.tv_order_error_title)
    lateinit var tvOrderErrorTitle: AppCompatTextView

    @BindView(R.id.tv_order_error_desc)
    lateinit var tvOrderErrorDesc: AppCompatTextView

    @BindView(R.id.tv_error_status_title)
    lateinit var tvErrorStatusTitle: AppCompatTextView

    @BindView(R.id.tv_error_status_desc)
    lateinit var tvErrorStatusDesc: AppCompatTextView

    @BindView(R.id.cl_order_error_container)
    lateinit var clOrderErrorContainer: ConstraintLayout

    @BindView(R.id.tv_write_to_us_label)
    lateinit var tvWriteToUsLabel: AppCompatTextView

    @BindView(R.id.tv_query_desc)
    lateinit var tvQueryDesc: AppCompatTextView

    @BindView(R.id.cl_support_container)
    lateinit var clSupportContainer: ConstraintLayout

    @BindView(R.id.tv_share_friends)
    lateinit var tvShareFriends: AppCompatTextView

    @BindView(R.id.tv_store_name)
    lateinit var tvStoreName: AppCompatTextView

    @BindView(R.id.cl_store_container)
    lateinit var clStoreContainer: ConstraintLayout

    @BindView(R.id.iv_billing_dropdown)
    lateinit var ivBillingDropDown: AppCompatImageView

    @BindView(R.id.tv_store_address)
    lateinit var tvStoreAddress: AppCompatTextView

    @BindView(R.id.tv_payment_method_name)
    lateinit var tvPaymentMethodName: AppCompatTextView

    @BindView(R.id.tv_order_id)
    lateinit var tvOrderId: AppCompatTextView

    @BindView(R.id.tv_support_email)
    lateinit var tvSupportEmail: AppCompatTextView

    @BindView(R.id.cl_payment_refund)
    lateinit var clPaymentRefund: ConstraintLayout

    @BindView(R.id.iv_refresh)
    lateinit var ivRefresh: AppCompatImageView

    @BindView(R.id.iv_loader)
    lateinit var ivLoader: AppCompatImageView

    @BindView(R.id.et_description)
    lateinit var etDescription: AppCompatEditText

    @BindView(R.id.et_description_failed)
    lateinit var etDescriptionFailed: AppCompatEditText

    @BindView(R.id.dropdown_reason)
    lateinit var dropdownReason: CustomSpinner

    @BindView(R.id.dropdown_reason_failed)
    lateinit var dropdownReasonFailed: CustomSpinner

    @BindView(R.id.tv_select_reason)
    lateinit var tvSelectReason: AppCompatTextView

    @BindView(R.id.tv_select_reason_failed)
    lateinit var tvSelectReasonFailed: AppCompatTextView

    @BindView(R.id.order_feedback_view)
    lateinit var clFeedbackView: ConstraintLayout

    @BindView(R.id.iv_call_store)
    lateinit var ivCallStore: AppCompatImageView

    @BindView(R.id.rating_bar)
    lateinit var ratingBar: RatingBar

    @BindView(R.id.cl_rating_container)
    lateinit var clRatingContainer: ConstraintLayout

    @BindView(R.id.feedback_view_failed)
    lateinit var feedbackViewFalied: ConstraintLayout

    @BindView(R.id.btn_send)
    lateinit var btnSend: AppCompatButton

    @BindView(R.id.btn_send_failed)
    lateinit var btnSendFailed: AppCompatButton

    @BindView(R.id.cl_feedback_header_view)
    lateinit var clFeedbackHeaderView: ConstraintLayout

    @BindView(R.id.cl_feedback_header_view_failed)
    lateinit var clFeedbackHeaderViewFailed: ConstraintLayout

    @BindView(R.id.feedback_bottom_view)
    lateinit var feedbackBottomView: ConstraintLayout

    @BindView(R.id.feedback_bottom_view_failed)
    lateinit var feedbackBottomViewFailed: ConstraintLayout

    @BindView(R.id.iv_dropdown)
    lateinit var ivDropdown: AppCompatImageView

    @BindView(R.id.iv_dropdown_failed)
    lateinit var ivDropdownFailed: AppCompatImageView

    @BindView(R.id.tv_header)
    lateinit var tvHeader: AppCompatTextView

    @BindView(R.id.tv_header_failed)
    lateinit var tvHeaderFailed: AppCompatTextView

    @BindView(R.id.tv_sub_header)
    lateinit var tvSubHeader: AppCompatTextView

    @BindView(R.id.tv_sub_header_failed)
    lateinit var tvSubHeaderFailed: AppCompatTextView

    @BindView(R.id.tv_empty_des)
    lateinit var tvEmptyDes: AppCompatTextView

    @BindView(R.id.tv_empty_des_failed)
    lateinit var tvEmptyDesFailed: AppCompatTextView

    @BindView(R.id.iv_clock)
    lateinit var ivClock: AppCompatImageView

    @BindView(R.id.tv_time)
    lateinit var tvTime: AppCompatTextView

    @BindView(R.id.tv_pay_mode_selected)
    lateinit var tvPayModeSelected: AppCompatTextView

    @BindView(R.id.ll_potential_earning)
    lateinit var llPotentialEarning: LinearLayout

    @BindView(R.id.frame_kfc_care)
    lateinit var frameKfcCare: FrameLayout

    @BindView(R.id.shimmer_itemlist_mock)
    lateinit var shimmeritemListMock: ShimmerFrameLayout

    @BindView(R.id.fl_shimmer)
    lateinit var flShimmer: FrameLayout

    @BindView(R.id.fl_store_mock)
    lateinit var flMockStore: FrameLayout

    @BindView(R.id.cl_container)
    lateinit var clContainer: ConstraintLayout

    @BindView(R.id.iv_earning_info)
    lateinit var ivEarningInfo: AppCompatImageView

    @BindView(R.id.tv_point)
    lateinit var tvPoint: AppCompatTextView

    @BindView(R.id.tv_msg)
    lateinit var tvMsg: AppCompatTextView

    @BindView(R.id.tv_msg_2)
    lateinit var tvMsg_2: AppCompatTextView

    @BindView(R.id.tv_msg_3)
    lateinit var tvMsg_3: AppCompatTextView

    @BindView(R.id.fl_click_collect)
    lateinit var flClickCollect: FrameLayout

    @BindView(R.id.fl_express_counter)
    lateinit var flExpressCounter: FrameLayout

    @BindView(R.id.shimmer_layout)
    lateinit var shimmerFrameLayout: ShimmerFrameLayout

    @BindView(R.id.tv_order_no)
    lateinit var tvOrderNo: AppCompatTextView

    @BindView(R.id.layout_order_status)
    lateinit var clMainOrderTrackingView: View

    @BindView(R.id.layout_express_pickup_bottom)
    lateinit var layoutExpressPickupBottomView: View

    @BindView(R.id.flash_thankyou_bg)
    lateinit var flashThankyouBg: ImageView

    @BindView(R.id.ivFlash)
    lateinit var ivFlash: AppCompatImageView

    @BindView(R.id.layout_order_status_map)
    lateinit var ncOrderStatusMapView: View

    @BindView(R.id.iv_progress1)
    lateinit var imageView1: AppCompatImageView

    @BindView(R.id.iv_progress2)
    lateinit var imageView2: AppCompatImageView

    @BindView(R.id.iv_progress3)
    lateinit var imageView3: AppCompatImageView

    @BindView(R.id.iv_progress4)
    lateinit var imageView4: AppCompatImageView

    @BindView(R.id.progress_bar1)
    lateinit var progressBar1: ProgressBar

    @BindView(R.id.progress_bar2)
    lateinit var progressBar2: ProgressBar

    @BindView(R.id.progress_bar3)
    lateinit var progressBar3: ProgressBar

    @BindView(R.id.tv_order_current_status)
    lateinit var tvOrderCurrentStatus: TextView

    @BindView(R.id.tv_order_current_status_sub)
    lateinit var tvOrderCurrentStatusSub: TextView

    @BindView(R.id.layout_did_you_collect_your_order)
    lateinit var layoutDidYouCollectYourOrder: View

    @BindView(R.id.btn_yes_order_delivered)
    lateinit var btnYesOrderDelivered: AppCompatButton

    @BindView(R.id.btn_no_order_not_delivered)
    lateinit var btnNoOrderNotDelivered: AppCompatButton

    @BindView(R.id.tv_order_collected_text)
    lateinit var tvOrderCollectedText: TextView

    @BindView(R.id.iv_congrats_bg)
    lateinit var ivCongratsBg: AppCompatImageView

    @BindView(R.id.iv_express)
    lateinit var ivExpress: AppCompatImageView

    @BindView(R.id.ivThundering)
    lateinit var ivThundering: AppCompatImageView

    @BindView(R.id.layout_connect_and_call_store)
    lateinit var layoutConnectCallStore: View

    @BindView(R.id.tv_order_estimation_status)
    lateinit var tvOrderEstimatedStatus: TextView

    @BindView(R.id.tv_express)
    lateinit var tvExpress: TextView

    @BindView(R.id.tv_order_estimated_time)
    lateinit var tvOrderEstimatedTime: TextView

    @BindView(R.id.layout_order_tracking_progress)
    lateinit var layoutOrderTrackingProgress: View

    @BindView(R.id.tv_restaurant_name)
    lateinit var tvRestaurantName: TextView

    @BindView(R.id.tv_restaurant_address_1)
    lateinit var tvRestaurantAddress1: TextView

    @BindView(R.id.tv_restaurant_address_2)
    lateinit var tvRestaurantAddress2: TextView

    @BindView(R.id.cons_order_id)
    lateinit var consOrderId: ConstraintLayout

    @BindView(R.id.lbl_non_delivery_order_id)
    lateinit var lblNonDeliveryOrderId: AppCompatTextView

    @BindView(R.id.tv_non_delivery_order_id)
    lateinit var tvNonDeliveryOrderId: AppCompatTextView

    @BindView(R.id.layoutOrderDeliveryAddressCard)
    lateinit var layoutOrderDeliveryAddressCard: View

    @BindView(R.id.layoutLateDeliveryFlash)
    lateinit var layoutLateDeliveryFlash: View

    @BindView(R.id.llNewSupportUI)
    lateinit var llNewSupportUI: View

    @BindView(R.id.tvDeliveringToValue)
    lateinit var tvDeliveringToValue: TextView

    @BindView(R.id.tvDeliveryAddress)
    lateinit var tvDeliveryAddress: TextView

    @BindView(R.id.tvRestaurantName)
    lateinit var tvRestaurantNameNew: TextView

    @BindView(R.id.tvRestaurantAddress)
    lateinit var tvRestaurantAddress: TextView

    @BindView(R.id.layout_flash_delivery)
    lateinit var layoutFlashDelivery: View

    @BindView(R.id.iv_stopwatch)
    lateinit var ivOrderPromiseStatus: AppCompatImageView

    @BindView(R.id.ivDeliveryIcon)
    lateinit var ivDeliveryIcon: AppCompatImageView

    @BindView(R.id.cl_delivery_promise)
    lateinit var clDeliveryPromise: ConstraintLayout

    @BindView(R.id.tv_delivery_promise_message)
    lateinit var tvDeliveryPromiseMessage: AppCompatTextView

    @BindView(R.id.tvDeliveryPromiseMessageFlash)
    lateinit var tvDeliveryPromiseMessageFlash: AppCompatTextView

    @BindView(R.id.tvDeliveryPromiseTimeFlash)
    lateinit var tvDeliveryPromiseTimeFlash: AppCompatTextView

    @BindView(R.id.tv_delivery_promise_time)
    lateinit var tvDeliveryPromiseTime: AppCompatTextView

    @BindView(R.id.fl_timer)
    lateinit var flTimer: FrameLayout

    @BindView(R.id.tv_delivery_promise_detail)
    lateinit var tvDeliveryPromiseDetail: AppCompatTextView

    @BindView(R.id.iv_icon)
    lateinit var ivInfo: TextView

    @BindView(R.id.tv_enable_loc_title)
    lateinit var tvEnableLocTitle: TextView

    @BindView(R.id.fl_enable_loc)
    lateinit var flEnableLoc: FrameLayout

    @BindView(R.id.prepare_now_with_border_view)
    lateinit var cvPrepareNowWithBorderView: CardView

    @BindView(R.id.reschedule_with_border_view)
    lateinit var cvRescheduleWithBorderView: CardView

    @BindView(R.id.prepare_now_without_border_view)
    lateinit var cvPrepareNowWithoutBorderView: CardView

    @BindView(R.id.reschedule_without_border_view)
    lateinit var cvRescheduleWithoutBorderView: CardView

    @BindView(R.id.cv_tracking_view)
    lateinit var cvTrackingView: CardView

    @BindView(R.id.cv_flash_animation)
    lateinit var cvFlashView: CardView

    @BindView(R.id.rl_card_details)
    lateinit var rlCarDetails: RelativeLayout

    @BindView(R.id.tv_car_details)
    lateinit var tvCardDetails: AppCompatTextView

    @BindView(R.id.tv_add_new_number)
    lateinit var tvAddNumber: AppCompatTextView

    @BindView(R.id.iv_edit_profile)
    lateinit var ivEditProfile: AppCompatImageView

    @BindView(R.id.tv_image)
    lateinit var ivProfileImage: AppCompatImageView

    @BindView(R.id.profile_progress)
    lateinit var profileProgress: ProgressBar

    @BindView(R.id.tv_name)
    lateinit var tvName: AppCompatTextView

    @BindView(R.id.tv_email)
    lateinit var tvEmail: AppCompatTextView

    @BindView(R.id.ll_number)
    lateinit var llNumber: LinearLayout

    @BindView(R.id.ll_complete_profile)
    lateinit var llCompleleteProfile: LinearLayout

    @BindView(R.id.tv_complete_profile)
    lateinit var tvCompleteProfile: AppCompatTextView

    @BindView(R.id.tv_order_estimation_status_flash)
    lateinit var tvFlashStatus: AppCompatTextView

    @BindView(R.id.tv_order_estimated_time_flash)
    lateinit var tvFlashTimeStatus: AppCompatTextView

    @BindView(R.id.linearLayoutCompatFlash)
    lateinit var linearLayoutCompatFlash: LinearLayoutCompat

    @BindView(R.id.linearLayoutCompat)
    lateinit var linearLayoutCompat: LinearLayoutCompat

    var unbinder: Unbinder? = null
    @JvmField
    var order: OrderInfo? = null
    @JvmField
    var orderId: String? = null
    lateinit var orderStatusViewModel: OrderStatusViewModel

    /** The times the order may be moved to, from the last successful slots request. */
    @JvmField
    var availableSlots: List<String> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_order_status, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        orderStatusViewModel = ViewModelProvider(this)[OrderStatusViewModel::class.java]
        orderId = arguments?.getString("orderId")
        loadOrder()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
    }

    /** Loads the order the screen shows; a scheduled order also loads the times it may be moved to. */
    fun loadOrder() {
        val id = orderId ?: return
        showProgressDialog()
        OrderAdpRepo(AppComponent.getInstance().getApiClient()).getOrderDetails(id) { result ->
            hideProgressDialog()
            if (result.isSuccessful && result.data != null) {
                order = result.data
                bindOrder(result.data)
                if (result.data.advanceTime != 0L) loadSlots(result.data)
            } else {
                handleFailure(result.failureResponse)
            }
        }
    }

    /** The times the scheduled order may be moved to, from the order's store. */
    fun loadSlots(order: OrderInfo) {
        AppComponent.getInstance().getApiClient().getSlots(order.store?.storeId ?: 0, order.orderType)
            .enqueue(ResultCallback<SlotResponse> { result ->
                if (result.isSuccessful && result.data?.slots != null) {
                    availableSlots = result.data.slots.values.flatten().mapNotNull { it.value }
                }
                if (view != null) updateRescheduleButtons()
            })
    }

    /** The order's scheduled time as the prompts show it. */
    fun scheduledTime(): String {
        val time = order?.advanceTime ?: return ""
        return DateFormat.format("dd MMM, hh:mm a", time).toString()
    }

    /**
     * Shows the order's number, status and store.
     */
    fun bindOrder(order: OrderInfo) {
        if (view == null) return
        tvOrderId.text = order.orderDisplayNumber
        tvOrderNo.text = order.orderDisplayNumber
        tvStatus.text = order.status?.st
        tvStoreName.text = order.store?.localizedName
        // Only a scheduled order can be prepared now.
        val scheduled = if (order.advanceTime != 0L) View.VISIBLE else View.GONE
        cvPrepareNowWithBorderView.visibility = scheduled
        cvPrepareNowWithoutBorderView.visibility = scheduled
        // The steps reached: placed, being prepared, ready or on the way, delivered.
        val step = when (order.status) {
            OrderInfo.OrderStatus.PENDING, OrderInfo.OrderStatus.CONFIRMED -> 1
            OrderInfo.OrderStatus.BEING_PREPARED -> 2
            OrderInfo.OrderStatus.READY, OrderInfo.OrderStatus.ON_THE_WAY -> 3
            OrderInfo.OrderStatus.DELIVERED -> 4
            else -> 0
        }
        listOf(imageView1, imageView2, imageView3, imageView4).forEachIndexed { i, icon -> icon.isSelected = i < step }
        listOf(progressBar1, progressBar2, progressBar3).forEachIndexed { i, bar -> bar.progress = if (i < step - 1) 100 else 0 }
        updateRescheduleButtons()
    }

    fun showFeedbackThanks() {
        clFeedbackView.visibility = View.GONE
        showMessage(getString(R.string.thanks_for_feedback))
    }

    /**
     * The rating bar takes input only while [editable]; a submitted rating also disables sending.
     */
    fun updateRating(editable: Boolean, submitted: Boolean) {
        ratingBar.setIsIndicator(!editable)
        btnSend.isEnabled = !submitted
    }

    fun showError(message: String?) = showErrorMessage(message)

    /** Rescheduling is offered only while there are times to move the order to. */
    fun updateRescheduleButtons() {
        val visibility = if (availableSlots.isEmpty()) View.GONE else View.VISIBLE
        cvRescheduleWithBorderView.visibility = visibility
        cvRescheduleWithoutBorderView.visibility = visibility
    }

    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_home -> requireActivity().onBackPressed()
            R.id.iv_refresh -> loadOrder()
            R.id.tv_track_order -> (activity as? app.core.common.shared.support.util.RiderTrackingWebViewFragment.RiderTrackingWebViewHost)
                ?.onOrderUpdated(order, com.sydevan.me.util.OrderConstants.TrackOrderFor.SELF)
            R.id.iv_call_store, R.id.ivCallStore, R.id.iv_call_dine_in_store, R.id.tv_call_store_order_not_delivered ->
                order?.store?.phone1?.let { startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$it"))) }
            R.id.prepare_now_with_border_view, R.id.prepare_now_without_border_view ->
                PrepTimeDialog.newInstance(scheduledTime(), order?.store?.storeId?.toString() ?: "", OrderStatusCallbacks(this))
                    .show(childFragmentManager, "PrepTimeDialog")
            R.id.reschedule_with_border_view, R.id.reschedule_without_border_view ->
                FutureOrdersFragment.newInstance(availableSlots, RescheduleCallback(this)).show(childFragmentManager, "FutureOrdersFragment")
        }
    }

    companion object {
        /** The status screen of one order; fromCheckout: opened right after the order was placed. */
        @JvmStatic
        fun newInstance(orderId: String?, fromCheckout: Boolean): OrderStatusFragment {
            val fragment = OrderStatusFragment()
            fragment.arguments = Bundle().apply {
                putString("orderId", orderId)
                putBoolean("fromCheckout", fromCheckout)
            }
            return fragment
        }

        /**
         * Has the kitchen prepare the scheduled order now: the order is moved to the current time.
         */
        @JvmStatic
        fun placeOrderInKitchen(fragment: OrderStatusFragment) {
            val orderId = fragment.orderId ?: return
            fragment.showProgressDialog()
            val result = MutableLiveData<Result<OrderInfo>>()
            OrderAdpRepo(AppComponent.getInstance().getApiClient())
                .callAdvanceOrderRescheduleApi(orderId, System.currentTimeMillis().toString(), result)
            result.observe(fragment) {
                fragment.hideProgressDialog()
                if (it.isSuccessful && it.data != null) {
                    fragment.order = it.data
                    fragment.bindOrder(it.data!!)
                } else {
                    fragment.handleFailure(it.failureResponse)
                }
            }
        }
    }
}
