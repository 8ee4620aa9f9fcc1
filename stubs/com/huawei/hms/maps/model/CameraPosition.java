package com.huawei.hms.maps.model;

/** Stand-in for Huawei HMS Map Kit's camera position (see HuaweiMap). */
public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
