package com.sydevan.me.ui.home.menu.checkout

import android.view.View

/** The retry action of the checkout screen's snackbar: closes it and asks for the checkout details again. */
class SnackbarRetryListener(val fragment: CheckOutFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.snackbar?.dismiss()
        fragment.showProgressDialog()
        fragment.presenter.fetchPaymentMethods(fragment.instructionText, fragment.cartHash)
    }
}
