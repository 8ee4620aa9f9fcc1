package com.sydevan.me.ui.home.menu.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.RadioGroup;


import backend.BackendServer;

import com.google.gson.JsonObject;
import com.kfc.egypt.R;
import com.sydevan.me.Launcher;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.location.LocationTestSupport;
import com.sydevan.me.ui.home.location.MapStandIn;
import com.sydevan.me.ui.home.location.QrScanTest;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.ui.home.menu.checkout.CheckoutSteps;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.core.common.shared.support.util.MapStoreSelectionFragment;

/** The cart asks for the country's optional go-green choice (its config enables go-green) and the customer's choice goes with the order, also after a relaunch, until the customer moves to another country. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class CartGoGreenTest {
    /** The cart's go-green row, once the cart shows it: the option is listed there alone (no second, fixed go-green row). */
    private static View choice(CartFragment cart) throws Exception {
        TestApp.idleUntil(() -> cart.getLastValidation() != null);
        assertEquals("true", CartScreen.shows("true", () -> String.valueOf(CartExtrasTest.rows(cart).contains(10))));
        assertFalse(CartExtrasTest.rows(cart).contains(9));
        View choice = CartExtrasTest.row(cart, 10);
        assertEquals("بدون أدوات مائدة", CartScreen.text(choice, R.id.tv_go_green));
        return choice;
    }

    /** The cart's button opens the checkout, where the first payment method places the order: the instructions it carries. */
    private static String placeOrder(HomeActivity home, CartFragment cart) throws Exception {
        cart.clViewCart.performClick();
        CheckOutFragment checkout = TestApp.awaitFragment(home.getSupportFragmentManager(), "CheckOutFragment");
        TestApp.idleUntil(() -> checkout.getCartValidation() != null && checkout.getPaymentMethods() != null);
        CheckoutSteps.placeOrder(checkout, 0);
        // the ordering screens close under the order's tracking and the cart is emptied
        TestApp.idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("MenuListFragment") == null && CartTasksTest.carts().isEmpty());
        JsonObject order = BackendServer.get().orders().get(BackendServer.get().orders().size() - 1);
        return order.get("instructions").getAsString();
    }

    private static CartFragment openCart(HomeActivity home) throws Exception {
        CheckoutSteps.addToCart(home, 1001, 1).requireView().findViewById(R.id.cl_view_cart).performClick();
        return TestApp.awaitFragment(home.getSupportFragmentManager(), "CartFragment");
    }

    @Test
    public void theGoGreenChoiceInTheCartReachesTheOrderAndStaysAfterARelaunch() throws Exception {
        // a customer logged in from the launcher (in its default Arabic) has a meal brought to the car at the carhop's first store
        HomeActivity home = CheckoutSteps.logIn();
        CheckoutSteps.carhopAtFirstStore(home);

        // the optional go-green row lists the country's option, chosen as its config enables it: it goes with the car's details
        CartFragment first = openCart(home);
        assertTrue(choice(first).findViewById(R.id.tv_go_green).isSelected());
        assertEquals("White sedan 4321, بدون أدوات مائدة", placeOrder(home, first));

        // in the next order's cart a tap drops it
        View choice = choice(openCart(home));
        choice.performClick();
        assertFalse(choice.findViewById(R.id.tv_go_green).isSelected());

        // the app starts again from the launcher: the cart opened from home still has it dropped, and the order goes without it
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, Launcher.next(splash)).setup().get();
        HomeFragment homeScreen = LocationTestSupport.home(again);
        TestApp.idleUntil(() -> homeScreen.getView() != null && "1".equals(homeScreen.tvCartCount.getText().toString()));
        homeScreen.fbCart.performClick();
        CartFragment cart = TestApp.awaitFragment(again.getSupportFragmentManager(), "CartFragment");
        assertFalse(choice(cart).findViewById(R.id.tv_go_green).isSelected());
        assertEquals("White sedan 4321", placeOrder(again, cart));

        // a scanned store code of the other country moves the customer there: on the next start the cart takes that country's default (chosen)
        MapStandIn.renderer(new MapStandIn());
        shadowOf(again.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        homeScreen.clScanQR.performClick();
        MapStoreSelectionFragment scan = TestApp.awaitFragment(again.getSupportFragmentManager(), "MapStoreSelectionFragment");
        TestApp.idleUntil(() -> scan.getBinding() != null);
        QrScanTest.showCode(scan.getBinding().scanQRView.qrCodeView, "https://order.example/store/1001?countryId=ARE&storeId=1001&type=STORE");
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rg_countries) != null);
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.rg_countries)).getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
        TestApp.idleUntil(() -> "ARE".equals(PrefManager.getCountry()));
        HomeActivity other = Robolectric.buildActivity(HomeActivity.class, Launcher.next(Robolectric.buildActivity(SplashActivity.class).setup().get())).setup().get();
        assertTrue(choice(openCart(other)).findViewById(R.id.tv_go_green).isSelected());
    }
}
