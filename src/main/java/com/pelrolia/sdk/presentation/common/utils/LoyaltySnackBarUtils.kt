/*
 * Shows one indefinite Snackbar in a CoordinatorLayout, with its built-in text hidden and a custom
 * inflated layout carrying the message and a retry CTA. The Snackbar lives in a shared field of
 * this object, so a new show replaces the reference. Hide, or a tap on the CTA, dismisses it.
 */
package com.pelrolia.sdk.presentation.common.utils

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import com.pelrolia.sdk.R
import com.pelrolia.sdk.databinding.LoyaltyCustomSnackBarBinding
import com.pelrolia.sdk.presentation.common.callback.LoyaltySnackBarListener

object LoyaltySnackBarUtils {

    /**
     * The last Snackbar shown; it is set to null only by hideCustomizedSnackBar.
     */
    private var snackBar: Snackbar? = null

    private fun onCtaClicked(listener: LoyaltySnackBarListener, v: View) {
        // It is dismissed before the listener runs, so the callback never sees the bar still
        // active.
        snackBar?.dismiss()
        listener.snackBarCtaClicked()
    }
    fun hideCustomizedSnackBar() {
        snackBar?.let {
            // A bar that is not shown is neither dismissed nor cleared, so its reference stays.
            if (it.isShown) {
                snackBar?.dismiss()
                snackBar = null
            }
        }
    }

    fun showCustomizedSnackBar(clContainer: CoordinatorLayout, message: String, listener: LoyaltySnackBarListener) {
        snackBar = Snackbar.make(clContainer, message, Snackbar.LENGTH_INDEFINITE)
        val layout = snackBar!!.view as Snackbar.SnackbarLayout
        // Zero padding lets the custom layout fill the whole bar.
        layout.setPadding(0, 0, 0, 0)
        val plainSnackBarTv = layout.findViewById<TextView>(com.pelrolia.sdk.R.id.snackbar_text)
        // INVISIBLE still keeps the default text's space in the layout.
        plainSnackBarTv!!.visibility = View.INVISIBLE
        val addView: LoyaltyCustomSnackBarBinding = LoyaltyCustomSnackBarBinding.inflate(LayoutInflater.from(clContainer.context))
        addView.tvSnackbarMsg.text = message
        addView.tvRetry.setOnClickListener {
            onCtaClicked(listener, it)
        }
        // A transparent background leaves only the custom layout visible.
        layout.setBackgroundColor(clContainer.context.getColor(com.pelrolia.sdk.R.color.transparent))
        // Index 0 puts the custom view ahead of the bar's built-in children.
        layout.addView(addView.root, 0)
        snackBar?.show()
    }

}
