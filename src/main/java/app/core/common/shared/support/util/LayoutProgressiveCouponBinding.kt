package app.core.common.shared.support.util

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Views of the cart's progressive coupon row (layout_progressive_coupon).
 */
class LayoutProgressiveCouponBinding(
    val root: LinearLayout,
    val rvProgressiveCoupon: RecyclerView,
    val tvProgressiveHeader: TextView,
    val tvUnlockCount: TextView
)
