/*
 * Asks the deals fragment's coupon view model for more items whenever the base pagination listener
 * requests another page.
 */
package app.core.common.shared.support.util;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sydevan.me.ui.home.menu.deals_offers.DealsAndOffersFragment;
import com.pelrolia.sdk.common.NSPaginationListener;

public final class DealsPaginationListener extends NSPaginationListener {
    public final DealsAndOffersFragment fragment;

    public DealsPaginationListener(DealsAndOffersFragment dealsAndOffersFragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.fragment = dealsAndOffersFragment;
    }

    @Override // com.pelrolia.sdk.common.NSPaginationListener
    public final void loadMoreItems() {
        DealsAndOffersFragment dealsAndOffersFragment = this.fragment;
        CouponViewModel viewModel = dealsAndOffersFragment.getCouponViewModel();
        FragmentActivity activity = dealsAndOffersFragment.getActivity();
        // The location request receives the host activity and a new CouponViewModelTask built with
        // the view model and code 2. If the fragment is detached, getActivity returns null and
        // that null is passed on.
        viewModel.requireLocation(activity, new CouponViewModelTask(viewModel, 2));
    }
}
