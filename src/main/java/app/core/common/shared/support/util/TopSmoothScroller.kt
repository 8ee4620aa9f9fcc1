package app.core.common.shared.support.util

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/** Scrolls until the target row sits at the top of the list. */
class TopSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}
