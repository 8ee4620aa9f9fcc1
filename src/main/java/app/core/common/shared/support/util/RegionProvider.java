package app.core.common.shared.support.util;

import com.sydevan.me.data.preference.PrefManager;

/** The country the app is set to. */
public final class RegionProvider {
    public static String getCountry() {
        return PrefManager.getCountry();
    }

    public static String getCountryCode() {
        return getCountry();
    }
}
