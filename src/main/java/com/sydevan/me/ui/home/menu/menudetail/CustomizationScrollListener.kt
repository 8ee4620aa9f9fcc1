package com.sydevan.me.ui.home.menu.menudetail

import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the tab row on the group at the top of the list while the user scrolls; a scroll started
 * by a tab tap leaves the tabs alone until the user drags again.
 */
class CustomizationScrollListener(private val fragment: CustomizeItemsFragmentMenu) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) fragment.tabChanged = false
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (fragment.tabChanged) return
        val position = fragment.layoutManager?.findFirstVisibleItemPosition() ?: return
        if (position != RecyclerView.NO_POSITION) CustomizeItemsFragmentMenu.selectTab(fragment, position)
    }
}
