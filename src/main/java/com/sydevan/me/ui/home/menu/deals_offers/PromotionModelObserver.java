/*
 * Observes paged promotion results and feeds them into the deals list. Each emission hides the
 * progress dialog and clears the scroll listener's loading flag. It then advances the listener to
 * the next page and, after the first page, removes the previous page's trailing row. Non-empty
 * deal lists are handed to a runnable posted on the list view. An empty first page or a null
 * result shows the deals list only when the club-deals list is not visible.
 */
package com.sydevan.me.ui.home.menu.deals_offers;

import com.torlevex.api.model.promotions.PromotionModel;

import app.core.common.shared.support.util.DealsAdapter;
import androidx.lifecycle.Observer;
import app.core.common.shared.support.util.PostRunnable;

public final class PromotionModelObserver implements Observer {
    public final DealsAndOffersFragment fragment;

    public PromotionModelObserver(DealsAndOffersFragment dealsAndOffersFragment) {
        this.fragment = dealsAndOffersFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DealsAndOffersFragment dealsAndOffersFragment = this.fragment;
        PromotionModel promotionModel = (PromotionModel) obj;
        dealsAndOffersFragment.hideProgressDialog();
        // Loading is cleared on every emission, including null, so that scrolling can request
        // another page.
        dealsAndOffersFragment.scrollListener.setLoading(false);
        if (promotionModel != null) {
            dealsAndOffersFragment.scrollListener.setPage(promotionModel.getNextPage());
            // Page 1 has no earlier trailing row, so removal only happens from page 2 onward and
            // only when the model is not itself a loading state.
            if (promotionModel.getCurrentPage() > 1 && (!promotionModel.isLoading())) {
                // Drop the trailing loading row of the previous page.
                DealsAdapter dealsAdapter = dealsAndOffersFragment.dealsAdapter;
                int lastIndex = dealsAdapter.items.size() - 1;
                dealsAdapter.items.remove(lastIndex);
                dealsAdapter.notifyItemRemoved(lastIndex);
            }
            if (promotionModel.getDeal() != null && promotionModel.getDeal().size() > 0) {
                // Posting to rvDeals runs the update from the view's message queue rather than
                // inside this callback.
                dealsAndOffersFragment.rvDeals.post(new PostRunnable(2, dealsAndOffersFragment, promotionModel));
            } else if (promotionModel.getCurrentPage() == 1) {
                // true ^ isShown() is the negation of isShown(): when the club-deals list is on
                // screen, the empty deals list is hidden.
                dealsAndOffersFragment.setDealsListVisible(true ^ dealsAndOffersFragment.rvKfClubDeals.isShown());
            }
        } else {
            dealsAndOffersFragment.setDealsListVisible(true ^ dealsAndOffersFragment.rvKfClubDeals.isShown());
        }
    }
}
