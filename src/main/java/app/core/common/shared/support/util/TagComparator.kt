package app.core.common.shared.support.util

import com.torlevex.api.model.menu.TagModel

/** Orders the menu's tags by priority, lowest first. */
class TagComparator : Comparator<TagModel> {
    override fun compare(a: TagModel, b: TagModel): Int = a.priority.compareTo(b.priority)
}
