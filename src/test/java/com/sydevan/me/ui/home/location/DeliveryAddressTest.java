package com.sydevan.me.ui.home.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import backend.BackendServer;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.kfc.egypt.R;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.location.addlocation.LocationAddressBottomSheet;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.ui.home.profile.orders.OrderFixtures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The delivery address picked on the map: a point a store serves is confirmed and saved, any other is refused. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryAddressTest {
    private final MapStandIn mapStandIn = new MapStandIn();

    private LocationFragment mapSettledAt(double lat, double lng) throws Exception {
        OrderFixtures.loggedInAtStore();
        HomeActivity activity = LocationTestSupport.openHome(30.09, 31.32);
        activity.openAddressSearch();
        LocationFragment location = TestApp.awaitFragment(activity.getSupportFragmentManager(), "LocationFragment");
        location.onMapReady(mapStandIn.map());
        mapStandIn.target = new LatLng(lat, lng);
        location.getMapCallback().onCameraIdle();
        return location;
    }

    @Test
    public void pointInsideAZoneIsSavedAsTheAddress() throws Exception {
        LocationFragment location = mapSettledAt(30.045, 31.236);
        TestApp.idleUntil(location::isLocationValid);
        TestApp.saveCountryConfig();
        location.btnConfirmLocation.performClick();
        String tag = LocationAddressBottomSheet.class.getName();
        View sheet = TestApp.awaitFragment(location.getChildFragmentManager(), tag).requireView();
        // the country's hints
        assertEquals("Building or tower name", ((EditText) sheet.findViewById(R.id.et_building)).getHint().toString());
        assertEquals("Flat and floor", ((EditText) sheet.findViewById(R.id.et_flat)).getHint().toString());
        ((EditText) sheet.findViewById(R.id.et_building)).setText("12");
        ((EditText) sheet.findViewById(R.id.et_flat)).setText("3");
        ((EditText) sheet.findViewById(R.id.et_street)).setText("Street 9");
        sheet.findViewById(R.id.btn_save_address).performClick();
        TestApp.idleUntil(() -> !BackendServer.get().addresses(OrderFixtures.CODE + OrderFixtures.PHONE).isEmpty());

        JsonObject address = BackendServer.get().addresses(OrderFixtures.CODE + OrderFixtures.PHONE).get(0);
        assertEquals("Street 9", address.get("street").getAsString());
        assertEquals(1001, address.getAsJsonObject("store").get("storeId").getAsInt());
    }

    @Test
    public void pointOutsideEveryZoneIsRefused() throws Exception {
        LocationFragment location = mapSettledAt(31.2, 29.92);
        TestApp.idleUntil(() -> location.tvErrorLocation.getVisibility() == View.VISIBLE);

        assertFalse(location.isLocationValid());
        assertFalse(location.btnConfirmLocation.isEnabled());
        assertEquals("We don't deliver to this location yet", location.tvErrorLocation.getText().toString());
    }
}
