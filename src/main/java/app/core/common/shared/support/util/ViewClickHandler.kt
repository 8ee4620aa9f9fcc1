/*
 * Click listener that picks its action from kind: kinds 0 and 1 forward the click to a
 * rider-tracking fragment handler, kind 2 dismisses a store list dialog, and any other kind works
 * on a tooltip popup. Target is cast without a check to the type each kind expects.
 */
package app.core.common.shared.support.util

import android.view.View
import com.app.ridertrackinglibrary.views.fragments.OrderDeliveredSuccessFragment
import com.app.ridertrackinglibrary.views.fragments.RiderTrackingMapFragment
import com.facebook.login.widget.ToolTipPopup

/**
 * Click listener that dispatches on [kind] to the fragment, dialog or tooltip held in [target].
 */
class ViewClickHandler(val target: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> OrderDeliveredSuccessFragment.onCallRiderClick(target as OrderDeliveredSuccessFragment, v)
            1 -> RiderTrackingMapFragment.onOrderDetailsClick(target as RiderTrackingMapFragment, v)
            2 -> (target as StoreListDialog).dismiss()
            else -> {
                val popup = target as ToolTipPopup
                // If CrashShield already marks ToolTipPopup as crashed, the click is ignored.
                // Otherwise any Throwable from the call is recorded against that class instead of
                // propagating.
                if (CrashShield.isCrashedObject(ToolTipPopup::class.java)) return

                try {
                    popup.a()
                } catch (t: Throwable) {
                    CrashShield.recordCrash(t, ToolTipPopup::class.java)
                }
            }
        }
    }
}
