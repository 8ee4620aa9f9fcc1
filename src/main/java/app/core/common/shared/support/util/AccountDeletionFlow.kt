package app.core.common.shared.support.util

/** The activity that ends the session once the account is deleted. */
interface AccountDeletionFlow {
    fun finishDeleteFlow(message: String)
}
