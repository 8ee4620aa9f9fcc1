package app.core.common.shared.support.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds a product list's view model on its repository. */
class ProductViewModelFactory(private val repository: ProductModule) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ProductViewModel(repository) as T
    }
}
