package com.sydevan.me.ui.home.location.dinein

import androidx.lifecycle.Observer
import com.torlevex.api.model.base.Result

/** A failed kiosk sign-in: its message is shown. */
class ErrorObserver(private val fragment: DineInFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val result = value as Result<*>? ?: return
        if (result.isSuccessful || fragment.view == null) return
        fragment.hideProgressDialog()
        fragment.showErrorMessage(result.failureResponse?.message ?: result.msg)
    }
}
