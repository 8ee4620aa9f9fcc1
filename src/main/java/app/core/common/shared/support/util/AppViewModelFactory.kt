package app.core.common.shared.support.util

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds the splash screens' LanguageViewModel over the given settings. */
class AppViewModelFactory(val settingsProvider: SettingsProvider) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = LanguageViewModel(settingsProvider)
        viewModel.session = settingsProvider
        viewModel.userLiveData = MediatorLiveData()
        viewModel.resultLiveData = MediatorLiveData()
        return viewModel as T
    }
}
