/*
 * Handles a one-shot failure event for the home screen. The progress dialog is always hidden, and
 * events already marked handled are ignored.
 */
package com.sydevan.me.ui.home;

import android.view.View;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.FailureResponse;

import androidx.lifecycle.Observer;
public final class FailureObserver implements Observer {
    public final HomeFragment fragment;

    public FailureObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Event event = (Event) obj;
        HomeFragment homeFragment = this.fragment;
        homeFragment.hideProgressDialog();
        if (!event.isAlreadyHandled()) {
            // Code 1000 is not passed to handleFailure. Instead, any shimmer placeholder is
            // stopped and hidden and the home list is shown, which takes the screen out of its
            // loading state.
            if (((FailureResponse) event.peekContent()).getCode() == 1000) {
                ShimmerFrameLayout shimmerFrameLayout = homeFragment.shimmerFrameLayout;
                // The list is made visible only when the shimmer view exists. Without it, the
                // method returns with nothing changed.
                if (shimmerFrameLayout != null) {
                    shimmerFrameLayout.stopShimmer();
                    homeFragment.shimmerFrameLayout.setVisibility(View.GONE);
                    homeFragment.rvHome.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
            homeFragment.handleFailure((FailureResponse) event.peekContent());
        }
    }
}
