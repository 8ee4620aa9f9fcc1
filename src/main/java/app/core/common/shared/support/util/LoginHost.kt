package app.core.common.shared.support.util

/** The activity that hosts the account-deletion sheet and its feedback form. */
interface LoginHost {
    /** Opens a screen of the deletion flow (2: the feedback form). */
    fun openScreen(screen: Int)
    fun setLoading(show: Boolean)
    fun onAccountDeleted()
}
