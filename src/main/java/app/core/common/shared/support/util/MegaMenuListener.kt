package app.core.common.shared.support.util

/** Told which category of the mega menu was chosen, by its position (the full menu's tab). */
interface MegaMenuListener {
    fun selectTab(index: Int)
}
