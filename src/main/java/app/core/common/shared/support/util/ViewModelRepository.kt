package app.core.common.shared.support.util

/** The repository ViewModelFactory4 hands its view models: the app's data holder. */
class ViewModelRepository(appComponent: AppComponent) : CartSyncManager(appComponent)
