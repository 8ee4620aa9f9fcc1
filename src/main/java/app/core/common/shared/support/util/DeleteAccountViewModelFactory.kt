package app.core.common.shared.support.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DeleteAccountViewModelFactory(val repository: LoginFlowTracker) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only DeleteAccountViewModel receives the repository. Other classes go through
        // the default creation; a failed construction is reported with its cause.
        if (DeleteAccountViewModel::class.java.isAssignableFrom(modelClass)) {
            try {
                return DeleteAccountViewModel(repository) as T
            } catch (e: Exception) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
        }
        return super.create(modelClass)
    }
}
