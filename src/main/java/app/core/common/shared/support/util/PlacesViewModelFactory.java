package app.core.common.shared.support.util;

import androidx.annotation.NonNull;

public final class PlacesViewModelFactory extends androidx.lifecycle.c0.c {

    public final LoginFlowTracker repository;

    public PlacesViewModelFactory(LoginFlowTracker repository) {

        this.repository = repository;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public final <T extends ViewModelBase> T create(@NonNull Class<T> modelClass) {

        T viewModel = null;
        // Only ProfileViewModel is built here, with the repository. If its constructor throws, the
        // exception is dropped and super.create builds the instance instead.
        if (ProfileViewModel.class.isAssignableFrom(modelClass)) {
            try {
                viewModel = (T) new ProfileViewModel(repository);
            } catch (Exception e) {
            }
        }
        if (viewModel == null) {
            viewModel = super.create(modelClass);
        }
        return viewModel;
    }
}
