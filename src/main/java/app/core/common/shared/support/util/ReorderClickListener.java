package app.core.common.shared.support.util;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.ridertrackinglibrary.views.activities.RiderSDKMainActivity;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.HomeWidgetAdapter;
import com.sydevan.me.ui.home.menu.cart.CartAdapter;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.profile.orders.orderhistory.OrderHistoryFragment;
import com.sydevan.me.ui.home.profile.orders.viewholders.OrderListItemViewHolder;
import com.sydevan.me.ui.home.viewholders.TrackOrderViewHolder;

/**
 * Click on an order row, picked by kind. 0: the cart's surprise coupon delete button. 2: the order
 * history row's reorder button (target the OrderListItemViewHolder, listener the OrderHistoryFragment). 3: the home list's pending order (target the
 * TrackOrderViewHolder, listener the HomeWidgetAdapter) opens its live tracking.
 */
public final class ReorderClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object listener;

    public ReorderClickListener(int kind, Object target, Object listener) {
        this.kind = kind;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // The cart's coupon row: its surprise coupon's delete button removes the coupon.
                ((CartFragment) ((CartAdapter) listener).host).removeAppliedCoupon();
                return;
            case 2: {
                // The order history row's reorder button orders the row's order again.
                // Only the order history orders again; the track order screen's rows have no reorder.
                if (!(listener instanceof OrderHistoryFragment)) return;
                OrderHistoryFragment fragment = (OrderHistoryFragment) listener;
                int position = ((OrderListItemViewHolder) target).getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    fragment.reorder(fragment.orderAdapter.orders.get(position));
                }
                return;
            }
            default: {
                TrackOrderViewHolder holder = (TrackOrderViewHolder) target;
                // Without a pending order the row is hidden and a tap has nothing to open.
                if (holder.orderHistoryList == null) {
                    return;
                }
                HomeFragment fragment = (HomeFragment) ((HomeWidgetAdapter) listener).getListener();
                Intent intent = new Intent(fragment.requireActivity(), RiderSDKMainActivity.class);
                intent.putExtra("order_id", holder.orderHistoryList.getId());
                intent.putExtra("is_from_home_widget", true);
                intent.putExtra("is_dark_mode_enable", AppHelper.isDarkTheme());
                fragment.startActivity(intent);
            }
        }
    }
}
