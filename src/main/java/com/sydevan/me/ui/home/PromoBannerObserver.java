/*
 * Decides whether to show the promo banner for a medium event. A new, unhandled medium is stored
 * on the fragment. When it is non-null and enough time has passed since BANNER_SHOWN_TIME, the
 * banner image is loaded into ivPromoBanner with PromoBannerCallback as its only request listener,
 * and a click handler is attached. In every other case the loyalty state is observed instead.
 */
package com.sydevan.me.ui.home;

import com.sydevan.me.data.preference.PrefManager;
import com.bumptech.glide.Glide;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.homeresponse.Medium;

import java.util.ArrayList;

import app.core.common.shared.support.util.DimensionUtils;
import app.core.common.shared.support.util.HomeClickListener;
import app.core.common.shared.support.util.ImageRequestBuilder;
import androidx.lifecycle.Observer;
public final class PromoBannerObserver implements Observer {
    public final HomeFragment fragment;

    public PromoBannerObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Event event = (Event) obj;
        HomeFragment homeFragment = this.fragment;
        if (event != null) {
            homeFragment.getClass();
            if (!event.isAlreadyHandled()) {
                Medium data = (Medium) event.getData();
                homeFragment.medium = data;
                // Show the promo banner at most once every 24 hours
                if (data == null || !DimensionUtils.hasHoursElapsed(24, homeFragment.homeViewModel.host.appComponent.prefManager.preferences.getLong("BANNER_SHOWN_TIME", 0))) {
                    homeFragment.observeLoyaltyState();
                    return;
                }
                homeFragment.clPromo.setVisibility(0);
                // The image URL is the configured image base URL joined directly to the media URL,
                // with no separator added.
                ImageRequestBuilder requestBuilder = Glide.with(homeFragment.requireContext()).load(PrefManager.getInstance().getImageBaseUrl() + homeFragment.medium.getMediaUrl());
                PromoBannerCallback promoBannerCallback = new PromoBannerCallback(homeFragment);
                // Replaces the builder's listener list with a new list holding only the callback,
                // dropping any listeners set before.
                requestBuilder.requestListeners = null;
                ArrayList arrayList = new ArrayList();
                requestBuilder.requestListeners = arrayList;
                arrayList.add(promoBannerCallback);
                requestBuilder.into(homeFragment.ivPromoBanner);
                homeFragment.ivPromoBanner.setOnClickListener(new HomeClickListener(homeFragment, 0));
                return;
            }
        }
        homeFragment.observeLoyaltyState();
    }
}
