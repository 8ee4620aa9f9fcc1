package com.sydevan.me.ui.home.profile.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Checkable;

import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.menu.FullMenuFragment;
import com.sydevan.me.ui.home.menu.menu.MenuAdapter;
import com.sydevan.me.ui.home.menu.menu.MenuBrowseTest;
import com.kfc.egypt.R;
import com.sydevan.me.ui.home.menu.menudetail.CustomizeItemsFragmentMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.common.shared.support.util.SessionStore;

/** The user marks a menu product with the heart, opens the full menu's favourites tab, opens the product from there and takes it out of the favourites with its heart. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    @Test
    public void aHeartedProductIsListedInTheFavouritesTabAndOpensFromThere() throws Exception {
        HomeActivity activity = MenuBrowseTest.startHome();
        // the snack box, a bundle, whose card opens its product
        int productId = 3004;
        MenuBrowseTest.row(MenuBrowseTest.openCategory(activity, 3), productId).itemView.findViewById(R.id.iv_fav).performClick();
        TestApp.idleUntil(() -> !SessionStore.favoriteKeys.getValue().isEmpty());

        // the full menu's favourites tab (its mega-menu entry selects the same tab)
        FullMenuFragment menu = (FullMenuFragment) activity.getSupportFragmentManager().findFragmentByTag("MenuListFragment");
        assertEquals(activity.getString(R.string.my_favorites), menu.tabLayout.getTabAt(3).getText().toString());
        menu.tabLayout.getTabAt(3).view.performClick();
        TestApp.idleUntil(() -> MenuBrowseTest.page(activity, 100) != null && MenuBrowseTest.page(activity, 100).adapter.getItemCount() > 0);
        MenuAdapter adapter = MenuBrowseTest.page(activity, 100).adapter;
        assertEquals(1, adapter.getItemCount());
        assertEquals(productId, adapter.getCurrentList().get(0).getProductDbDto().getId());

        MenuBrowseTest.layOut(MenuBrowseTest.page(activity, 100).rvItems);
        View row = MenuBrowseTest.page(activity, 100).rvItems.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(((Checkable) row.findViewById(R.id.iv_fav)).isChecked());
        row.findViewById(R.id.itemView).performClick();
        CustomizeItemsFragmentMenu product = TestApp.awaitFragment(activity.getSupportFragmentManager(), "CustomizeItemsFragmentMenu");
        assertEquals(productId, product.requireArguments().getInt("product_id"));

        // back on the favourites, its heart takes the product out of them: the menu opened again lists none
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestApp.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("CustomizeItemsFragmentMenu") == null);
        MenuBrowseTest.layOut(MenuBrowseTest.page(activity, 100).rvItems);
        View heart = MenuBrowseTest.page(activity, 100).rvItems.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_fav);
        heart.performClick();
        assertFalse(((Checkable) heart).isChecked());
        TestApp.idleUntil(() -> SessionStore.favoriteKeys.getValue().isEmpty());
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestApp.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("MenuListFragment") == null);
        FullMenuFragment again = MenuBrowseTest.menu(activity);
        again.tabLayout.getTabAt(3).view.performClick();
        TestApp.idleUntil(() -> MenuBrowseTest.page(activity, 100) != null);
        int[] ticks = {0};
        TestApp.idleUntil(() -> ++ticks[0] > 100);
        assertEquals(0, MenuBrowseTest.page(activity, 100).adapter.getItemCount());
    }
}
