package app.core.common.shared.support.util

import android.view.View

/** A button of the drive-thru upsell sheet (kind 1: the sheet); it declines the drive-thru: the screen goes on with its own order mode (onDecline), and the sheet is dismissed. */
class DeclineClickListener(val target: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                val sheet = target as DriveThruUpsellBottomSheet
                sheet.trackEvent("Click", "NoThanks")
                DriveThruUpsellBottomSheet.sheetListener?.onDecline()
                sheet.dismiss()
            }
        }
    }
}
