package app.core.common.shared.support.util;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Asks the system for permissions on behalf of a screen; the answer comes to the activity with the request code. */
public final class PermissionRequester {
    private PermissionRequester() {
    }

    /** Nothing is asked without an activity (a detached screen). */
    public static void request(Activity activity, String[] permissions, int requestCode) {
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }
}
