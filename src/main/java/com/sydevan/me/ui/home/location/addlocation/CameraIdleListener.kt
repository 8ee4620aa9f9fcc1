/*
 * When the map camera stops moving, this listener reads the camera target into the fragment's
 * latLng and checks it against the stored country's geofence. Depending on the result, it either
 * passes a country validation found for that point to handleSelectedPlace, shows a not-deliverable
 * message, or passes the stored country's area on and plays a sliding animation on the separator.
 * It keeps no state of its own and reads and writes fields of the LocationFragment it was built
 * with.
 */
package com.sydevan.me.ui.home.location.addlocation

import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation

import com.sydevan.gms.map.AmericanaMap
import com.sydevan.me.data.preference.PrefManager

import java.util.Locale

import app.core.common.shared.support.util.CameraUpdates
import app.core.common.shared.support.util.AppHelper
import app.core.common.shared.support.util.DimensionUtils
import app.core.common.shared.support.util.SharedPrefEditor
import app.core.common.shared.support.util.GeoUtils

class CameraIdleListener(private val locationFragment: LocationFragment) : AmericanaMap.CameraIdleListener {
    override fun onCameraIdle() {
        locationFragment.apply {
            // The fragment's view is null before creation and after destruction, so returning here
            // keeps the non-null assertions on views below from throwing.
            if (view == null) return
            // Every camera stop resets validity; in this code only LocationResultObserver sets it
            // back to true, on a successful result with a store.
            isLocationValid = false
            val latlng = map!!.googleMap?.cameraPosition?.target
            latLng = CameraUpdates.fromLatLng(latlng!!)
            val area = AppHelper.getCountryValidation(PrefManager.getCountryCode())
            // Because && binds tighter than ||, the fence branch runs when the geofence is enabled
            // and either no area exists for the country code, or the point lies outside the fence
            // and the area has fence coordinates; an area with null coordinates always takes the
            // else branch.
            if (PrefManager.getInstance().isGeoFenceEnabled()
                && (area == null
                        || !GeoUtils.containsLocation(
                    latLng!!,
                    AppHelper.getGeoFence(area)
                ) && area.countryGeoFenceCoords != null)
            ) {
                // fence logic here
                if (AppHelper.findCountryValidation(CameraUpdates.toGoogleLatLng(latLng!!)) != null) {
                    // Both outcomes clear the pending and selected place before showing the new
                    // place or the error.
                    hasPendingPlace = false
                    selectedPlace = null
                    handleSelectedPlace(AppHelper.findCountryValidation(CameraUpdates.toGoogleLatLng(latLng!!)))
                } else {
                    hasPendingPlace = false
                    selectedPlace = null
                    showNotDeliverable(locationViewModel!!.getDeliveryErrorMessage())
                }
            } else {
                // area can be null here only when the geofence is disabled, since a null area with
                // the fence enabled takes the branch above.
                handleSelectedPlace(area)
                // The first idle after loading only clears isFirstLoad; each later idle hides the
                // marker hint and stores the "old_user" flag.
                if (!isFirstLoad) {
                    LocationFragment.setVisibilities(vTriange!!, tvMarkerTitle!!, View.GONE)
                    SharedPrefEditor.putBoolean(
                        locationViewModel!!.repository.appComponent.prefManager.preferences,
                        "old_user",
                        true
                    )
                } else {
                    isFirstLoad = false
                }
                // The slide covers the full screen width: rightward when the default locale
                // language is English, leftward for any other language.
                slideAnimation = TranslateAnimation(
                    0f,
                    if (Locale.getDefault().language.equals("en", ignoreCase = true))
                        DimensionUtils.getScreenWidth().toFloat() else -DimensionUtils.getScreenWidth().toFloat(),
                    0f, 0f
                )
                // One reversed repeat makes the separator slide out for 700 ms and back for 700
                // ms; with fillAfter false it ends at its original position.
                slideAnimation!!.repeatCount = 1
                slideAnimation!!.repeatMode = Animation.REVERSE
                slideAnimation!!.interpolator = LinearInterpolator()
                slideAnimation!!.fillAfter = false
                slideAnimation!!.duration = 700
                vSeparator!!.startAnimation(slideAnimation)
            }
        }
    }
}
