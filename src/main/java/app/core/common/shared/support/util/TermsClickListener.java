package app.core.common.shared.support.util;

import android.view.View;

import com.sydevan.me.ui.home.menu.deals_offers.DealsAndOffersFragment;
import com.sydevan.me.ui.home.menu.deals_offers.PromotionViewHolder;
import com.sydevan.me.util.DialogUtils2;
import com.torlevex.api.model.promotions.Deal;

/**
 * The terms link of a deal row: shows the deal's terms and reports the offer details view.
 */
public final class TermsClickListener implements View.OnClickListener {
    public final PromotionViewHolder holder;
    public final PromotionViewHolder.PromotionActionListener listener;
    public final int kind;

    public TermsClickListener(PromotionViewHolder holder, PromotionViewHolder.PromotionActionListener listener, int kind) {
        this.holder = holder;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        DealsAdapter adapter = (DealsAdapter) listener;
        Deal deal = adapter.items.get(holder.getAdapterPosition());
        ((DealsAndOffersFragment) adapter.listener).getCouponViewModel().trackOfferDetailsView("CouponPage", deal);
        DialogUtils2.showAlertDialog(view.getContext(), deal.getRuleName(), deal.getTemsAndConds());
    }
}
