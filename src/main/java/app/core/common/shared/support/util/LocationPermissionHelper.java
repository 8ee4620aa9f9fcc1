package app.core.common.shared.support.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.torlevex.permissionutil.constants.PermissionConstant;

/**
 * Asks for the location permission and hands the answer on: a grant fetches the device location for
 * a listener that takes one, a refusal tells the listener whether it was final.
 */
public final class LocationPermissionHelper {
    public static final int REQUEST_CODE = 100;

    public interface Listener {
        void onPermissionDenied(int requestCode, boolean permanentlyDenied);
    }

    private LocationPermissionHelper() {
    }

    public static boolean hasLocationPermission(Activity activity) {
        return activity != null && PermissionChecker.isGranted(activity, PermissionConstant.PermissionType.LOCATION);
    }

    /** With the permission already granted, the location is fetched at once. */
    public static void requestLocationPermission(Activity activity, Listener listener) {
        if (activity == null) {
            return;
        }
        if (hasLocationPermission(activity)) {
            onGranted(activity, listener);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, REQUEST_CODE);
        }
    }

    public static void handlePermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults, Listener listener) {
        if (requestCode != REQUEST_CODE || activity == null) {
            return;
        }
        boolean granted = false;
        for (int result : grantResults) {
            granted |= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            onGranted(activity, listener);
        } else {
            // Without a rationale to show, the user chose "don't ask again".
            boolean permanentlyDenied = permissions.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0]);
            listener.onPermissionDenied(requestCode, permanentlyDenied);
        }
    }

    private static void onGranted(Activity activity, Listener listener) {
        if (activity instanceof FragmentActivity && listener instanceof LocationListener) {
            LocationHelper.factory.create((FragmentActivity) activity).requestLastLocation((LocationListener) listener);
        }
    }
}
