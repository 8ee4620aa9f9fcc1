package app.core.common.shared.support.util

import androidx.lifecycle.ViewModelProvider

/** Hands screens the factories of the view-models they share. */
object OrderModules {
    @JvmStatic
    fun getInstance() = this

    fun provideScheduleController(): ViewModelProvider.Factory =
        ScheduleController(ScheduleDataSource(AppComponent.getInstance()))

    /** The factory of the cart view-model. */
    fun providePrepTimeController(): ViewModelProvider.Factory =
        PrepTimeController(PrepTimeRepo(AppComponent.getInstance()))

    /** The factory of the QR/kiosk session. */
    fun provideStoreHolder(): ViewModelProvider.Factory = AccountSession.Factory()

    /** The menu's and the store's cached components, dropped when a deal from the side menu starts a new order. */
    var menuComponent: Any? = null
    var storeComponent: Any? = null
}
