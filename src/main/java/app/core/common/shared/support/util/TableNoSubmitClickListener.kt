package app.core.common.shared.support.util

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Submits the typed table number (trimmed) and closes the dine-in sheet. */
class TableNoSubmitClickListener(
    val callback: TableNoCallback,
    val etTableNo: AppCompatEditText,
    val sheet: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        callback.onTableNumber(etTableNo.text.toString().trim())
        sheet.dismiss()
    }
}
