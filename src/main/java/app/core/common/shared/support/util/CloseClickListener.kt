package app.core.common.shared.support.util

import android.view.View

/** A button of the drive-thru upsell sheet (kind 1: the sheet); it closes the sheet: the listener hears the answer as given (onConfirm), and the sheet is dismissed. */
class CloseClickListener(val target: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                val sheet = target as DriveThruUpsellBottomSheet
                sheet.trackEvent("Click", "Close")
                DriveThruUpsellBottomSheet.sheetListener?.onConfirm()
                sheet.dismiss()
            }
        }
    }
}
