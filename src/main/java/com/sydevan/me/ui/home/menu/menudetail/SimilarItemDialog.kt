package com.sydevan.me.ui.home.menu.menudetail

import android.content.Context
import com.kfc.egypt.R
import com.sydevan.me.util.DialogUtils2
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.db.entity.menu.Customization
import com.torlevex.api.db.entity.menu.ProductDbDto
import com.torlevex.api.model.menu.CustomizationDetailRawInterface

/** Hands back what a dialog settled on. */
interface Callback<T> {
    fun onResponse(items: T)
}

/** The other cart lines that hold the product on screen, and how many of it they hold together. */
class ItemSize(@JvmField val lines: List<CartTable>) {
    val quantity: Int
        get() = lines.sumOf { it.quantity }
}

/**
 * Tells the user that the product being edited also stands on other cart lines. Confirming hands
 * those lines back through the callback. Nothing is shown when there are no such lines or no
 * context.
 */
fun showSimilarItemDialog(
    context: Context?,
    callback: Callback<ItemSize?>,
    product: ProductDbDto,
    customization: Customization?,
    details: List<CustomizationDetailRawInterface>?,
    lines: List<CartTable>,
    screen: String
) {
    if (context == null || lines.isEmpty()) return
    val items = ItemSize(lines)
    DialogUtils2.createConfirmationDialog(context, object : DialogUtils2.ConfirmationListener {
        override fun onNegativeBtnClick() {}

        override fun onPositiveBtnClick() {
            callback.onResponse(items)
        }
    }, product.name, context.getString(R.string.similar_item_in_cart, items.quantity),
        context.getString(R.string.base_dialog_got_it), null)
}
