/*
 * Shows a centred confirmation dialog with a transparent background, built from a layout resource,
 * whose single button closes it. Nothing is shown when the context is null.
 */
package com.app.ridertrackinglibrary.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import app.core.common.shared.support.util.DimensionUtils
import com.app.ridertrackinglibrary.R

object DialogUtils {
    fun showWoohoPopUp(context: Context?) {
        context?.let { ctx ->
            val dialog = Dialog(ctx)
            dialog.setContentView(R.layout.layout_payment_success_dialog)

            dialog.window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The window attributes are edited and then assigned back, because changes only
                // reach the window once they are set.
                val layoutParams = attributes
                layoutParams.gravity = Gravity.CENTER
                // The width is 65% of DimensionUtils.getScreenWidth(), truncated to an Int; for
                // 1080 that gives 702.
                layoutParams.width =
                    (DimensionUtils.getScreenWidth() * 0.65).toInt() // Set width to 65% of screen width
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                attributes = layoutParams
            }

            val gotItButton = dialog.findViewById<AppCompatTextView>(R.id.tv_got_it)
            // The lookup may return null, and then the dialog still shows but has no button
            // handler.
            gotItButton?.apply {
                text = ctx.getText(R.string.got_it_placed)
                setOnClickListener { dialog.dismiss() }

            }

            dialog.setOnDismissListener {
                dialog.dismiss()
            }

            dialog.show()
        }
    }

}
