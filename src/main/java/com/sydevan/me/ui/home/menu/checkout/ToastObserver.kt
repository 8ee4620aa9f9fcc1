package com.sydevan.me.ui.home.menu.checkout

import androidx.lifecycle.Observer

/** Shows the view-model's short messages. */
class ToastObserver(val fragment: CheckOutFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value != null) fragment.showToast(value.toString())
    }
}
