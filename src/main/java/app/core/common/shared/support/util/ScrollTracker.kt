package app.core.common.shared.support.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Selects the store whose card the store list settles on after a swipe. */
class ScrollTracker(private val fragment: MapStoreSelectionFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val position = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: return
        val store = fragment.filteredStoreList.getOrNull(position) ?: return
        if (!store.isSelected) {
            fragment.selectionSource = "list"
            fragment.onStoreSelected(position, store)
        }
    }
}
