package app.core.common.shared.support.util

class DeleteAccountViewModelFactory(val repository: OrderDataSource) : androidx.lifecycle.c0.c() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModelBase> create(modelClass: Class<T>): T {
        // Only DeleteAccountViewModel receives the repository. Other classes, or a failed
        // construction, go through ViewModelCreator.
        if (DeleteAccountViewModel::class.java.isAssignableFrom(modelClass)) {
            try {
                return DeleteAccountViewModel(repository) as T
            } catch (e: Exception) {
                // falls back to the default creation below
            }
        }
        return ViewModelCreator.newInstance(modelClass)
    }
}
