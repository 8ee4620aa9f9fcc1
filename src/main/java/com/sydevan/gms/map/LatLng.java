package com.sydevan.gms.map;

/**
 * A map point of the map wrapper, independent of the map provider; converted to the provider's own
 * point type where a map needs one.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final com.huawei.hms.maps.model.LatLng toHuaweiLatLng() {
        return new com.huawei.hms.maps.model.LatLng(latitude, longitude);
    }
}
