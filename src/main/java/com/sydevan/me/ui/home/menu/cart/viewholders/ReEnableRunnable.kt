package com.sydevan.me.ui.home.menu.cart.viewholders

/** Lets a suggested product's add button take taps again. */
class ReEnableRunnable(val viewHolder: CompleteCartViewHolder) : Runnable {
    override fun run() {
        viewHolder.tvAdd.isEnabled = true
    }
}
