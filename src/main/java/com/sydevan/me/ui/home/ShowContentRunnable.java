/*
 * Ends the home loading placeholder by stopping the shimmer and swapping it for the home list. It
 * does nothing once the fragment has lost its activity or view, and rvHome is shown only when a
 * shimmer layout exists.
 */
package com.sydevan.me.ui.home;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShowContentRunnable implements Runnable {
    public final HomeFragment fragment;

    public ShowContentRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        HomeFragment context = fragment;
        if (context.getActivity() == null || context.getView() == null) {
            return;
        }
        ShimmerFrameLayout shimmerFrameLayout = context.shimmerFrameLayout;
        if (shimmerFrameLayout != null) {
            shimmerFrameLayout.stopShimmer();
            context.shimmerFrameLayout.setVisibility(View.GONE);
            context.rvHome.setVisibility(View.VISIBLE);
        }
    }
}
