/*
 * Shows the first media item of a home widget as a banner image and, on tap, passes that item's
 * action to the home screen's view model. bind picks a URL that suits the current theme, loads it
 * with Glide into flashBanner, and sets a click listener on the whole row. flashBanner must
 * already be bound from R.id.image by the companion binding class. listener must be a
 * HomeWidgetAdapter before a tap arrives.
 */
package com.sydevan.me.ui.home;

import android.view.View;

import butterknife.BindView;

import com.sydevan.me.App;
import com.sydevan.me.ui.custonviews.CustomCornerImageView;
import com.bumptech.glide.Glide;
import com.kfc.egypt.R;
import com.torlevex.api.db.entity.home.HomeWidgets;
import com.torlevex.api.model.homeresponse.Medium;

import java.util.List;

import app.core.common.shared.support.util.AppHelper;
import app.core.common.shared.support.util.BaseViewHolder2;
import androidx.core.content.ContextCompat;
import app.core.common.shared.support.util.ContextResources;
import app.core.common.shared.support.util.StringUtils2;

public class FlashBannerViewHolder extends BaseViewHolder2 {

    @Override
    public final void bind(HomeWidgets category, List<Object> selected) {
        Medium medium = null;
        if (category.getHomeWidget().getMedia() != null && !category.getHomeWidget().getMedia().isEmpty()) {
            medium = (Medium) category.getHomeWidget().getMedia().get(0);
            // A dark theme with a non-empty dark URL uses the dark URL; otherwise a non-empty
            // light URL wins, else the plain URL; e.g. dark theme, empty dark URL and light URL
            // "a" gives "a".
            String mediaUrl = AppHelper.isDarkTheme() && !StringUtils2.isEmpty(medium.getMediaUrlDark()) ? medium.getMediaUrlDark() : (!StringUtils2.isEmpty(medium.getMediaUrlLight()) ? medium.getMediaUrlLight() : medium.getMediaUrl());
            // The same placeholder drawable shows while loading and when the load fails.
            Glide.with(flashBanner.getContext()).load(mediaUrl).placeholder(ContextCompat.getDrawable(ContextResources.FACTORY.create(App.appContext).context, R.drawable.placeholder_bg)).error(ContextCompat.getDrawable(ContextResources.FACTORY.create(App.appContext).context, R.drawable.placeholder_bg)).into(flashBanner);
        }
        // This copy exists because medium is reassigned above, and Java lets the anonymous
        // listener capture only effectively final locals.
        Medium clickedMedium = medium;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // A tap does nothing when no listener is set or when the widget had no media,
                // since clickedMedium then stays null.
                if (listener != null && clickedMedium != null) {
                    // The listener set by the home screen carries the fragment that handles the banner action
                    HomeFragment fragment = (HomeFragment) ((HomeWidgetAdapter) listener).getListener();
                    // A medium without an action ignores taps.
                    if (clickedMedium.getAction() != null) {
                        fragment.homeViewModel.handleCtaAction(clickedMedium.getAction(), clickedMedium.getLoyaltyExtraReward());
                    }
                }
            }
        });
    }

    public FlashBannerListener listener;
    @BindView(R.id.image)
    CustomCornerImageView flashBanner;

    public FlashBannerViewHolder(View itemView) {
        super(itemView);
    }


    public interface FlashBannerListener {

    }

}
