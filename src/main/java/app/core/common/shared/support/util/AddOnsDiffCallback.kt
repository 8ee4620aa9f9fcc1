package app.core.common.shared.support.util

import androidx.recyclerview.widget.DiffUtil
import com.torlevex.api.db.entity.menu.ProductDbDto

/** Suggested products are the same row when their ids match, and look the same when name, price and image do. */
class AddOnsDiffCallback : DiffUtil.ItemCallback<ProductDbDto>() {
    override fun areItemsTheSame(oldItem: ProductDbDto, newItem: ProductDbDto): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ProductDbDto, newItem: ProductDbDto): Boolean =
        oldItem.name == newItem.name && oldItem.originalPrice == newItem.originalPrice && oldItem.image == newItem.image
}
