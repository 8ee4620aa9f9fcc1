package app.core.common.shared.support.util;

import android.view.View;

import com.sydevan.me.App;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderListViewHolder;
import com.kfc.egypt.R;
import com.torlevex.api.model.order.OrderHistoryList;

public final class TrackOrderLongClickListener implements View.OnLongClickListener {
    public final TrackOrderListViewHolder holder;
    public final TrackOrderListViewHolder.Listener listener;

    public TrackOrderLongClickListener(TrackOrderListViewHolder trackOrderListViewHolder, TrackOrderListViewHolder.Listener listener) {
        this.holder = trackOrderListViewHolder;
        this.listener = listener;
    }

    @Override
    public final boolean onLongClick(View view) {
        int layout = TrackOrderListViewHolder.LAYOUT;
        int adapterPosition = this.holder.getAdapterPosition();
        TrackOrderListViewHolder.Listener currentListener = this.listener;
        // The listener must be a TrackOrderListAdapter. Any other type throws ClassCastException.
        TrackOrderListAdapter adapter = (TrackOrderListAdapter) currentListener;
        // Only rows of view type 0 with a status that is neither null nor PENDING copy their order
        // reference to the clipboard.
        if (((OrderHistoryList) adapter.getCurrentList().get(adapterPosition)).getViewType() == 0 && ((OrderHistoryList) adapter.getCurrentList().get(adapterPosition)).getStatus() != null && ((OrderHistoryList) adapter.getCurrentList().get(adapterPosition)).getStatus() != OrderHistoryList.OrderStatus.PENDING) {
            String valueOf = String.valueOf(((OrderHistoryList) adapter.getCurrentList().get(adapterPosition)).getuOrderRef());
            ClipboardHelper.copyText(App.appContext, ((TrackOrderFragment) adapter.fragment).getString(R.string.order_id), valueOf);
        }
        // Always reports the long click as consumed, even when nothing was copied.
        return true;
    }
}
