/*
 * Reacts to selection changes in the home screen's order-mode tab bar. Selecting an enabled tab
 * records analytics, styles its custom view as active and opens that order mode, unless the
 * fragment's deliveryTypeAutoSelected flag is set, in which case the flag is cleared. Unselecting
 * styles the old tab as inactive and logs a localisation-start event from the old mode type to the
 * new one. Opens on select and reselect share the fragment's startTime, which limits them to one
 * per second. Each tab position indexes addressSubTypes, so tabs and list must stay in the same
 * order.
 */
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
import app.core.common.shared.support.util.StringUtils2;
import app.core.common.shared.support.util.HomeViewModel;
import com.sydevan.me.ui.home.location.LocationBaseFragment;

public final class OrderModeTabListener implements TabLayout.OnTabSelectedListener {
    public final HomeFragment fragment;
    public OrderModeTabListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        HomeFragment context = fragment;
        // A reselect opens the tab only if more than 1000 ms have passed since the last open; for
        // example, a reselect 600 ms after a select is ignored.
        if (System.currentTimeMillis() - context.startTime > 1000) {
            context.openTabAtIndex(tab.getPosition(), false);
            context.startTime = System.currentTimeMillis();
            context.tbDeliveryType.setSelectedTabIndicatorColor(ContextCompat.getColor(
                    ContextResources.Companion.getInstance(context.tbDeliveryType.getContext()).context,
                    R.color.red));
        }
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        HomeFragment context = fragment;
        View view = tab.getCustomView();

        // Tabs without a custom view are skipped, because all styling works on views inside it.
        if (view == null) {
            return;
        }

        // A null or empty list, or a disabled sub-type, leaves the tab unstyled and unopened; the
        // position must be within the list.
        if (context.addressSubTypes != null && context.addressSubTypes.size() > 0 &&
                context.addressSubTypes.get(tab.getPosition()).isEnable()) {
            String s;
            s = context.addressSubTypes.get(tab.getPosition()).getName();
            AnalyticsEvents.trackLocationBarClick(context.addressSubTypes.get(tab.getPosition()).getSequence(),
                    "Order mode icon", s, "Home");
            AnalyticsTracker.Companion.trackHomeClick("location_bar", "Order mode icon", context.addressSubTypes.get(tab.getPosition()).getName(), null,
                    context.addressSubTypes.get(tab.getPosition()).getSequence(), "home", null);

            AppCompatTextView tvTabText = view.findViewById(R.id.tv_tab_text);
            AppCompatImageView tabImgageIcon = view.findViewById(R.id.iv_tab_image);
            ImageView ivTabImageBackground = view.findViewById(R.id.iv_tab_image_background);
            // The background is resized to its selected size and given the selected drawable, and
            // the text turns white with no drawable padding.
            LocationBaseFragment.setTabImageSize(ivTabImageBackground, true);

            tvTabText.setTextColor(ContextCompat.getColor(
                    ContextResources.Companion.getInstance(tvTabText.getContext()).context, R.color.whiteColorOnly));
            tvTabText.setCompoundDrawablePadding(0);
            ivTabImageBackground.setImageResource(R.drawable.menu_order_mode);
            ivTabImageBackground.getLayoutParams();

            // The icon is swapped only when the sub-type has an alternate image; otherwise the
            // current icon stays.
            if (!StringUtils2.isNullOrBlank(context.addressSubTypes.get(tab.getPosition()).getImageAlt())) {
                LocationBaseFragment.setTabIcon(tabImgageIcon, context.addressSubTypes.get(tab.getPosition()), true);
            }

            context.tbDeliveryType.setSelectedTabIndicatorColor(ContextCompat.getColor(
                    ContextResources.Companion.getInstance(context.tbDeliveryType.getContext()).context,
                    R.color.red));
            // When the flag is set it is cleared and nothing opens; otherwise the tab opens, using
            // the same 1000 ms window as reselect.
            if (!context.deliveryTypeAutoSelected) {
                if (System.currentTimeMillis() - context.startTime > 1000) {
                    context.openTabAtIndex(tab.getPosition(), false);
                    context.startTime = System.currentTimeMillis();
                }
            } else {
                context.deliveryTypeAutoSelected = false;
            }

            // Tab padding is recomputed after each styling change, on both select and unselect.
            context.updateDeliveryTabPadding();
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        HomeFragment context = fragment;
        View view = tab.getCustomView();
        if (view == null) {
            return;
        }
        AppCompatTextView tvTabText = view.findViewById(R.id.tv_tab_text);
        AppCompatImageView tabImgageIcon = view.findViewById(R.id.iv_tab_image);
        ImageView ivTabImageBackground = view.findViewById(R.id.iv_tab_image_background);

        tvTabText.setTextColor(ContextCompat.getColor(
                ContextResources.Companion.getInstance(tvTabText.getContext()).context, R.color.greyColorTwentyOne));
        ivTabImageBackground.setImageResource(R.drawable.ic_ordermode_unselected_bg);
        LocationBaseFragment.setTabImageSize(ivTabImageBackground, false);

        // The unselected position must be within addressSubTypes, because the list is read here
        // before any check; a sub-type with a non-blank image gets its inactive icon.
        if (!StringUtils2.isNullOrBlank(context.addressSubTypes.get(tab.getPosition()).getImage())) {
            LocationBaseFragment.setTabIcon(tabImgageIcon, context.addressSubTypes.get(tab.getPosition()), false);
        }

        // The newly selected tab is looked up so the event can pair the old mode type with the new
        // one; it is logged only when both positions are in range and both types are non-blank.
        TabLayout.Tab currentTab = context.tbDeliveryType.getTabAt
                (context.tbDeliveryType.getSelectedTabPosition());
        if (currentTab != null &&
                currentTab.getCustomView() != null) {
            if (context.addressSubTypes != null &&
                    context.addressSubTypes.size() > tab.getPosition()
                    && context.addressSubTypes.size() > context.tbDeliveryType.getSelectedTabPosition()
                    && !StringUtils2.isNullOrBlank(context.addressSubTypes.get(tab.getPosition()).getType()) &&
                    !StringUtils2.isNullOrBlank(context.addressSubTypes.get
                            (context.tbDeliveryType.getSelectedTabPosition()).getType())) {
                // The same old and new types go to two trackers, whose screen names differ only in
                // letter case.
                HomeViewModel.trackLocalisationStart(context.addressSubTypes.get(tab.getPosition()).getType(),
                        context.addressSubTypes.get(context
                                .tbDeliveryType.getSelectedTabPosition()).getType(), "Home");
                AnalyticsTracker.Companion.trackLocalisationStart(
                        context.addressSubTypes.get(tab.getPosition()).getType(),
                        context.addressSubTypes.get(context.tbDeliveryType.getSelectedTabPosition()).getType(), "home");
            }
        }

        context.updateDeliveryTabPadding();
    }
}
