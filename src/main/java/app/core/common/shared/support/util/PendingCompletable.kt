package app.core.common.shared.support.util

import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment
import io.reactivex.functions.Action

/** Drops the cart validation kept from the checkout before, so a fresh checkout validates anew. */
class PendingCompletable(val fragment: CheckOutFragment) : Action {
    override fun run() {
        fragment.presenter.repository.appComponent.prefManager.preferences.edit().remove("CART_VALIDATION").apply()
    }
}
