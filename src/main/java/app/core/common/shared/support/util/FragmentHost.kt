package app.core.common.shared.support.util

/**
 * What every screen host offers its fragments: going back from the fragment on top.
 */
interface FragmentHost {
    fun navigateBack()
}
