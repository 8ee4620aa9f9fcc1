/*
 * Binds the ReOrderViewHolder view fields to views in its item layout and releases them again.
 * ButterKnife.bind in the holder's constructor reaches this class. Its constructor fills every
 * field, and unbind clears them all.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

public class ReOrderViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already released.
     */
    public ReOrderViewHolder target;

    /**
     * Each lookup fails as soon as a required id is missing from the inflated layout or has an
     * incompatible view class. The description string names the field in that failure.
     */
    public ReOrderViewHolder_ViewBinding(ReOrderViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.ivBackImage = Utils.findRequiredViewAsType(source, R.id.iv_back_image, "field 'ivBackImage'", ImageView.class);
        target.ivFrontImage = Utils.findRequiredViewAsType(source, R.id.iv_front_image, "field 'ivFrontImage'", ImageView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", AppCompatTextView.class);
        target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", AppCompatTextView.class);
        target.tvTrackOrder = Utils.findRequiredViewAsType(source, R.id.tv_track_order, "field 'tvTrackOrder'", AppCompatTextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", AppCompatTextView.class);
        target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", AppCompatTextView.class);
        target.tvOneCLickDes = Utils.findRequiredViewAsType(source, R.id.tv_one_click_des, "field 'tvOneCLickDes'", AppCompatTextView.class);
        target.llOneClickReOrder = Utils.findRequiredViewAsType(source, R.id.ll_one_click_reorder, "field 'llOneClickReOrder'", LinearLayout.class);
        target.ivKioskOrder = Utils.findRequiredViewAsType(source, R.id.iv_kiosk_order, "field 'ivKioskOrder'", AppCompatImageView.class);
        target.clTrackOrder = Utils.findRequiredViewAsType(source, R.id.cl_track_order, "field 'clTrackOrder'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        // The target is cleared before the fields are nulled, so a second unbind call throws
        // instead of running twice.
        ReOrderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view field drops the holder's references to the views.
        target.tvTitle = null;
        target.ivBackImage = null;
        target.ivFrontImage = null;
        target.tvOrderId = null;
        target.tvOrderDate = null;
        target.tvTrackOrder = null;
        target.tvDetail = null;
        target.tvOrderPrice = null;
        target.tvOneCLickDes = null;
        target.llOneClickReOrder = null;
        target.ivKioskOrder = null;
        target.clTrackOrder = null;
    }
}
