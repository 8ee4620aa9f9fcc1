package com.sydevan.gms.map;

import com.google.maps.android.SphericalUtil;

/**
 * Spherical headings and offsets between the Huawei map's points, computed by the map utilities'
 * SphericalUtil.
 */
public final class GeoMath {
    private GeoMath() {
    }

    public static double computeHeading(com.huawei.hms.maps.model.LatLng from, com.huawei.hms.maps.model.LatLng to) {
        return SphericalUtil.computeHeading(toGoogle(from), toGoogle(to));
    }

    public static com.huawei.hms.maps.model.LatLng computeOffset(com.huawei.hms.maps.model.LatLng from, double distance, double heading) {
        com.google.android.gms.maps.model.LatLng offset = SphericalUtil.computeOffset(toGoogle(from), distance, heading);
        return new com.huawei.hms.maps.model.LatLng(offset.latitude, offset.longitude);
    }

    private static com.google.android.gms.maps.model.LatLng toGoogle(com.huawei.hms.maps.model.LatLng point) {
        return new com.google.android.gms.maps.model.LatLng(point.latitude, point.longitude);
    }
}
