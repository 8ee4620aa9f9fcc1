/*
 * Smoothly scrolls the home list back to the first item. It does so only while the fragment is
 * added with an activity and there are widgets, an adapter and a list view; if any of these is
 * missing, the run does nothing, so it can run late without touching a detached fragment.
 */
package com.sydevan.me.ui.home;

import androidx.recyclerview.widget.RecyclerView;

import com.torlevex.api.db.entity.home.HomeWidgets;

import java.util.List;

public final class ScrollToTopRunnable implements Runnable {
    public final HomeFragment fragment;

    public ScrollToTopRunnable(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void run() {
        HomeFragment homeFragment = this.fragment;
        if (homeFragment.isAdded() && homeFragment.getActivity() != null) {
            List<HomeWidgets> contentList = homeFragment.homeWidgets;
            if (contentList != null && !contentList.isEmpty() && homeFragment.adapter != null) {
                RecyclerView recyclerView = homeFragment.rvHome;
                if (recyclerView != null) {
                    recyclerView.smoothScrollToPosition(0);
                }
            }
        }
    }
}
