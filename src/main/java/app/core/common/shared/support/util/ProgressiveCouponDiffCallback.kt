package app.core.common.shared.support.util

import androidx.recyclerview.widget.DiffUtil
import com.sydevan.me.data.model.progressive_coupon.ProgressiveCoupon

/**
 * Progressive coupon levels are the same level when their coupon ids match, and show the same when
 * code, selection and the subtotal measured against them match too.
 */
class ProgressiveCouponDiffCallback : DiffUtil.ItemCallback<ProgressiveCoupon?>() {
    override fun areItemsTheSame(oldItem: ProgressiveCoupon, newItem: ProgressiveCoupon): Boolean =
        oldItem.couponId == newItem.couponId

    override fun areContentsTheSame(oldItem: ProgressiveCoupon, newItem: ProgressiveCoupon): Boolean =
        oldItem.couponCode == newItem.couponCode && oldItem.isSelected == newItem.isSelected &&
            oldItem.cartSubTotalAmount == newItem.cartSubTotalAmount
}
