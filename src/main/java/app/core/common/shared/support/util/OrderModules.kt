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

    /** The factory of the order screens' view-models (order picker, feedback, order details), which reach the app component themselves. */
    fun providePrepTimeHolder(): ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()

    /** The factory of the feedback view-model. */
    fun provideOrderHolder(): ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()

    /** The menu's and the store's cached components, dropped when a deal from the side menu starts a new order. */
    var menuComponent: Any? = null
    var storeComponent: Any? = null

    /** The factory of the account-deletion view-model (the deletion sheet and its feedback form). */
    fun provideDeleteAccountViewModelFactory(): ViewModelProvider.Factory =
        DeleteAccountViewModelFactory(LoginFlowTracker(AppComponent.getInstance()))

    /** The factory of the feedback view-model on the track order status screen. */
    fun provideFeedbackViewModelFactory(): ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
}
