package app.core.common.shared.support.util

import com.torlevex.api.model.cartModel.CartValidationResModel
import io.reactivex.functions.Action

/** Stores the checkout's cart validation in the preferences. */
class CartValidationSaveAction(val validation: CartValidationResModel) : Action {
    override fun run() {
        AppComponent.getInstance().prefManager.putObject(validation, "CART_VALIDATION")
    }
}
