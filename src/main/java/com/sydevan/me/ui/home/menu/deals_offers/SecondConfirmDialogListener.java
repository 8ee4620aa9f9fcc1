/*
 * Confirmation-dialog callback for the deals-and-offers screen: confirming calls the fragment's
 * host onConfirmed(), and cancelling has no effect.
 */
package com.sydevan.me.ui.home.menu.deals_offers;

import com.sydevan.me.util.DialogUtils2;

public final class SecondConfirmDialogListener implements DialogUtils2.ConfirmationListener {
    public final DealsAndOffersFragment fragment;

    public SecondConfirmDialogListener(DealsAndOffersFragment dealsAndOffersFragment) {
        this.fragment = dealsAndOffersFragment;
    }

    @Override
    public final void onNegativeBtnClick() {
    }

    @Override
    public final void onPositiveBtnClick() {
        this.fragment.host.onConfirmed();
    }
}
