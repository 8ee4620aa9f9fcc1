package com.sydevan.me.ui.home.location;

import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;

import org.robolectric.Robolectric;

/** The home screen over the backend replacement, with the device's location given as a setting. */
final class LocationTestSupport {

    static HomeActivity openHome(double lat, double lng) throws Exception {
        PrefManager.getInstance().putString(String.valueOf(lat), "DEFAULT_LAT");
        PrefManager.getInstance().putString(String.valueOf(lng), "DEFAULT_LNG");
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

}
