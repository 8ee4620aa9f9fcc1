package app.core.common.shared.support.util

import androidx.lifecycle.ViewModel

/** A screen's view model on the shared repository that ViewModelFactory4 hands it (the favourites screen's). */
class RepositoryViewModel(val repository: ViewModelRepository) : ViewModel() {
    /** Files the screen's events under this name. */
    fun setScreenName(name: String) {
        repository.eventCategory = name
    }
}
