package com.sydevan.me.ui.home.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.sydevan.me.Launcher;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen's delivery tab lists the addresses the user saved; the one picked becomes the order's address again. */
@RunWith(RobolectricTestRunner.class)
public class SavedAddressesTest {

    @Test
    public void aSavedAddressPickedFromTheDeliveryListIsTheOrdersAddress() throws Exception {
        HomeActivity activity = Launcher.loggedIn("1002223333");
        LocationTestSupport.saveAddressAt(activity, 30.045, 31.236, "Street 9");
        // then the user picks up at a store instead
        LocationTestSupport.chooseStore(activity, "STORE");
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("STORE", PrefManager.getInstance().getServiceType());

        LocationTestSupport.tapMode(activity, "DELIVERY");
        SavedAddressFragment screen = TestApp.awaitFragment(activity.getSupportFragmentManager(), "SavedAddressFragment");
        TestApp.idleUntil(() -> screen.addressAdapter.getItemCount() > 0);
        assertEquals(View.VISIBLE, screen.rvSavedAddress.getVisibility());
        screen.rvSavedAddress.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.rvSavedAddress.layout(0, 0, 1080, 1920);
        String description = screen.addressAdapter.getCurrentList().get(0).getDescription();
        screen.rvSavedAddress.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestApp.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("SavedAddressFragment") == null);

        assertEquals("DELIVERY", PrefManager.getInstance().getServiceType());
        assertEquals(description, PrefManager.getInstance().getSavedAddress().getAddress().getDescription());
        TestApp.idleUntil(() -> LocationTestSupport.home(activity).tvAdress.getText().toString().contains(description));
    }

    @Test
    public void aNewUsersDeliveryTabLeadsToTheAddressMap() throws Exception {
        HomeActivity activity = Launcher.asGuest();
        MapStandIn map = new MapStandIn();
        MapStandIn.renderer(map);
        LocationTestSupport.tapMode(activity, "DELIVERY");
        // no saved address: the address map takes the saved addresses' place
        LocationFragment location = TestApp.awaitFragment(activity.getSupportFragmentManager(), "LocationFragment");
        map.panTo(30.045, 31.236);
        LocationTestSupport.saveAddress(activity, location, "Street 9");

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("SavedAddressFragment"));
        assertEquals("DELIVERY", PrefManager.getInstance().getServiceType());
        TestApp.idleUntil(() -> LocationTestSupport.home(activity).tvAdress.length() > 0);
    }
}
