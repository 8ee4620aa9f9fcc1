package app.core.common.shared.support.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kfc.egypt.R
import com.sydevan.me.data.model.progressive_coupon.ProgressiveCouponCartData
import com.torlevex.api.db.entity.cart.CartTable

/**
 * The cart's progressive coupon row: the parent promo's name, how many levels the cart has
 * unlocked, and the levels side by side, each measured against the cart's subtotal.
 */
class ProgressiveCouponViewHolder(
    val binding: LayoutProgressiveCouponBinding,
    val unlockLimit: Int,
    val listener: ProgressiveCouponAdapter.CouponActionListener?
) : RecyclerView.ViewHolder(binding.root) {

    val couponAdapter = ProgressiveCouponAdapter(binding.root.resources.displayMetrics.widthPixels, listener)

    init {
        binding.rvProgressiveCoupon.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvProgressiveCoupon.adapter = couponAdapter
    }

    fun bind(data: ProgressiveCouponCartData?, cartTables: List<CartTable?>?) {
        val response = data?.response ?: return
        val levels = response.promoList.orEmpty()
        val subTotal = cartTables.orEmpty().sumOf { (it?.sellingPrice ?: 0f).toDouble() * (it?.quantity ?: 0) }
        levels.forEach { it.cartSubTotalAmount = subTotal }
        binding.tvProgressiveHeader.text = response.parentPromo?.ruleName
        val unlocked = levels.count { subTotal >= it.minCartAmount }
        binding.tvUnlockCount.text = binding.root.context.getString(R.string.progressive_unlocked_count, unlocked, levels.size)
        couponAdapter.submitList(ArrayList(levels)) {
            couponAdapter.notifyItemRangeChanged(0, couponAdapter.itemCount)
        }
    }
}
