package app.core.common.shared.support.util

/** Converts between the map wrapper's points and the Google map's. */
object CameraUpdates {
    @JvmStatic
    fun fromLatLng(latLng: com.google.android.gms.maps.model.LatLng): com.sydevan.gms.map.LatLng =
        com.sydevan.gms.map.LatLng(latLng.latitude, latLng.longitude)

    @JvmStatic
    fun toGoogleLatLng(latLng: com.sydevan.gms.map.LatLng): com.google.android.gms.maps.model.LatLng =
        com.google.android.gms.maps.model.LatLng(latLng.latitude, latLng.longitude)
}
