package app.core.common.shared.support.util

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.progressindicator.LinearProgressIndicator

/**
 * Views of one progressive coupon level (row_inflate_progressive_coupon).
 */
class CouponItemBinding(
    val root: FrameLayout,
    val freeImage: ImageView,
    val itemImage: ImageView,
    val nextIcon: ImageView,
    val tickIcon: ImageView,
    val progressIndicator: LinearProgressIndicator,
    val shimmerLayout: ShimmerFrameLayout,
    val applyButton: AppCompatTextView,
    val nameText: TextView,
    val statusText: TextView
)
