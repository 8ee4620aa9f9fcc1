package app.core.common.shared.support.util;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public MenuPriceDependencies repository;

    public ViewModelFactory(MenuPriceDependencies repository) {
        this.repository = repository;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends ViewModel> T create(Class<T> cls) {
        // Only MenuPriceViewModel is built here, with repository. Other classes, or a constructor that
        // throws, fall back to the base factory.
        if (MenuPriceViewModel.class.isAssignableFrom(cls)) {
            try {
                return (T) new MenuPriceViewModel(repository);
            } catch (Exception ignored) {
            }

        }
        return super.create(cls);
    }
}
