package com.sydevan.me.ui.home.menu.cart

import androidx.recyclerview.widget.DiffUtil
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.model.ICartItem

/** The cart list's rows: a row stays the same row while its kind (and a cart line's id) does, and is rebound when its content changes. */
class CartItemDiffCallback : DiffUtil.ItemCallback<ICartItem>() {
    override fun areItemsTheSame(oldItem: ICartItem, newItem: ICartItem): Boolean =
        oldItem.getItemViewType() == newItem.getItemViewType() && (oldItem !is CartTable || newItem is CartTable && oldItem.id == newItem.id)

    override fun areContentsTheSame(oldItem: ICartItem, newItem: ICartItem): Boolean = oldItem == newItem
}
