package app.core.common.shared.support.util

import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.model.SavedAddress

/**
 * The cart validation that checkout starts with the values read when it was asked for: the cart is
 * validated for the order type at the address, now or at the advance time.
 */
class CartValidationTask(
    val viewModel: CheckoutViewModel,
    val orderType: String?,
    val items: List<CartTable>?,
    val address: SavedAddress?,
    val isAdvanceOrder: Boolean,
    val deliveryType: Int,
    val orderTime: String?
) : Runnable {
    override fun run() {
        viewModel.validateCart(this)
    }
}
