package com.sydevan.me.ui.home.location;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.common.shared.support.util.MapStoreSelectionFragment;

import com.kfc.egypt.R;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.location.addlocation.LocationAddressBottomSheet;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment;
import com.torlevex.api.model.config.AddressSubType;

/**
 * The home screen's order modes as a user takes them: a mode's tab, the store map it opens (the map is the device's
 * renderer stand-in; with no location permission the maps start at the country's default point) and its store cards.
 */
public final class LocationTestSupport {

    public static HomeFragment home(HomeActivity activity) {
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
    }

    /** Taps the home screen's tab of this order mode (DELIVERY, STORE, DRIVETHRU, CARHOP, DINEIN). */
    public static void tapMode(HomeActivity activity, String type) throws InterruptedException {
        modeTab(activity, type).performClick();
    }

    /** The home screen's tab of this order mode, once it takes a tap. */
    public static View modeTab(HomeActivity activity, String type) throws InterruptedException {
        HomeFragment home = home(activity);
        // the tabs take one tap a second
        long ready = home.startTime + 1001;
        TestApp.idleUntil(() -> System.currentTimeMillis() > ready);
        for (int i = 0; i < home.tbDeliveryType.getTabCount(); i++) {
            if (type.equals(((AddressSubType) home.tbDeliveryType.getTabAt(i).getCustomView().getTag()).getType())) {
                return home.tbDeliveryType.getTabAt(i).view;
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /** The store map of a mode's tab, once its map is ready and its store cards are in. */
    public static MapStoreSelectionFragment storeMap(HomeActivity activity, String type) throws Exception {
        MapStandIn.renderer(new MapStandIn());
        tapMode(activity, type);
        return shownStoreMap(activity);
    }

    /** The store map just opened, once its store cards are in (the device's map, set with MapStandIn.renderer, is drawn). */
    public static MapStoreSelectionFragment shownStoreMap(HomeActivity activity) throws Exception {
        MapStoreSelectionFragment map = TestApp.awaitFragment(activity.getSupportFragmentManager(), "MapStoreSelectionFragment");
        TestApp.idleUntil(() -> map.getStoreAdapter().getItemCount() > 0);
        return map;
    }

    /** The store card at this place of the map's list, laid out as on screen. */
    public static View card(MapStoreSelectionFragment map, int position) {
        return row(map.getBinding().storeRecyclerView, position);
    }

    /** The row at this place of a list, laid out as on screen. */
    public static View row(RecyclerView rows, int position) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 600);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first store card is chosen and the order goes on with Proceed. */
    public static void proceedWithFirstStore(MapStoreSelectionFragment map) {
        card(map, 0).findViewById(R.id.view_store_background).performClick();
        map.getBinding().proceed.performClick();
    }

    /** The address map that the home header opens (no order mode chosen yet), drawn on this device's map. */
    public static LocationFragment addressMap(HomeActivity activity, MapStandIn map) throws Exception {
        MapStandIn.renderer(map);
        home(activity).tvAdress.performClick();
        LocationFragment location = TestApp.awaitFragment(activity.getSupportFragmentManager(), "LocationFragment");
        TestApp.idleUntil(() -> map.idle != null);
        return location;
    }

    /** The served point on the map is confirmed: the address sheet asks for its details. */
    static View addressSheet(LocationFragment location) throws Exception {
        TestApp.idleUntil(location::isLocationValid);
        location.btnConfirmLocation.performClick();
        return TestApp.awaitFragment(location.getChildFragmentManager(), LocationAddressBottomSheet.class.getName()).requireView();
    }

    /** The served point on the map is confirmed and saved with its street; the address flow closes. */
    public static void saveAddress(HomeActivity activity, LocationFragment location, String street) throws Exception {
        View sheet = addressSheet(location);
        ((EditText) sheet.findViewById(R.id.et_building)).setText("12");
        ((EditText) sheet.findViewById(R.id.et_flat)).setText("3");
        ((EditText) sheet.findViewById(R.id.et_street)).setText(street);
        sheet.findViewById(R.id.btn_save_address).performClick();
        TestApp.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("LocationFragment") == null);
    }

    /** The user pans the home header's address map to the point and saves the address there with its street: the order is delivered from the store that serves it. */
    public static void saveAddressAt(HomeActivity activity, double lat, double lng, String street) throws Exception {
        MapStandIn map = new MapStandIn();
        LocationFragment location = addressMap(activity, map);
        map.panTo(lat, lng);
        saveAddress(activity, location, street);
    }

    /** The home header's saved addresses add an address: the user pans its map to the point and saves it with its street. */
    public static void addAddressAt(HomeActivity activity, double lat, double lng, String street) throws Exception {
        home(activity).tvAdress.performClick();
        SavedAddressFragment addresses = TestApp.awaitFragment(activity.getSupportFragmentManager(), "SavedAddressFragment");
        MapStandIn map = new MapStandIn();
        MapStandIn.renderer(map);
        addresses.requireView().findViewById(R.id.tv_add_address_label).performClick();
        LocationFragment location = TestApp.awaitFragment(activity.getSupportFragmentManager(), "LocationFragment");
        map.panTo(lat, lng);
        saveAddress(activity, location, street);
    }

    /** The store of the mode's first card is chosen for the order: the map closes onto the menu. */
    public static void chooseStore(HomeActivity activity, String type) throws Exception {
        proceedWithFirstStore(storeMap(activity, type));
        FragmentManager fm = activity.getSupportFragmentManager();
        TestApp.idleUntil(() -> fm.findFragmentByTag("MapStoreSelectionFragment") == null);
    }
}
