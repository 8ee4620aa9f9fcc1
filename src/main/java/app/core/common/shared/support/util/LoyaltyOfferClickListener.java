/*
 * Click listener that keeps a reward, a coupon code and a loyalty popup binding captured at
 * construction. On each click it passes them, with the clicked view, to
 * LoyaltyDialogUtils.onRedeemOfferViewMoreClick, which does the work.
 */
package app.core.common.shared.support.util;

import android.view.View;

import com.pelrolia.sdk.databinding.LoyaltyOfferPopupBinding;
import com.pelrolia.sdk.domain.model.reward_offer.Reward;
import com.pelrolia.sdk.presentation.common.utils.LoyaltyDialogUtils;

public final class LoyaltyOfferClickListener implements View.OnClickListener {
    public final Reward reward;
    public final String couponCode;
    public final LoyaltyOfferPopupBinding binding;

    /**
     * The binding comes first in the parameter list but is stored last, so callers must follow
     * this signature's order, not the order of the fields.
     */
    public LoyaltyOfferClickListener(LoyaltyOfferPopupBinding loyaltyOfferBinding, Reward reward, String couponCode) {
        this.reward = reward;
        this.couponCode = couponCode;
        binding = loyaltyOfferBinding;
    }

    @Override
    public final void onClick(View view) {
        String couponCode = this.couponCode;
        LoyaltyOfferPopupBinding binding = this.binding;
        LoyaltyDialogUtils.onRedeemOfferViewMoreClick(reward, couponCode, binding, view);
    }
}
