package app.core.common.shared.support.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds the menu screens' MenuViewModel over the given navigator. */
class MenuViewModelFactory(val navigator: MenuNavigator) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MenuViewModel(navigator) as T
    }
}
