package app.core.common.shared.support.util

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.kfc.egypt.R

/**
 * Views of the payment journey sheet.
 */
class PaymentJourneyBottomSheetBinding(
    val root: View, val ivCross: AppCompatImageView, val ivPaymentBg: AppCompatImageView,
    val tvDescription: AppCompatTextView, val flashView: View, val tvDeliveryFlashMsg: AppCompatTextView,
    val btnContinueCash: AppCompatButton, val btnPayOnline: AppCompatButton,
) {
    companion object {
        fun bind(root: View): PaymentJourneyBottomSheetBinding =
            PaymentJourneyBottomSheetBinding(
                root, root.findViewById<AppCompatImageView>(R.id.iv_cross)!!, root.findViewById<AppCompatImageView>(R.id.iv_payment_bg)!!,
                root.findViewById<AppCompatTextView>(R.id.tv_description)!!, root.findViewById<View>(R.id.flash_view)!!,
                root.findViewById<AppCompatTextView>(R.id.tv_delivery_flash_msg)!!,
                root.findViewById<AppCompatButton>(R.id.btn_continue_cash)!!, root.findViewById<AppCompatButton>(R.id.btn_pay_online)!!
            )
    }
}
