package app.core.common.shared.support.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds the NavigationViewModel over its repository. */
public final class LottieViewModelFactory implements ViewModelProvider.Factory {
    public final LottieRepositoryFactory repository;

    public LottieViewModelFactory(LottieRepositoryFactory repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new NavigationViewModel(repository);
    }
}
