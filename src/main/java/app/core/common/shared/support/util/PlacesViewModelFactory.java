/*
 * Factory that gives ProfileViewModel its repository and leaves every other ViewModel to the
 * default no-argument creation.
 */
package app.core.common.shared.support.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class PlacesViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public final LoginFlowTracker repository;

    public PlacesViewModelFactory(LoginFlowTracker repository) {

        this.repository = repository;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public final <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        T viewModel = null;
        // True when the requested class is ProfileViewModel or a subclass of it.
        if (ProfileViewModel.class.isAssignableFrom(modelClass)) {
            try {
                viewModel = (T) new ProfileViewModel(repository);
            } catch (Exception e) {
            }
        }
        // Reached for other classes or when the constructor threw, which falls back to reflective
        // no-argument creation.
        if (viewModel == null) {
            viewModel = super.create(modelClass);
        }
        return viewModel;
    }
}
