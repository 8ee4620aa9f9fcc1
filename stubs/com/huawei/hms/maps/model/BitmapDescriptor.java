package com.huawei.hms.maps.model;

/** Stand-in for Huawei HMS Map Kit's marker image (see HuaweiMap). */
public class BitmapDescriptor {
}
