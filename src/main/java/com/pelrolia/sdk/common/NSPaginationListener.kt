package com.pelrolia.sdk.common

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Paging for a list inside a NestedScrollView: scrolling down to the bottom asks for the next page,
 * once at a time, while the list has items and a next page (page 0 means none).
 */
abstract class NSPaginationListener(val layoutManager: LinearLayoutManager) : NestedScrollView.OnScrollChangeListener {
    var loading = false
    var page = 1

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val atBottom = scrollY >= v.getChildAt(0).measuredHeight - v.measuredHeight
        if (scrollY > oldScrollY && atBottom && !loading && page > 0 && layoutManager.itemCount > 0) {
            loading = true
            loadMoreItems()
        }
    }

    abstract fun loadMoreItems()
}
