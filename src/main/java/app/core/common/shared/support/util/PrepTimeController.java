package app.core.common.shared.support.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds the CartViewModel over its repository. */
public final class PrepTimeController implements ViewModelProvider.Factory {
    public final PrepTimeRepo repository;

    public PrepTimeController(PrepTimeRepo repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new CartViewModel(repository);
    }
}
