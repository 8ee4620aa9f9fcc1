package com.sydevan.me.ui.home.location.dinein

import com.sydevan.me.util.DialogUtils2

/** The no-store dialog closed: the next search may show it again. */
class StoreNotFoundCallback(private val fragment: DineInFragment) : DialogUtils2.ConfirmationListener {
    override fun onPositiveBtnClick() {
        fragment.dialog = null
    }

    override fun onNegativeBtnClick() {
        fragment.dialog = null
    }
}
