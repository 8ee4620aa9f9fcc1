package app.core.common.shared.support.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds the dine-in screen's StoreViewModel over its repository. */
class StoreViewModelFactory(private val repository: LocationRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = StoreViewModel(repository) as T
}
