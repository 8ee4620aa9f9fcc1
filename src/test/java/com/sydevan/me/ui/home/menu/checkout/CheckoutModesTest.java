package com.sydevan.me.ui.home.menu.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import app.core.common.shared.support.util.AppHelper;
import app.core.common.shared.support.util.MapStoreSelectionFragment;
import app.core.common.shared.support.util.OrderDetailDialog;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.kfc.egypt.R;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.location.LocationBaseFragment;
import com.sydevan.me.ui.home.location.MapStandIn;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;
import com.torlevex.api.model.SavedAddress;
import com.torlevex.api.model.address.PickupLocation;
import com.torlevex.api.model.address.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Checkout for the store's own services: pickup, drive-thru, carhop and dine-in. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutModesTest {

    @Test
    public void pickupCheckoutShowsTheStoreAndItsPrepTime() throws Exception {
        Store store = CheckoutSteps.logIn().registerStore(1001, "PICKUP").execute().body.getData();
        SavedAddress address = new SavedAddress();
        address.setDeliveryType(1);
        address.setStore(store);
        CheckOutFragment checkout = CheckoutSteps.checkOut(address, 1001, 145f, 2);
        assertEquals("Downtown", checkout.tvStoreName.getText().toString());
        assertEquals("Store address", checkout.tvAddressLabel.getText().toString());
        TestApp.idleUntil(() -> checkout.getOrderPrepTime() != null);
        assertEquals("Ready in 15 min", checkout.getOrderPrepTime().getMessage());
    }

    /** The store saved for the order as the store screens save it: registered for the order type, with its mode's details. */
    private static CheckOutFragment checkOutAt(String orderType, int deliveryType, String subType, String details) throws Exception {
        Store store = CheckoutSteps.logIn().registerStore(1001, orderType).execute().body.getData();
        store.setAddressSubType(subType);
        store.setDeliveryInstructions(details);
        SavedAddress address = new SavedAddress();
        address.setDeliveryType(deliveryType);
        address.setStore(store);
        return CheckoutSteps.checkOut(address, 1001, 145f, 2);
    }

    private static JsonObject placedOrder(CheckOutFragment checkout) throws Exception {
        CheckoutSteps.placeOrder(checkout, 0);
        return BackendServer.get().orders().get(BackendServer.get().orders().size() - 1);
    }

    @Test
    public void dineInOrderCarriesTheTableNumber() throws Exception {
        CheckoutSteps.logIn();
        PrefManager.getInstance().saveValidation(AppHelper.getCountryValidation("EGY"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // the dine-in screen: the city, then the store, then the table number, then proceed
        home.openScreen("DINEIN");
        DineInFragment dineIn = TestApp.awaitFragment(home.getSupportFragmentManager(), "DineInFragment");
        TestApp.idleUntil(() -> dineIn.getSearchResults() != null && !dineIn.getSearchResults().isEmpty());
        PickupLocation city = (PickupLocation) dineIn.getSearchResults().get(0);
        dineIn.etCityAuto.selectById(city.getCityId());
        dineIn.etStoreAuto.selectById(city.getStores().get(0).getAreaId());
        dineIn.tvDeliveryInstructions.setText("12");
        dineIn.btnPickupProceed.performClick();
        TestApp.idleUntil(() -> PrefManager.getInstance().getSavedAddress() != null);
        CheckOutFragment checkout = CheckoutSteps.checkOut(PrefManager.getInstance().getSavedAddress(), 1001, 145f, 2);

        assertEquals("12", checkout.tvDeliveryInstruction.getText().toString());
        JsonObject order = placedOrder(checkout);
        assertEquals("DINEIN", order.get("orderType").getAsString());
        assertEquals(12, order.get("tableNumber").getAsInt());
    }

    @Test
    public void dineInSheetAsksForTheTableNumber() throws Exception {
        // store 1003 asks for the table at checkout, and its number is mandatory
        Store store = CheckoutSteps.logIn().registerStore(1003, "DINEIN").execute().body.getData();
        SavedAddress address = new SavedAddress();
        address.setDeliveryType(CheckOutFragment.DineIn);
        address.setStore(store);
        CheckOutFragment checkout = CheckoutSteps.checkOut(address, 1001, 145f, 2);
        TestApp.idleUntil(() -> checkout.getPaymentBottomSheet() != null);
        View orderNow = checkout.getPaymentBottomSheet().findViewById(R.id.btn_order_now);
        assertFalse(orderNow.isEnabled());
        ((EditText) checkout.getPaymentBottomSheet().findViewById(R.id.et_table_no)).setText("7");
        orderNow.performClick();

        assertEquals("7", checkout.tvDeliveryInstruction.getText().toString());
        assertEquals(7, placedOrder(checkout).get("tableNumber").getAsInt());
    }

    @Test
    public void driveThruCheckoutShowsItsStore() throws Exception {
        CheckOutFragment checkout = checkOutAt("DRIVETHRU", 5, "DRIVETHRU", null);
        assertEquals("Your drive-thru store", checkout.tvAddressLabel.getText().toString());
        assertEquals("Downtown", checkout.tvStoreName.getText().toString());
        assertEquals("DRIVETHRU", placedOrder(checkout).get("orderType").getAsString());
    }

    @Test
    public void carhopOrderCarriesTheCarDetails() throws Exception {
        CheckoutSteps.logIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // the home screen's carhop tab (HomeFragment.openTabAtIndex): the store map in mode 2, no location known, the store picked from its list
        home.pushFullMenuFragment(LocationBaseFragment.newInstance(2, -1, -1), "MapStoreSelectionFragment");
        MapStoreSelectionFragment map = TestApp.awaitFragment(home.getSupportFragmentManager(), "MapStoreSelectionFragment");
        TestApp.idleUntil(() -> map.getPickupList().size() > 0);
        map.onMapReady(new MapStandIn().map());
        map.onSelectClick(0);
        // proceed asks for the car's details
        map.requireView().findViewById(R.id.btn_proceed).performClick();
        OrderDetailDialog details = TestApp.awaitFragment(map.getChildFragmentManager(), OrderDetailDialog.Companion.class.getName());
        details.binding.getEdtDetail().setText("White sedan 4321");
        details.binding.getBtnProceed().performClick();
        TestApp.idleUntil(() -> PrefManager.getInstance().getSavedAddress() != null);
        CheckOutFragment checkout = CheckoutSteps.checkOut(PrefManager.getInstance().getSavedAddress(), 1001, 145f, 2);

        assertEquals("Carhop details", checkout.tvAddressTag.getText().toString());
        assertEquals("White sedan 4321", checkout.tvDeliveryInstruction.getText().toString());
        JsonObject order = placedOrder(checkout);
        assertEquals("CARHOP", order.get("orderType").getAsString());
        // the go-green option the country's config enables (no cutlery) goes with the instructions
        assertEquals("White sedan 4321, No cutlery", order.get("instructions").getAsString());
    }
}
