package app.core.common.shared.support.util;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public Object repository;

    public ViewModelFactory() {
    }

    public ViewModelFactory(MenuPriceDependencies repository) {
        this.repository = repository;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends ViewModel> T create(Class<T> cls) {
        // MenuPriceViewModel and TrackOrderViewModel are built here, with repository. Other classes fall back to the
        // base factory.
        if (MenuPriceViewModel.class.isAssignableFrom(cls)) {
            try {
                return (T) new MenuPriceViewModel((MenuPriceDependencies) repository);
            } catch (Exception e) {
                throw new RuntimeException("Cannot create an instance of " + cls, e);
            }

        }
        // The track order screen's view-model works over its TrackOrderRepository.
        if (TrackOrderViewModel.class.isAssignableFrom(cls)) {
            TrackOrderViewModel viewModel = new TrackOrderViewModel();
            viewModel.repository = (TrackOrderRepository) repository;
            return (T) viewModel;
        }
        return super.create(cls);
    }
}
