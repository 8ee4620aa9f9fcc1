/*
 * Binds the views of an order-history row into its holder's fields, and unbind clears them again.
 * Each lookup happens under the row's root view. A missing id, or a view of the wrong type, fails
 * in the constructor with the quoted field name in the error. Field names and ids mostly match,
 * with a few exceptions noted below. Unlike the fragment's binding, no click listeners are set
 * here, so unbinding only nulls fields. unbind may run once: after the first call the holder
 * reference is null and a second call throws.
 */
package com.sydevan.me.ui.home.profile.orders.viewholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.me.customComponent.CustomCardView;
import com.kfc.egypt.R;

public class OrderListItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which marks the binding as spent.
     */
    public OrderListItemViewHolder holder;

    public OrderListItemViewHolder_ViewBinding(OrderListItemViewHolder holder, View view) {
        this.holder = holder;
        // Each field is filled directly on the holder, so the holder must not read these fields
        // before this constructor has run.
        holder.tvOrderListStatusHeader = Utils.findRequiredViewAsType(view, R.id.tv_order_list_status_header, "field 'tvOrderListStatusHeader'", AppCompatTextView.class);
        holder.tvOrderDate = Utils.findRequiredViewAsType(view, R.id.tv_order_date, "field 'tvOrderDate'", AppCompatTextView.class);
        holder.tvOrderId = Utils.findRequiredViewAsType(view, R.id.tv_order_id, "field 'tvOrderId'", AppCompatTextView.class);
        holder.tvOrderItemCount = Utils.findRequiredViewAsType(view, R.id.tv_order_item_count, "field 'tvOrderItemCount'", AppCompatTextView.class);
        holder.tvOrderItemDesc = Utils.findRequiredViewAsType(view, R.id.tv_order_item_desc, "field 'tvOrderItemDesc'", AppCompatTextView.class);
        // Taken as a plain View with no cast, so any view type under this id is accepted.
        holder.vOrderBottomLine = Utils.findRequiredView(view, R.id.v_order_bottom_line, "field 'vOrderBottomLine'");
        holder.tvOrderPrice = Utils.findRequiredViewAsType(view, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
        holder.tvOrderStatus = Utils.findRequiredViewAsType(view, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        holder.clOrderContainer = Utils.findRequiredViewAsType(view, R.id.cl_order_container, "field 'clOrderContainer'", ConstraintLayout.class);
        holder.tvReorder = Utils.findRequiredViewAsType(view, R.id.tv_reorder, "field 'tvReorder'", AppCompatTextView.class);
        holder.ivOrderType = Utils.findRequiredViewAsType(view, R.id.iv_order_type, "field 'ivOrderType'", AppCompatImageView.class);
        holder.tvFutureTime = Utils.findRequiredViewAsType(view, R.id.tv_future_time, "field 'tvFutureTime'", AppCompatTextView.class);
        holder.tvFutureDate = Utils.findRequiredViewAsType(view, R.id.tv_future_date, "field 'tvFutureDate'", AppCompatTextView.class);
        holder.tvTrackOrder = Utils.findRequiredViewAsType(view, R.id.tv_track_order, "field 'tvTrackOrder'", AppCompatTextView.class);
        holder.llStatus = Utils.findRequiredViewAsType(view, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
        holder.tvOrderNo = Utils.findRequiredViewAsType(view, R.id.tv_order_no, "field 'tvOrderNo'", AppCompatTextView.class);

        holder.ivKioskOrder = Utils.findRequiredViewAsType(view, R.id.iv_kiosk_order, "field 'ivKioskOrder'", AppCompatImageView.class);
        // The id R.id.iv_stopwatch fills ivOrderPromiseStatus, so searching by field name won't
        // find the layout entry.
        holder.ivOrderPromiseStatus = Utils.findRequiredViewAsType(view, R.id.iv_stopwatch, "field 'ivOrderPromiseStatus'", AppCompatImageView.class);
        holder.clDeliveryPromise = Utils.findRequiredViewAsType(view, R.id.cl_delivery_promise, "field 'clDeliveryPromise'", ConstraintLayout.class);
        holder.tvDeliveryPromiseMessage = Utils.findRequiredViewAsType(view, R.id.tv_delivery_promise_message, "field 'tvDeliveryPromiseMessage'", AppCompatTextView.class);
        holder.tvDeliveryPromiseTime = Utils.findRequiredViewAsType(view, R.id.tv_delivery_promise_time, "field 'tvDeliveryPromiseTime'", AppCompatTextView.class);
        holder.flTimer = Utils.findRequiredViewAsType(view, R.id.fl_timer, "field 'flTimer'", FrameLayout.class);
        holder.tvDeliveryPromiseDetail = Utils.findRequiredViewAsType(view, R.id.tv_delivery_promise_detail, "field 'tvDeliveryPromiseDetail'", AppCompatTextView.class);
        // R.id.iv_icon is cast to TextView, so the layout must declare a TextView or a subclass
        // there despite the image-style id.
        holder.ivInfo = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'ivInfo'", TextView.class);
        // Cast to the app's own CustomCardView, so the layout must use that class for this id.
        holder.mcvOrderHistory = Utils.findRequiredViewAsType(view, R.id.mcv_order_history, "field 'mcvOrderHistory'", CustomCardView.class);
    }

    @Override
    public final void unbind() {
        OrderListItemViewHolder holder = this.holder;
        // A second unbind throws instead of silently nulling fields that are already null.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        // After this the holder holds no view references, so any later bind call on it would hit
        // null fields.
        holder.tvOrderListStatusHeader = null;
        holder.tvOrderDate = null;
        holder.tvOrderId = null;
        holder.tvOrderItemCount = null;
        holder.tvOrderItemDesc = null;
        holder.vOrderBottomLine = null;
        holder.tvOrderPrice = null;
        holder.tvOrderStatus = null;
        holder.clOrderContainer = null;
        holder.tvReorder = null;
        holder.ivOrderType = null;
        holder.tvFutureTime = null;
        holder.tvFutureDate = null;
        holder.tvTrackOrder = null;
        holder.llStatus = null;
        holder.tvOrderNo = null;
        holder.ivKioskOrder = null;
        holder.ivOrderPromiseStatus = null;
        holder.clDeliveryPromise = null;
        holder.tvDeliveryPromiseMessage = null;
        holder.tvDeliveryPromiseTime = null;
        holder.flTimer = null;
        holder.tvDeliveryPromiseDetail = null;
        holder.ivInfo = null;
        holder.mcvOrderHistory = null;
    }
}
