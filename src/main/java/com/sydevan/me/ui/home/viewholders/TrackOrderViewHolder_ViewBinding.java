package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

/**
 * ButterKnife binding for TrackOrderViewHolder. All six views are required and are cleared on
 * unbind.
 */
public class TrackOrderViewHolder_ViewBinding implements Unbinder {
    public TrackOrderViewHolder target;

    public TrackOrderViewHolder_ViewBinding(TrackOrderViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", AppCompatTextView.class);
        target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", AppCompatTextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", AppCompatTextView.class);
        target.tvTrackOrder = Utils.findRequiredViewAsType(source, R.id.tv_track_order, "field 'tvTrackOrder'", AppCompatTextView.class);
        target.llOneClickReOrder = Utils.findRequiredView(source, R.id.ll_one_click_reorder, "field 'llOneClickReOrder'");
    }

    @Override
    public void unbind() {
        TrackOrderViewHolder target = this.target;
        // Unbind works once. A second call throws because the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvOrderId = null;
        target.tvOrderDate = null;
        target.tvDetail = null;
        target.tvTrackOrder = null;
        target.llOneClickReOrder = null;
    }
}
