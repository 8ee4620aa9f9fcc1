package com.sydevan.me.ui.home.menu.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.kfc.egypt.R;
import com.sydevan.me.Launcher;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.search.SearchItemFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.common.shared.support.util.SessionStore;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sydevan.me.App;

import java.util.ArrayList;
import java.util.List;

/** From home, the user searches the menu and marks a found product as a favourite; a search that finds nothing says so. */
@RunWith(RobolectricTestRunner.class)
public class MenuSearchTest {
    @Test
    public void searchOpensAfterTheMenuOnAnEmptyCart() throws Exception {
        HomeActivity activity = Launcher.asGuest();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        TestApp.idleUntil(() -> home.llBottomBar.findViewWithTag("menu") != null);
        home.llBottomBar.findViewWithTag("menu").performClick();
        TestApp.awaitFragment(activity.getSupportFragmentManager(), "MenuListFragment");
        activity.getOnBackPressedDispatcher().onBackPressed();
        home.llBottomBar.findViewWithTag("search").performClick();

        SearchItemFragment search = TestApp.awaitFragment(activity.getSupportFragmentManager(), "SearchItemFragment");
        TestApp.idleUntil(() -> search.getView() != null);
        // the empty cart's bar stays hidden
        assertEquals("0", search.tvItems.getText().toString());
        assertEquals(View.GONE, search.cvCart.getVisibility());
    }

    @Test
    public void searchListsTheMatchingProductsAndOneBecomesAFavourite() throws Exception {
        HomeActivity activity = MenuBrowseTest.startHome();
        MenuBrowseTest.menu(activity).requireView().findViewById(R.id.iv_search).performClick();
        SearchItemFragment search = TestApp.awaitFragment(activity.getSupportFragmentManager(), "SearchItemFragment");
        search.etSearch.setText("zinger");
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.idleUntil(() -> search.menuAdapter.getItemCount() > 0);
        assertEquals(2, search.menuAdapter.getItemCount());

        MenuBrowseTest.layOut(search.rvMenuItem);
        MenuViewHolder row = (MenuViewHolder) search.rvMenuItem.findViewHolderForAdapterPosition(0);
        int productId = search.menuAdapter.getCurrentList().get(0).getProductDbDto().getId();
        row.ivFav.performClick();
        TestApp.idleUntil(() -> SessionStore.favoriteProductIds.getValue().contains(productId));
        assertTrue(SessionStore.favoriteProductIds.getValue().contains(productId));

        // A search that finds nothing says so.
        Thread.sleep(400); // a search within 300 ms of the last one is dropped
        search.etSearch.setText("pizza");
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.idleUntil(() -> search.clErrorContainer.getVisibility() == View.VISIBLE);
        assertEquals(search.getString(R.string.search_no_result), search.tvErrorText.getText().toString());
        assertEquals(search.getString(R.string.search_no_result_description), search.tvErrorDescription.getText().toString());
    }

    @Test
    public void aSearchThatFindsNothingIsLoggedOnlyAsNoResult() throws Exception {
        HomeActivity activity = MenuBrowseTest.startHome();
        MenuBrowseTest.menu(activity).requireView().findViewById(R.id.iv_search).performClick();
        SearchItemFragment search = TestApp.awaitFragment(activity.getSupportFragmentManager(), "SearchItemFragment");
        FirebaseAnalytics analytics = App.firebaseAnalytics;
        int before = analytics.eventNames.size();
        search.etSearch.setText("pizza");
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.idleUntil(() -> search.clErrorContainer.getVisibility() == View.VISIBLE);
        // the search is logged once, with what it found
        List<String> logged = new ArrayList<>();
        for (int i = before; i < analytics.eventNames.size(); i++) {
            if ("ProductSearch".equals(analytics.eventNames.get(i))) logged.add(analytics.eventParams.get(i).getString("EventCategory"));
        }
        assertEquals(List.of("NoResultReturned"), logged);
    }
}
