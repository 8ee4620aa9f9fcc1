/*
 * Routes clicks for four screens through one listener, choosing the behaviour by actionType and
 * casting primary and secondary to the types each branch needs. Type 0 applies the cart's stored
 * coupon deal, type 1 confirms and closes a dialog, and type 2 answers a loyalty failure dialog.
 * Any other value records home-screen reorder analytics and then starts a reorder. A mismatch
 * between actionType and the objects passed in surfaces as a ClassCastException on click.
 */
package app.core.common.shared.support.util;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.HomeWidgetAdapter;
import com.sydevan.me.ui.home.menu.cart.CartAdapter;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.menu.cart.viewholders.ApplyCouponCartViewHolder;
import com.sydevan.me.ui.home.viewholders.ReOrderViewHolder;
import com.sydevan.me.util.DialogUtils2;
import com.kfc.egypt.R;
import com.pelrolia.sdk.presentation.common.callback.loyaltyFailureDialogListener;
import com.pelrolia.sdk.presentation.common.utils.LoyaltyDialogUtils;
import com.torlevex.api.model.promotions.Deal;

public final class ClickActionHandler implements View.OnClickListener{

    public final int actionType;
    public final Object primary;
    public final Object secondary;

    public ClickActionHandler(final int actionType, Object primary, Object secondary) {
        this.actionType = actionType;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0: {
                int defaultIndex = ApplyCouponCartViewHolder.defaultIndex;
                // Ignore result
                ((ApplyCouponCartViewHolder) this.primary).getAdapterPosition();

                // The cart adapter's host is the CartFragment, and its appliedDeal decides the
                // outcome: a stored deal is handed to the fragment's host, and no deal shows the
                // missing-coupon message instead.
                CartFragment cartFragment = (CartFragment) ((CartAdapter) this.secondary).host;
                Deal appliedDeal = cartFragment.appliedDeal;
                if (appliedDeal != null) {
                    cartFragment.host.applyDeal(appliedDeal);
                } else {
                    cartFragment.showMessage(cartFragment.getString(R.string.no_coupon_code_exist));
                }
                return;
            }
            case 1: {
                DialogUtils2.ConfirmationListener listener = (DialogUtils2.ConfirmationListener) this.primary;
                // The listener may be null; the dialog fragment is dismissed either way.
                if (listener != null) {
                    listener.onPositiveBtnClick();
                }
                ((androidx.fragment.app.DialogFragment) this.secondary).dismiss();
                return;
            }
            case 2:
                // As the failure dialog's own button: dismissed before the listener is told.
                ((Dialog) this.primary).dismiss();
                ((loyaltyFailureDialogListener) this.secondary).positiveButtonClicked();
                return;
            default: {
                ReOrderViewHolder holder = (ReOrderViewHolder) this.primary;
                Integer sequence = holder.homeWidgets.getHomeWidget().getSequence();
                // The widget's sequence goes into the bundle as WidgetPosition and is passed again
                // to trackHomeClick, so both analytics calls report the same position.
                Bundle event = new Bundle();
                event.putString("EventCategory", "Reorder");
                event.putInt("WidgetPosition", sequence);
                AnalyticsEvents.sendEvent(event, "ClickedOnHome", "Home");
                AnalyticsTracker.Companion.trackHomeClick(
                        "reorder",
                        "reorder",
                        null,
                        null,
                        holder.homeWidgets.getHomeWidget().getSequence(),
                        "home",
                        AnalyticsTracker.Companion.orderHistoryItemParams(
                                holder.orderHistoryList,
                                holder.orderHistoryList.getProductPrice(),
                                holder.orderHistoryList.getQuantity()
                        )
                );
                // The adapter's listener is the HomeFragment that owns the reorder flow.
                HomeFragment fragment = (HomeFragment) ((HomeWidgetAdapter) this.secondary).getListener();
                // fragment.cachedOrderHistory must be set, because it is read for the reorder id
                // and again for tracking.
                fragment.reorder(3, fragment.cachedOrderHistory.getId());
                // Tracking runs after the reorder request is issued, using the same cached order
                // and the home source.
                AnalyticsTracker.Companion.trackReorder(fragment.cachedOrderHistory, "home");
                return;
            }
        }
    }
}
