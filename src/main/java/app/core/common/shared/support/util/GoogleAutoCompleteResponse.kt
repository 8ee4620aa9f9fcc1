package app.core.common.shared.support.util

/** The address found at a point: the point as "lat,lng" and the geocoder's formatted address. */
class GoogleAutoCompleteResponse(private val latlng: String?, private val address: String?) {
    fun getLatlng(): String? = latlng

    fun getAddress(): String? = address
}
