package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment
import com.torlevex.api.model.cartModel.CartValidationResModel

/** Hands each cart validation to the checkout screen. */
class CartStateObserver(val fragment: CheckOutFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        fragment.onCartValidated(value as CartValidationResModel?)
    }
}
