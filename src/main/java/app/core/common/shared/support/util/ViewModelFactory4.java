package app.core.common.shared.support.util;

public final class ViewModelFactory4 extends androidx.lifecycle.ViewModelProvider.NewInstanceFactory {

    public ViewModelRepository repository;

    public ViewModelFactory4() {
    }

    @Override
    public final <T extends androidx.lifecycle.ViewModel> T create(Class<T> cls) {
        // Only RepositoryViewModel types get the shared repository. If constructing one throws,
        // the error is passed on to the caller.
        if (RepositoryViewModel.class.isAssignableFrom(cls)) {
            try {
                return (T) new RepositoryViewModel(this.repository);
            } catch (Exception e) {
                throw new RuntimeException("Cannot create an instance of " + cls, e);
            }
        }
        return super.create(cls);
    }
}
