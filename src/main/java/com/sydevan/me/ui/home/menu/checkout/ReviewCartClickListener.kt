package com.sydevan.me.ui.home.menu.checkout

import com.sydevan.me.util.DialogUtils2
import com.torlevex.api.model.cartModel.CartValidationResModel

/** The review-cart dialog: reviewing goes back to the cart with the validated items. */
class ReviewCartClickListener(
    val fragment: CheckOutFragment,
    val cartValidationResModel: CartValidationResModel
) : DialogUtils2.ConfirmationListener {
    override fun onPositiveBtnClick() {
        fragment.dialog = null
        fragment.listener.goBack()
    }

    override fun onNegativeBtnClick() {
        fragment.dialog = null
    }
}
