package app.core.common.shared.support.util

import android.content.Intent
import android.os.Bundle
import java.util.TimeZone
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sydevan.me.App
import com.sydevan.me.util.AppConstants
import com.sydevan.me.util.treasure_data.TreasureDataManager
import com.torlevex.api.db.entity.address.Address
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.model.base.FailureResponse
import com.torlevex.api.listener.ResponseListener
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.address.PickupLocation
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.dpod.MenuConfigModel
import com.torlevex.api.model.dpod.PriceConfigModel
import com.torlevex.api.model.location.LocationValidator
import com.torlevex.api.model.onboarding.SwitchCountryModel
import com.torlevex.api.model.onboarding.UserModel
import com.torlevex.api.repo.ProfileAdpRepo
import com.torlevex.api.repo.AddressADPRepo
import com.torlevex.api.model.SavedAddress
import com.torlevex.api.model.address.Store
import com.kfc.egypt.R

/** The location screens' view-model. */
open class LocationViewModel(val repository: LocationRepository) : ViewModel() {
    companion object {
        // whether this session has asked for and obtained the device location
        @JvmField var locationRequested = false
        @JvmField var locationResolved = false
        // whether this session has declined the drive-thru upsell: for pickup (3), for dine-in (4)
        @JvmField var driveThruUpsellShownDefault = false
        @JvmField var driveThruUpsellShownMode5 = false

        /** Marks the drive-thru upsell of the order type (3 pickup, 4 dine-in) as answered, so it is not offered again. */
        @JvmStatic
        fun setOrderMode(type: Int) {
            if (type == 4) driveThruUpsellShownMode5 = true else driveThruUpsellShownDefault = true
        }
    }

    val placeAddress = MutableLiveData<String?>()
    val registerAddressResult = MediatorLiveData<Any?>()
    val updateAddressResult = MediatorLiveData<Any?>()
    val stateEvent = MutableLiveData<Boolean>()
    val addressValidationEvent = MutableLiveData<Event<Boolean>>()
    val locationLiveData = MutableLiveData<String?>()
    val orderModeName = MutableLiveData<String?>()
    val deepLinkEvent = MutableLiveData<Event<Intent>>()
    @JvmField
    val selectedAddress = MutableLiveData<Address>()
    @JvmField
    val failureLiveData = MutableLiveData<Event<FailureResponse>>()
    private val cartLiveData = MediatorLiveData<List<CartTable>>()
    private var screenName: String? = null
    private var pageType: String? = null
    var lastValidation: LocationValidator? = null
    var currentStoreName: String? = null
    var oldMenuLabel: String? = null
    var newMenuLabel: String? = null

    /** The point the map falls back to: the saved address's, else the country's default location. */
    fun getLocationLatitude(): Double =
        repository.appComponent.prefManager.savedAddress?.confirmedLocation?.lat
            ?: repository.appComponent.prefManager.preferences.getString("DEFAULT_LAT", null)?.toDoubleOrNull() ?: 0.0

    fun getLocationLongitude(): Double =
        repository.appComponent.prefManager.savedAddress?.confirmedLocation?.lng
            ?: repository.appComponent.prefManager.preferences.getString("DEFAULT_LNG", null)?.toDoubleOrNull() ?: 0.0

    /** The country's default map point (0 when none is stored). */
    fun getDefaultLatitude(): Double =
        repository.appComponent.prefManager.preferences.getString("DEFAULT_LAT", null)?.toDoubleOrNull() ?: 0.0

    fun getDefaultLongitude(): Double =
        repository.appComponent.prefManager.preferences.getString("DEFAULT_LNG", null)?.toDoubleOrNull() ?: 0.0

    fun logStoreEvent(
        eventAction: String?, eventLabel: String?, storeName: String?, storeId: Int,
        distance: String?, isStoreOpen: String?, orderMode: String?
    ) {
        val bundle = BundleBuilder.of(
            "EventCategory", "MapView", "EventAction", eventAction, "EventLabel", eventLabel, "StoreName", storeName,
            "StoreId", storeId.toString(), "Distance", distance, "IsStoreOpen", isStoreOpen, "OrderMode", orderMode
        )
        AnalyticsEvents.sendEvent(bundle, eventAction, "MapStoreSelection")
    }

    fun logEvent(eventCategory: String?, eventAction: String?, eventLabel: String?, orderMode: String?, screen: String?) {
        val bundle = BundleBuilder.of("EventCategory", eventCategory, "EventAction", eventAction, "EventLabel", eventLabel, "OrderMode", orderMode)
        AnalyticsEvents.sendEvent(bundle, eventAction, screen)
    }

    /**
     * Moves the user to the country (its code) on the backend. On success the country and its
     * validation become the app's and the config is handed out again; the live data gets the
     * updated user, or null on failure.
     */
    fun switchCountry(country: String): LiveData<UserModel?> {
        val data = MutableLiveData<UserModel?>()
        ProfileAdpRepo(repository.appComponent.apiClient).switchCountry(SwitchCountryModel(country), ResponseListener<UserModel> { result ->
            if (result.isSuccessful) {
                val prefManager = repository.appComponent.prefManager
                prefManager.saveCurrentCountry(country)
                AppHelper.getCountryValidation(country)?.let { prefManager.saveValidation(it) }
                repository.appComponent.configStore.reset()
            }
            data.postValue(if (result.isSuccessful) result.data else null)
        })
        return data
    }

    fun setScreenName(name: String?) {
        screenName = name
    }

    fun setPageType(type: String?) {
        pageType = type
    }

    fun getOutsideCountryMessage(): String = App.appContext.getString(R.string.sorry_we_dont_deliver_in_this_country)

    fun getDeliveryErrorMessage(): String = App.appContext.getString(R.string.sorry_we_dont_deliver_here)

    /** Checks the point against the delivery areas; the result (a Result of LocationValidator) is also kept for the store names. */
    fun validateLatLng(lat: Double, lng: Double): LiveData<Any?> {
        val data = MutableLiveData<Any?>()
        stateEvent.value = true
        repository.locationService.validateLocation(lat, lng, "LOCATION", "DELIVERY", ResponseListener<LocationValidator> { result ->
            stateEvent.postValue(false)
            if (result.isSuccessful) lastValidation = result.data
            data.postValue(result)
        })
        return data
    }

    fun loadCart() {
        val source = repository.appComponent.dbHelper.cartTableDao.getCartsLiveData()
        cartLiveData.removeSource(source)
        cartLiveData.addSource(source) { cartLiveData.value = it }
    }

    fun getCartLiveData(): LiveData<List<CartTable>> = cartLiveData

    fun getMenuConfig(storeId: Int, orderType: String): LiveData<Event<MenuConfigModel?>> = repository.getMenuConfig(storeId, orderType)

    fun getNewStoreName(): String? = lastValidation?.store?.name

    /** The address is complete when the location was validated, has a text, a street and the parts its type asks for. */
    fun validateAddress(
        locationValid: Boolean, addressText: String?, building: String?, flat: String?, street: String?,
        villa: String?, compound: String?, option: AppConstants.BuildingVillaAddressOption?
    ): Boolean {
        if (!locationValid || addressText.isNullOrBlank() || street.isNullOrBlank()) return false
        return when (option) {
            AppConstants.BuildingVillaAddressOption.BUILDING -> !building.isNullOrBlank() && !flat.isNullOrBlank()
            AppConstants.BuildingVillaAddressOption.VILLA -> !villa.isNullOrBlank()
            AppConstants.BuildingVillaAddressOption.COMPOUND -> !compound.isNullOrBlank()
            else -> true
        }
    }

    fun openDeepLink(intent: Intent) {
        deepLinkEvent.value = Event(intent)
    }

    fun logLocationEvent(eventAction: String?, orderType: String?, screen: String?) {
        val bundle = BundleBuilder.of("EventCategory", "Location", "EventAction", eventAction, "OrderType", orderType)
        AnalyticsEvents.sendEvent(bundle, eventAction, screen)
    }

    /** A located point's serviceability, with the locate step it came from and whether the location permission is granted. */
    fun trackLocationEvent(step: Int, eventAction: String?, permissionGranted: Boolean, latLng: com.sydevan.gms.map.LatLng?, orderType: String?) {
        val bundle = BundleBuilder.of("EventCategory", "Location", "EventAction", eventAction, "OrderType", orderType, "LocateStep", step.toString(),
            "LocationPermission", permissionGranted.toString(), "LatLng", latLng?.let { "${it.latitude},${it.longitude}" })
        AnalyticsEvents.sendEvent(bundle, eventAction, screenName)
    }

    fun trackChangeCountry(defaultCountry: String?, selectedCountry: String?, serviceable: String?) {
        val bundle = BundleBuilder.of("DefaultCountry", defaultCountry, "SelectedCountry", selectedCountry, "Servicable", serviceable)
        AnalyticsEvents.sendEvent(bundle, "ChangeCountry", screenName)
    }

    fun trackAction(eventCategory: String?, eventAction: String?) {
        AnalyticsEvents.sendEvent(BundleBuilder.of("EventCategory", eventCategory, "EventAction", eventAction), eventCategory, screenName)
    }

    fun trackScreenView(name: String?) {
        AnalyticsEvents.sendEvent(Bundle(), "ScreenView", name)
        TreasureDataManager.trackEvent("screen_view", pageType, hashMapOf("screen_name" to name))
    }

    /** Searches the stores of the current order mode around the saved location. */
    /** The stores of the order mode and the pickup cities of the store map, around the saved location. */
    fun refreshStores() {
        repository.loadStores(getLocationLatitude(), getLocationLongitude(), orderModeName.value)
        loadPickupStores()
    }

    /** The saved addresses as the backend answered them (null when it refused: a guest has none). */
    val loadedAddresses = MutableLiveData<List<Address>?>()

    fun refreshAddresses() {
        repository.loadAddresses(loadedAddresses)
    }

    fun handleIntent(intent: Intent) {
        openDeepLink(intent)
    }

    /** Forgets the selected address. */
    fun resetSelection() {
        selectedAddress.value = null
    }

    /** The pickup cities with their stores around the saved location, for the map. */
    val isOpenLiveData = MutableLiveData<Event<List<PickupLocation>>>()

    fun loadPickupStores() {
        repository.loadPickupLocations(getLocationLatitude(), getLocationLongitude(), orderModeName.value ?: "PICKUP", isOpenLiveData)
    }

    /** The map's feature switches, from the app settings. */
    fun isScanQrEnabled(): Boolean = isEnabled("scanQrEnableOnLocation")

    fun isFilterEnabled(): Boolean = isEnabled("MAP_ENABLE_FILTER")

    fun isStoreListEnabled(): Boolean = isEnabled("MAP_ENABLE_STORE_LIST")

    fun isMapEnabled(): Boolean = isEnabled("MAP_ENABLE_MAP")

    private fun isEnabled(key: String): Boolean = repository.appComponent.prefManager.preferences.getBoolean(key, false)

    /** The order type of the saved address: DELIVERY, STORE, CARHOP, DINEIN or DRIVETHRU ("" without one). */
    fun getSelectedOrderMode(): String = repository.appComponent.prefManager.serviceType

    fun hasSelectedStore(): Boolean = repository.appComponent.prefManager.getSavedAddress()?.store != null

    fun showProgressBar() {
        stateEvent.value = true
    }

    fun hideProgressBar() {
        stateEvent.value = false
    }

    /** The step of the order flow to go to next (3 drive-thru, 4 dine-in), for the host. */
    val stepEvent = MutableLiveData<Event<Int>>()

    fun navigateToStep(step: Int) {
        stepEvent.value = Event(step)
    }

    fun fetchStoreMenu(storeId: Int, orderType: String): LiveData<Event<PriceConfigModel?>> = repository.getPriceConfig(storeId, orderType)

    fun publishMenuConfig(menuConfig: MenuConfigModel) {
        repository.saveMenuConfig(menuConfig)
    }

    /** The store just chosen on the map, saved as the order's pickup address; null once handed on. */
    val storeSelection = MutableLiveData<Event<Address>?>()

    /**
     * Registers the chosen store with the store service for its order (delivery type 1 pickup or
     * carhop, 4 dine-in, 5 drive-thru) and saves it as the order's address; the map hears it through
     * storeSelection. The source ("map", "dropdown"...) is the screen's, kept there for the event.
     * The order is for now: a later slot chosen earlier goes (one for this store is set after this call).
     */
    fun setSelectedStore(store: Store, deliveryType: Int, source: String?) {
        clearPreOrder()
        val orderType = when (deliveryType) {
            4 -> "DINEIN"
            5 -> "DRIVETHRU"
            else -> if ("CARHOP".equals(store.addressSubType, true)) "CARHOP" else "PICKUP"
        }
        AddressADPRepo(repository.appComponent.apiClient).registerStore(store, orderType) { result ->
            if (result.isSuccessful) {
                val saved = SavedAddress()
                saved.deliveryType = deliveryType
                saved.store = store
                saved.time = System.currentTimeMillis()
                repository.appComponent.prefManager.saveAddress(saved)
                val address = Address()
                address.id = store.storeId.toString()
                address.storeId = store.storeId
                address.cityId = store.cityId
                address.addressSubType = store.addressSubType
                store.location?.let { address.lat = it.latitude; address.lng = it.longitude }
                storeSelection.value = Event(address)
            } else {
                failureLiveData.value = Event(result.failureResponse)
            }
        }
    }

    /** The address at a point from the maps geocoder: loading first, then the address or the failure's message. */
    fun locationForCoordinates(lat: Double, lng: Double): LiveData<Resource<GoogleAutoCompleteResponse?>> {
        val data = MutableLiveData<Resource<GoogleAutoCompleteResponse?>>(Resource(Resource.Status.LOADING, null, null))
        com.sydevan.me.data.api.ApiManager2.getInstance().getAddress(lat.toString(), lng.toString())
            .enqueue(object : ApiCallback<com.torlevex.api.model.geocoder.GeoCoderAddress> {
                override fun onResponse(call: ApiCall<com.torlevex.api.model.geocoder.GeoCoderAddress>, response: ApiResponse<com.torlevex.api.model.geocoder.GeoCoderAddress>) {
                    val result = response.body?.results?.firstOrNull()
                    data.value = if (result == null) Resource(Resource.Status.ERROR, null, response.body?.status ?: "location_error")
                    else Resource(Resource.Status.SUCCESS, GoogleAutoCompleteResponse("$lat,$lng", result.formattedAddress), null)
                }

                override fun onFailure(call: ApiCall<com.torlevex.api.model.geocoder.GeoCoderAddress>, t: Throwable) {
                    data.value = Resource(Resource.Status.ERROR, null, t.message)
                }
            })
        return data
    }
    /** The pre-order window of the store last asked for (loadPreOrderSlot). */
    var preOrderSlot = PreOrderSlot(null)
        private set

    /** Asks the order service for the store's pre-order window; then follows once it is in. */
    fun loadPreOrderSlot(storeId: Int, then: () -> Unit) {
        repository.appComponent.apiClient.getSlots(storeId, null).enqueue(com.torlevex.api.repo.ResultCallback<com.torlevex.api.model.checkoutapi.slotresponse.SlotResponse> {
            if (it.isSuccessful) { preOrderSlot = PreOrderSlot(it.data); then() } else failureLiveData.value = Event(it.failureResponse)
        })
    }

    /** Forgets a pre-order time chosen earlier, so the order is for now. */
    fun clearPreOrder() {
        repository.appComponent.prefManager.preferences.edit().remove("ADVANCE_ORDER_ADDRESS").apply()
    }

    /** The store's order for the later slot chosen (epoch millis), or for now without one. */
    fun setPreOrder(store: Store, slot: String?) {
        if (slot == null) return clearPreOrder()
        repository.appComponent.prefManager.putObject(SavedAddress().apply { this.store = store; time = slot.toLong() }, "ADVANCE_ORDER_ADDRESS")
    }

    /** The day and time (epoch millis) of the pre-order chosen earlier at this store; null without one. */
    fun getSelectedDate(storeId: Int): Long? = getSelectedTime(storeId)?.let { it - Math.floorMod(it + TimeZone.getDefault().getOffset(it), 86400000L) }

    fun getSelectedTime(storeId: Int): Long? = repository.appComponent.prefManager.getAdvanceOrderAddress()?.takeIf { it.store?.storeId == storeId }?.time

    fun getDefaultDate(): Long = preOrderSlot.getPreOrderDate()

    fun getDefaultTime(): Long = preOrderSlot.getDefaultTime()
}
