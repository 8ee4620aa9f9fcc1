/*
 * Turns a home widgets event into the list the home screen displays. Widgets are first filtered to
 * the supported types, and the bottom bar and the first what's new product list are captured on
 * the fragment. The first large banner's media are then sorted and kept as homeWidget. Finally,
 * the filtered list is handed to the adapter with order history, auth data and products, and the
 * loyalty status is checked. The no-internet view is hidden first and the progress dialog last,
 * whatever the event holds.
 */
package com.sydevan.me.ui.home;

import android.os.Handler;
import android.view.View;

import com.sydevan.me.data.preference.PrefManager;
import com.torlevex.api.db.entity.home.HomeWidgets;
import com.torlevex.api.db.entity.home.HomeWidgetsUiDto;
import com.torlevex.api.model.base.Event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.lifecycle.Observer;

import app.core.common.shared.support.util.ResultLiveDataListener;
public final class HomeWidgetsObserver implements Observer {
    public final HomeFragment fragment;

    public HomeWidgetsObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Event event = (Event) obj;
        HomeFragment homeFragment = this.fragment;
        homeFragment.rlNoInternetError.setVisibility(View.GONE);
        // Cleared before filtering, so a response without a BOTTOM_BAR widget leaves it null when
        // updateBottomBar runs.
        homeFragment.bottomBarItems = null;
        if (event != null) {
            HomeWidgetsUiDto data = (HomeWidgetsUiDto) event.getData();
            if (!(data == null || data.getHomeWidgets() == null)) {
                ArrayList<HomeWidgets> tempList = new ArrayList<>();
                for (int i = 0; i < data.getHomeWidgets().size(); i++) {
                    String widgetType = data.getHomeWidgets().get(i).getHomeWidget().getWidgetType();
                    // The widget type must be non-null, since equalsIgnoreCase is called on it.
                    // BANNER_FLASH is kept only when flash is enabled, flash config details exist
                    // and the flash sale banner is enabled. Any type not listed here and not
                    // BOTTOM_BAR is dropped from the list.
                    if (widgetType.equalsIgnoreCase("EXPLORE_MENU") || widgetType.equalsIgnoreCase("WHATS_NEW") || widgetType.equalsIgnoreCase("BEST_SELLERS") || widgetType.equalsIgnoreCase("BANNER_MEDIUM") || widgetType.equalsIgnoreCase("BANNER_SMALL") || widgetType.equalsIgnoreCase("HOME_TRACKORDER_BASIC") || widgetType.equalsIgnoreCase("BANNER_LARGE_305x158") || widgetType.equalsIgnoreCase("BANNER_VIDEO") || widgetType.equalsIgnoreCase("CONTACTLESS_DELIVERY") || widgetType.equalsIgnoreCase("REORDER_BASIC") || widgetType.equalsIgnoreCase("WHATS_NEW_WITHOUT_PRICE") || widgetType.equalsIgnoreCase("BEST_SELLERS_WITHOUT_PRICE") || widgetType.equalsIgnoreCase("LOYALTY_HOME") || widgetType.equalsIgnoreCase("SAVING_PERCP_HOME_BANNER") || (widgetType.equalsIgnoreCase("BANNER_FLASH") && PrefManager.getInstance().isFlashEnabled() && PrefManager.getInstance().getFlashConfigDetails() != null && PrefManager.getInstance().isFlashSaleBannerEnabled()) || data.getHomeWidgets().get(i).getHomeWidget().getWidgetType().equalsIgnoreCase("LOYALTY_EARN_MORE_POINTS")) {
                        tempList.add(data.getHomeWidgets().get(i));
                    } else if (widgetType.equalsIgnoreCase("BOTTOM_BAR")) {
                        tempList.add(data.getHomeWidgets().get(i));
                        // If several BOTTOM_BAR widgets arrive, the items of the last one are the
                        // ones kept.
                        homeFragment.bottomBarItems = data.getHomeWidgets().get(i).getHomeWidget().getBottomBar();
                    }
                    // This check sits outside the type filter and only fills productList while it
                    // is null. So the first WHATS_NEW widget wins, and a value from an earlier
                    // response stays until something clears it.
                    if (widgetType.equalsIgnoreCase("WHATS_NEW") && homeFragment.productList == null) {
                        homeFragment.productList = data.getHomeWidgets().get(i).getHomeWidget().getProducts();
                    }
                }
                homeFragment.updateBottomBar();
                data.setHomeWidgets(tempList);
                // Runs 400 ms later on this thread's looper, so it runs after the adapter below
                // has been given its data.
                new Handler().postDelayed(new ShowContentRunnable(homeFragment), 400);
                if (data.getHomeWidgets() != null) {
                    List<HomeWidgets> tempWidgets = data.getHomeWidgets();
                    int j = 0;
                    while (j < tempWidgets.size()) {
                        // Only the first BANNER_LARGE_305x158 widget is taken. Its media list is
                        // sorted in place by natural ordering. The adapter's copy is a new list
                        // holding the same widget objects, so it sees the sorted media too.
                        if (!tempWidgets.get(j).getHomeWidget().getWidgetType().equalsIgnoreCase("BANNER_LARGE_305x158")) {
                            j++;
                        } else {
                            if (tempWidgets.get(j).getHomeWidget().getMedia() != null) {
                                Collections.sort(tempWidgets.get(j).getHomeWidget().getMedia());
                            }
                            homeFragment.homeWidget = tempWidgets.get(j);
                            break;
                        }
                    }
                }
                List<HomeWidgets> homeWidgets = data.getHomeWidgets();
                if (homeWidgets != null) {
                    homeFragment.rvHome.setVisibility(View.VISIBLE);
                    homeFragment.homeWidgets = homeWidgets;
                    // The adapter gets a copy, so later reassignments of homeWidgets do not change
                    // its list.
                    // The time of this refresh; the carousel's and the offers' timers run while it is set.
                    ResultLiveDataListener.lastUpdated = System.currentTimeMillis();
                    homeFragment.adapter.attachOrderData(new ArrayList<>(homeFragment.homeWidgets), homeFragment.orderHistory, homeFragment.cachedOrderHistory, homeFragment.authResponseModel, homeFragment.productList);
                    homeFragment.checkLoyaltyStatus();
                }
            }
            HomeWidgetsUiDto peekedData = (HomeWidgetsUiDto) event.peekContent();
        }
        homeFragment.hideProgressDialog();
    }
}
