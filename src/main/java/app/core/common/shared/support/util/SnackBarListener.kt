package app.core.common.shared.support.util

/** Told whether the user retried or skipped from a snackbar. */
interface SnackBarListener {
    fun onRetryRequested()
    fun onSkipRequested()
}
