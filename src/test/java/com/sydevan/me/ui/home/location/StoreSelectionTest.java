package com.sydevan.me.ui.home.location;

import static org.junit.Assert.assertEquals;

import app.core.common.shared.support.util.MapStoreSelectionFragment;
import app.core.common.shared.support.util.StoreAdapter;

import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;

import com.sydevan.me.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Order modes served from a store: the stores around the device, nearest first, and the chosen one saved for the order. */
@RunWith(RobolectricTestRunner.class)
public class StoreSelectionTest {

    @Test
    public void pickupListsTheStoresNearestFirst() throws Exception {
        HomeActivity activity = LocationTestSupport.openHome(30.09, 31.32);
        // the home screen's pickup tab (HomeFragment.openTabAtIndex): the store selection in mode 1
        activity.pushFullMenuFragment(LocationBaseFragment.newInstance(1, -1, -1), "MapStoreSelectionFragment");
        MapStoreSelectionFragment map = TestApp.awaitFragment(activity.getSupportFragmentManager(), "MapStoreSelectionFragment");
        TestApp.idleUntil(() -> map.getPickupList().size() > 0);
        map.onMapReady(new MapStandIn().map());

        assertEquals(1002, map.getFilteredStoreList().get(0).getStoreId());
        assertEquals(1001, map.getFilteredStoreList().get(1).getStoreId());
    }

    @Test
    public void driveThruStoreChosenIsSaved() throws Exception {
        HomeActivity activity = LocationTestSupport.openHome(30.09, 31.32);
        activity.pushFullMenuFragment(LocationBaseFragment.newInstance(3, -1, -1), "MapStoreSelectionFragment");
        MapStoreSelectionFragment map = TestApp.awaitFragment(activity.getSupportFragmentManager(), "MapStoreSelectionFragment");
        TestApp.idleUntil(() -> map.getPickupList().size() > 0);
        map.onMapReady(new MapStandIn().map());
        // only 1001 has a drive-thru
        assertEquals(1, map.getFilteredStoreList().size());
        map.onItemClick(0, StoreAdapter.ACTION_TYPE_SELECT);
        TestApp.idleUntil(() -> PrefManager.getInstance().getSavedAddress() != null);

        assertEquals(1001, PrefManager.getInstance().getSavedAddress().getStore().getStoreId());
        assertEquals("DRIVETHRU", PrefManager.getInstance().getSavedAddress().getStore().getAddressType());
    }
}
