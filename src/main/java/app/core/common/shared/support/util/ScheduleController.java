package app.core.common.shared.support.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds the HomeViewModel over its repository. */
public final class ScheduleController implements ViewModelProvider.Factory {
    public final ScheduleDataSource dataSource;

    public ScheduleController(ScheduleDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new HomeViewModel(dataSource);
    }
}
