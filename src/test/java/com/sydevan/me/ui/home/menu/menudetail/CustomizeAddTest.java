package com.sydevan.me.ui.home.menu.menudetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kfc.egypt.R;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.custonviews.AddOnsStepperView;
import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.menu.menu.MenuBrowseTest;
import com.sydevan.me.ui.home.menu.menu.MenuListFragmentCopy;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.location.LocationTestSupport;
import com.torlevex.api.db.entity.cart.CartTable;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** From the menu, the user customizes a box (size, drinks, spice, add-on) and adds it to the cart (on a tall window, as the menu tests, so that every row tapped is on screen). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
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
        MenuBrowseTest.row(MenuBrowseTest.openCategory(activity, 3), 3004).itemView.findViewById(R.id.itemView).performClick();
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
        CartFragment cart = MenuBrowseTest.openCart(activity);
        activity.getSupportFragmentManager().popBackStackImmediate(); // the cart stops watching the database, which outlives the test
        assertEquals("SUB_TOTAL", cart.getLastValidation().getAmounts().get(0).getType());
        assertEquals(125f, cart.getLastValidation().getAmounts().get(0).getAmount(), 0.01);
    }

    /** The menu's snack box opens its product screen; add asks for the drinks, a large box with two colas and this spice goes into the cart. */
    static void addBox(HomeActivity activity, int spice) throws Exception {
        int lines = MenuBrowseTest.cart().size();
        MenuBrowseTest.row(MenuBrowseTest.openCategory(activity, 3), 3004).itemView.findViewById(R.id.itemView).performClick();
        CustomizeItemsFragmentMenu screen = TestApp.awaitFragment(activity.getSupportFragmentManager(), "CustomizeItemsFragmentMenu");
        TestApp.idleUntil(() -> screen.getAdapter() != null && screen.getAdapter().getItemCount() == 4 && screen.carts != null);
        layOut(screen);
        screen.tvAddToCart.performClick();
        int[] ticks = {0};
        TestApp.idleUntil(() -> ++ticks[0] > 50);
        layOut(screen);
        control(screen, 0).getChildAt(1).performClick();
        AddOnsStepperView cola = (AddOnsStepperView) ((ViewGroup) ((ViewGroup) control(screen, 1).getChildAt(0)).getChildAt(0)).getChildAt(2);
        cola.addButton.performClick();
        cola.addButton.performClick();
        control(screen, 2).getChildAt(spice).performClick();
        ticks[0] = 0;
        TestApp.idleUntil(() -> ++ticks[0] > 20);
        screen.tvAddToCart.performClick();
        TestApp.idleUntil(() -> { try { return MenuBrowseTest.cart().size() > lines; } catch (Exception e) { return false; } });
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    @Test
    public void twoDifferentBoxesGoInAsTwoLinesOfOneBoxEachAndTheRowCountsThem() throws Exception {
        HomeActivity activity = MenuBrowseTest.startHome();
        MenuBrowseTest.add(MenuBrowseTest.openCategory(activity, 2), 2002, 2);
        addBox(activity, 0);
        addBox(activity, 1);

        List<CartTable> lines = MenuBrowseTest.cart();
        assertEquals(3, lines.size());
        assertEquals(2, lines.get(0).getQuantity());
        assertEquals(3004, lines.get(1).getProductId());
        assertEquals(1, lines.get(1).getQuantity());
        assertEquals(1, link(steps(lines.get(1)), 1, 0).get("selected").getAsInt());
        assertEquals(3004, lines.get(2).getProductId());
        assertEquals(1, lines.get(2).getQuantity());
        assertEquals(1, link(steps(lines.get(2)), 1, 1).get("selected").getAsInt());
        // the menu's snack box row counts both boxes
        MenuBrowseTest.openCategory(activity, 3);
        TestApp.idleUntil(() -> boxRow(activity).quantityText.getText().toString().equals("2"));
        assertEquals("2", boxRow(activity).quantityText.getText().toString());

        // the row's "-" takes the last box off, its "+" adds a box again (a bundle's add)
        boxRow(activity).removeButton.performClick();
        // (until the row is drawn again with the cart's one box)
        TestApp.idleUntil(() -> MenuBrowseTest.quantities().equals("[2, 1]") && boxRow(activity).quantityText.getText().toString().equals("1")
                && MenuBrowseTest.page(activity, 3).adapter.getCurrentList().stream().anyMatch(p -> p.getProductDbDto().getId() == 3004 && p.getCartTables().size() == 1));
        assertEquals(1, link(steps(MenuBrowseTest.cart().get(1)), 1, 0).get("selected").getAsInt());
        boxRow(activity).addButton.performClick();
        TestApp.idleUntil(() -> MenuBrowseTest.quantities().equals("[2, 1, 1]") && boxRow(activity).quantityText.getText().toString().equals("2"));
        assertEquals(3004, MenuBrowseTest.cart().get(2).getProductId());
    }

    static AddToCartView boxRow(HomeActivity activity) {
        MenuListFragmentCopy sides = MenuBrowseTest.page(activity, 3);
        MenuBrowseTest.layOut(sides.rvItems);
        return MenuBrowseTest.row(sides, 3004).itemView.findViewById(R.id.tv_add_to_cart);
    }

    static JsonArray steps(CartTable line) {
        return JsonParser.parseString(line.getCustomizationData()).getAsJsonObject().getAsJsonArray("bundleProductOptions");
    }

    @Test
    public void aProductWithNinetyNineInTheCartIsLocked() throws Exception {
        HomeActivity activity = MenuBrowseTest.startHome();
        MenuBrowseTest.add(MenuBrowseTest.openCategory(activity, 1), 1001, 99);
        // back on home, the first best seller (1001) opens its product
        activity.getOnBackPressedDispatcher().onBackPressed();
        HomeFragment home = LocationTestSupport.home(activity);
        TestApp.idleUntil(() -> home.getView() != null && home.adapter != null && home.adapter.getItemCount() > 0);
        int row = 0;
        while (!home.adapter.getCurrentList().get(row).getHomeWidget().getWidgetType().equals("BEST_SELLERS")) row++;
        home.rvHome.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        home.rvHome.layout(0, 0, 1080, 20000);
        RecyclerView cards = home.rvHome.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.rv);
        TestApp.idleUntil(() -> cards.getAdapter().getItemCount() > 0);
        MenuBrowseTest.layOut(cards);
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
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
