package app.core.common.shared.support.util;

public final class ViewModelFactory extends androidx.lifecycle.c0.c {
    public AppRepository repository;

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends ViewModelBase> T create(Class<T> cls) {
        // Only AppViewModel is built here, with repository. Other classes, or a constructor that
        // throws, fall back to the base factory.
        if (AppViewModel.class.isAssignableFrom(cls)) {
            try {
                return (T) new AppViewModel(repository);
            } catch (Exception ignored) {
            }

        }
        return super.create(cls);
    }
}
