package com.sydevan.me.ui.home.profile.favorite;

import static org.junit.Assert.assertEquals;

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

/** The user marks a menu product with the heart, opens the full menu's favourites tab and opens the product from there. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    @Test
    public void aHeartedProductIsListedInTheFavouritesTabAndOpensFromThere() throws Exception {
        HomeActivity activity = MenuBrowseTest.startHome();
        com.sydevan.me.ui.home.menu.menu.MenuListFragmentCopy list = MenuBrowseTest.openCategory(activity, 2);
        int productId = list.adapter.getCurrentList().get(1).getProductDbDto().getId();
        list.rvItems.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_fav).performClick();
        TestApp.idleUntil(() -> !SessionStore.favoriteKeys.getValue().isEmpty());

        // the full menu's favourites tab (its mega-menu entry selects the same tab)
        FullMenuFragment menu = (FullMenuFragment) activity.getSupportFragmentManager().findFragmentByTag("MenuListFragment");
        assertEquals(activity.getString(R.string.my_favorites), menu.tabLayout.getTabAt(3).getText().toString());
        menu.tabLayout.getTabAt(3).select();
        TestApp.idleUntil(() -> MenuBrowseTest.page(activity, 100) != null && MenuBrowseTest.page(activity, 100).adapter.getItemCount() > 0);
        MenuAdapter adapter = MenuBrowseTest.page(activity, 100).adapter;
        assertEquals(1, adapter.getItemCount());
        assertEquals(productId, adapter.getCurrentList().get(0).getProductDbDto().getId());

        adapter.openProductDetails(0);
        CustomizeItemsFragmentMenu product = TestApp.awaitFragment(activity.getSupportFragmentManager(), "CustomizeItemsFragmentMenu");
        assertEquals(productId, product.requireArguments().getInt("product_id"));
    }
}
