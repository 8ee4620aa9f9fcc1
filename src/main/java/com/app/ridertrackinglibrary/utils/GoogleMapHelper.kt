/*
 * Draws and updates a rider-tracking view on a GoogleMap: destination and store pins, a rider
 * marker, a route polyline decoded from a directions response, a curved arc between two points and
 * a dotted circle around a point. The camera is placed from the straight-line distance between two
 * points, through zoom helpers inherited from the base class. Most drawing runs in coroutines on
 * the given lifecycle scope, and since the rider icon loads in a coroutine started at
 * construction, each drawing path loads it again if it is still null. The rider marker, route
 * polyline and circle are kept in fields so later calls such as updatePollyLine,
 * animateMarkerOnPath and removeCircle can move or remove them, while clearMarkers wipes the whole
 * map without resetting those fields.
 */
package com.app.ridertrackinglibrary.utils

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import com.app.ridertrackinglibrary.R
import com.app.ridertrackinglibrary.entity.response.DirectionsResponse
import com.app.ridertrackinglibrary.utils.extensions.bitmapDescriptorFromVector
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.PolyUtil
import com.google.maps.android.SphericalUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin

/**
 * Takes the store and destination points used for pins and as the default start of the zoom
 * methods, and riderDeviation, the distance in meters from the nearest route vertex beyond which
 * updatePollyLine reports a deviation instead of redrawing.
 */
class GoogleMapHelper(private val googleMap: GoogleMap,
                      private val context: Context,
                      private val lifecycleScope: LifecycleCoroutineScope,
                      private var storeLatLng: LatLng,
                      private var destinationLatLng: LatLng,
                      private var riderDeviation: Double
) : CommonMapHelper() {


    /**
     * Null until initResourcesBitMap finishes, so every method that adds the rider marker loads it
     * first when it is still null.
     */
    private var bikeBitmap: BitmapDescriptor? = null
    private var circle: Circle? = null
    private var mBikeMarker: Marker? = null
    private var routePolyline: Polyline? = null

    /**
     * Filled only by showStoreMarker and showHomeAddressMarker and never emptied in this class, so
     * repeated showArcOnMap calls keep adding entries, including null results of addMarker.
     */
    private val markerList = ArrayList<Marker?>()


    init {
        // Zoom gestures are turned off so the zoom level is set only by the camera methods below.
        googleMap.uiSettings.isZoomGesturesEnabled = false
        initResources()
    }

    interface LatLngInterpolator {
        fun interpolate(fraction: Float, a: LatLng, b: LatLng): LatLng
    }

    /**
     * GoogleMap.clear removes every marker, polyline and circle, including those still referenced
     * by mBikeMarker, routePolyline and circle.
     */
    private fun clearMarkers() {
        googleMap.clear()
    }

    /**
     * Waits for the given delay, turns the rider marker toward the new point, then slides it there
     * over 1000 ms with linear interpolation; it does nothing when no rider marker exists yet.
     */
    fun animateMarkerOnPath(lastPoint: LatLng, currentPoint: LatLng, delay: Long = 0) {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                delay(delay)
            }
            // Checked after the wait, because the marker may have been replaced or not yet created
            // while the coroutine was suspended.
            if (mBikeMarker == null) return@launch

            // computeHeading gives degrees clockwise from north, for example about 90 when the
            // rider moves due east, which becomes the marker rotation.
            val animatedBearing = SphericalUtil.computeHeading(lastPoint, currentPoint)
            mBikeMarker?.rotation = animatedBearing.toFloat()
            val duration = 1000L
            val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
            valueAnimator.duration = duration

            val latLngInterpolator = LatLngInterpolatorLinear()
            // Each animation frame places the marker at the fraction of the way from lastPoint to
            // currentPoint, for example halfway at fraction 0.5.
            valueAnimator.addUpdateListener { animation ->
                val interpolatedPosition =
                    latLngInterpolator.interpolate(animation.animatedFraction, lastPoint, currentPoint)
                mBikeMarker?.position = interpolatedPosition
            }

            valueAnimator.start()
        }
    }




    private fun initResources() {
        lifecycleScope.launch {
            initResourcesBitMap()
        }
    }

    /**
     * Suspends while the vector drawable is turned into a descriptor; callers that need the icon
     * await it here.
     */
    private suspend fun initResourcesBitMap() {
        bikeBitmap = context.bitmapDescriptorFromVector(
            "map_google", R.drawable.ic_icon_rider_bike
        )

    }

    /**
     * Fits the camera to every stored marker with padding of 40 percent of the screen width, for
     * example 432 px on a 1080 px wide screen; with more than one marker, the bounds animation is
     * followed at once by a zoom-12 animation centred on the bounds.
     */
    private fun latLngBoundsZoom() {
        if (markerList.size > 0) {
            val builder = LatLngBounds.Builder()
            for (marker in markerList) {
                if (marker != null) builder.include(marker.position)
            }
            val displayMetrics = context.resources.displayMetrics
            val deviceWidth = displayMetrics.widthPixels
            val deviceHeight = displayMetrics.heightPixels
            val bounds = builder.build()
            val padding = (deviceWidth * 0.40).toInt()
            if (markerList.size > 1) {
                this.googleMap.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        bounds, deviceWidth, deviceHeight, padding
                    )
                )

                this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(bounds.center, 12f))
            } else {
                this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(bounds.center, 35f))
            }
        }
    }

    /**
     * Centres on the rider with a zoom picked from the distance to the destination; it returns
     * without moving the camera when either coordinate is exactly 0.0, which is treated as an
     * unset position.
     */
    fun setZoomLevelAtRider(currentPosition: LatLng = storeLatLng) {
        if (currentPosition.latitude == 0.0 || currentPosition.longitude == 0.0) return

        val distance = calculateDistance(currentPosition, destinationLatLng)
        val zoomLevel = getZoomLevelForDistanceForTracking(distance)
        googleMap.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                currentPosition, zoomLevel
            )
        )
    }

    /**
     * Centres the camera on the middle of the two points, with a zoom level picked from their
     * distance in meters.
     */
    private fun adjustMapZoom(start: LatLng, end: LatLng) {
        val distance = calculateDistance(start, end)
        val builder = LatLngBounds.Builder()
        builder.include(start)
        builder.include(end)
        val bounds = builder.build()
        val zoomLevel = getZoomLevelForDistance(distance)
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(bounds.center, zoomLevel))
    }

    fun setZoomLevel(currentPosition: LatLng = storeLatLng) {
        if (currentPosition.latitude == 0.0 || currentPosition.longitude == 0.0) return

        adjustMapZoom(currentPosition, destinationLatLng)
    }

    /**
     * Unlike setZoomLevel, it does not skip positions with a zero coordinate.
     */
    fun setZoomLevelPipMode(currentPosition: LatLng = storeLatLng) {
        adjustMapZoomPipMode(currentPosition, destinationLatLng)
    }

    private fun adjustMapZoomPipMode(start: LatLng, end: LatLng) {
        val distance = calculateDistance(start, end)
        val builder = LatLngBounds.Builder()
        builder.include(start)
        builder.include(end)
        val bounds = builder.build()
        val zoomLevel = getZoomLevelForDistanceInPipMode(distance)
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(bounds.center, zoomLevel))
    }

    /**
     * Location.distanceTo returns the distance in meters as a Float; the provider strings are only
     * labels and play no part in the result.
     */
    private fun calculateDistance(start: LatLng, end: LatLng): Float {
        val startLocation = Location("start").apply {
            latitude = start.latitude
            longitude = start.longitude
        }
        val endLocation = Location("end").apply {
            latitude = end.latitude
            longitude = end.longitude
        }
        return startLocation.distanceTo(endLocation)
    }


    fun setRiderMarkerAnchor(startX: Float, startY: Float) {
        mBikeMarker?.setAnchor(startX, startY)
    }

    /**
     * Removes any previous rider marker before adding a new one at the current position, drawn
     * under markers with a higher zIndex.
     */
    fun showRiderNearByStore(riderLastPosition: LatLng, riderCurrentPosition: LatLng) {
        lifecycleScope.launch {
            this@GoogleMapHelper.mBikeMarker?.remove()

            if (bikeBitmap == null) {
                initResourcesBitMap()
            }
            this@GoogleMapHelper.mBikeMarker = googleMap.addMarker(
                MarkerOptions().position(riderCurrentPosition).anchor(0.7f, 0.4f).icon(bikeBitmap)
                    .zIndex(1f)
            )
        }
    }


    /**
     * Returns without drawing when the response has no routes; otherwise it clears the map, draws
     * the decoded route, pins the destination at the route's last point and the rider at its
     * first, then zooms to fit both ends. The decoded list must not be empty, since first and last
     * throw on an empty list.
     */
    @SuppressLint("PotentialBehaviorOverride")
    fun drawPollyLineFirstTime(data: DirectionsResponse) {
        val pollyData = data.routes?.firstOrNull() ?: return
        lifecycleScope.launch {
            val points = pollyData.overview_polyline.points
            val polylineList = PolyUtil.decode(points)
            clearMarkers()
            val polylineOptions = PolylineOptions().apply {
                color(ContextCompat.getColor(context, getPollyLineColor()))
                width(9f)
                addAll(polylineList)
            }
            if (bikeBitmap == null) {
                initResourcesBitMap()
            }

            // Kept so updatePollyLine can remove this line before drawing the shortened one.
            this@GoogleMapHelper.routePolyline = googleMap.addPolyline(polylineOptions)

            val marker = MarkerOptions().position(polylineList.last())
                .title(context.getString(R.string.title_home)).anchor(0.5f, 0.7f)
                .icon(context.bitmapDescriptorFromVector("map_google", R.drawable.ic_pin_desti))
            googleMap.addMarker(marker)

            this@GoogleMapHelper.mBikeMarker = googleMap.addMarker(
                MarkerOptions().position(polylineList.first()).anchor(0.5f, 0.7f).icon(bikeBitmap)
                    .zIndex(2f)
            )
            adjustMapZoom(polylineList.first(), polylineList.last())
        }
    }

    /**
     * Measures the distance to each route vertex, not to the segments between them, and reports a
     * deviation when the nearest vertex is farther than the limit; for example, with the nearest
     * vertex 45 m away and a limit of 30, the result is true. An empty route gives MAX_VALUE and
     * so always counts as a deviation.
     */
    private suspend fun checkDeviation(riderCurrentPosition: LatLng, polylinePoints: List<LatLng>, deviation: Double): Boolean {
        val distances = polylinePoints.map { point ->
            SphericalUtil.computeDistanceBetween(riderCurrentPosition, point)
        }
        val minDistance = distances.minOrNull() ?: Double.MAX_VALUE
        return minDistance > deviation
    }


    /**
     * The map is cleared and the circle and camera move are applied outside the coroutine, while
     * the destination pin and rider marker are added inside it once the icon is ready.
     */
    fun drawGeofenceCircle(
        center: LatLng, radius: Double,
        spaceLength: Float, borderWidth: Float, riderCurrentPosition: LatLng
    ) {
        clearMarkers()
        lifecycleScope.launch {
            googleMap.addMarker(
                MarkerOptions().position(destinationLatLng).title(context.getString(R.string.title_home))
                    .icon(
                        context.bitmapDescriptorFromVector(
                            "map_google", R.drawable.ic_pin_desti
                        )
                    )
            )

            if (bikeBitmap == null) {
                initResourcesBitMap()
            }
            this@GoogleMapHelper.mBikeMarker = googleMap.addMarker(
                MarkerOptions().position(riderCurrentPosition).anchor(0.9f, 0.9f).icon(bikeBitmap)
                    .zIndex(2f)
            )
        }

        // Draws the circle border as dots separated by gaps of spaceLength pixels.
        val pattern: List<PatternItem> = listOf(Dot(), Gap(spaceLength))
        val circleOptions = CircleOptions().center(center).radius(radius).strokePattern(pattern)
            .strokeWidth(borderWidth).strokeColor(ContextCompat.getColor(context, R.color.green))
            .fillColor(ContextCompat.getColor(context, R.color.green_with_opacity_8))
        circle = googleMap.addCircle(circleOptions)
        setZoomMapWhenCircle()
    }

    /**
     * Centres on the destination at a fixed zoom of 16, not on the circle centre passed to
     * drawGeofenceCircle.
     */
    fun setZoomMapWhenCircle() {
        val zoom = 16f
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(destinationLatLng, zoom))
    }

    fun removeCircle() {
        if (circle != null) {
            circle?.remove()
            circle = null
        }
    }

    /**
     * Builds a circular arc from latLng1 to latLng2 whose bulge depends on direction: arch is half
     * of |sin(bearing)|, so an east-west pair bulges most, at 0.5. With chord d, the sagitta is
     * arch times d/2, the radius is (1+arch²)·d/2/(2·arch) and the centre lies
     * (1−arch²)·d/2/(2·arch) to the right of the midpoint. For example, bearing 90 and d 1000 m
     * give a radius of 625 m, a centre 375 m from the midpoint and a 250 m bulge.
     */
    private suspend fun createArc(
        latLng1: LatLng, latLng2: LatLng, width: Float, color: Int
    ): PolylineOptions {
        val steps = 100
        val bearing =
            Utils.getBearing(latLng1.latitude, latLng1.longitude, latLng2.latitude, latLng2.longitude)
        // For a bearing that is an exact multiple of 180, arch would be zero or close to it and
        // the radius would divide by almost nothing, so a straight two-point line is returned.
        if (bearing % 180.0 == 0.0) {
            return PolylineOptions().add(latLng1, latLng2).width(width).color(color).geodesic(true)
                .jointType(JointType.BEVEL)
        }
        val arch = abs(sin(bearing * PI / 180) * 0.5)
        val totalDistance = SphericalUtil.computeDistanceBetween(latLng1, latLng2)
        val heading = SphericalUtil.computeHeading(latLng1, latLng2)
        val middle = SphericalUtil.computeOffset(latLng1, totalDistance * 0.5, heading)
        val polylineOptions = PolylineOptions()
        val archSquared = arch * arch
        val archDouble = 2 * arch
        // Radius of the circle the arc lies on
        val radius = (1 + archSquared) * totalDistance * 0.5 / archDouble
        // Circle centre, shifted sideways from the midpoint of the straight line
        val arcCenter = SphericalUtil.computeOffset(
            middle, (1 - archSquared) * totalDistance * 0.5 / archDouble, heading + 90.0
        )
        var startHeading = SphericalUtil.computeHeading(arcCenter, latLng1)
        val endHeading = SphericalUtil.computeHeading(arcCenter, latLng2)
        if (startHeading > 180.0) {
            startHeading -= 360
        }
        // The sweep from start to end heading is wrapped into the range −180 to 180 so the arc
        // takes the shorter way round the centre, then split into 100 equal steps.
        val step = ((if (endHeading > 180.0) endHeading - 360 else endHeading) - startHeading)
            .let { if (it > 180.0) it - 360 else if (it < -180.0) it + 360 else it } / steps
        // Adds the points at steps 0 to 99, and then the exact end point, so the line finishes on
        // latLng2 despite rounding.
        for (i in 0 until steps) {
            polylineOptions.add(SphericalUtil.computeOffset(arcCenter, radius, i * step + startHeading))
        }
        polylineOptions.add(latLng2)
        return polylineOptions.width(width).color(color).geodesic(true).jointType(JointType.BEVEL)
    }


    /**
     * The arc and the final zoom use the arguments, while the two pins use the points given to the
     * constructor; each pin also moves the camera through latLngBoundsZoom before adjustMapZoom
     * runs last. The arc geometry is computed on the Default dispatcher, and the polyline is added
     * back on the scope's thread.
     */
    fun showArcOnMap(storeLatLng: LatLng, destinationLatLng: LatLng) {
        lifecycleScope.launch {
            clearMarkers()
            showStoreMarker()
            showHomeAddressMarker()
            val options = withContext(Dispatchers.Default) {
                createArc(
                    storeLatLng, destinationLatLng, 9f, color = ContextCompat.getColor(context, getArchColor())
                )
            }
            this@GoogleMapHelper.googleMap.addPolyline(options)
            adjustMapZoom(storeLatLng, destinationLatLng)

        }
    }

    private fun showHomeAddressMarker() {
        val markerOptions = MarkerOptions().position(destinationLatLng).anchor(0.5f, 0.7f)
            .title(context.getString(R.string.title_home))
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_desti))
        // addMarker may return null, which is still added to markerList; latLngBoundsZoom skips
        // null entries.
        val marker = googleMap.addMarker(markerOptions)
        markerList.add(marker)
        latLngBoundsZoom()
    }

    private fun showStoreMarker() {
        val markerOptions =
            MarkerOptions().position(storeLatLng).anchor(0.5f, 0.7f).title(context.getString(R.string.title_store))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_icon_pin_store_kfc))
                .zIndex(2f)
        val marker = googleMap.addMarker(markerOptions)
        markerList.add(marker)
        latLngBoundsZoom()
    }

    fun adjustCircleZoomPipMode(start: LatLng, end: LatLng) {
        adjustMapZoomPipMode(start, end)
    }

    /**
     * Clears the map and shows only the destination pin and the rider marker, with no route line,
     * then zooms to fit both.
     */
    fun drawMapMarkerForClubbedAndNoPollyLineOrder(riderLatLng: LatLng) {
        lifecycleScope.launch {
            clearMarkers()
            if (bikeBitmap == null) {
                initResourcesBitMap()
            }
            googleMap.addMarker(
                MarkerOptions().position(destinationLatLng).title(context.getString(R.string.title_home))
                    .anchor(0.5f, 0.7f)
                    .icon(context.bitmapDescriptorFromVector("map_google", R.drawable.ic_pin_desti))
            )
            this@GoogleMapHelper.mBikeMarker = googleMap.addMarker(
                MarkerOptions().position(riderLatLng).anchor(0.5f, 0.7f).icon(bikeBitmap)
                    .zIndex(2f)
            )

            adjustMapZoom(riderLatLng, destinationLatLng)
        }

    }

    /**
     * Interpolates latitude and longitude separately in degrees; for example, fraction 0.5 between
     * (10, 20) and (12, 24) gives (11, 22).
     */
    class LatLngInterpolatorLinear : LatLngInterpolator {
        override fun interpolate(fraction: Float, a: LatLng, b: LatLng): LatLng {
            val lat = fraction * (b.latitude - a.latitude) + a.latitude
            val lng = fraction * (b.longitude - a.longitude) + a.longitude
            return LatLng(lat, lng)
        }
    }

    // Drops the points before the one nearest to the rider
    private suspend fun getRemainingPolyline(riderCurrentPosition: LatLng, polylinePoints: List<LatLng>): List<LatLng> {
        var minDistance = Double.MAX_VALUE
        var nearestIndex = 0

        polylinePoints.forEachIndexed { index, point ->
            val distance = SphericalUtil.computeDistanceBetween(riderCurrentPosition, point)
            // A strict comparison keeps the first of several equally near points.
            if (distance < minDistance) {
                minDistance = distance
                nearestIndex = index
            }
        }

        // When the nearest point is the last one, or the list is empty, an empty list is returned;
        // otherwise the list from the nearest index to the end is returned, for example points 2
        // to 4 of a five-point route whose nearest point is index 2.
        return if (nearestIndex < polylinePoints.size - 1) {
            polylinePoints.subList(nearestIndex, polylinePoints.size)
        } else {
             listOf()
        }
    }

    /**
     * Returns silently when the response is null or has no routes. When the rider is off the
     * route, only the callback is run and nothing is redrawn; otherwise the rider marker is
     * animated and the route line is replaced by the part still ahead of the rider.
     */
    fun updatePollyLine(
        riderLastPosition: LatLng,
        riderCurrentPosition: LatLng,
        response: DirectionsResponse?,
        callback: () -> Unit
    ) {

        val data = response ?: return

        val route = data.routes?.firstOrNull() ?: return
        lifecycleScope.launch {
            // Fetch the polyline points from the route
            val points = route.overview_polyline.points
            // Decode the polyline into a list of LatLng points
            val polylinePoints = PolyUtil.decode(points)

            val hasDeviated = withContext(Dispatchers.Default) {
                checkDeviation(riderCurrentPosition, polylinePoints, riderDeviation)
            }

            if (hasDeviated) {
                callback.invoke()
                return@launch
            }

            // Animate the rider marker from the last position to the current one
            animateMarkerOnPath(riderLastPosition, riderCurrentPosition)

            // Re-draw the polyline to reflect the updated rider position
            withContext(Dispatchers.Default) {
                // Matches the 1000 ms marker animation, so the line is shortened only after the
                // marker has reached its new position.
                delay(1000)
            }
            val remainingPath =
                withContext(Dispatchers.Default) {
                    getRemainingPolyline(riderCurrentPosition, polylinePoints)
                }


            // The old line is removed before the new one is added, so only one route line is shown
            // at a time.
            routePolyline?.remove()
            // Create polyline options for the updated drawing
            val polylineOptions = PolylineOptions().apply {
                color(ContextCompat.getColor(context, getPollyLineColor()))
                width(9f)
                addAll(remainingPath) // Only the part still ahead of the rider
            }

            // Add the updated polyline to the map
            this@GoogleMapHelper.routePolyline = googleMap.addPolyline(polylineOptions)


        }

    }


}
