package app.core.common.shared.support.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView
import com.kfc.egypt.R

/**
 * Views of the rider-tracking status screen: the order summary, the status steps, the header media
 * and the call and refresh actions, all in one layout.
 */
class FragmentRiderTrackingOrderStatusBinding(val root: View) {
    val firstBinding get() = this
    val secondBinding get() = this
    val thirdBinding get() = this
    val fourthBinding get() = this
    val tvOrderNo: AppCompatTextView = root.findViewById<AppCompatTextView>(R.id.tv_order_no)!!
    val tvPayModeSelected: AppCompatTextView = root.findViewById<AppCompatTextView>(R.id.tv_pay_mode_selected)!!
    val tvOrderMode: AppCompatTextView = root.findViewById<AppCompatTextView>(R.id.tv_order_mode)!!
    val tvOrderPrice: AppCompatTextView = root.findViewById<AppCompatTextView>(R.id.tv_order_price)!!
    val backView: AppCompatImageView = root.findViewById<AppCompatImageView>(R.id.iv_back)!!
    val vSeparator: View = root.findViewById<View>(R.id.v_separator)!!
    val orderDetailView: AppCompatTextView = root.findViewById<AppCompatTextView>(R.id.tv_order_detail)!!
    val loadingView: View = root.findViewById<View>(R.id.loading_view)!!
    val tvStatusTitle: AppCompatTextView = root.findViewById<AppCompatTextView>(R.id.tv_status_title)!!
    val tvOrderDesc: AppCompatTextView = root.findViewById<AppCompatTextView>(R.id.tv_order_desc)!!
    val btnDone: AppCompatButton = root.findViewById<AppCompatButton>(R.id.btn_done)!!
    val ivBeingPrepared: AppCompatImageView = root.findViewById<AppCompatImageView>(R.id.iv_being_prepared)!!
    val tvBeingPrepared: AppCompatTextView = root.findViewById<AppCompatTextView>(R.id.tv_being_prepared)!!
    val tvBeingPreparedDesc: AppCompatTextView = root.findViewById<AppCompatTextView>(R.id.tv_being_prepared_desc)!!
    val btnNext: AppCompatButton = root.findViewById<AppCompatButton>(R.id.btn_next)!!
    val ivOnTheWay: AppCompatImageView = root.findViewById<AppCompatImageView>(R.id.iv_on_the_way)!!
    val tvOutForDelivery: AppCompatTextView = root.findViewById<AppCompatTextView>(R.id.tv_out_for_delivery)!!
    val btnLater: AppCompatButton = root.findViewById<AppCompatButton>(R.id.btn_later)!!
    val tvDeliveryDesc: AppCompatTextView = root.findViewById<AppCompatTextView>(R.id.tv_delivery_desc)!!
    val layoutHeader: View = root.findViewById<View>(R.id.layout_header)!!
    val ivHeader: AppCompatImageView = root.findViewById<AppCompatImageView>(R.id.iv_header)!!
    val lottieHeader: LottieAnimationView = root.findViewById<LottieAnimationView>(R.id.lottie_header)!!
    val callDriveView: AppCompatImageView = root.findViewById<AppCompatImageView>(R.id.iv_call_drive)!!
    val refreshView: AppCompatTextView = root.findViewById<AppCompatTextView>(R.id.tv_refresh)!!

    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean) =
            FragmentRiderTrackingOrderStatusBinding(inflater.inflate(R.layout.fragment_rider_tracking_order_status, container, attach))
    }
}
