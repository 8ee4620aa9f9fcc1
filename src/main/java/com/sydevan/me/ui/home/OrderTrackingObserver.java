/*
 * Handles the order tracking event on the home screen, ignoring null events and events already
 * handled. When active orders are returned and tracking is enabled, they are shown in the tracking
 * widget and the cached reorder history is dropped. Otherwise the widget is shown empty and
 * reorder state is reset. If the ENABLE_REORDER preference is 1, the reorder feedback list is also
 * requested and pageNumber advances.
 */
package com.sydevan.me.ui.home;

import android.view.View;
import com.sydevan.me.App;
import com.sydevan.me.data.preference.PrefManager;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.repo.FeedBackADPRepo;

import java.util.ArrayList;
import java.util.List;

import app.core.common.shared.support.util.HomeResultObserver;
import androidx.lifecycle.MutableLiveData;
import app.core.common.shared.support.util.ResultLiveDataListener2;
import app.core.common.shared.support.util.ScheduleDataSource;
import androidx.lifecycle.Observer;
public final class OrderTrackingObserver implements Observer {
    public final HomeFragment fragment;

    public OrderTrackingObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Event event = (Event) obj;
        HomeFragment homeFragment = this.fragment;
        homeFragment.getClass();
        if (event != null && !event.isAlreadyHandled()) {
            // The data is cast to List, so the Result must hold one. An empty list is treated the
            // same as no data.
            if (event.peekContent() == null || ((Result) event.peekContent()).getData() == null || ((Result) event.peekContent()).getData() == null || ((List) ((Result) event.peekContent()).getData()).size() <= 0 || !homeFragment.homeViewModel.repository.isOrderTrackingEnabled()) {
                ArrayList arrayList = new ArrayList();
                App.updateRiderTrackingConfig();
                homeFragment.orderTrackingWidget.setVisibility(View.VISIBLE);
                homeFragment.orderTrackingWidget.updateData(arrayList);
                event.getData();
                homeFragment.resetReorderState();
                if (PrefManager.getInstance().preferences.getInt("ENABLE_REORDER", 0) == 1) {
                    // pageNumber grows on every such event, so a request is sent only while it is
                    // below 2. For example, starting from 0, the first two events send a request
                    // and later ones do not.
                    if (homeFragment.pageNumber < 2) {
                        ScheduleDataSource scheduleDataSource = homeFragment.homeViewModel.repository;
                        scheduleDataSource.getClass();
                        MutableLiveData resultLiveData = new MutableLiveData<>();
                        // The listener is given resultLiveData, which HomeResultObserver with mode
                        // 2 observes for as long as the fragment's view lifecycle lasts.
                        new FeedBackADPRepo(scheduleDataSource.dataManager.getApiClient()).getOrderFeedbackList(1, 0, "reorder", new ResultLiveDataListener2(1, resultLiveData));
                        resultLiveData.observe(homeFragment.getViewLifecycleOwner(), new HomeResultObserver(homeFragment, 2));
                    }
                    homeFragment.pageNumber++;
                }
            } else {
                homeFragment.cachedOrderHistory = null;
                List orderHistoryList = (List) ((Result) event.getData()).getData();
                App.updateRiderTrackingConfig();
                homeFragment.orderTrackingWidget.setVisibility(View.VISIBLE);
                homeFragment.orderTrackingWidget.updateData(orderHistoryList);
            }
        }
    }
}
