package app.core.common.shared.support.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torlevex.permissionutil.constants.PermissionConstant;

/** Checks and requests one runtime permission. */
public final class PermissionChecker {
    public static boolean isGranted(Activity activity, PermissionConstant.PermissionType type) {
        return ContextCompat.checkSelfPermission(activity, type.permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void request(Activity activity, PermissionConstant.PermissionType type, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{type.permission}, requestCode);
    }
}
