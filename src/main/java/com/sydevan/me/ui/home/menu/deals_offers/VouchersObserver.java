/*
 * Observes loyalty-voucher responses and, when at least one voucher arrives, shows the club-deals
 * list and its label. It then appends the vouchers to the adapter and refreshes the fragment's
 * empty state. A null or empty response changes nothing on screen.
 */
package com.sydevan.me.ui.home.menu.deals_offers;

import android.view.View;
import com.pelrolia.sdk.domain.model.reward_history.Voucher;
import com.pelrolia.sdk.domain.model.voucher.LoyaltyVouchersResponse;

import java.util.ArrayList;

import androidx.lifecycle.Observer;
import app.core.common.shared.support.util.VouchersAdapter;

public final class VouchersObserver implements Observer {
    public final DealsAndOffersFragment fragment;

    public VouchersObserver(DealsAndOffersFragment dealsAndOffersFragment) {
        this.fragment = dealsAndOffersFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        final DealsAndOffersFragment dealsAndOffersFragment = this.fragment;
        LoyaltyVouchersResponse loyaltyVouchersResponse = (LoyaltyVouchersResponse) obj;
        // Returning early leaves the club-deals views in whatever visibility they already had.
        if (loyaltyVouchersResponse == null || loyaltyVouchersResponse.getVouchers() == null || loyaltyVouchersResponse.getVouchers().size() <= 0) {
            return;
        }
        dealsAndOffersFragment.rvKfClubDeals.setVisibility(View.VISIBLE);
        dealsAndOffersFragment.tvKfClubLabel.setVisibility(View.VISIBLE);
        VouchersAdapter kfClubDealsAdapter = dealsAndOffersFragment.kfClubDealsAdapter;
        ArrayList<Voucher> vouchers = loyaltyVouchersResponse.getVouchers();
        // Vouchers are appended, not replaced, so each non-empty emission adds to the vouchers
        // already in the adapter.
        kfClubDealsAdapter.vouchers.addAll(vouchers);
        kfClubDealsAdapter.notifyDataSetChanged();
        // The empty state is refreshed after the club views become visible, so it sees the updated
        // visibility.
        dealsAndOffersFragment.updateEmptyState();
    }
}
