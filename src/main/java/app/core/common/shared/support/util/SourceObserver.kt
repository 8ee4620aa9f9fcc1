package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.model.base.Event

/** Follows the cart's lines for the cart view-model and hands on their subtotal (selling price times quantity). */
class SourceObserver(val viewModel: CartViewModel, val kind: Int) : Observer<List<CartTable>> {
    override fun onChanged(value: List<CartTable>) {
        viewModel.subTotalAmountEvents.value = Event(value.fold(0f) { total, cart -> total + cart.sellingPrice * cart.quantity })
    }
}
