package app.core.common.shared.support.util

/** Hears which store card of the map's store strip was picked, by its position. */
interface StoreClickListener {
    fun onSelectClick(position: Int)
}
