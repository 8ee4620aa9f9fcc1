package app.core.common.shared.support.util

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sydevan.me.ui.home.menu.checkout.VerifyNumberCallback

/** The payment sheet's "verify number": the sheet closes and the OTP channel choice opens. */
class VerifyNumberClickListener(val callback: VerifyNumberCallback, val sheet: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        sheet.dismiss()
        callback.fragment.showPromptDialog(callback)
    }
}
