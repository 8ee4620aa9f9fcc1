package com.sydevan.me.ui.feedback;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.sydevan.me.util.CustomSpinner;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

/**
 * Binds the feedback screen's views onto its fields and its click targets to onViewClicked; unbind() undoes it.
 */
public class FeedbackFragment_ViewBinding implements Unbinder {
    private FeedbackFragment target;

    private View rlReasonView;
    private View ivBackView;
    private View btnSendView;
    private View tvChangeView;

    public FeedbackFragment_ViewBinding(FeedbackFragment target, View source) {
        this.target = target;
        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        ivBackView = view;
        view.setOnClickListener(new ClickListener(target));
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
        target.tvRatingMsg = Utils.findRequiredViewAsType(source, R.id.tv_rating_msg, "field 'tvRatingMsg'", AppCompatTextView.class);
        target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", AppCompatButton.class);
        btnSendView = view;
        view.setOnClickListener(new ClickListener(target));
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
        target.vOrderBottomLine = Utils.findRequiredView(source, R.id.v_order_bottom_line, "field 'vOrderBottomLine'");
        target.tvReasonLabel = Utils.findRequiredViewAsType(source, R.id.tv_reason_label, "field 'tvReasonLabel'", AppCompatTextView.class);
        target.tvSelectReason = Utils.findRequiredViewAsType(source, R.id.tv_select_reason, "field 'tvSelectReason'", AppCompatTextView.class);
        target.tvTrackOrder = Utils.findRequiredViewAsType(source, R.id.tv_track_order, "field 'tvTrackOrder'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
        target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", AppCompatTextView.class);
        tvChangeView = view;
        view.setOnClickListener(new ClickListener(target));
        target.clEmojiContainer = Utils.findRequiredViewAsType(source, R.id.cl_emoji_container, "field 'clEmojiContainer'", LinearLayout.class);
        target.dropdownReason = Utils.findRequiredViewAsType(source, R.id.dropdown_reason, "field 'dropdownReason'", CustomSpinner.class);
        target.vSpinner = Utils.findRequiredView(source, R.id.v_spinner, "field 'vSpinner'");
        target.ivDropDownState = Utils.findRequiredViewAsType(source, R.id.iv_drop_down_state, "field 'ivDropDownState'", AppCompatImageView.class);
        target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.iv_emoji, "field 'ivEmoji'", AppCompatImageView.class);
        target.tvReasonHeader = Utils.findRequiredViewAsType(source, R.id.tv_reason_header, "field 'tvReasonHeader'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.rl_reason, "field 'rlReason' and method 'onViewClicked'");
        target.rlReason = Utils.castView(view, R.id.rl_reason, "field 'rlReason'", RelativeLayout.class);
        rlReasonView = view;
        view.setOnClickListener(new ClickListener(target));
        target.rbSelection = Utils.findRequiredViewAsType(source, R.id.rb_selection, "field 'rbSelection'", RadioButton.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", AppCompatTextView.class);
        target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", AppCompatTextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", AppCompatTextView.class);
        target.tvOrderItemCount = Utils.findRequiredViewAsType(source, R.id.tv_order_item_count, "field 'tvOrderItemCount'", AppCompatTextView.class);
        target.tvOrderItemDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_item_desc, "field 'tvOrderItemDesc'", AppCompatTextView.class);
        target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.clReasonContainer = Utils.findRequiredViewAsType(source, R.id.cl_reason_container, "field 'clReasonContainer'", LinearLayout.class);
        target.clOrderContainer = Utils.findRequiredViewAsType(source, R.id.cl_order_container, "field 'clOrderContainer'", ConstraintLayout.class);
        target.ivKioskOrder = Utils.findRequiredViewAsType(source, R.id.iv_kiosk_order, "field 'ivKioskOrder'", AppCompatImageView.class);
        target.consOrderNO = Utils.findRequiredViewAsType(source, R.id.cons_order_no, "field 'consOrderNO'", ConstraintLayout.class);
        target.rlOrderView = Utils.findRequiredViewAsType(source, R.id.rl_order_view, "field 'rlOrderView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FeedbackFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.ivBack = null;
        target.tvToolbarTitle = null;
        target.tvRatingMsg = null;
        target.etDescription = null;
        target.btnSend = null;
        target.ratingBar = null;
        target.vOrderBottomLine = null;
        target.tvReasonLabel = null;
        target.tvSelectReason = null;
        target.tvTrackOrder = null;
        target.tvChange = null;
        target.clEmojiContainer = null;
        target.dropdownReason = null;
        target.vSpinner = null;
        target.ivDropDownState = null;
        target.ivEmoji = null;
        target.tvReasonHeader = null;
        target.rlReason = null;
        target.rbSelection = null;
        target.tvOrderNo = null;
        target.tvOrderDate = null;
        target.tvOrderId = null;
        target.tvOrderItemCount = null;
        target.tvOrderItemDesc = null;
        target.tvOrderPrice = null;
        target.tvOrderStatus = null;
        target.clReasonContainer = null;
        target.clOrderContainer = null;
        target.ivKioskOrder = null;
        target.consOrderNO = null;
        target.rlOrderView = null;

        rlReasonView.setOnClickListener(null);
        rlReasonView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btnSendView.setOnClickListener(null);
        btnSendView = null;
        tvChangeView.setOnClickListener(null);
        tvChangeView = null;
    }

    static class ClickListener extends DebouncingOnClickListener {
        final FeedbackFragment target;

        ClickListener(FeedbackFragment target) {
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            target.onViewClicked(view);
        }
    }
}
