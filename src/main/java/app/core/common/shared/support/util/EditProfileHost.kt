package app.core.common.shared.support.util

/** The activity that hosts the edit-profile screen. */
interface EditProfileHost {
    fun navigateBack()
}
