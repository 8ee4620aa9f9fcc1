package com.sydevan.me.ui.home.menu.cart;

import static org.junit.Assert.assertEquals;

import com.sydevan.me.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cart is kept in Room: a new start of the home screen opens the same cart. */
@RunWith(RobolectricTestRunner.class)
public class CartRestartTest extends CartScreen {
    @Test
    public void theCartSurvivesARestart() throws Exception {
        add(1001, 2);
        openCart();
        activity.finish();
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        CartFragment cart = openCart();
        assertEquals("{Chicken Meal 3 pcs=2}", shows("{Chicken Meal 3 pcs=2}", () -> lines(cart).toString()));
    }
}
