package app.core.common.shared.support.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds the customization screen's view model on its repository. */
class QuickViewMenu(private val repository: CustomizeItemsMenu) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CustomizeItemsViewModel(repository) as T
    }
}
