package app.core.common.shared.support.util

import android.app.Dialog
import android.view.View
import com.pelrolia.sdk.common.events.FirebaseLoyaltyEvents

/**
 * The cancel button of the replace-coupon dialog: logs that the applied coupon was kept and
 * closes the dialog.
 */
class ReplaceCouponDismissListener(val oldCode: String?, val newCoupon: String?, val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        FirebaseLoyaltyEvents.loyaltyReplacePopUpClicked("cancel", oldCode, newCoupon)
        dialog.dismiss()
    }
}
