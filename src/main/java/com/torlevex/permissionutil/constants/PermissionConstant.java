package com.torlevex.permissionutil.constants;

import android.Manifest;

/** The runtime permissions the app asks for. */
public final class PermissionConstant {
    public enum PermissionType {
        CAMERA(Manifest.permission.CAMERA),
        LOCATION(Manifest.permission.ACCESS_FINE_LOCATION),
        NOTIFICATION("android.permission.POST_NOTIFICATIONS");

        public final String permission;

        PermissionType(String permission) {
            this.permission = permission;
        }
    }
}
