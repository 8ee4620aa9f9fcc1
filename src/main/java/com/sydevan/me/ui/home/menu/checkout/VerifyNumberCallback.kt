package com.sydevan.me.ui.home.menu.checkout

import com.sydevan.me.util.DialogUtils2

/** The channel chosen to verify the phone number before paying: the code is sent through it. */
class VerifyNumberCallback(val fragment: CheckOutFragment) : DialogUtils2.OtpSelectionListener {
    override fun onOtpSelected(method: String) {
        fragment.showProgressDialog()
        fragment.presenter.sendPaymentOtp(method)
    }
}
