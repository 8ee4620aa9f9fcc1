package app.core.common.shared.support.util

import android.view.View

/** A button of the drive-thru upsell sheet (kind 0: the sheet); it takes the drive-thru: the screen switches to it (onDriveThruSelected), and the sheet is dismissed. */
class AcceptClickListener(val target: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val sheet = target as DriveThruUpsellBottomSheet
                sheet.trackEvent("Click", "LetsDriveThru")
                DriveThruUpsellBottomSheet.sheetListener?.onDriveThruSelected()
                sheet.dismiss()
            }
        }
    }
}
