package com.sydevan.me.ui.home;

import static org.junit.Assert.assertTrue;



import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.torlevex.api.model.SavedAddress;
import com.torlevex.api.model.address.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A user with a chosen store opens the home screen, which loads its widgets from the backend. */
@RunWith(RobolectricTestRunner.class)
public class HomeWidgetsTest {

    /** Store 1001, chosen for pickup, is the saved address. */
    public static void chooseStore() throws Exception {
        Store store = new Store();
        store.setStoreId(1001);
        store.setActive(1);
        SavedAddress address = new SavedAddress();
        address.setDeliveryType(1);
        address.setStore(store);
        PrefManager.getInstance().saveAddress(address);
    }

    @Test
    public void homeListShowsTheBackendsWidgets() throws Exception {
        chooseStore();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        TestApp.idleUntil(() -> home.adapter != null && home.adapter.getItemCount() > 0);
        assertTrue(home.adapter.getItemCount() > 0);
    }
}
