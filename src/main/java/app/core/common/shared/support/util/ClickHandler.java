/*
 * Routes one click callback to three different screens, chosen by an integer kind given at
 * construction. The target is cast to the type that kind expects. Kind 0 runs a best-seller
 * widget's view-all action, kind 1 acts on the checkout fragment, and every other kind copies an
 * offer's coupon code. A target whose runtime type does not match its kind fails with
 * ClassCastException inside onClick.
 */
package app.core.common.shared.support.util;

import android.view.View;

import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.HomeWidgetAdapter;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.ui.home.viewholders.BestSellerViewHolder;
import com.pelrolia.sdk.presentation.all_offer.offer_detail.ui.OfferDetailFragment;
import com.torlevex.api.db.entity.home.HomeWidgets;
import com.torlevex.api.model.homeresponse.CtaAction;
import com.torlevex.api.model.homeresponse.LoyaltyExtraRewardData;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    /**
     * The target is stored as Object so one class can serve all branches, and onClick casts it
     * back per kind.
     */
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                BestSellerViewHolder bestSellerViewHolder = (BestSellerViewHolder) this.target;
                // Nothing happens unless the widget has a non-null, non-empty list of CTA actions,
                // and only the first action is used.
                if (bestSellerViewHolder.widgets.getHomeWidget().getCtaAction() != null) {
                    if (bestSellerViewHolder.widgets.getHomeWidget().getCtaAction().size() > 0) {
                        boolean isBestSellers = bestSellerViewHolder.widgets.getHomeWidget().getWidgetType().equalsIgnoreCase("BEST_SELLERS");
                        BestSellerViewHolder.ClickListener clickListener = bestSellerViewHolder.listener;
                        // Widgets whose type is not BEST_SELLERS (compared ignoring case), or that
                        // have no product list, skip analytics and go straight to the CTA. A type
                        // of best_sellers with a product list takes the tracking path below.
                        if (!isBestSellers || bestSellerViewHolder.widgets.getHomeWidget().getProducts() == null) {
                            CtaAction ctaAction = bestSellerViewHolder.widgets.getHomeWidget().getCtaAction().get(0);
                            bestSellerViewHolder.widgets.getHomeWidget().getTitle();
                            // The listener must be a HomeWidgetAdapter whose own listener is a
                            // HomeFragment, and that fragment's view model performs the action.
                            HomeViewModel viewModel = ((HomeFragment) ((HomeWidgetAdapter) clickListener).getListener()).homeViewModel;
                            if (ctaAction != null) {
                                viewModel.handleCtaAction(ctaAction, new LoyaltyExtraRewardData());
                            }
                            return;
                        }
                        HomeWidgets homeWidgets = bestSellerViewHolder.widgets;
                        // A top-deal click event is sent only when the first media entry exists
                        // and has a non-empty URL, which is passed along with it.
                        if (homeWidgets != null && homeWidgets.getHomeWidget() != null && bestSellerViewHolder.widgets.getHomeWidget().getMedia() != null && !bestSellerViewHolder.widgets.getHomeWidget().getMedia().isEmpty() && LayoutInflaterUtil.getMediaAt(bestSellerViewHolder.widgets, 0) != null && LayoutInflaterUtil.getMediaAt(bestSellerViewHolder.widgets, 0).getMediaUrl() != null && !LayoutInflaterUtil.getMediaAt(bestSellerViewHolder.widgets, 0).getMediaUrl().isEmpty()) {
                            AnalyticsEvents.trackTopDealClick(-1, "viewAll", bestSellerViewHolder.widgets.getHomeWidget().getSequence(), LayoutInflaterUtil.getMediaAt(bestSellerViewHolder.widgets, 0).getMediaUrl());
                        }
                        // On this path the top-deal event for the first product is sent whether or
                        // not the media event was.
                        AnalyticsTracker.Companion.trackTopDeal(bestSellerViewHolder.widgets.getHomeWidget().getProducts().get(0), "viewAll", -1, bestSellerViewHolder.widgets.getHomeWidget().getSequence());
                        CtaAction ctaAction2 = bestSellerViewHolder.widgets.getHomeWidget().getCtaAction().get(0);
                        bestSellerViewHolder.widgets.getHomeWidget().getTitle();
                        HomeViewModel viewModel2 = ((HomeFragment) ((HomeWidgetAdapter) clickListener).getListener()).homeViewModel;
                        if (ctaAction2 != null) {
                            viewModel2.handleCtaAction(ctaAction2, new LoyaltyExtraRewardData());
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Kind 1 expects a CheckOutFragment, and the length limit is applied before the
                // action is dispatched.
                CheckOutFragment checkOutFragment = (CheckOutFragment) this.target;
                checkOutFragment.setInstructionMaxLength(300);
                checkOutFragment.handleAction("ClickEmpty");
                return;
            default:
                // Every kind other than 0 and 1 lands here, and the clicked view is passed along
                // with the fragment.
                OfferDetailFragment.copyCouponCode((OfferDetailFragment) this.target, v);
                return;
        }
    }
}
