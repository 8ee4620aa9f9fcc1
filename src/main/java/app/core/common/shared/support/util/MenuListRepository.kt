package app.core.common.shared.support.util

/** The menu list's repository: the app's data holder, whose config store tells when the menu is to be reloaded. */
class MenuListRepository(appComponent: AppComponent) : CartSyncManager(appComponent)
