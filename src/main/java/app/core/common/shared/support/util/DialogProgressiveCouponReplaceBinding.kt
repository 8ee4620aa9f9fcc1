package app.core.common.shared.support.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.kfc.egypt.R

/**
 * Views of the dialog that asks before a progressive coupon replaces the applied one
 * (dialog_progressive_coupon_replace).
 */
class DialogProgressiveCouponReplaceBinding(
    val root: View,
    val tvTitle: TextView,
    val tvDescription: TextView,
    val tvReplace: TextView,
    val tvCancel: TextView,
    val btnClose: View,
    val viewCouponDetails: View,
    val viewExtraNote: View
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogProgressiveCouponReplaceBinding {
            val root = inflater.inflate(R.layout.dialog_progressive_coupon_replace, parent, attachToParent)
            return DialogProgressiveCouponReplaceBinding(
                root, root.findViewById<TextView>(R.id.tv_title)!!, root.findViewById<TextView>(R.id.tv_description)!!,
                root.findViewById<TextView>(R.id.tv_replace)!!, root.findViewById<TextView>(R.id.tv_cancel)!!,
                root.findViewById<View>(R.id.btn_close)!!, root.findViewById<View>(R.id.view_coupon_details)!!,
                root.findViewById<View>(R.id.view_extra_note)!!
            )
        }
    }
}
