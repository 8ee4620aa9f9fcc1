package app.core.common.shared.support.util

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import com.kfc.egypt.R

/**
 * The app's progress loader: a dialog that the user cannot cancel, shown over the activity.
 */
object ProgressDialogHelper {

    @JvmStatic
    fun create(activity: Activity): Dialog = show(activity)

    @JvmStatic
    fun show(activity: Activity): Dialog {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.base_progress_loader)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        return dialog
    }
}
