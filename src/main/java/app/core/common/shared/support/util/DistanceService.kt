package app.core.common.shared.support.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.sydevan.me.data.preference.PrefManager
import com.torlevex.api.model.address.PickupLocation
import com.torlevex.api.model.address.Store
import com.torlevex.api.model.config.CountrySpecificValidation

/**
 * Distances between the user and the pickup stores: the stores within a radius (km, as the
 * stores' displacement), sorted nearest first, and the labels of the order modes.
 */
object DistanceService {
    /** The stores of the pickup cities within the radius; a radius of 0 or less keeps every store. */
    @JvmStatic
    fun filterByRadius(distanceKm: Int, cities: List<PickupLocation>): ArrayList<Store> {
        val stores = cities.flatMap { it.stores ?: emptyList() }
        return ArrayList(if (distanceKm <= 0) stores else stores.filter { it.displacement <= distanceKm })
    }

    /**
     * Sets each store's displacement (km) and distance (m) from the user, keeps only open stores
     * (status 2) when asked, and sorts nearest first. Without a user location the order stays.
     */
    @JvmStatic
    fun sortStores(stores: List<Store>, userLocation: Location?, context: Context, orderMode: Int, openOnly: Boolean): ArrayList<Store> {
        val result = ArrayList(if (openOnly) stores.filter { it.storeStatusType == 2 } else stores)
        if (userLocation != null) {
            for (store in result) {
                val location = store.location ?: continue
                val meters = FloatArray(1)
                Location.distanceBetween(userLocation.latitude, userLocation.longitude, location.latitude, location.longitude, meters)
                store.displacement = meters[0] / 1000.0
                store.distance = meters[0].toLong().toString()
            }
            result.sortBy { it.displacement }
        }
        return result
    }

    /** The stores within the radius (km) and how many they are. */
    @JvmStatic
    fun storesWithinRadius(radiusKm: Int, stores: List<Store>): Pair<List<Store>, Int> {
        val inside = stores.filter { it.displacement <= radiusKm }
        return inside to inside.size
    }

    /** The stores of the pickup cities that can take an order now or later (not offline, status 1). */
    @JvmStatic
    fun pickupStoresForStatus(cities: List<PickupLocation>): ArrayList<Store> =
        ArrayList(cities.flatMap { it.stores ?: emptyList() }.filter { it.storeStatusType != 1 })

    /** Each store once (by store id), in the given order. */
    @JvmStatic
    fun dedupe(stores: List<Store>): ArrayList<Store> = ArrayList(stores.distinctBy { it.storeId })

    /** Whether the point lies in the app's country, with the country found there. */
    @JvmStatic
    fun isInsideCountry(latitude: Double, longitude: Double): Pair<Boolean, CountrySpecificValidation?> {
        val validation = AppHelper.findCountryValidation(LatLng(latitude, longitude))
        return (validation != null && validation.country.equals(PrefManager.getCountryCode(), ignoreCase = true)) to validation
    }

    @JvmStatic
    fun bitmapFromDrawable(resId: Int, context: Context): Bitmap {
        val drawable = ContextCompat.getDrawable(context, resId)!!
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }

    /** The order mode's name for analytics: 1 pickup, 2 carhop, 3 drive-thru, 5 dine-in, else delivery. */
    @JvmStatic
    fun modeLabel(orderMode: Int): String = when (orderMode) {
        1 -> "Pickup"
        2 -> "Carhop"
        3 -> "DriveThru"
        5 -> "DineIn"
        else -> "Delivery"
    }

    @JvmStatic
    fun modeLabelFor(orderMode: Int, context: Context): String = modeLabel(orderMode)

    /** Whether the point lies in the app's country, and whether it lies in any served country. */
    @JvmStatic
    fun isCountryServiceable(latitude: Double, longitude: Double): Pair<Boolean, Boolean> =
        isInsideCountry(latitude, longitude).let { it.first to (it.second != null) }

    /** Metres between a store and a point. */
    @JvmStatic
    fun distanceMeters(location: com.torlevex.api.model.address.Location, latLng: com.sydevan.gms.map.LatLng): Float {
        val meters = FloatArray(1)
        Location.distanceBetween(location.latitude, location.longitude, latLng.latitude, latLng.longitude, meters)
        return meters[0]
    }

    /** Every store of the pickup cities. */
    @JvmStatic
    fun toStores(cities: List<PickupLocation>): ArrayList<Store> = filterByRadius(0, cities)

    /** The stores of one pickup city. */
    @JvmStatic
    fun storesForCity(cityId: Int, cities: List<PickupLocation>): ArrayList<Store> =
        filterByRadius(0, cities.filter { it.cityId == cityId })

    @JvmStatic
    fun copyStores(stores: List<Store>): ArrayList<Store> = ArrayList(stores)

    /** A coordinate rounded to 6 decimals (about 0.1 m). */
    @JvmStatic
    fun roundCoordinate(value: Double): Double = Math.round(value * 1e6) / 1e6

    /** How many order modes the store offers, with the label of the last one found. */
    @JvmStatic
    fun serviceCount(store: Store, context: Context): Pair<Int, String> {
        val services = store.services ?: return 0 to ""
        val offered = listOf(services.tak to 1, services.carHop to 2, services.driveThru to 3, services.din to 5)
            .filter { it.first == 1 }
        return offered.size to (offered.lastOrNull()?.let { modeLabelFor(it.second, context) } ?: "")
    }

    /** Metres between a store's location and a point. */
    @JvmStatic
    fun distanceBetween(location: com.torlevex.api.model.address.Location, point: com.sydevan.gms.map.LatLng): Double {
        val meters = FloatArray(1)
        Location.distanceBetween(location.latitude, location.longitude, point.latitude, point.longitude, meters)
        return meters[0].toDouble()
    }
}
