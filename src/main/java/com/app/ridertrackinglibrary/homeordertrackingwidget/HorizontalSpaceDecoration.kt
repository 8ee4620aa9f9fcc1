package com.app.ridertrackinglibrary.homeordertrackingwidget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds spacing between items in a RecyclerView (with LTR/RTL support)
 */
internal class HorizontalSpaceDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = state.itemCount

        // Only apply spacing if:
        // 1. There are multiple items
        // 2. The position is valid (NO_POSITION can happen)
        // 3. The current item is NOT the last one
        if (itemCount <= 1 || position == RecyclerView.NO_POSITION || position == itemCount - 1) {
            return
        }

        val isRtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL

        // The gap goes on the side facing the next item. With space = 8 and three items, only the
        // first two get 8 px each.
        if (isRtl) {
            // In RTL, add space on the left
            outRect.left = space
        } else {
            // In LTR, add space on the right
            outRect.right = space
        }
    }
}
