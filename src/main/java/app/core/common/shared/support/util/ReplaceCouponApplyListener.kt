package app.core.common.shared.support.util

import android.app.Dialog
import android.view.View
import com.pelrolia.sdk.common.events.FirebaseLoyaltyEvents

/**
 * The replace button of the replace-coupon dialog: logs the replacement, closes the dialog and
 * applies the new coupon.
 */
class ReplaceCouponApplyListener(
    val oldCode: String?, val newCoupon: String?, val dialog: Dialog, val callback: ReplaceCouponCallback
) : View.OnClickListener {
    override fun onClick(v: View?) {
        FirebaseLoyaltyEvents.loyaltyReplacePopUpClicked("replace", oldCode, newCoupon)
        dialog.dismiss()
        callback.run()
    }
}
