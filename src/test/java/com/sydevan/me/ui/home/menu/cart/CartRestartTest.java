package com.sydevan.me.ui.home.menu.cart;

import static org.junit.Assert.assertEquals;

import com.sydevan.me.Launcher;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.location.LocationTestSupport;
import com.sydevan.me.ui.home.menu.menu.MenuBrowseTest;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The cart is kept: after a relaunch the cart opened from home holds the same lines for the same store, with the same bill. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class CartRestartTest {
    @Test
    public void theCartReopensWithItsStoreAndBillAfterARelaunch() throws Exception {
        HomeActivity activity = MenuBrowseTest.startHome();
        MenuBrowseTest.add(MenuBrowseTest.openCategory(activity, 1), 1001, 2);
        CartFragment cart = MenuBrowseTest.openCart(activity);
        assertEquals("{Chicken Meal 3 pcs=2}", CartScreen.shows("{Chicken Meal 3 pcs=2}", () -> CartScreen.lines(cart).toString()));
        String bill = "{Subtotal=290.00 EGP, VAT=40.60 EGP, Total=330.60 EGP}";
        assertEquals(bill, CartScreen.shows(bill, () -> CartScreen.bill(cart).toString()));

        // The app starts again from the launcher on the same preferences and database: home shows the store and the cart.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, Launcher.next(splash)).setup().get();
        HomeFragment home = LocationTestSupport.home(again);
        TestApp.idleUntil(() -> home.getView() != null && "Downtown".equals(home.tvAdress.getText().toString()) && "2".equals(home.tvCartCount.getText().toString()));
        home.fbCart.performClick();
        CartFragment reopened = TestApp.awaitFragment(again.getSupportFragmentManager(), "CartFragment");
        TestApp.idleUntil(() -> reopened.getLastValidation() != null);
        assertEquals("{Chicken Meal 3 pcs=2}", CartScreen.shows("{Chicken Meal 3 pcs=2}", () -> CartScreen.lines(reopened).toString()));
        assertEquals(bill, CartScreen.shows(bill, () -> CartScreen.bill(reopened).toString()));
        assertEquals(1001, backend.BackendServer.get().cart(com.sydevan.me.data.preference.PrefManager.getInstance().getCartId()).get("storeId").getAsInt());
    }
}
