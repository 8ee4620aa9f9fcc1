package app.core.common.shared.support.util

import android.view.View

/**
 * Routes a click by `kind`. Kind 3: a progressive coupon level's apply button, which removes the
 * level when it is the selected one and applies it otherwise; the row is resolved at click time.
 */
class DispatchingClickListener(val kind: Int, val source: Any?, val target: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            3 -> {
                val adapter = source as ProgressiveCouponAdapter
                val holder = target as ProgressiveCouponAdapter.CouponViewHolder
                val position = holder.adapterPosition
                if (position < 0 || position >= adapter.currentList.size) return
                val coupon = adapter.currentList[position]
                if (coupon != null && coupon.isSelected) adapter.listener?.onNextIconClick(coupon)
                else adapter.listener?.onCouponClick(position, coupon)
            }
        }
    }
}
