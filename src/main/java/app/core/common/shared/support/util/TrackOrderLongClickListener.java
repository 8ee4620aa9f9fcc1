/*
 * Long-click handler for an order list row that copies the row's order reference to the clipboard,
 * labelled with the order_id string. It looks the order up in the presenter's model by the
 * holder's adapter position. It returns true in every case, so the long click is always consumed.
 */
package app.core.common.shared.support.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.App;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;
import com.sydevan.me.ui.home.profile.orders.viewholders.OrderListItemViewHolder;
import com.kfc.egypt.R;
import com.torlevex.api.model.order.OrderHistoryList;

public final class TrackOrderLongClickListener implements View.OnLongClickListener {
    public final OrderListItemViewHolder holder;
    public final OrderListItemViewHolder.OrderActionListener listener;

    public TrackOrderLongClickListener(OrderListItemViewHolder trackOrderListViewHolder, OrderListItemViewHolder.OrderActionListener listener) {
        this.holder = trackOrderListViewHolder;
        this.listener = listener;
    }

    @Override
    public final boolean onLongClick(View view) {
        int adapterPosition = this.holder.getAdapterPosition();
        // NO_POSITION means the row has no current adapter position, so no order can be looked up;
        // the click is still consumed.
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return true;
        }
        // The listener must be a TrackOrderPresenter. Any other type throws ClassCastException.
        TrackOrderPresenter presenter = (TrackOrderPresenter) this.listener;
        // Copying happens only for rows of view type 0 whose status is set and not PENDING; a
        // pending order or a row of another view type is skipped without notice. The list is
        // indexed by adapter position, so it must stay in step with the adapter.
        if (presenter.model.orders.get(adapterPosition).getViewType() == 0 && presenter.model.orders.get(adapterPosition).getStatus() != null && presenter.model.orders.get(adapterPosition).getStatus() != OrderHistoryList.OrderStatus.PENDING) {
            String orderRef = String.valueOf(presenter.model.orders.get(adapterPosition).getuOrderRef());
            // getView must return a TrackOrderFragment, or this cast throws ClassCastException.
            DimensionUtils.copyToClipboard(App.appContext, ((TrackOrderFragment) presenter.getView()).getString(R.string.order_id), orderRef);
        }
        return true;
    }
}
