/*
 * Binds a target and a fixed argument at construction. When invoked, it passes both, plus the
 * call's own argument, to one of two handlers picked by kind.
 */
package app.core.common.shared.support.util;

import com.app.ridertrackinglibrary.entity.response.OrderTrackingDataResponse;
import com.app.ridertrackinglibrary.homeordertrackingwidget.OrderTrackingAdapter;
import com.pelrolia.sdk.common.base_response.Event;
import com.pelrolia.sdk.domain.model.reward_offer.Reward;
import com.pelrolia.sdk.presentation.pelrolia_home.ui.HomeLoyaltyFragment;
import com.torlevex.api.model.order.OrderHistoryList;

import kotlin.jvm.functions.Function1;

// Single-argument callback that forwards to a target together with a bound argument, chosen by kind.
public final class OrderActionDispatcher implements Function1 {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * The argument order is kind, target, argument, unlike LambdaDispatcher4.
     */
    public OrderActionDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object p0) {
        // Kind 0 expects a HomeLoyaltyFragment with a Reward. Every other kind is treated as an
        // order view holder with an OrderHistoryList and expects a tracking response as input.
        // Mismatched types throw ClassCastException.
        switch (this.kind) {
            case 0:
                return HomeLoyaltyFragment.handleRewardRedemptionEvent((HomeLoyaltyFragment) this.target, (Reward) this.argument, (Event) p0);
            default:
                return OrderTrackingAdapter.OrderNonDeliveryViewHolder.onOrderResponse((OrderTrackingAdapter.OrderNonDeliveryViewHolder)this.target,(OrderHistoryList)argument,(OrderTrackingDataResponse)p0);
        }
    }
}
