/*
 * Binds the views of the order-selection row into its holder's fields, and unbind clears them
 * again. Each id is looked up under the row's root view. A missing or wrongly typed view fails at
 * once, with the quoted field name in the error. No listeners are set here; the holder adds its
 * own container click listener right after binding. unbind may run only once: it clears the holder
 * reference first, and a repeated call throws.
 */
package com.sydevan.me.ui.home.profile.orders.viewholders;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

public class OrderSelectionItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is what makes a second unbind throw.
     */
    public OrderSelectionItemViewHolder holder;

    public OrderSelectionItemViewHolder_ViewBinding(OrderSelectionItemViewHolder holder, View view) {
        this.holder = holder;
        holder.tvOrderDate = Utils.findRequiredViewAsType(view, R.id.tv_order_date, "field 'tvOrderDate'", AppCompatTextView.class);
        holder.tvOrderId = Utils.findRequiredViewAsType(view, R.id.tv_order_id, "field 'tvOrderId'", AppCompatTextView.class);
        holder.tvOrderItemCount = Utils.findRequiredViewAsType(view, R.id.tv_order_item_count, "field 'tvOrderItemCount'", AppCompatTextView.class);
        holder.tvOrderItemDesc = Utils.findRequiredViewAsType(view, R.id.tv_order_item_desc, "field 'tvOrderItemDesc'", AppCompatTextView.class);
        // Taken as a plain View, so any view type under this id is accepted.
        holder.vOrderBottomLine = Utils.findRequiredView(view, R.id.v_order_bottom_line, "field 'vOrderBottomLine'");
        holder.tvOrderPrice = Utils.findRequiredViewAsType(view, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
        holder.tvOrderStatus = Utils.findRequiredViewAsType(view, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        holder.clOrderContainer = Utils.findRequiredViewAsType(view, R.id.cl_order_container, "field 'clOrderContainer'", ConstraintLayout.class);
        // Must be a RadioButton, since the holder sets a checked-change listener on it during
        // every bind.
        holder.rbSelection = Utils.findRequiredViewAsType(view, R.id.rb_selection, "field 'rbSelection'", RadioButton.class);
        holder.tvOrderNo = Utils.findRequiredViewAsType(view, R.id.tv_order_no, "field 'tvOrderNo'", AppCompatTextView.class);
        // The id R.id.cons_order_no fills consRootOrderId, so field and id names differ here.
        holder.consRootOrderId = Utils.findRequiredViewAsType(view, R.id.cons_order_no, "field 'consRootOrderId'", ConstraintLayout.class);
        holder.ivKioskOrder = Utils.findRequiredViewAsType(view, R.id.iv_kiosk_order, "field 'ivKioskOrder'", AppCompatImageView.class);
    }

    @Override
    public final void unbind() {
        OrderSelectionItemViewHolder holder = this.holder;
        // A second unbind throws instead of silently repeating the clearing.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        // After these lines the holder holds no views, so bindOrder must not run on it again.
        holder.tvOrderDate = null;
        holder.tvOrderId = null;
        holder.tvOrderItemCount = null;
        holder.tvOrderItemDesc = null;
        holder.vOrderBottomLine = null;
        holder.tvOrderPrice = null;
        holder.tvOrderStatus = null;
        holder.clOrderContainer = null;
        holder.rbSelection = null;
        holder.tvOrderNo = null;
        holder.consRootOrderId = null;
        holder.ivKioskOrder = null;
    }
}
