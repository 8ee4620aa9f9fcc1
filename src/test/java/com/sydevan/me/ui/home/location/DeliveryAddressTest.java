package com.sydevan.me.ui.home.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import backend.BackendServer;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.kfc.egypt.R;
import com.sydevan.me.Launcher;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * The delivery address picked on the map that the home header opens before any order mode is chosen: the map starts at the
 * country's default point, a searched place moves it, a point a store serves is saved and becomes the order's address,
 * any other point is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryAddressTest {
    private final MapStandIn map = new MapStandIn();

    @Test
    public void theAddressMapStartsAtTheCountrysDefaultPoint() throws Exception {
        LocationTestSupport.addressMap(Launcher.asGuest(), map);

        assertEquals(new LatLng(30.0444, 31.2357), map.target);
    }

    @Test
    public void aSearchedPlaceMovesTheMapThere() throws Exception {
        HomeActivity activity = Launcher.asGuest();
        LocationFragment location = LocationTestSupport.addressMap(activity, map);
        location.etSearchAddress.setText("Zamalek");
        TestApp.idleUntil(() -> location.etSearchAddress.getAdapter() != null && location.etSearchAddress.getAdapter().getCount() > 0);
        ListAdapter places = location.etSearchAddress.getAdapter();
        assertEquals("Zamalek", ((com.google.android.libraries.places.api.model.AutocompletePrediction) places.getItem(0)).getPrimaryText(null).toString());
        places.getView(0, null, new ListView(activity)).performClick();
        TestApp.idleUntil(() -> map.target.latitude != 30.0444);

        assertEquals(new LatLng(30.0626, 31.2197), map.target);
    }

    @Test
    public void pointInsideAZoneIsSavedAsTheOrdersAddress() throws Exception {
        HomeActivity activity = Launcher.loggedIn("1001234567");
        LocationFragment location = LocationTestSupport.addressMap(activity, map);
        map.panTo(30.045, 31.236);
        View sheet = LocationTestSupport.addressSheet(location);
        // the country's hints
        assertEquals("Building or tower name", ((EditText) sheet.findViewById(R.id.et_building)).getHint().toString());
        assertEquals("Flat and floor", ((EditText) sheet.findViewById(R.id.et_flat)).getHint().toString());
        ((EditText) sheet.findViewById(R.id.et_building)).setText("12");
        ((EditText) sheet.findViewById(R.id.et_flat)).setText("3");
        ((EditText) sheet.findViewById(R.id.et_street)).setText("Street 9");
        sheet.findViewById(R.id.btn_save_address).performClick();
        TestApp.idleUntil(() -> !BackendServer.get().addresses("+201001234567").isEmpty());

        JsonObject address = BackendServer.get().addresses("+201001234567").get(0);
        assertEquals("Street 9", address.get("street").getAsString());
        assertEquals(1001, address.getAsJsonObject("store").get("storeId").getAsInt());
        // the home header shows it and the order goes to it (delivery, from its store)
        TestApp.idleUntil(() -> LocationTestSupport.home(activity).tvAdress.length() > 0);
        assertTrue(LocationTestSupport.home(activity).tvAdress.getText().toString().contains(address.get("description").getAsString()));
        assertEquals("DELIVERY", PrefManager.getInstance().getServiceType());
        assertEquals(1001, PrefManager.getInstance().getSavedAddress().getStore().getStoreId());
        // with the store that the location check names: the cart button opens the cart
        LocationTestSupport.home(activity).fbCart.performClick();
        TestApp.awaitFragment(activity.getSupportFragmentManager(), "CartFragment");
    }

    @Test
    public void pointOutsideEveryZoneIsRefused() throws Exception {
        LocationFragment location = LocationTestSupport.addressMap(Launcher.asGuest(), map);
        map.panTo(31.2, 29.92);
        TestApp.idleUntil(() -> location.tvErrorLocation.getVisibility() == View.VISIBLE);

        assertFalse(location.isLocationValid());
        assertFalse(location.btnConfirmLocation.isEnabled());
        assertEquals("We don't deliver to this location yet", location.tvErrorLocation.getText().toString());
    }
}
