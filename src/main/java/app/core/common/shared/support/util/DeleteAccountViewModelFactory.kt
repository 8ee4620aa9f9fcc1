package app.core.common.shared.support.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DeleteAccountViewModelFactory(val repository: LoginFlowTracker) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only DeleteAccountViewModel receives the repository. Other classes, or a failed
        // construction, go through the default creation.
        if (DeleteAccountViewModel::class.java.isAssignableFrom(modelClass)) {
            try {
                return DeleteAccountViewModel(repository) as T
            } catch (e: Exception) {
                // falls back to the default creation below
            }
        }
        return super.create(modelClass)
    }
}
