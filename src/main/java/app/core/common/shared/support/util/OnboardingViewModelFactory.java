package app.core.common.shared.support.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class OnboardingViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public final LoginFlowTracker repository;

    public OnboardingViewModelFactory(LoginFlowTracker repository) {

        this.repository = repository;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public final <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        T viewModel = null;
        // LoginViewModel and OnboardingViewModel are built here, with the repository; other classes go to super.create.
        if (LoginViewModel.class.isAssignableFrom(modelClass)) {
            viewModel = (T) new LoginViewModel(repository);
        } else if (OnboardingViewModel.class.isAssignableFrom(modelClass)) {
            viewModel = (T) new OnboardingViewModel(repository);
        }
        if (viewModel == null) {
            viewModel = super.create(modelClass);
        }
        return viewModel;
    }
}
