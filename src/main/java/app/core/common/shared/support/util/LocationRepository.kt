package app.core.common.shared.support.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.libraries.places.api.model.Place
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kfc.egypt.R
import com.sydevan.me.data.preference.PrefManager
import com.torlevex.api.db.entity.address.Address
import com.torlevex.api.listener.ResponseListener
import com.torlevex.api.model.geocoder.Location
import com.torlevex.api.model.address.PickupLocation
import com.torlevex.api.model.address.Store
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.dpod.MenuConfigModel
import com.torlevex.api.model.dpod.PriceConfigModel
import com.torlevex.api.repo.DPODAdpRepo
import com.torlevex.api.repo.LocationADPRepo

/**
 * The location screens' data: the country and its saved addresses, location validation against the
 * stores, the menu config of a store and the places the user picked.
 */
class LocationRepository(val appComponent: AppComponent) {
    val locationService = LocationADPRepo(appComponent.apiClient)

    fun getDefaultCountry(): String = PrefManager.getCountryCode() ?: ""

    fun getSavedAddresses(): LiveData<List<Address>> =
        appComponent.dbHelper.addressDao.getAddresses(PrefManager.getCountryCode())

    fun getPriceConfig(): PriceConfigModel? =
        Gson().fromJson(appComponent.prefManager.preferences.getString("PRICE_CONFIG", null), PriceConfigModel::class.java)

    fun getMenuConfig(storeId: Int, orderType: String): LiveData<Event<MenuConfigModel?>> {
        val data = MutableLiveData<Event<MenuConfigModel?>>()
        DPODAdpRepo(appComponent.apiClient).hitMenuConfigDetailApi(storeId, orderType, ResponseListener<MenuConfigModel> { result ->
            data.postValue(Event(if (result.isSuccessful) result.data else null))
        })
        return data
    }

    /** Keeps the place as the first of the recent places (at most 5, no repeats). */
    fun savePlace(place: Place) {
        val preferences = appComponent.prefManager.preferences
        val type = object : TypeToken<ArrayList<String>>() {}.type
        val recent: ArrayList<String> = Gson().fromJson(preferences.getString("RECENT_PLACES", null), type) ?: ArrayList()
        val entry = Gson().toJson(mapOf("id" to place.id, "name" to place.name, "address" to place.address,
            "lat" to place.latLng?.latitude, "lng" to place.latLng?.longitude))
        recent.remove(entry)
        recent.add(0, entry)
        while (recent.size > 5) recent.removeAt(recent.size - 1)
        preferences.edit().putString("RECENT_PLACES", Gson().toJson(recent)).apply()
    }

    fun getMinimumAmountTitle(): String = appComponent.context.getString(R.string.minimum_amount_title)

    fun getMinimumAmountMessage(): String = appComponent.context.getString(R.string.minimum_amount_message)

    fun getMinimumAmountPositiveText(): String = appComponent.context.getString(R.string.minimum_amount_positive)

    fun getMinimumAmountNegativeText(): String = appComponent.context.getString(R.string.minimum_amount_negative)

    /** Where the location screens read the app's settings: the config and the preferences. */
    val configSource: AppComponent get() = appComponent

    /** The stores of the last store search, nearest first. */
    val stores = MutableLiveData<Event<List<Store>>>()

    /** The location of the saved address (null without one). */
    fun getLocationLiveData(): LiveData<Location?> =
        MutableLiveData(appComponent.prefManager.getSavedAddress()?.confirmedLocation)

    /** Searches the stores serving the order type (every type when null) around the point. */
    fun loadStores(latitude: Double, longitude: Double, orderType: String?) {
        locationService.getStores(latitude, longitude, orderType, ResponseListener<List<Store>> { result ->
            if (result.isSuccessful) stores.postValue(Event(result.data ?: emptyList()))
        })
    }

    /** Fetches the user's saved addresses and keeps them in the database under the app's country; loaded gets the answer's list (null when refused). */
    fun loadAddresses(loaded: MutableLiveData<List<Address>?>? = null) {
        locationService.getAddresses(ResponseListener<List<Address>> { result ->
            val addresses = result.data
            if (result.isSuccessful && addresses != null) {
                val country = PrefManager.getCountryCode()
                for (address in addresses) if (address.country == null) address.country = country
                Thread { appComponent.dbHelper.addressDao.insertAll(addresses) }.start()
            }
            loaded?.value = addresses
        })
    }

    /** Searches the stores serving the order type around the point and hands them on by city. */
    fun loadPickupLocations(latitude: Double, longitude: Double, orderType: String?, target: MutableLiveData<Event<List<PickupLocation>>>) {
        locationService.getStores(latitude, longitude, orderType, ResponseListener<List<Store>> { result ->
            if (result.isSuccessful) {
                val cities = ArrayList<PickupLocation>()
                for ((cityId, cityStores) in (result.data ?: emptyList()).groupBy { it.cityId }) {
                    val city = PickupLocation()
                    city.cityId = cityId
                    city.cityName = cityStores[0].cityName
                    city.cityNameAr = cityStores[0].cityNameAr
                    city.stores = cityStores
                    cities.add(city)
                }
                target.postValue(Event(cities))
            }
        })
    }

    /** Whether the map shows the service-area and country popups again (they are shown once). */
    fun setServicePopupShown(show: Boolean) = putFlag("SHOW_SERIVE_COUNTRY_ERROR_POPUP", show)

    fun setCountryPopupShown(show: Boolean) = putFlag("SHOW_COUNTRY_ERROR_POPUP", show)

    /** The map's search state, kept for the next visit. */
    fun setActivateSearch(active: Boolean) = putFlag("ACTIVATE_SEARCH", active)

    fun setActivateViewAll(active: Boolean) = putFlag("ACTIVATE_VIEW_ALL", active)

    fun setCurrentLocationSelected(selected: Boolean) = putFlag("CURRENT_LOCATION_SELECTED", selected)

    fun setCurrentLocationSynced(synced: Boolean) = putFlag("CURRENT_LOCATION_SYNCED", synced)

    private fun putFlag(key: String, value: Boolean) {
        appComponent.prefManager.preferences.edit().putBoolean(key, value).apply()
    }

    /** The store's price config for the order type (its menu config summary). */
    fun getPriceConfig(storeId: Int, orderType: String): LiveData<Event<PriceConfigModel?>> {
        val data = MutableLiveData<Event<PriceConfigModel?>>()
        DPODAdpRepo(appComponent.apiClient).hitMenuConfigApi(storeId, orderType, ResponseListener<PriceConfigModel> { result ->
            data.postValue(Event(if (result.isSuccessful) result.data else null))
        })
        return data
    }

    /** The store's menu config becomes the app's, and the menu reloads. */
    fun saveMenuConfig(menuConfig: MenuConfigModel) {
        appComponent.prefManager.putObject(menuConfig, "MENU_CONFIG")
        appComponent.configStore.menuRefresh.postValue(true)
    }
}
