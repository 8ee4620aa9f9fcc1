package com.huawei.hms.maps;

import com.huawei.hms.maps.model.LatLng;

/** Stand-in for Huawei HMS Map Kit's camera update (see HuaweiMap): the target and zoom to move to. */
public class CameraUpdate {
    public final LatLng target;
    public final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
