package app.core.common.shared.support.util

import androidx.lifecycle.ViewModel

/** Holds the support chat's access-token check for the activity that starts it. */
class TokenViewModel : ViewModel() {
    lateinit var repository: TokenRepository

    fun init() {
        repository = TokenRepository()
    }
}
