/*
 * Handles a tap on a home-screen bottom bar item by reading the tapped view's tag, lower-casing it
 * and routing to the matching action on the owning HomeFragment, mostly through its
 * navigationHost. The bar model supplies only the id that is used when a category or favorites
 * item is opened.
 */
package com.sydevan.me.ui.home;

import android.view.View;

import com.torlevex.api.model.homeresponse.BottomBarModel;

import app.core.common.shared.support.util.AnalyticsTracker;

public final class BottomBarClickListener implements View.OnClickListener {
    public final BottomBarModel bottomBar;
    public final HomeFragment fragment;

    public BottomBarClickListener(HomeFragment homeFragment, BottomBarModel bottomBarModel) {
        this.fragment = homeFragment;
        this.bottomBar = bottomBarModel;
    }

    @Override
    public void onClick(View v) {
        HomeFragment homeFragment = this.fragment;
        homeFragment.getClass();
        // The view must carry a non-null tag. Its string form is lower-cased before the switch, so
        // "Cart" and "cart" both open the cart.
        String tag = v.getTag().toString();
        int categoryId = this.bottomBar.id;
        String tag2 = tag.toLowerCase();
        switch (tag2) {
            case "favorites":
            case "category":
                homeFragment.navigationHost.openCategory(categoryId);
                break;
            case "offers":
                homeFragment.navigationHost.showOffers(0, 0.0f, true);
                break;
            case "search":
                homeFragment.navigationHost.openSearch();
                break;
            case "loyalty_rewards":
                // The flag is set before the handler is called, so it is already true while
                // onLoyaltyWidgetClicked runs.
                homeFragment.loyaltyCheckPending = true;
                homeFragment.onLoyaltyWidgetClicked();
                break;
            case "qr":
                // Reopens whichever delivery-type tab is selected now rather than a fixed index,
                // e.g. position 1 when the second tab is active.
                homeFragment.openTabAtIndex(homeFragment.tbDeliveryType.getSelectedTabPosition(), true);
                break;
            case "cart":
                // The click is tracked before navigating, so it is recorded whatever openCart then
                // does.
                homeFragment.homeViewModel.trackViewCartClick();
                homeFragment.navigationHost.openCart();
                break;
            case "menu":
                homeFragment.navigationHost.openMenu();
                break;
            case "reorder":
                // With cached history, reorders that order directly and tracks it; otherwise opens
                // the reorder screen. Unknown tags do nothing.
                if (homeFragment.cachedOrderHistory != null) {
                    homeFragment.reorder(3, homeFragment.cachedOrderHistory.getId());
                    AnalyticsTracker.Companion.trackReorder(homeFragment.cachedOrderHistory, "home");
                    break;
                }
                homeFragment.navigationHost.openReorder();
                break;
            default:
                break;
        }
    }
}
