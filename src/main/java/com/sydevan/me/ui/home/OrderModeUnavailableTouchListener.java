/*
 * Shows the feature-not-available overlay when a touched order-mode view is released. Every touch
 * event returns true, including down and move, so the view's own click handling never runs and
 * only ACTION_UP does any work.
 */
package com.sydevan.me.ui.home;

import android.view.MotionEvent;
import android.view.View;

import com.sydevan.me.App;
import com.kfc.egypt.R;
import com.sydevan.me.ui.home.location.LocationBaseFragment;
import com.torlevex.api.model.config.AddressSubType;

import app.core.common.shared.support.util.ContextResources;
import app.core.common.shared.support.util.TextAppearanceHelper;

public final class OrderModeUnavailableTouchListener implements View.OnTouchListener {
    public final HomeFragment fragment;

    public OrderModeUnavailableTouchListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        HomeFragment homeFragment = this.fragment;
        homeFragment.getClass();
        if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        homeFragment.rlOrderModeNotAvailableHeader.setVisibility(View.VISIBLE);
        homeFragment.rlOrderModeNotAvailable.setVisibility(View.VISIBLE);
        TextAppearanceHelper.setLocalizedText(ContextResources.INSTANCE, App.appContext, R.string.txt_this_feature_is_not_available, homeFragment.tvOrderModeNotAvailable);
        // The tab icon is set only when the view's tag is an AddressSubType; any other tag leaves
        // the icon as it was.
        if (view == null || !(view.getTag() instanceof AddressSubType)) {
            return true;
        }
        LocationBaseFragment.setTabIcon(homeFragment.ivOrderModeNotAvailable, (AddressSubType) view.getTag(), false);
        return true;
    }
}
