package com.sydevan.me.ui.home;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.tabs.TabLayout;
import com.kfc.egypt.R;

import app.core.common.shared.support.util.AnalyticsEvents;
import app.core.common.shared.support.util.AnalyticsTracker;
import androidx.core.content.ContextCompat;
import app.core.common.shared.support.util.ContextResources;
import app.core.shared.support.common.helpers.StringUtils2;

/**
 * Styles the selected and unselected order-mode tabs, sends analytics, and opens the tab's
 * content.
 */
public final class OrderModeTabListener implements TabLayout.d {
    public final HomeFragment fragment;
    public OrderModeTabListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabReselected(TabLayout.g tab) {
        HomeFragment context = fragment;
        // Reselects within 1000 ms of the last open are ignored. With the last open at t, a
        // reselect at t+800 ms does nothing and one at t+1200 ms opens and resets startTime.
        if (System.currentTimeMillis() - context.startTime > 1000) {
            context.openTabAtIndex(tab.d, false);
            context.startTime = System.currentTimeMillis();
            context.tbDeliveryType.setSelectedTabIndicatorColor(ContextCompat.getColor(
                    ContextResources.Companion.getInstance(context.tbDeliveryType.getContext()).context,
                    R.color.red));
        }
    }

    @Override
    public final void onTabSelected(TabLayout.g tab) {
        HomeFragment context = fragment;
        View view = tab.e;

        // Tabs without a custom view get no styling, tracking or opening.
        if (view == null) {
            return;
        }

        // An empty list or a disabled sub-type leaves the tab unstyled and unopened.
        if (context.addressSubTypes != null && context.addressSubTypes.size() > 0 &&
                context.addressSubTypes.get(tab.d).isEnable()) {
            String s;
            s = context.addressSubTypes.get(tab.d).getName();
            AnalyticsEvents.trackLocationBarClick(context.addressSubTypes.get(tab.d).getSequence(),
                    "Order mode icon", s, "Home");
            AnalyticsTracker.INSTANCE.trackHomeClick("location_bar", "Order mode icon", context.addressSubTypes.get(tab.d).getName(), null,
                    context.addressSubTypes.get(tab.d).getSequence(), "home", null);

            AppCompatTextView tvTabText = view.findViewById(R.id.tv_tab_text);
            AppCompatImageView tabImgageIcon = view.findViewById(R.id.iv_tab_image);
            ImageView ivTabImageBackground = view.findViewById(R.id.iv_tab_image_background);
            HomeFragment.setIconSize(ivTabImageBackground, true);

            tvTabText.setTextColor(ContextCompat.getColor(
                    ContextResources.Companion.getInstance(tvTabText.getContext()).context, R.color.whiteColorOnly));
            tvTabText.setCompoundDrawablePadding(0);
            ivTabImageBackground.setImageResource(R.drawable.menu_order_mode);
            ivTabImageBackground.getLayoutParams();

            // A selected tab takes its icon from getImageAlt, and an unselected tab from getImage.
            // Each is set only when that image is non-blank.
            if (!StringUtils2.isNullOrBlank(context.addressSubTypes.get(tab.d).getImageAlt())) {
                HomeFragment.setDeliveryIcon(tabImgageIcon, context.addressSubTypes.get(tab.d), true);
            }

            context.tbDeliveryType.setSelectedTabIndicatorColor(ContextCompat.getColor(
                    ContextResources.Companion.getInstance(context.tbDeliveryType.getContext()).context,
                    R.color.red));
            // An automatic selection clears the flag without opening the tab. Only user selections
            // open it, subject to the same 1000 ms gap.
            if (!context.deliveryTypeAutoSelected) {
                if (System.currentTimeMillis() - context.startTime > 1000) {
                    context.openTabAtIndex(tab.d, false);
                    context.startTime = System.currentTimeMillis();
                }
            } else {
                context.deliveryTypeAutoSelected = false;
            }

            context.updateDeliveryTabPadding();
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.g tab) {
        HomeFragment context = fragment;
        View view = tab.e;
        if (view == null) {
            return;
        }
        AppCompatTextView tvTabText = view.findViewById(R.id.tv_tab_text);
        AppCompatImageView tabImgageIcon = view.findViewById(R.id.iv_tab_image);
        ImageView ivTabImageBackground = view.findViewById(R.id.iv_tab_image_background);

        tvTabText.setTextColor(ContextCompat.getColor(
                ContextResources.Companion.getInstance(tvTabText.getContext()).context, R.color.greyColorTwentyOne));
        ivTabImageBackground.setImageResource(R.drawable.ic_ordermode_unselected_bg);
        HomeFragment.setIconSize(ivTabImageBackground, false);

        if (!StringUtils2.isNullOrBlank(context.addressSubTypes.get(tab.d).getImage())) {
            HomeFragment.setDeliveryIcon(tabImgageIcon, context.addressSubTypes.get(tab.d), false);
        }

        TabLayout.g currentTab = context.tbDeliveryType.i
                (context.tbDeliveryType.getSelectedTabPosition());
        // Localisation tracking pairs the unselected tab's type with the type at the selected
        // position. Both indices must be in range and both types non-blank.
        if (currentTab != null &&
                currentTab.e != null) {
            if (context.addressSubTypes != null &&
                    context.addressSubTypes.size() > tab.d
                    && context.addressSubTypes.size() > context.tbDeliveryType.getSelectedTabPosition()
                    && !StringUtils2.isNullOrBlank(context.addressSubTypes.get(tab.d).getType()) &&
                    !StringUtils2.isNullOrBlank(context.addressSubTypes.get
                            (context.tbDeliveryType.getSelectedTabPosition()).getType())) {
                context.viewModel2.trackLocalisation(context.addressSubTypes.get(tab.d).getType(),
                        context.addressSubTypes.get(context
                                .tbDeliveryType.getSelectedTabPosition()).getType(), "Home");
                AnalyticsTracker.INSTANCE.trackLocalisationStart(
                        context.addressSubTypes.get(tab.d).getType(),
                        context.addressSubTypes.get(context.tbDeliveryType.getSelectedTabPosition()).getType(), "home");
            }
        }

        // Padding is recomputed on unselect as well as select.
        context.updateDeliveryTabPadding();
    }
}
