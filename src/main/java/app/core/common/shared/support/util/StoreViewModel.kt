package app.core.common.shared.support.util

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sydevan.me.App
import com.kfc.egypt.R
import com.torlevex.api.model.address.PickupLocation
import com.torlevex.api.model.address.Store
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.dpod.MenuConfigModel
import com.torlevex.api.model.homeresponse.Medium

/**
 * The dine-in screen's view-model: the location view-model with the dine-in cities and stores, the
 * screen's banners, its texts and its events.
 */
class StoreViewModel(repository: LocationRepository) : LocationViewModel(repository) {
    companion object {
        /** Whether this session has answered the dine-in drive-thru upsell. */
        @JvmStatic
        val driveThruUpsellShown: Boolean get() = driveThruUpsellShownMode5

        @JvmStatic
        fun setOrderMode(type: Int) = LocationViewModel.setOrderMode(type)

        /** The city's stores as the store field lists them. */
        @JvmStatic
        fun toAutoCompleteList(stores: List<Store?>?): List<Store> = stores?.filterNotNull() ?: emptyList()

        /** The city and the store whose number is the code, among the cities listed. */
        @JvmStatic
        fun findStoreByCode(code: String, cities: List<*>?): Pair<PickupLocation, Store>? {
            for (city in cities ?: return null) {
                if (city !is PickupLocation) continue
                val store = city.stores?.firstOrNull { it.storeId.toString() == code } ?: continue
                return city to store
            }
            return null
        }

        @JvmStatic
        fun trackCountryChangeByAddress(screen: String?, address: String?, orderMode: String?) =
            AnalyticsEvents.sendEvent(BundleBuilder.of("EventAction", "ChangeCountryPopup", "Address", address, "OrderMode", orderMode), "ChangeCountry", screen)

        @JvmStatic
        fun trackCountryChangeByLocation(lat: Double, lng: Double, screen: String?, orderMode: String?) =
            trackCountryChangeByAddress(screen, "$lat,$lng", orderMode)
    }

    /** The dine-in cities with their stores. */
    val locationState = MutableLiveData<Event<List<PickupLocation>>>()
    /** The stores the list shows (the one picked). */
    val dispatchState = MutableLiveData<Event<List<Store>>>()
    /** The dine-in banners. */
    val bannerState = MutableLiveData<List<Medium>>()
    /** The store registered for the order, then the progress shown while working. */
    val menuState get() = storeSelection
    val viewState get() = stateEvent

    fun loadStores() {
        repository.loadPickupLocations(getLocationLatitude(), getLocationLongitude(), "DINEIN", locationState)
    }

    /** The dine-in cities with their stores around the point. */
    fun fetchNearestStores(lat: Double, lng: Double): LiveData<Event<List<PickupLocation>>> =
        MutableLiveData<Event<List<PickupLocation>>>().also { repository.loadPickupLocations(lat, lng, "DINEIN", it) }

    fun clearSearch() {
        locationState.value = Event(emptyList())
    }

    /** Marks the store at the position as the one picked and lists the stores. */
    fun updateStoreList(position: Int, orderMode: String, stores: List<Store>) {
        for ((index, store) in stores.withIndex()) store.isSelected = index == position
        dispatchState.value = Event(ArrayList(stores))
    }

    /** The banners of the home widget of that type; whether there are any. */
    fun getBanners(group: String): LiveData<Boolean> {
        val media = repository.appComponent.configStore.homeWidgets.orEmpty()
            .firstOrNull { group == it.homeWidget?.widgetType }?.homeWidget?.media.orEmpty()
        bannerState.value = media
        return MutableLiveData(media.isNotEmpty())
    }

    fun isMapViewDefault(): Boolean = repository.appComponent.prefManager.preferences.getBoolean("MAP_VIEW_DEFAULT", false)

    fun saveMenuConfig(model: MenuConfigModel?) {
        model?.let { publishMenuConfig(it) }
    }

    fun clearCart() {
        Thread { repository.appComponent.dbHelper.cartTableDao.dropTable() }.start()
    }

    fun trackStoreSelected(screen: String?) = logEvent("Location", "SelectStore", null, "DINEIN", screen)

    fun trackCitySelected(screen: String?) = logEvent("Location", "SelectCity", null, "DINEIN", screen)

    fun trackScanQrClicked(screen: String?) = logEvent("Location", "ClickOnScanQR", null, "DINEIN", screen)

    fun trackManualStoreEntry(storeId: Int, screen: String?, label: String?) =
        AnalyticsEvents.sendEvent(BundleBuilder.of("EventAction", "ManualStoreEntry", "EventLabel", label, "StoreId", storeId.toString()), "Location", screen)

    fun getStoreRequiredError(): String = App.appContext.getString(R.string.dinein_store_required)

    fun getDineInInstructionHint(): String = App.appContext.getString(R.string.dinein_detail_optional)

    fun getDineInInstructionHelper(): String = App.appContext.getString(R.string.dinein_instruction_helper)

    fun getMenuChangeTitle(): String = App.appContext.getString(R.string.dinein_menu_change_title)

    fun getMenuChangeMessage(): String = App.appContext.getString(R.string.dinein_menu_change_message)

    fun getMenuChangeConfirmText(): String = App.appContext.getString(R.string.yes)

    fun getMenuChangeCancelText(): String = App.appContext.getString(R.string.no)

    fun getPriceChangeTitle(): String = App.appContext.getString(R.string.review_your_cart_on_price_change_popup_title)

    fun getPriceChangeMessage(): String = App.appContext.getString(R.string.review_your_cart_on_price_change_popup_message)

    fun getPriceChangeConfirmText(): String = App.appContext.getString(R.string.yes)

    fun getPriceChangeCancelText(): String = App.appContext.getString(R.string.no)
}
