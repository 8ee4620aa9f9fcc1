/*
 * Wraps either a Huawei map or a Google map and sends each call to whichever one the constructor
 * supplied. Style, camera-target and idle-listener calls check the Google map first and then the
 * Huawei map. Camera moves on the Huawei side go through animateToLatLngZoom. Arc drawing works
 * only on the Huawei map, using GeoMath headings and offsets to place points on a circle through
 * both endpoints. The static helpers forward camera events to the listeners that callers register.
 */
package com.sydevan.gms.map;

import android.content.Context;

import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.huawei.hms.maps.CameraUpdate;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.PolylineOptions;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AmericanaMap {
    /**
     * Reasons handed to CameraMoveListener.onCameraMoveStarted; notifyCameraMoveStarted passes
     * UnKnown.
     */
    public enum CameraMoveReason {
        UnKnown,
        REASON_GESTURE,
        REASON_API_ANIMATION,
        REASON_DEVELOPER_ANIMATION;

        public static final CameraMoveReasonCompanion Companion = new CameraMoveReasonCompanion(null);

        public static final class CameraMoveReasonCompanion {
            public CameraMoveReasonCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            }
        }
    }

    /**
     * Each constructor sets exactly one of these two fields and leaves the other null, and every
     * method picks its branch by testing them for null.
     */
    public final HuaweiMap map;
    public final GoogleMap googleMap;

    public AmericanaMap(HuaweiMap huaweiMap) {
        this.map = huaweiMap;
        this.googleMap = null;
    }

    public AmericanaMap(GoogleMap googleMap) {
        this.map = null;
        this.googleMap = googleMap;
    }

    public interface CameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
    }

    public interface CameraMoveListener extends OnCameraMoveStartedListener {
        void onCameraMoveStarted(CameraMoveReason reason);

        void onCameraMoveCanceled();
    }

    /**
     * Each SDK loads the raw style resource with its own MapStyleOptions class; when neither map
     * is set, the call does nothing.
     */
    public final void setMapStyle(int styleRes, Context context) {
        if (this.googleMap != null) {
            this.googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, styleRes));
        } else if (this.map != null) {
            this.map.setMapStyle(com.huawei.hms.maps.model.MapStyleOptions.loadRawResourceStyle(context, styleRes));
        }
    }

    /**
     * The int zoom is widened to float, so 15 becomes 15.0f, and the float overload does the work.
     */
    public final void moveCamera(LatLng latLng, int zoomLevel) {
        moveCamera(latLng, (float) zoomLevel);
    }

    /**
     * The Google map jumps to the target at once, while the Huawei map is animated there instead.
     */
    public final void moveCamera(LatLng latLng, float zoomLevel) {
        if (this.googleMap != null) {
            this.googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(
                    new com.google.android.gms.maps.model.LatLng(latLng.latitude, latLng.longitude), zoomLevel));
        } else {
            animateToLatLngZoom(latLng, zoomLevel);
        }
    }

    /**
     * A null listener can be registered, because notifyCameraIdle skips a null listener when the
     * map fires.
     */
    public final void setCameraIdleListener(CameraIdleListener listener) {
        if (this.googleMap != null) {
            this.googleMap.setOnCameraIdleListener(() -> notifyCameraIdle(listener));
        } else if (this.map != null) {
            this.map.setOnCameraIdleListener(() -> notifyCameraIdle(listener));
        }
    }

    /**
     * Draws a curved arc from start to end as 100 sampled points plus the end point. Points on the
     * same longitude are joined by a straight line. Nothing is drawn when the map is null.
     */
    public final void addGeodesicPolyline(LatLng startLatLng, LatLng endLatLng, int color) {
        Intrinsics.checkNotNullParameter(startLatLng, "startLatLng");
        Intrinsics.checkNotNullParameter(endLatLng, "endLatLng");
        HuaweiMap huaweiMap = this.map;
        if (huaweiMap != null) {
            com.huawei.hms.maps.model.LatLng startLocation = startLatLng.toHuaweiLatLng();
            com.huawei.hms.maps.model.LatLng endLocation = endLatLng.toHuaweiLatLng();
            Intrinsics.checkNotNullParameter(startLocation, "startLocation");
            Intrinsics.checkNotNullParameter(endLocation, "endLocation");

            // The difference between the longitude of the end point and the longitude of the starting point
            double dLng = Math.toRadians(endLocation.longitude - startLocation.longitude);

            // Bearing from the start point to the end point
            double y = Math.sin(dLng) * Math.cos(Math.toRadians(endLocation.latitude));
            double cosStartLat = Math.cos(Math.toRadians(startLocation.latitude));
            double sinEndLatCosStartLat = Math.sin(Math.toRadians(endLocation.latitude)) * cosStartLat;
            double sinStartLat = Math.sin(Math.toRadians(startLocation.latitude));
            double x = sinEndLatCosStartLat - Math.cos(dLng) * (Math.cos(Math.toRadians(endLocation.latitude)) * sinStartLat);
            // atan2 gives a bearing from -180 to 180 degrees; adding 360 and taking the remainder
            // maps it to 0 to 360 before the sine.
            double bearing = Math.toDegrees(Math.atan2(y, x));

            // Curvature factor of the arc, derived from the bearing
            double offset = Math.abs(Math.sin((((bearing + 360.0) % 360.0) * Math.PI) / 180.0) * 0.5d);
            // The offset is |sin(bearing)| * 0.5, so it ranges from 0 for due north or south to
            // 0.5 for due east or west (bearing 90 gives 0.5). A zero offset must take this
            // branch, because arcRadius and centreDistance below divide by it.
            if (dLng == 0.0d || offset == 0.0d) {
                huaweiMap.addPolyline(new PolylineOptions().add(startLocation).add(endLocation).width(5.0f).color(color).geodesic(true).jointType(2));
                return;
            }

            // Haversine formula
            double lat1 = Math.toRadians(startLocation.latitude);
            double long1 = Math.toRadians(startLocation.longitude);
            double lat2 = Math.toRadians(endLocation.latitude);
            double long2 = Math.toRadians(endLocation.longitude);
            double dLat = lat1 - lat2;
            double dLng2 = long1 - long2;

            double a = Math.sin(dLat * 0.5d);
            double sin = Math.sin(dLng2 * 0.5d);
            double earthRadiusMeters = 6371009.0d; // Earth's Radius
            // This gives the great-circle distance in metres between the two points, which sets
            // the chord length of the arc.
            double distanceBetween = Math.asin(Math.sqrt(Math.cos(lat2) * (Math.cos(lat1) * (sin * sin)) + (a * a))) * 2.0d * earthRadiusMeters;

            double course = GeoMath.computeHeading(startLocation, endLocation); // heading from the start point to the end point

            com.huawei.hms.maps.model.LatLng midpoint = GeoMath.computeOffset(startLocation, distanceBetween * 0.5d, course);
            Intrinsics.checkNotNullExpressionValue(midpoint, "computeOffset(startLocat… distance * 0.5, heading)");

            PolylineOptions options = new PolylineOptions();

            // Radius of the arc
            double arcRadius = 0.5d * distanceBetween * (1 + (offset * offset)) / (2 * offset);
            double step = 100;
            // Centre of the arc lies perpendicular to the midpoint at this distance
            double centreDistance = distanceBetween * 0.5d * (1 - (offset * offset)) / (offset * 2);
            // The centre sits to the right of the start-to-end course, at a right angle to it from
            // the midpoint.
            com.huawei.hms.maps.model.LatLng arcCentre = GeoMath.computeOffset(midpoint, centreDistance, course + 90.0d);
            Intrinsics.checkNotNullExpressionValue(arcCentre, "computeOffset(p, x, heading + 90.0)");

            double heading1 = GeoMath.computeHeading(arcCentre, startLocation);
            double heading2 = GeoMath.computeHeading(arcCentre, endLocation);

            // Headings above 180 are moved into a signed range, so 350 becomes -10. A sweep from
            // 350 to 10 then spans 20 degrees instead of -340.
            if (heading1 > 180.0d) {
                heading1 -= 360.0d;
            }

            if (heading2 > 180.0d) {
                heading2 -= 360.0d;
            }

            // With 100 steps, the loop reaches heading1 + 99 * headingStep, one step short of
            // heading2, so the exact end point is appended after the loop.
            double headingStep = (heading2 - heading1) / step;
            for (int index = 0; index < 100; index++) {
                com.huawei.hms.maps.model.LatLng arcPoint = GeoMath.computeOffset(arcCentre, arcRadius, heading1 + (index * headingStep));
                Intrinsics.checkNotNullExpressionValue(arcPoint, "computeOffset(c, r, h1 + i * step)");
                options.add(arcPoint);
            }
            options.add(endLocation);
            huaweiMap.addPolyline(options.width(5.0f).color(color).geodesic(true).jointType(2));
        }
    }

    /**
     * The camera update is built even when the Huawei map is null, but only a Huawei map is
     * animated; a Google-backed instance is left unchanged.
     */
    public final void animateToLatLngZoom(LatLng latLng, float zoomLevel) {
        Intrinsics.checkNotNullParameter(latLng, "latLng");

        CameraUpdate position = CameraUpdateFactory.newLatLngZoom(
                latLng.toHuaweiLatLng(),
                zoomLevel
        );
        Intrinsics.checkNotNullExpressionValue(position, "newLatLngZoom(\n         …raZoomLevel\n            )");
        HuaweiMap huaweiMap = this.map;
        if (huaweiMap != null) {
            huaweiMap.animateCamera(position);
        }
    }

    /**
     * The Google map is read first. On the Huawei side, checkNotNull throws when no map is set or
     * the map returns no camera position.
     */
    public final LatLng getCameraTarget() {
        if (this.googleMap != null) {
            com.google.android.gms.maps.model.LatLng googleTarget = this.googleMap.getCameraPosition().target;
            return new LatLng(googleTarget.latitude, googleTarget.longitude);
        }
        HuaweiMap huaweiMap = this.map;
        com.huawei.hms.maps.model.LatLng target = null;
        if (huaweiMap != null) {
            CameraPosition cameraPosition = huaweiMap.getCameraPosition();
            if (cameraPosition != null) {
                target = cameraPosition.target;
            }
        }
        Intrinsics.checkNotNull(target);
        com.huawei.hms.maps.model.LatLng targetLatLng = target;
        Intrinsics.checkNotNullParameter(targetLatLng, "latLng");
        return new LatLng(targetLatLng.latitude, targetLatLng.longitude);
    }

    /**
     * Both map idle callbacks route through here, so a null listener is ignored.
     */
    public static final void notifyCameraIdle(CameraIdleListener listener) {
        if (listener != null) {
            listener.onCameraIdle();
        }
    }

    /**
     * The listener is cast to LocationFragment, so a listener of any other type throws
     * ClassCastException, and UnKnown is reported for every int reason value.
     */
    public static final void notifyCameraMoveStarted(OnCameraMoveStartedListener $onCameraMoveStartedListener, int reason) {
        Intrinsics.checkNotNullParameter($onCameraMoveStartedListener, "$onCameraMoveStartedListener");
        if (CameraMoveReason.Companion == null) {
            throw null;
        }
        ((LocationFragment) $onCameraMoveStartedListener).onCameraMoveStarted(CameraMoveReason.UnKnown);
    }
}
