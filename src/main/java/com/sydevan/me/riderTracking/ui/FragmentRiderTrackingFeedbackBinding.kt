package com.sydevan.me.riderTracking.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.kfc.egypt.R

/** Views of the delivered-order screen (fragment_rider_tracking_feedback): one class per included section. */
class FragmentRiderTrackingFeedbackBinding(private val rootView: View) : ViewBinding {
    class Toolbar(root: View) {
        val toolbarAction: View = root.findViewById<View>(R.id.toolbar_action)!!
        val ivBack: View = root.findViewById<View>(R.id.iv_back)!!
    }

    class OrderDetails(val container: View) {
        val tvOrderDetail: TextView = container.findViewById<TextView>(R.id.tv_order_detail)!!
        val tvOrderNo: AppCompatTextView = container.findViewById<AppCompatTextView>(R.id.tv_order_no)!!
        val tvPayModeSelected: AppCompatTextView = container.findViewById<AppCompatTextView>(R.id.tv_pay_mode_selected)!!
        val tvOrderMode: AppCompatTextView = container.findViewById<AppCompatTextView>(R.id.tv_order_mode)!!
        val tvOrderPrice: AppCompatTextView = container.findViewById<AppCompatTextView>(R.id.tv_order_price)!!
    }

    class StatusLayout(root: View) {
        val statusContainer: View = root.findViewById<View>(R.id.status_container)!!
        val ivCallDriver: View = root.findViewById<View>(R.id.iv_call_drive)!!
        val notDeliveredView: View = root.findViewById<View>(R.id.not_delivered_view)!!
        val deliveredStatusView: View = root.findViewById<View>(R.id.delivered_status_view)!!
        val deliveredIndicator: View = root.findViewById<View>(R.id.delivered_indicator)!!
        val notDeliveredStatusView: View = root.findViewById<View>(R.id.not_delivered_status_view)!!
        val tvOrderConfirmed: TextView = root.findViewById<TextView>(R.id.tv_order_confirmed)!!
        val tvConfirmedStatus: TextView = root.findViewById<TextView>(R.id.tv_confirmed_status)!!
        val tvConfirmedDone: TextView = root.findViewById<TextView>(R.id.tv_confirmed_done)!!
        val ivBeingPrepared: View = root.findViewById<View>(R.id.iv_being_prepared)!!
        val tvBeingPrepared: TextView = root.findViewById<TextView>(R.id.tv_being_prepared)!!
        val tvPreparedDone: TextView = root.findViewById<TextView>(R.id.tv_prepared_done)!!
        val tvPreparedStatus: TextView = root.findViewById<TextView>(R.id.tv_prepared_status)!!
        val ivOnTheWay: View = root.findViewById<View>(R.id.iv_on_the_way)!!
        val tvOnTheWay: TextView = root.findViewById<TextView>(R.id.tv_on_the_way)!!
        val tvStatusMessage: TextView = root.findViewById<TextView>(R.id.tv_status_message)!!
        val tvStatusPending: TextView = root.findViewById<TextView>(R.id.tv_status_pending)!!
    }

    class ThankYou(val container: View) {
        val tvTitle: TextView = container.findViewById<TextView>(R.id.tv_title)!!
        val tvMessage: TextView = container.findViewById<TextView>(R.id.tv_message)!!
        val tvDeliveredOnTime: TextView = container.findViewById<TextView>(R.id.tv_delivered_on_time)!!
        val tvDeliveredDelayed: TextView = container.findViewById<TextView>(R.id.tv_delivered_delayed)!!
        val tvNotDelivered: TextView = container.findViewById<TextView>(R.id.tv_not_delivered)!!
    }

    class FeedbackSection(val container: View) {
        val clFeedbackHeaderView: View = container.findViewById<View>(R.id.cl_feedback_header_view)!!
        val tvFeedbackTitle: TextView = container.findViewById<TextView>(R.id.tv_feedback_title)!!
        val tvContact: TextView = container.findViewById<TextView>(R.id.tv_contact)!!
        val ivArrow: View = container.findViewById<View>(R.id.iv_arrow)!!
        val formContainer: View = container.findViewById<View>(R.id.form_container)!!
        val tvSelectReason: TextView = container.findViewById<TextView>(R.id.tv_select_reason)!!
        val spinnerReason: Spinner = container.findViewById<Spinner>(R.id.spinner_reason)!!
        val etComment: EditText = container.findViewById<EditText>(R.id.et_comment)!!
        val tvCommentError: TextView = container.findViewById<TextView>(R.id.tv_comment_error)!!
        val btnSend: TextView = container.findViewById<TextView>(R.id.btn_send)!!
    }

    class RatingSection(val container: View) {
        val ratingBar: RatingBar = container.findViewById<RatingBar>(R.id.rating_bar)!!
    }

    class FeedbackHeader(root: View) {
        val tvHeaderMessage: TextView = root.findViewById<TextView>(R.id.tv_header_message)!!
        val lottieFeedbackHeader: LottieAnimationView = root.findViewById<LottieAnimationView>(R.id.lottie_feedback_header)!!
        val ivFeedbackHeader: AppCompatImageView = root.findViewById<AppCompatImageView>(R.id.iv_feedback_header)!!
    }

    class Delivered(val container: View) {
        val tvTitle: TextView = container.findViewById<TextView>(R.id.tv_title)!!
        val tvDeliveredOn: TextView = container.findViewById<TextView>(R.id.tv_delivered_on)!!
    }

    val toolbar = Toolbar(rootView.findViewById(R.id.toolbar)!!)
    val orderDetails = OrderDetails(rootView.findViewById(R.id.order_details)!!)
    val statusLayout = StatusLayout(rootView.findViewById(R.id.status_layout)!!)
    val thankYou = ThankYou(rootView.findViewById(R.id.thank_you)!!)
    val feedbackSection = FeedbackSection(rootView.findViewById(R.id.feedback_section)!!)
    val ratingSection = RatingSection(rootView.findViewById(R.id.rating_section)!!)
    val feedbackHeader = FeedbackHeader(rootView.findViewById(R.id.feedback_header)!!)
    val delivered = Delivered(rootView.findViewById(R.id.delivered)!!)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentRiderTrackingFeedbackBinding(inflater.inflate(R.layout.fragment_rider_tracking_feedback, parent, attachToParent))
    }
}
