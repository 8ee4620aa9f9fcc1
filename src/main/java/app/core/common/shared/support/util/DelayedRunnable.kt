package app.core.common.shared.support.util

import com.sydevan.me.ui.home.location.dinein.DineInFragment

/** Kind 0: once the dine-in screen is up, its cart is followed (the country and menu checks read it). */
class DelayedRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        val fragment = target as DineInFragment
        if (fragment.view == null) return
        fragment.storeViewModel.getCartLiveData().observe(fragment.viewLifecycleOwner) { fragment.cartItems = it }
        fragment.storeViewModel.loadCart()
    }
}
