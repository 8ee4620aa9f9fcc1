/*
 * Callback for the loyalty failure dialog. The cross and positive buttons do nothing, and the
 * terms-and-conditions click is forwarded to the home fragment's navigation host without a null
 * check.
 */
package com.sydevan.me.ui.home;

import com.pelrolia.sdk.presentation.common.callback.loyaltyFailureDialogListener;

public final class LoyaltyFailureListener implements loyaltyFailureDialogListener {
    public final HomeFragment fragment;

    public LoyaltyFailureListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void crossButtonClicked() {
    }

    @Override
    public final void positiveButtonClicked() {
    }

    @Override
    public final void termsConditionClicked() {
        fragment.navigationHost.termsConditionClicked();
    }
}
