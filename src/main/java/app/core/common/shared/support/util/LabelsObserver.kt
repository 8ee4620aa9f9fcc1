package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.ui.search.SearchItemFragment

/** The menu's product labels by product id (kind 5: the search screen's rows show them). */
class LabelsObserver(@JvmField val owner: Any, @JvmField val kind: Int) : Observer<HashMap<Int, String>?> {
    override fun onChanged(value: HashMap<Int, String>?) {
        when (kind) {
            5 -> {
                val fragment = owner as SearchItemFragment
                if (!fragment.isAdded) return
                val adapter = fragment.menuAdapter
                adapter.sectionTitles = value
                if (adapter.itemCount > 0) adapter.notifyItemRangeChanged(0, adapter.itemCount)
            }
        }
    }
}
