package com.sydevan.me.ui.home.menu.track_order;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.sydevan.me.util.CustomSpinner;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

/**
 * Binds the track order status screen's views onto its fields and its click targets to onViewClicked;
 * unbind() undoes it.
 */
public class TrackOrderStatusFragment_ViewBinding implements Unbinder {
    private TrackOrderStatusFragment target;

    private final View[] clickViews = new View[10];

    public TrackOrderStatusFragment_ViewBinding(TrackOrderStatusFragment target, View source) {
        this.target = target;
        target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", AppCompatButton.class);
        target.clAdvanceContainer = Utils.findRequiredViewAsType(source, R.id.cl_advance_container, "field 'clAdvanceContainer'", ConstraintLayout.class);
        target.clExpendOrderStatus = Utils.findRequiredViewAsType(source, R.id.cl_expend_order_status, "field 'clExpendOrderStatus'", ConstraintLayout.class);
        target.clFeedbackHeaderView = Utils.findRequiredViewAsType(source, R.id.cl_feedback_header_view, "field 'clFeedbackHeaderView'", ConstraintLayout.class);
        target.clOrderIdContainer = Utils.findRequiredViewAsType(source, R.id.cl_order_id_container, "field 'clOrderIdContainer'", ConstraintLayout.class);
        target.clOrderProcessContainer = Utils.findRequiredViewAsType(source, R.id.cl_order_process_container, "field 'clOrderProcessContainer'", ConstraintLayout.class);
        target.clOrderStatusInfoContainer = Utils.findRequiredViewAsType(source, R.id.cl_order_status_info_container, "field 'clOrderStatusInfoContainer'", ConstraintLayout.class);
        target.clOrderedDeliveredContainer = Utils.findRequiredViewAsType(source, R.id.cl_ordered_delivered_container, "field 'clOrderedDeliveredContainer'", ConstraintLayout.class);
        target.clRatingContainer = Utils.findRequiredViewAsType(source, R.id.cl_rating_container, "field 'clRatingContainer'", ConstraintLayout.class);
        target.clStoreAddressContainer = Utils.findRequiredViewAsType(source, R.id.cl_store_address_container, "field 'clStoreAddressContainer'", ConstraintLayout.class);
        target.divRate = Utils.findRequiredView(source, R.id.div_rate, "field 'divRate'");
        target.dropdownReason = Utils.findRequiredViewAsType(source, R.id.dropdown_reason, "field 'dropdownReason'", CustomSpinner.class);
        target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", AppCompatEditText.class);
        target.feedbackBottomView = Utils.findRequiredViewAsType(source, R.id.feedback_bottom_view, "field 'feedbackBottomView'", ConstraintLayout.class);
        target.feedbackView = Utils.findRequiredViewAsType(source, R.id.order_feedback_view, "field 'feedbackView'", ConstraintLayout.class);
        target.flClickCollect = Utils.findRequiredViewAsType(source, R.id.fl_click_collect, "field 'flClickCollect'", FrameLayout.class);
        target.flMapContainer = Utils.findRequiredViewAsType(source, R.id.fl_map_container, "field 'flMapContainer'", FrameLayout.class);
        target.ivAdvanceLabel = Utils.findRequiredViewAsType(source, R.id.iv_advance_label, "field 'ivAdvanceLabel'", AppCompatImageView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        target.ivDropdown = Utils.findRequiredViewAsType(source, R.id.iv_dropdown, "field 'ivDropdown'", AppCompatImageView.class);
        target.ivFoodProcessing = Utils.findRequiredViewAsType(source, R.id.iv_food_processing, "field 'ivFoodProcessing'", ImageView.class);
        target.ivKfcLogo = Utils.findRequiredViewAsType(source, R.id.iv_kfc_logo, "field 'ivKfcLogo'", AppCompatImageView.class);
        target.ivKioskOrder = Utils.findRequiredViewAsType(source, R.id.iv_kiosk_order, "field 'ivKioskOrder'", AppCompatImageView.class);
        target.ivOrderCompleted = Utils.findRequiredViewAsType(source, R.id.iv_order_completed, "field 'ivOrderCompleted'", AppCompatImageView.class);
        target.ivOrderLogo = Utils.findRequiredViewAsType(source, R.id.iv_order_logo, "field 'ivOrderLogo'", AppCompatImageView.class);
        target.ivOrderPlaced = Utils.findRequiredViewAsType(source, R.id.iv_order_placed, "field 'ivOrderPlaced'", ImageView.class);
        target.ivOrderType = Utils.findRequiredViewAsType(source, R.id.iv_order_type, "field 'ivOrderType'", AppCompatImageView.class);
        target.ivPickupStore = Utils.findRequiredViewAsType(source, R.id.iv_pickup_store, "field 'ivPickupStore'", AppCompatImageView.class);
        target.ivRateOrder = Utils.findRequiredViewAsType(source, R.id.iv_rate_order, "field 'ivRateOrder'", AppCompatImageView.class);
        target.ivRiderStatus = Utils.findRequiredViewAsType(source, R.id.iv_rider_status, "field 'ivRiderStatus'", ImageView.class);
        target.ivStoreDirection = Utils.findRequiredViewAsType(source, R.id.iv_store_direction, "field 'ivStoreDirection'", AppCompatImageView.class);
        target.orderStatusDropdown = Utils.findRequiredViewAsType(source, R.id.order_status_dropdown, "field 'orderStatusDropdown'", AppCompatImageView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
        target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
        target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_layout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvAdvanceOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_advance_order_date, "field 'tvAdvanceOrderDate'", AppCompatTextView.class);
        target.tvAdvanceOrderMsg = Utils.findRequiredViewAsType(source, R.id.tv_advance_order_msg, "field 'tvAdvanceOrderMsg'", AppCompatTextView.class);
        target.tvCurrentStatusLabel = Utils.findRequiredViewAsType(source, R.id.tv_current_status_label, "field 'tvCurrentStatusLabel'", TextView.class);
        target.tvDeliveryDesc = Utils.findRequiredViewAsType(source, R.id.tv_delivery_desc, "field 'tvDeliveryDesc'", AppCompatTextView.class);
        target.tvDeliveryStatus = Utils.findRequiredViewAsType(source, R.id.tv_delivery_status, "field 'tvDeliveryStatus'", AppCompatTextView.class);
        target.tvDeliveryStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_delivery_status_desc, "field 'tvDeliveryStatusDesc'", AppCompatTextView.class);
        target.tvDeliveryTitle = Utils.findRequiredViewAsType(source, R.id.tv_delivery_title, "field 'tvDeliveryTitle'", AppCompatTextView.class);
        target.tvEmptyDes = Utils.findRequiredViewAsType(source, R.id.tv_empty_des, "field 'tvEmptyDes'", AppCompatTextView.class);
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", AppCompatTextView.class);
        target.tvOrderCompleteLabel = Utils.findRequiredViewAsType(source, R.id.tv_order_complete_label, "field 'tvOrderCompleteLabel'", AppCompatTextView.class);
        target.tvOrderDetailBtn = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_btn, "field 'tvOrderDetailBtn'", TextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", AppCompatTextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", AppCompatTextView.class);
        target.tvOrderPlacedStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_placed_status, "field 'tvOrderPlacedStatus'", AppCompatTextView.class);
        target.tvOrderPlacedStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_placed_status_desc, "field 'tvOrderPlacedStatusDesc'", AppCompatTextView.class);
        target.tvOrderPlacedTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_placed_title, "field 'tvOrderPlacedTitle'", AppCompatTextView.class);
        target.tvOrderPreparationTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_preparation_title, "field 'tvOrderPreparationTitle'", AppCompatTextView.class);
        target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", AppCompatTextView.class);
        target.tvPayModeSelected = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode_selected, "field 'tvPayModeSelected'", AppCompatTextView.class);
        target.tvPaymentMethodName = Utils.findRequiredViewAsType(source, R.id.tv_payment_method_name, "field 'tvPaymentMethodName'", AppCompatTextView.class);
        target.tvPickupFromLabel = Utils.findRequiredViewAsType(source, R.id.tv_pickup_from_label, "field 'tvPickupFromLabel'", AppCompatTextView.class);
        target.tvPreparationStatus = Utils.findRequiredViewAsType(source, R.id.tv_preparation_status, "field 'tvPreparationStatus'", AppCompatTextView.class);
        target.tvPreparationStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_preparation_status_desc, "field 'tvPreparationStatusDesc'", AppCompatTextView.class);
        target.tvPromiseMsg = Utils.findRequiredViewAsType(source, R.id.tv_promise_msg, "field 'tvPromiseMsg'", AppCompatTextView.class);
        target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", AppCompatTextView.class);
        target.tvSelectReason = Utils.findRequiredViewAsType(source, R.id.tv_select_reason, "field 'tvSelectReason'", AppCompatTextView.class);
        target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", AppCompatTextView.class);
        target.tvSubHeader = Utils.findRequiredViewAsType(source, R.id.tv_sub_header, "field 'tvSubHeader'", AppCompatTextView.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
        target.vAdvanceBorder = Utils.findRequiredView(source, R.id.v_advance_border, "field 'vAdvanceBorder'");
        target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
        target.vOrderCompleted = Utils.findRequiredView(source, R.id.v_order_completed, "field 'vOrderCompleted'");
        target.vOrderPreparation = Utils.findRequiredView(source, R.id.v_order_preparation, "field 'vOrderPreparation'");
        target.vPlaceOrder = Utils.findRequiredView(source, R.id.v_place_order, "field 'vPlaceOrder'");
        target.viewDropdown = Utils.findRequiredView(source, R.id.view_dropdown, "field 'viewDropdown'");
        target.viewOrderStatus = Utils.findRequiredViewAsType(source, R.id.view_order_status, "field 'viewOrderStatus'", ConstraintLayout.class);
        int[] clickIds = {R.id.tv_order_detail_btn, R.id.iv_back, R.id.cl_store_address_container, R.id.tv_refresh, R.id.view_dropdown, R.id.cl_feedback_header_view, R.id.tv_order_placed_title, R.id.tv_select_reason, R.id.btn_send, R.id.fl_click_collect};
        for (int i = 0; i < clickIds.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, clickIds[i], "method 'onViewClicked'");
            clickViews[i].setOnClickListener(new ClickListener(target));
        }
    }

    @Override
    public void unbind() {
        TrackOrderStatusFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSend = null;
        target.clAdvanceContainer = null;
        target.clExpendOrderStatus = null;
        target.clFeedbackHeaderView = null;
        target.clOrderIdContainer = null;
        target.clOrderProcessContainer = null;
        target.clOrderStatusInfoContainer = null;
        target.clOrderedDeliveredContainer = null;
        target.clRatingContainer = null;
        target.clStoreAddressContainer = null;
        target.divRate = null;
        target.dropdownReason = null;
        target.etDescription = null;
        target.feedbackBottomView = null;
        target.feedbackView = null;
        target.flClickCollect = null;
        target.flMapContainer = null;
        target.ivAdvanceLabel = null;
        target.ivBack = null;
        target.ivDropdown = null;
        target.ivFoodProcessing = null;
        target.ivKfcLogo = null;
        target.ivKioskOrder = null;
        target.ivOrderCompleted = null;
        target.ivOrderLogo = null;
        target.ivOrderPlaced = null;
        target.ivOrderType = null;
        target.ivPickupStore = null;
        target.ivRateOrder = null;
        target.ivRiderStatus = null;
        target.ivStoreDirection = null;
        target.orderStatusDropdown = null;
        target.ratingBar = null;
        target.rlToolbar = null;
        target.shimmerFrameLayout = null;
        target.toolbar = null;
        target.tvAdvanceOrderDate = null;
        target.tvAdvanceOrderMsg = null;
        target.tvCurrentStatusLabel = null;
        target.tvDeliveryDesc = null;
        target.tvDeliveryStatus = null;
        target.tvDeliveryStatusDesc = null;
        target.tvDeliveryTitle = null;
        target.tvEmptyDes = null;
        target.tvHeader = null;
        target.tvOrderCompleteLabel = null;
        target.tvOrderDetailBtn = null;
        target.tvOrderId = null;
        target.tvOrderNo = null;
        target.tvOrderPlacedStatus = null;
        target.tvOrderPlacedStatusDesc = null;
        target.tvOrderPlacedTitle = null;
        target.tvOrderPreparationTitle = null;
        target.tvOrderPrice = null;
        target.tvPayModeSelected = null;
        target.tvPaymentMethodName = null;
        target.tvPickupFromLabel = null;
        target.tvPreparationStatus = null;
        target.tvPreparationStatusDesc = null;
        target.tvPromiseMsg = null;
        target.tvRefresh = null;
        target.tvSelectReason = null;
        target.tvStoreAddress = null;
        target.tvSubHeader = null;
        target.tvToolbarTitle = null;
        target.vAdvanceBorder = null;
        target.vDivider = null;
        target.vOrderCompleted = null;
        target.vOrderPreparation = null;
        target.vPlaceOrder = null;
        target.viewDropdown = null;
        target.viewOrderStatus = null;

        for (int i = 0; i < clickViews.length; i++) {
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }

    static class ClickListener extends DebouncingOnClickListener {
        final TrackOrderStatusFragment target;

        ClickListener(TrackOrderStatusFragment target) {
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            target.onViewClicked(view);
        }
    }
}
