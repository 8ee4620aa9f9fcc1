package com.sydevan.me.ui.home.menu.track_order;

import static com.sydevan.me.ui.home.profile.orders.OrderFixtures.idle;
import static org.junit.Assert.assertEquals;

import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.profile.orders.OrderFixtures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** An order looked up by its id with a mobile number it wasn't placed with is refused. */
@RunWith(RobolectricTestRunner.class)
public class TrackOrderTest {

    @Test
    public void wrongOrderIdAndMobileNumberPairIsRefused() throws Exception {
        OrderFixtures.loggedInAtStore();
        String orderId = OrderFixtures.placeOrder(1001);
        // The country, its mobile number length and the app config (with its mobile number pattern), which the splash stores.
        PrefManager.getInstance().putString("EG", "country");
        PrefManager.getInstance().preferences.edit().putInt("phnLength", 10).apply();
        PrefManager.getInstance().putString(OrderFixtures.get("config-service/v1/config").toString(), "APP_CONFIG");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TrackOrderFragment track = new TrackOrderFragment();
        activity.pushFullMenuFragment(track, "TrackOrderFragment");
        idle(() -> track.getView() != null);

        track.etOrderId.setText(orderId);
        track.etMobileNumber.setText("1009999999");
        track.btnSubmit.performClick();
        idle(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No order matches this order ID and mobile number", ShadowToast.getTextOfLatestToast());
    }
}
