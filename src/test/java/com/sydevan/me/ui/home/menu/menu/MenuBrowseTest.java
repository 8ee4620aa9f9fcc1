package com.sydevan.me.ui.home.menu.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.custonviews.MegaMenuBottomSheet;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.HomeWidgetsTest;
import com.torlevex.api.db.entity.cart.CartTable;
import com.sydevan.me.ui.home.menu.menudetail.CustomizeItemsFragmentMenu;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.FutureTask;

import app.core.common.shared.support.util.AppComponent;

/** A user with a chosen store opens a menu category from home and adds its products to the cart. */
@RunWith(RobolectricTestRunner.class)
public class MenuBrowseTest {

    /** As after the splash: the backend, the country and its config, and a chosen store. */
    public static HomeActivity startHome() throws Exception {
        HomeWidgetsTest.chooseStore();
        PrefManager.getInstance().saveCurrentCountry("EGY");
        TestApp.saveCountryConfig();
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Puts a line in the cart table, off the main thread as Room requires. */
    public static void putInCart(int productId, int quantity) throws InterruptedException {
        CartTable line = new CartTable();
        line.setProductId(productId);
        line.setQuantity(quantity);
        Thread insert = new Thread(() -> AppComponent.getInstance().getDBManager().getCartTableDao().insert(line));
        insert.start();
        insert.join();
    }

    /** The cart's lines, read off the main thread as Room requires. */
    public static List<CartTable> cart() throws Exception {
        FutureTask<List<CartTable>> read = new FutureTask<>(() -> AppComponent.getInstance().getDBManager().getCartTableDao().getCarts());
        new Thread(read).start();
        return read.get();
    }

    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Opens the category from home, as the home screen's category tiles do, and waits for its rows. */
    public static MenuListFragmentCopy openCategory(HomeActivity activity, int categoryId) throws Exception {
        activity.openCategory(categoryId);
        TestApp.idleUntil(() -> page(activity, categoryId) != null);
        MenuListFragmentCopy list = page(activity, categoryId);
        TestApp.idleUntil(() -> list.adapter.getItemCount() > 0);
        layOut(list.rvItems);
        return list;
    }

    /** The full menu's list page on show, when it is this category's. */
    public static MenuListFragmentCopy page(HomeActivity activity, int categoryId) {
        Fragment menu = activity.getSupportFragmentManager().findFragmentByTag("MenuListFragment");
        if (!(menu instanceof FullMenuFragment) || menu.getView() == null) return null;
        layOut(menu.requireView());
        Fragment shown = menu.getChildFragmentManager().findFragmentByTag("f" + ((FullMenuFragment) menu).vpMenu.getCurrentItem());
        return shown instanceof MenuListFragmentCopy && ((MenuListFragmentCopy) shown).categoryId == categoryId ? (MenuListFragmentCopy) shown : null;
    }

    public static MenuViewHolder row(MenuListFragmentCopy list, int productId) {
        for (int i = 0; i < list.adapter.getItemCount(); i++) {
            if (list.adapter.getCurrentList().get(i).getProductDbDto().getId() == productId) {
                return (MenuViewHolder) list.rvItems.findViewHolderForAdapterPosition(i);
            }
        }
        throw new AssertionError("no row for product " + productId);
    }

    @Test
    public void eachCategoryListsItsProductsAtTheStoresPricesWithOffersMarked() throws Exception {
        HomeActivity activity = startHome();
        MenuListFragmentCopy meals = openCategory(activity, 1);
        assertEquals(3, meals.adapter.getItemCount());
        MenuViewHolder bucket = row(meals, 1002);
        assertTrue(bucket.tvLatestPrice.getText().toString().contains("399"));
        assertEquals(View.VISIBLE, bucket.tvOrignalPrice.getVisibility());
        assertTrue(bucket.tvOrignalPrice.getText().toString().contains("429"));
        assertEquals(View.GONE, row(meals, 1001).tvOrignalPrice.getVisibility());

        MenuListFragmentCopy sandwiches = openCategory(activity, 2);
        assertEquals(3, sandwiches.adapter.getItemCount());
        MenuViewHolder offer = row(sandwiches, 2003);
        assertEquals(View.VISIBLE, offer.tvLTOTag.getVisibility());
        assertEquals(View.VISIBLE, offer.flTimer.getVisibility());
        assertEquals(View.GONE, offer.offerNotAvailable.getVisibility());
        assertEquals(View.GONE, row(sandwiches, 2001).flTimer.getVisibility());
    }

    @Test
    public void theFullMenuHasATabPerCategoryAndATabShowsItsCategory() throws Exception {
        HomeActivity activity = startHome();
        openCategory(activity, 1);
        FullMenuFragment menu = (FullMenuFragment) activity.getSupportFragmentManager().findFragmentByTag("MenuListFragment");
        assertEquals(4, menu.tabLayout.getTabCount());
        assertEquals("Sandwiches", menu.tabLayout.getTabAt(1).getText().toString());
        assertEquals(0, menu.tabLayout.getSelectedTabPosition());

        menu.tabLayout.getTabAt(1).select();
        TestApp.idleUntil(() -> page(activity, 2) != null);
        MenuListFragmentCopy sandwiches = page(activity, 2);
        TestApp.idleUntil(() -> sandwiches.adapter.getItemCount() > 0);
        assertEquals(2, sandwiches.adapter.getCurrentList().get(0).getProductDbDto().getCatId());

        menu.ivMegaMenu.performClick();
        MegaMenuBottomSheet sheet = TestApp.awaitFragment(activity.getSupportFragmentManager(), "MegaMenuBottomSheet");
        layOut(sheet.rvMegaMenu);
        assertEquals(4, sheet.rvMegaMenu.getAdapter().getItemCount());
        sheet.rvMegaMenu.findViewHolderForAdapterPosition(2).itemView.performClick();
        TestApp.idleUntil(() -> page(activity, 3) != null);
        assertEquals(2, menu.tabLayout.getSelectedTabPosition());
        TestApp.idleUntil(() -> page(activity, 3).adapter.getItemCount() > 0);
        assertEquals(3, page(activity, 3).adapter.getCurrentList().get(0).getProductDbDto().getCatId());
    }

    @Test
    public void plusAndMinusOnAMenuRowChangeItsCartLine() throws Exception {
        HomeActivity activity = startHome();
        MenuListFragmentCopy list = openCategory(activity, 1);

        MenuViewHolder row = row(list, 1001);
        row.tvAddToCart.titleView.performClick();
        TestApp.idleUntil(() -> quantities().equals("[1]"));
        row.tvAddToCart.addButton.performClick();
        TestApp.idleUntil(() -> !quantities().equals("[1]"));
        assertEquals("[2]", quantities());
        assertEquals(1001, cart().get(0).getProductId());

        row.tvAddToCart.removeButton.performClick();
        row.tvAddToCart.removeButton.performClick();
        TestApp.idleUntil(() -> quantities().equals("[]"));
        assertEquals(0, cart().size());
    }

    /** The quantity of each cart line. */
    static String quantities() {
        try {
            List<Integer> out = new java.util.ArrayList<>();
            for (CartTable line : cart()) out.add(line.getQuantity());
            return out.toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aBundlesCardAndItsAddOpenItsChoices() throws Exception {
        HomeActivity activity = startHome();
        MenuListFragmentCopy sides = openCategory(activity, 3);
        row(sides, 3004).cardItemView.performClick();
        CustomizeItemsFragmentMenu product = TestApp.awaitFragment(activity.getSupportFragmentManager(), "CustomizeItemsFragmentMenu");
        assertEquals(3004, product.requireArguments().getInt("product_id"));

        activity.getSupportFragmentManager().popBackStackImmediate();
        TestApp.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("CustomizeItemsFragmentMenu") == null);
        layOut(sides.rvItems);
        row(sides, 3004).tvAddToCart.titleView.performClick();
        CustomizeItemsFragmentMenu choices = TestApp.awaitFragment(activity.getSupportFragmentManager(), "CustomizeItemsFragmentMenu");
        assertEquals(3004, choices.requireArguments().getInt("product_id"));
        int[] ticks = {0};
        TestApp.idleUntil(() -> ++ticks[0] > 50); // the row's debounced quantity would have reached the cart
        assertEquals(0, cart().size());
    }
}
