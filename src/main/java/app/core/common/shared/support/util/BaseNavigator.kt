package app.core.common.shared.support.util

import com.torlevex.api.model.SavedAddress
import com.torlevex.api.repo.ProfileAdpRepo
import com.torlevex.api.model.dpod.PriceConfigModel

/**
 * Base of the menu-side repositories: the saved address and store that the menu APIs are asked
 * for, the price config of the current store, and the sign-out of the user.
 */
open class BaseNavigator(appComponent: AppComponent) : CartSyncManager(appComponent) {

    val userRepo: ProfileAdpRepo
        get() = onboardingRepo

    val savedAddress: SavedAddress?
        get() = appComponent.prefManager.getSavedAddress()

    /** The store of the saved address: its own store first, then the store the address is served by, else 0. */
    fun getStoreId(): Int {
        val address = savedAddress ?: return 0
        return if (address.store != null) address.store.storeId
        else if (address.address != null) address.address.storeId else 0
    }

    /** The region the menu is asked for: the city of the saved store, else 0. */
    fun getRegionId(): Int {
        return savedAddress?.store?.cityId ?: 0
    }

    fun isFlashStore(): Boolean {
        return savedAddress?.store?.flashStoreEnabled == 1
    }

    fun getAddressRequest(): Any? {
        return savedAddress
    }

    fun isGuestUser(): Boolean = appComponent.prefManager.isGuest()

    fun isLoggedIn(): Boolean {
        return appComponent.prefManager.isLoggedIn()
    }

    /** The price config saved for the current store, or null when none is stored. */
    fun getPriceConfigModel() = getPriceConfig()

    fun getMenuConfigType(address: SavedAddress?): String {
        return getOrderType(address)
    }

    /** Clears the signed-in user's session data once the sign-out is answered. */
    open fun onLoggedOut() {
        appComponent.prefManager.preferences.edit().putBoolean("IS_LOGGED_IN", false).remove("USER").apply()
    }

    companion object {
        /**
         * A price config names its menu, store and mode (menuConfigId-storeId-orderType): one named
         * for another store or mode than the saved address's is fetched again.
         */
        @JvmStatic
        fun isPriceConfigValid(priceConfig: PriceConfigModel?): Boolean {
            val navigator = BaseNavigator(AppComponent.getInstance())
            return priceConfig != null && !StringUtils2.isEmpty(priceConfig.priceConfig)
                    && priceConfig.priceConfig.endsWith("-" + navigator.getStoreId() + "-" + navigator.getOrderType(navigator.savedAddress))
        }
    }
}
