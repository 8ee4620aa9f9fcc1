package com.sydevan.me.amrLogin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends debounced clicks on the onboarding screen's views to the fragment's shared onViewClicked handler.
 */
public final class AmrOnBoardingClickListener extends DebouncingOnClickListener {
    public final AmrOnBoardingFragment fragment;

    public AmrOnBoardingClickListener(AmrOnBoardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onViewClicked(view);
    }
}
