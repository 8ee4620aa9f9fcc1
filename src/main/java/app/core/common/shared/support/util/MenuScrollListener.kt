package app.core.common.shared.support.util

import androidx.recyclerview.widget.RecyclerView
import com.sydevan.me.ui.home.menu.menu.MenuListFragmentCopy

/** Counts an impression of each product once, when the list comes to rest with it in view. */
class MenuScrollListener(private val fragment: MenuListFragmentCopy) : RecyclerView.OnScrollListener() {
    private val seenProductIds = HashSet<Int>()

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val first = fragment.layoutManager.findFirstVisibleItemPosition()
        val last = fragment.layoutManager.findLastVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION) return
        val items = fragment.adapter.currentList
        for (position in first..minOf(last, items.size - 1)) {
            val product = items[position].productDbDto ?: continue
            if (seenProductIds.add(product.id)) fragment.menuViewModel.trackMenuImpression(product)
        }
    }
}
