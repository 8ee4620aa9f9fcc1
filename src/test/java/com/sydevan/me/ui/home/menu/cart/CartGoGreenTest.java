package com.sydevan.me.ui.home.menu.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;


import backend.BackendServer;

import com.google.gson.JsonObject;
import com.kfc.egypt.R;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.ui.home.menu.checkout.CheckoutSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The cart asks for the country's optional go-green choice (its config enables go-green) and the customer's choice goes with the order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class CartGoGreenTest {
    @Test
    public void theGoGreenChoiceInTheCartReachesTheOrder() throws Exception {
        // a customer logged in from the launcher (in its default Arabic) has a meal brought to the car at the carhop's first store
        HomeActivity home = CheckoutSteps.logIn();
        CheckoutSteps.carhopAtFirstStore(home);
        CheckoutSteps.addToCart(home, 1001, 1).requireView().findViewById(R.id.cl_view_cart).performClick();
        CartFragment cart = TestApp.awaitFragment(home.getSupportFragmentManager(), "CartFragment");
        TestApp.idleUntil(() -> cart.getLastValidation() != null);

        // the optional go-green row lists the country's option, chosen as its config enables it; a tap drops it
        assertEquals("true", CartScreen.shows("true", () -> String.valueOf(CartExtrasTest.rows(cart).contains(10))));
        View choice = CartExtrasTest.row(cart, 10);
        assertEquals("بدون أدوات مائدة", CartScreen.text(choice, R.id.tv_go_green));
        assertTrue(choice.findViewById(R.id.tv_go_green).isSelected());
        choice.performClick();
        assertFalse(choice.findViewById(R.id.tv_go_green).isSelected());

        cart.clViewCart.performClick();
        CheckOutFragment checkout = TestApp.awaitFragment(home.getSupportFragmentManager(), "CheckOutFragment");
        TestApp.idleUntil(() -> checkout.getCartValidation() != null && checkout.getPaymentMethods() != null);
        CheckoutSteps.placeOrder(checkout, 0);
        JsonObject order = BackendServer.get().orders().get(BackendServer.get().orders().size() - 1);
        // the car's details go with the instructions, without the go-green option the customer dropped
        assertEquals("White sedan 4321", order.get("instructions").getAsString());
    }
}
