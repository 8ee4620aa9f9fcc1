package com.sydevan.me.ui.home.menu.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.kfc.egypt.R;
import com.sydevan.me.App;
import com.sydevan.me.Launcher;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.ui.custonviews.MegaMenuBottomSheet;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.location.LocationTestSupport;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;
import com.torlevex.api.db.entity.cart.CartTable;
import com.sydevan.me.ui.home.menu.menudetail.CustomizeItemsFragmentMenu;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.FutureTask;

import app.core.common.shared.support.util.AppComponent;

/**
 * A user with a chosen store opens a menu category from home and adds its products to the cart. The
 * window is tall, as the cart tests' is, so that every row a test taps is on screen: the list's own
 * layout at the default window's height recycles the rows below its fold, and a row recycled before
 * its debounced quantity arrives drops it (a user only taps the rows that are shown).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class MenuBrowseTest {

    /** A new user from the launcher: the first country, English, skips login; the home screen. */
    public static HomeActivity guestInEnglish() throws Exception {
        // the cart's table outlives a test of the class (the app's database singleton), as preferences do (TestApp): a new install has none
        Thread newInstall = new Thread(() -> AppComponent.getInstance().getDBManager().getCartTableDao().dropTable());
        newInstall.start();
        newInstall.join();
        SplashVideoFragment splash = Launcher.open();
        Launcher.chooseCountry(splash, 0);
        splash.rbEnglish.performClick();
        splash.tvSkipLogin.performClick();
        return Robolectric.buildActivity(HomeActivity.class, Launcher.next(splash.requireActivity())).setup().get();
    }

    /** That user takes the pickup tab's first store (1001) on the store map, which closes onto the menu. */
    public static HomeActivity startHome() throws Exception {
        HomeActivity activity = guestInEnglish();
        LocationTestSupport.chooseStore(activity, "STORE");
        return activity;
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

    /** The full menu on show (home's bottom-bar menu opens it where it isn't), once its category tabs are in. */
    public static FullMenuFragment menu(HomeActivity activity) throws Exception {
        if (activity.getSupportFragmentManager().findFragmentByTag("MenuListFragment") == null) {
            LocationTestSupport.home(activity).llBottomBar.findViewWithTag("menu").performClick();
        }
        FullMenuFragment menu = TestApp.awaitFragment(activity.getSupportFragmentManager(), "MenuListFragment");
        TestApp.idleUntil(() -> menu.getView() != null && menu.categoryModels != null && menu.tabLayout.getTabCount() > 0);
        return menu;
    }

    /** Taps the category's tab of the full menu and waits for its rows. */
    public static MenuListFragmentCopy openCategory(HomeActivity activity, int categoryId) throws Exception {
        FullMenuFragment menu = menu(activity);
        int tab = 0;
        while (menu.categoryModels.get(tab).getId() != categoryId) tab++;
        menu.tabLayout.getTabAt(tab).view.performClick();
        TestApp.idleUntil(() -> page(activity, categoryId) != null);
        MenuListFragmentCopy list = page(activity, categoryId);
        TestApp.idleUntil(() -> list.adapter.getItemCount() > 0);
        layOut(list.rvItems);
        return list;
    }

    /** The row's ADD puts the product in the cart, then its "+" until the line holds the quantity. */
    public static void add(MenuListFragmentCopy list, int productId, int quantity) throws Exception {
        layOut(list.rvItems);
        AddToCartView add = row(list, productId).tvAddToCart;
        add.titleView.performClick();
        TestApp.idleUntil(() -> quantity(productId) > 0);
        for (int i = 1; i < quantity; i++) add.addButton.performClick();
        TestApp.idleUntil(() -> quantity(productId) == quantity);
    }

    /** The quantity of the product's cart line, 0 without one. */
    static int quantity(int productId) {
        try {
            for (CartTable line : cart()) if (line.getProductId() == productId) return line.getQuantity();
            return 0;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The cart bar under the menu opens the cart, once its first validation is in. */
    public static CartFragment openCart(HomeActivity activity) throws Exception {
        View bar = menu(activity).requireView().findViewById(R.id.cl_view_cart);
        TestApp.idleUntil(() -> bar.getVisibility() == View.VISIBLE);
        bar.performClick();
        CartFragment cart = TestApp.awaitFragment(activity.getSupportFragmentManager(), "CartFragment");
        TestApp.idleUntil(() -> cart.getLastValidation() != null);
        return cart;
    }

    /** The full menu's list page on show, when it is this category's. */
    public static MenuListFragmentCopy page(HomeActivity activity, int categoryId) {
        Fragment menu = activity.getSupportFragmentManager().findFragmentByTag("MenuListFragment");
        if (!(menu instanceof FullMenuFragment) || menu.getView() == null) return null;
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

        menu.tabLayout.getTabAt(1).view.performClick();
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
        int events = App.firebaseAnalytics.eventNames.size();
        row.tvAddToCart.addButton.performClick();
        TestApp.idleUntil(() -> !quantities().equals("[1]"));
        assertEquals("[2]", quantities());
        assertEquals(1001, cart().get(0).getProductId());
        // the "+" is tracked as an add to cart of the product, with its new quantity
        int added = App.firebaseAnalytics.eventNames.subList(events, App.firebaseAnalytics.eventNames.size()).indexOf("add_to_cart") + events;
        assertEquals("1001", App.firebaseAnalytics.eventParams.get(added).getString("item_id"));
        assertEquals(2, App.firebaseAnalytics.eventParams.get(added).getLong("quantity"));

        events = App.firebaseAnalytics.eventNames.size();
        row.tvAddToCart.removeButton.performClick();
        row.tvAddToCart.removeButton.performClick();
        TestApp.idleUntil(() -> quantities().equals("[]"));
        assertEquals(0, cart().size());
        // a "-" is no add to cart
        assertFalse(App.firebaseAnalytics.eventNames.subList(events, App.firebaseAnalytics.eventNames.size()).contains("add_to_cart"));
    }

    @Test
    public void aDrinkGoesInAfterAWrap() throws Exception {
        HomeActivity activity = startHome();
        add(openCategory(activity, 2), 2002, 1);
        add(openCategory(activity, 3), 3002, 1);
        assertEquals(2002, cart().get(0).getProductId());
        assertEquals(3002, cart().get(1).getProductId());
        assertEquals("[1, 1]", quantities());
    }

    /** The quantity of each cart line. */
    public static String quantities() {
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
