package com.sydevan.me.ui.home.viewholders;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kfc.egypt.R;
import com.torlevex.api.db.entity.home.HomeWidgets;
import com.torlevex.api.model.order.OrderHistoryList;

import java.util.List;

import app.core.common.shared.support.util.BaseViewHolder2;
import app.core.common.shared.support.util.StringUtils2;

/**
 * Home-list row for the order still in progress: its number, date and name, with the track label.
 * The row is hidden while no pending order is attached to the widget.
 */
public class TrackOrderViewHolder extends BaseViewHolder2 {

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_order_id)
    AppCompatTextView tvOrderId;
    @BindView(R.id.tv_order_date)
    AppCompatTextView tvOrderDate;
    @BindView(R.id.tv_detail)
    AppCompatTextView tvDetail;
    @BindView(R.id.tv_track_order)
    AppCompatTextView tvTrackOrder;
    @BindView(R.id.ll_one_click_reorder)
    View llOneClickReOrder;

    public HomeWidgets homeWidgets;
    public OrderHistoryList orderHistoryList;

    /** The adapter takes the row's clicks; the row itself asks nothing of it. */
    public interface TrackOrderCallback {
    }

    public TrackOrderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(HomeWidgets homeWidgets, List<Object> payloads) {
        this.homeWidgets = homeWidgets;
        orderHistoryList = homeWidgets.getOrderHistoryList();
        if (orderHistoryList == null) {
            itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        itemView.setVisibility(View.VISIBLE);
        String title = homeWidgets.getHomeWidget().getTitle();
        tvTitle.setVisibility(StringUtils2.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvTitle.setText(title);
        tvOrderId.setText(itemView.getContext().getString(R.string.order_no) + " " + orderHistoryList.getuOrderRef());
        tvOrderDate.setText(orderHistoryList.getCreatedAt());
        tvDetail.setText(orderHistoryList.getName());
        tvTrackOrder.setVisibility(View.VISIBLE);
        llOneClickReOrder.setVisibility(View.GONE);
    }
}
