package com.pelrolia.sdk.presentation.common

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

/**
 * One blocking loader for the loyalty screens. Showing it again while it is up changes nothing;
 * hiding it when it is not up does nothing.
 */
object LoyaltyProgressLoader {

    private var dialog: Dialog? = null

    fun showProgressDialog(context: Context?) {
        // A finished or missing activity gets no loader.
        if (context !is Activity || context.isFinishing || dialog?.isShowing == true) {
            return
        }
        dialog = Dialog(context).apply {
            setContentView(ProgressBar(context))
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }
    }

    fun hideProgressDialog(context: Context?) {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        dialog = null
    }
}
