package com.sydevan.me.ui.home.menu.menudetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.custonviews.AddOnsStepperView;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.menu.menu.MenuBrowseTest;
import com.torlevex.api.db.entity.cart.CartTable;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** From the menu, the user customizes a box (size, drinks, spice, add-on) and adds it to the cart. */
@RunWith(RobolectricTestRunner.class)
public class CustomizeAddTest {

    /** The control of the customization row at this position. */
    static ViewGroup control(CustomizeItemsFragmentMenu screen, int row) {
        return (ViewGroup) ((ViewGroup) screen.rvMenuDetail.findViewHolderForAdapterPosition(row).itemView).getChildAt(1);
    }

    static void layOut(CustomizeItemsFragmentMenu screen) {
        screen.rvMenuDetail.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        screen.rvMenuDetail.layout(0, 0, 1080, 8000);
    }

    @Test
    public void theChoicesGoIntoTheCartLineAndMissingDrinksAreRefused() throws Exception {
        HomeActivity activity = MenuBrowseTest.startHome();
        activity.openProduct(3004, 3);
        CustomizeItemsFragmentMenu screen = TestApp.awaitFragment(activity.getSupportFragmentManager(), "CustomizeItemsFragmentMenu");
        TestApp.idleUntil(() -> screen.getAdapter() != null && screen.getAdapter().getItemCount() == 4);
        layOut(screen);
        screen.tvAddToCart.performClick();
        int[] ticks = {0};
        TestApp.idleUntil(() -> ++ticks[0] > 50);
        assertTrue(MenuBrowseTest.cart().isEmpty());
        layOut(screen);
        // the drinks step says what is missing (the string resource, as the country config has no text of its own)
        ViewGroup warning = (ViewGroup) control(screen, 1).getChildAt(1);
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertEquals("Please add 2 more to select 2", ((TextView) ((ViewGroup) warning.getChildAt(0)).getChildAt(1)).getText().toString());

        control(screen, 0).getChildAt(1).performClick();
        AddOnsStepperView cola = (AddOnsStepperView) ((ViewGroup) ((ViewGroup) control(screen, 1).getChildAt(0)).getChildAt(0)).getChildAt(2);
        cola.addButton.performClick();
        cola.addButton.performClick();
        control(screen, 2).getChildAt(1).performClick();
        ((ViewGroup) control(screen, 3).getChildAt(0)).getChildAt(0).performClick();
        ticks[0] = 0;
        TestApp.idleUntil(() -> ++ticks[0] > 20);
        screen.tvAddToCart.performClick();
        TestApp.idleUntil(() -> { try { return !MenuBrowseTest.cart().isEmpty(); } catch (Exception e) { return false; } });

        List<CartTable> lines = MenuBrowseTest.cart();
        assertEquals(1, lines.size());
        assertEquals(3004, lines.get(0).getProductId());
        assertEquals(125f, lines.get(0).getSellingPrice(), 0.01);
        JsonObject data = JsonParser.parseString(lines.get(0).getCustomizationData()).getAsJsonObject();
        JsonArray steps = data.getAsJsonArray("bundleProductOptions");
        assertEquals(2, link(steps, 0, 0).get("selectionQty").getAsInt());
        assertEquals(1, link(steps, 1, 1).get("selected").getAsInt());
        assertEquals(1, link(steps, 2, 0).get("selected").getAsInt());
        assertEquals(1, data.getAsJsonArray("configurableProductOptions").get(0).getAsJsonObject().getAsJsonArray("options").get(1).getAsJsonObject().get("isSelected").getAsInt());

        // The cart's bill charges the line with its choices, as the line shows it.
        activity.onCartRequested();
        CartFragment cart = TestApp.awaitFragment(activity.getSupportFragmentManager(), "CartFragment");
        TestApp.idleUntil(() -> cart.getLastValidation() != null);
        activity.getSupportFragmentManager().popBackStackImmediate(); // the cart stops watching the database, which outlives the test
        assertEquals("SUB_TOTAL", cart.getLastValidation().getAmounts().get(0).getType());
        assertEquals(125f, cart.getLastValidation().getAmounts().get(0).getAmount(), 0.01);
    }

    @Test
    public void aProductWithNinetyNineInTheCartIsLocked() throws Exception {
        HomeActivity activity = MenuBrowseTest.startHome();
        MenuBrowseTest.putInCart(3004, 99);
        activity.openProduct(3004, 3);
        CustomizeItemsFragmentMenu screen = TestApp.awaitFragment(activity.getSupportFragmentManager(), "CustomizeItemsFragmentMenu");
        TestApp.idleUntil(() -> screen.getCartLocked());
        assertTrue(screen.getCartLocked());
        List<CartTable> lines = MenuBrowseTest.cart();
        assertEquals(lines.get(lines.size() - 1).getId(), screen.cartId);
    }

    static JsonObject link(JsonArray steps, int step, int link) {
        return steps.get(step).getAsJsonObject().getAsJsonArray("productLinksList").get(link).getAsJsonObject();
    }
}
