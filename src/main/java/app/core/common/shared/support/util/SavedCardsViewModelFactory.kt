package app.core.common.shared.support.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds the saved cards view model over [dependencies], which must be set first. */
class SavedCardsViewModelFactory : ViewModelProvider.Factory {
    var dependencies: SavedCardsDependencies? = null

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SavedCardsViewModel(dependencies!!) as T
}
