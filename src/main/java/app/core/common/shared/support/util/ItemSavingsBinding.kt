package app.core.common.shared.support.util

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.facebook.shimmer.ShimmerFrameLayout

/** The views of the savings banner row (percp_saving_home_item): the shimmering root, its image and its title. */
class ItemSavingsBinding(
    val root: ShimmerFrameLayout,
    val imageView: AppCompatImageView,
    val titleView: AppCompatTextView
)
