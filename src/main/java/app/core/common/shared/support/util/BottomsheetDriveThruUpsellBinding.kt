package app.core.common.shared.support.util

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView

/** The views of bottomsheet_drive_thru_upsell that the sheet uses. */
class BottomsheetDriveThruUpsellBinding(
    val root: LinearLayout,
    val btnNo: AppCompatButton,
    val btnYes: AppCompatButton,
    val ivCross: AppCompatImageView
)
