/*
 * Reacts to the result of loading the promo banner image on HomeFragment. On success it shows the
 * close button, raises the promo container and gives it a transparent background, and records when
 * the banner was shown. On failure it hides both the container and the close button. ivPromoClose
 * and clPromo must already be bound when either callback runs.
 */
package com.sydevan.me.ui.home;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.sydevan.me.App;
import com.sydevan.me.data.preference.PrefManager;
import com.kfc.egypt.R;

import androidx.core.content.ContextCompat;
import app.core.common.shared.support.util.ContextResources;
import app.core.common.shared.support.util.ImageLoadCallback;

public final class PromoBannerCallback implements ImageLoadCallback<Drawable> {
    public final HomeFragment fragment;

    public PromoBannerCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onImageLoaded(Object resource) {
        // The cast throws ClassCastException if the loader passes anything but a Drawable.
        Drawable drawable = (Drawable) resource;

        HomeFragment homeFragment = this.fragment;
        homeFragment.ivPromoClose.setVisibility(View.VISIBLE);
        homeFragment.clPromo.setElevation(30.0f);
        homeFragment.clPromo.setBackground(ContextCompat.getDrawable(ContextResources.FACTORY.create(App.appContext).context, R.drawable.transperent_background));

        PrefManager prefManager = homeFragment.viewModel.repository.localDataSource.prefManager;
        long currentTimeMillis = System.currentTimeMillis();
        // Stores the current wall-clock time in milliseconds under BANNER_SHOWN_TIME. apply writes
        // to disk asynchronously, but the in-memory value is updated at once.
        prefManager.sharedPreferences.edit().putLong("BANNER_SHOWN_TIME", currentTimeMillis).apply();
    }

    @Override
    public final boolean onImageFailed() {
        HomeFragment homeFragment = this.fragment;
        homeFragment.clPromo.setVisibility(View.GONE);
        homeFragment.ivPromoClose.setVisibility(View.GONE);

        // Returns false for every failure.
        return false;
    }
}
