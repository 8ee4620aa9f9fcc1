package app.core.common.shared.support.util;

import android.content.Intent;
import android.net.Uri;

import com.sydevan.me.App;

/** Device traits that change what the screens offer. */
public final class DeviceChecker {
    private DeviceChecker() {
    }

    /** Navigation links are hidden on a device where no app can show a map route. */
    public static boolean shouldHideNavigation() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=0,0"));
        return intent.resolveActivity(App.appContext.getPackageManager()) == null;
    }
}
