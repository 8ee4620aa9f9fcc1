package com.sydevan.me.ui.home.menu.cart

import androidx.recyclerview.widget.DiffUtil
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.model.ICartItem

/** The cart list's rows: a row stays the same row while its kind (and a cart line's id) does, and is rebound when its content changes. */
class CartItemDiffCallback : DiffUtil.ItemCallback<ICartItem>() {
    override fun areItemsTheSame(oldItem: ICartItem, newItem: ICartItem): Boolean =
        oldItem.getItemViewType() == newItem.getItemViewType() && (oldItem !is CartTable || newItem is CartTable && oldItem.id == newItem.id)

    override fun areContentsTheSame(oldItem: ICartItem, newItem: ICartItem): Boolean = oldItem == newItem

    /** A cart line's changed parts, as the line's row reads them (6 name, 5 availability, 1 quantity, 2 customization, 3 price, 8 expand, 9 collapse). */
    override fun getChangePayload(oldItem: ICartItem, newItem: ICartItem): Any? {
        if (oldItem !is CartTable || newItem !is CartTable) return null
        val flags = ArrayList<Int>()
        if (oldItem.name != newItem.name) flags.add(6)
        if (oldItem.isNotAvailable != newItem.isNotAvailable) flags.add(5)
        if (oldItem.quantity != newItem.quantity) flags.add(1)
        if (oldItem.customization != newItem.customization || oldItem.tempCustomizationData != newItem.tempCustomizationData) flags.add(2)
        if (oldItem.sellingPrice != newItem.sellingPrice || oldItem.originalPrice != newItem.originalPrice) flags.add(3)
        if (oldItem.isShowDetails != newItem.isShowDetails) flags.add(if (newItem.isShowDetails) 8 else 9)
        return flags
    }
}
