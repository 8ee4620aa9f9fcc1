package com.sydevan.me.ui.search

import androidx.recyclerview.widget.RecyclerView

/** New search rows arriving at the top bring the list back to its start. */
class SearchAdapterObserver(@JvmField val fragment: SearchItemFragment) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        if (positionStart == 0) fragment.rvMenuItem?.scrollToPosition(0)
    }
}
