package app.core.common.shared.support.util

/**
 * What the menu search's view-model works with: the menu's saved store (its code is the store id
 * the search is asked for), the search screen's response handler and observers.
 */
open class MenuPriceDependencies(appComponent: AppComponent) : BaseNavigator(appComponent) {
    var observers: MutableSet<Any>? = null
    var responseHandler: ResponseHandler? = null

    fun getStoreCode(): String = getStoreId().toString()
}
