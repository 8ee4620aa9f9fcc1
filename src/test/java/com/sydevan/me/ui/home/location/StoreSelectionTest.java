package com.sydevan.me.ui.home.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.core.common.shared.support.util.MapStoreSelectionFragment;
import app.core.common.shared.support.util.StoreListDialog;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kfc.egypt.R;
import com.sydevan.me.Launcher;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.torlevex.api.model.SavedAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;

/**
 * Order modes served from a store, from the home screen's tabs: the store map lists its stores as cards, nearest the
 * country's default point first; a card is chosen and Proceed saves it for the order, now or for a later slot.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreSelectionTest {

    @Test
    public void pickupCardsListTheStoresNearestFirst() throws Exception {
        HomeActivity activity = Launcher.asGuest();
        MapStandIn device = new MapStandIn();
        MapStandIn.renderer(device);
        LocationTestSupport.tapMode(activity, "STORE");
        MapStoreSelectionFragment map = LocationTestSupport.shownStoreMap(activity);

        // the map starts at the country's default point
        TestApp.idleUntil(() -> device.idle != null);
        assertEquals(new LatLng(30.0444, 31.2357), device.target);
        assertEquals(1001, map.getStoreAdapter().getStores().get(0).getStoreId());
        assertEquals(1002, map.getStoreAdapter().getStores().get(1).getStoreId());
    }

    @Test
    public void proceedWaitsForAChosenStore() throws Exception {
        MapStoreSelectionFragment map = LocationTestSupport.storeMap(Launcher.asGuest(), "STORE");
        assertFalse(map.getBinding().proceed.isEnabled());

        LocationTestSupport.card(map, 1).findViewById(R.id.view_store_background).performClick();
        assertTrue(map.getBinding().proceed.isEnabled());
    }

    @Test
    public void theStoreCountsListChoosesAStoreOnTheMap() throws Exception {
        HomeActivity activity = Launcher.asGuest();
        MapStoreSelectionFragment map = LocationTestSupport.storeMap(activity, "STORE");
        map.getBinding().listButton.performClick();
        StoreListDialog list = TestApp.awaitFragment(map.getChildFragmentManager(), StoreListDialog.Holder.class.getName());
        View proceed = list.requireView().findViewById(R.id.btnProceed);
        RecyclerView rows = list.requireView().findViewById(R.id.rcyStoreList);

        // the second row (Heliopolis) is tapped, then its box unticked and ticked again
        LocationTestSupport.row(rows, 1).performClick();
        assertTrue(proceed.isEnabled());
        LocationTestSupport.row(rows, 1).findViewById(R.id.check_box).performClick();
        assertFalse(proceed.isEnabled());
        LocationTestSupport.row(rows, 1).findViewById(R.id.check_box).performClick();
        assertTrue(proceed.isEnabled());

        proceed.performClick();
        TestApp.idleUntil(() -> map.getChildFragmentManager().findFragmentByTag(StoreListDialog.Holder.class.getName()) == null);
        map.getBinding().proceed.performClick();
        TestApp.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("MapStoreSelectionFragment") == null);
        assertEquals(1002, PrefManager.getInstance().getSavedAddress().getStore().getStoreId());
    }

    @Test
    public void aStoreChosenForNowClosesTheMapAndHeadsTheHomeScreen() throws Exception {
        HomeActivity activity = Launcher.asGuest();
        LocationTestSupport.chooseStore(activity, "STORE");

        assertEquals("STORE", PrefManager.getInstance().getServiceType());
        // the store's name in the splash's default Arabic
        assertEquals("وسط البلد", LocationTestSupport.home(activity).tvAdress.getText().toString());
        assertEquals("STORE", LocationTestSupport.home(activity).tvTag.getText().toString());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("MapStoreSelectionFragment"));

        // the header changes the store
        activity.getOnBackPressedDispatcher().onBackPressed();
        MapStandIn.renderer(new MapStandIn());
        LocationTestSupport.home(activity).tvAdress.performClick();
        MapStoreSelectionFragment map = LocationTestSupport.shownStoreMap(activity);
        LocationTestSupport.card(map, 1).findViewById(R.id.view_store_background).performClick();
        map.getBinding().proceed.performClick();
        TestApp.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("MapStoreSelectionFragment") == null);
        assertEquals(1002, PrefManager.getInstance().getSavedAddress().getStore().getStoreId());
        TestApp.idleUntil(() -> "مصر الجديدة".contentEquals(LocationTestSupport.home(activity).tvAdress.getText()));
    }

    @Test
    public void aStoreChosenForLaterKeepsTheChosenSlot() throws Exception {
        HomeActivity activity = Launcher.asGuest();
        // a line in the cart, from the menu's "+", with the home screen's (delivery) prices
        TestApp.idleUntil(() -> LocationTestSupport.home(activity).llBottomBar.findViewWithTag("menu") != null);
        LocationTestSupport.home(activity).llBottomBar.findViewWithTag("menu").performClick();
        Fragment menu = TestApp.awaitFragment(activity.getSupportFragmentManager(), "MenuListFragment");
        TestApp.idleUntil(() -> menu.getChildFragmentManager().findFragmentByTag("f0") != null
                && ((RecyclerView) menu.getChildFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.rv_items)).getAdapter().getItemCount() > 0);
        RecyclerView rows = menu.getChildFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.rv_items);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_add_quantity).performClick();
        TestApp.idleUntil(() -> "1".contentEquals(LocationTestSupport.home(activity).tvCartCount.getText()));
        activity.getOnBackPressedDispatcher().onBackPressed();

        // the pickup store has other prices than the cart's: the order is for now or for later
        LocationTestSupport.proceedWithFirstStore(LocationTestSupport.storeMap(activity, "STORE"));
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_negative) != null
                && activity.getString(R.string.location_order_now).contentEquals(((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_negative)).getText()));
        long now = System.currentTimeMillis();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
        TestApp.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("MapStoreSelectionFragment") == null);

        SavedAddress later = PrefManager.getInstance().getAdvanceOrderAddress();
        assertEquals(1001, later.getStore().getStoreId());
        assertTrue(later.getTime() > now);
        assertEquals("STORE", PrefManager.getInstance().getServiceType());
    }

    @Test
    public void driveThruListsOnlyItsStoresAndTheChosenOneIsSaved() throws Exception {
        HomeActivity activity = Launcher.asGuest();
        MapStoreSelectionFragment map = LocationTestSupport.storeMap(activity, "DRIVETHRU");
        // only 1001 has a drive-thru
        assertEquals(1, map.getStoreAdapter().getItemCount());
        LocationTestSupport.proceedWithFirstStore(map);
        TestApp.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("MapStoreSelectionFragment") == null);

        assertEquals(1001, PrefManager.getInstance().getSavedAddress().getStore().getStoreId());
        assertEquals("DRIVETHRU", PrefManager.getInstance().getServiceType());
        // the home header shows the drive-thru store
        TestApp.idleUntil(() -> "وسط البلد".contentEquals(LocationTestSupport.home(activity).tvAdress.getText()));
        assertEquals("DRIVETHRU", LocationTestSupport.home(activity).tvTag.getText().toString());
    }

    /** The pre-order sheet showing, once its "Order now" is in. */
    private static BottomSheetDialog preOrderSheet(HomeActivity activity) throws InterruptedException {
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_negative) != null
                && activity.getString(R.string.location_order_now).contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_negative)).getText()));
        return (BottomSheetDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aClosedStoreIsSavedOnlyForALaterSlotOfItsOwn() throws Exception {
        HomeActivity activity = Launcher.loggedIn("1001234590");
        long tomorrow = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        MapStoreSelectionFragment map = LocationTestSupport.storeMap(activity, "STORE");
        // Alexandria (1004) is closed all day: its card offers a future order, and Proceed asks for the slot whatever the cart holds
        int card = 0;
        while (map.getStoreAdapter().getStores().get(card).getStoreId() != 1004) card++;
        map.getBinding().storeRecyclerView.scrollToPosition(card);
        LocationTestSupport.card(map, card).findViewById(R.id.view_store_background).performClick();
        assertEquals(activity.getString(R.string.place_future_order), map.getBinding().proceed.getText().toString());
        map.getBinding().proceed.performClick();
        // the pickup sheet; its "Order now" leaves the store unsaved, and Proceed asks again
        BottomSheetDialog sheet = preOrderSheet(activity);
        assertEquals(activity.getString(R.string.location_pre_order_pickup), ((TextView) sheet.findViewById(R.id.tv_dialog_title)).getText().toString());
        sheet.findViewById(R.id.btn_dialog_negative).performClick();
        map.getBinding().proceed.performClick();
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != sheet);
        BottomSheetDialog again = preOrderSheet(activity);
        assertNull(PrefManager.getInstance().getSavedAddress());
        again.findViewById(R.id.btn_dialog_positive).performClick();
        TestApp.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("MapStoreSelectionFragment") == null);

        // a slot of its own: from the next day
        SavedAddress later = PrefManager.getInstance().getAdvanceOrderAddress();
        assertEquals(1004, later.getStore().getStoreId());
        assertTrue(later.getTime() >= tomorrow);
    }

    @Test
    public void theMapsButtonsFollowTheCountryAndItsQrButtonOpensTheScanner() throws Exception {
        HomeActivity activity = Launcher.asGuest();
        MapStoreSelectionFragment map = LocationTestSupport.storeMap(activity, "STORE");
        assertEquals(View.VISIBLE, map.getBinding().searchBar.storeListButton.getVisibility());
        assertEquals(View.VISIBLE, map.getBinding().searchBar.mapButton.getVisibility());
        assertEquals(View.VISIBLE, map.getBinding().qrButton.getVisibility());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        map.getBinding().qrButton.performClick();
        assertEquals(View.VISIBLE, map.getBinding().scanQRView.scannerContainer.getVisibility());

        // a kiosk's code: signed in at the kiosk's store, which the sheet names; its OK closes the map
        QrScanTest.showCode(map.getBinding().scanQRView.qrCodeView, "https://order.example/kiosk/DINEIN/7/EGY/1001");
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title) != null
                && "وسط البلد".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText()));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
        TestApp.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("MapStoreSelectionFragment") == null);
    }
}
