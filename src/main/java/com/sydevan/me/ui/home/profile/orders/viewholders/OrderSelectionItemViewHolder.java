/*
 * Row holder for a list where the user picks one past order with a radio button. The constructor
 * binds the views and sets a click listener on the row container. bindOrder fills the row from one
 * order. It resets any views a recycled holder may have changed, shows a display or kiosk number,
 * an order reference or pending text, date, item count, price and status colour. Last it sets the
 * radio's checked state. The radio's change listener is detached before the state is set and
 * attached again afterwards, so setting it in code doesn't count as a user pick.
 */
package com.sydevan.me.ui.home.profile.orders.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.data.preference.PrefManager;
import com.kfc.egypt.R;
import com.torlevex.api.model.order.OrderHistoryList;

import java.util.Locale;

import app.core.common.shared.support.util.AppUtils;
import androidx.core.content.ContextCompat;
import app.core.common.shared.support.util.ContextResources;
import app.core.common.shared.support.util.DateFormatter;
import app.core.common.shared.support.util.OrderCheckListener;
import app.core.common.shared.support.util.StringUtils2;

public class OrderSelectionItemViewHolder extends RecyclerView.ViewHolder {

    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.tv_order_date)
    AppCompatTextView tvOrderDate;

    @BindView(R.id.tv_order_id)
    AppCompatTextView tvOrderId;

    @BindView(R.id.tv_order_item_count)
    AppCompatTextView tvOrderItemCount;

    @BindView(R.id.tv_order_item_desc)
    AppCompatTextView tvOrderItemDesc;

    @BindView(R.id.v_order_bottom_line)
    View vOrderBottomLine;

    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;

    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;

    @BindView(R.id.cl_order_container)
    ConstraintLayout clOrderContainer;

    @BindView(R.id.rb_selection)
    RadioButton rbSelection;

    @BindView(R.id.tv_order_no)
    AppCompatTextView tvOrderNo;

    @BindView(R.id.iv_kiosk_order)
    AppCompatImageView ivKioskOrder;

    /**
     * Wraps the order-number row, shown only when a display or kiosk number exists.
     */
    @BindView(R.id.cons_order_no)
    ConstraintLayout consRootOrderId;



    /**
     * Supplied by whoever creates the holder; its callback takes a position and an order id.
     */
    public final OrderSelectionListener selectionListener;

    public OrderSelectionItemViewHolder(View itemView, OrderSelectionListener selectionListener) {
        super(itemView);
        // Binding must come before the next line, because clOrderContainer is null until
        // ButterKnife fills it.
        ButterKnife.bind(this, itemView);
        this.selectionListener = selectionListener;

        clOrderContainer.setOnClickListener(new OrderContainerClickListener(this));
    }

    public final void bindOrder(OrderHistoryList orderHistoryList, String orderId) {

        // Rows with a null order or null status bind nothing, so a recycled holder keeps showing
        // the previous order.
        if(orderHistoryList == null || null == orderHistoryList.getStatus())
            return;

        // Detached first so that setChecked below doesn't fire the listener left over from the
        // order this holder showed before.
        rbSelection.setOnCheckedChangeListener(null);
        // Both start hidden on every bind because a recycled holder may have shown them for
        // another order.
        consRootOrderId.setVisibility(View.GONE);
        ivKioskOrder.setVisibility(View.GONE);

        // The display number wins over the kiosk number; with neither, the number row stays
        // hidden.
        if(!StringUtils2.isNullOrEmpty(orderHistoryList.getOrderDisplayNumber())){
            consRootOrderId.setVisibility(View.VISIBLE);
            tvOrderNo.setText(StringUtils2.formatWithNumber(tvOrderDate.getContext().getString(R.string.s_order_number), orderHistoryList.getOrderDisplayNumber()));
        }else if((orderHistoryList.getKioskDisplayNumber() != null && !StringUtils2.isNullOrEmpty(orderHistoryList.getKioskDisplayNumber()))){
            ivKioskOrder.setVisibility(View.VISIBLE);
            consRootOrderId.setVisibility(View.VISIBLE);
            tvOrderNo.setText(StringUtils2.formatWithNumber(tvOrderDate.getContext().getString(R.string.s_order_number), orderHistoryList.getKioskDisplayNumber()));
            // The brand setting only chooses which kiosk icon is shown.
            if(PrefManager.getInstance().isBksmBrand()){
                ivKioskOrder.setImageResource(R.drawable.ic_kiosk_order_bksm);
            }else{
                ivKioskOrder.setImageResource(R.drawable.ic_kiosk_order_kfc);
            }
        }

        // The holder may be recycled from an item whose order id was hidden
        tvOrderId.setVisibility(View.VISIBLE);
        // PENDING shows the pending text even when a reference exists; otherwise an empty
        // reference hides the field.
        if(orderHistoryList.getStatus() == OrderHistoryList.OrderStatus.PENDING)
            tvOrderId.setText(tvOrderId.getContext().getString(R.string.pending_confirmation));
        else if(TextUtils.isEmpty(orderHistoryList.getuOrderRef()))
            tvOrderId.setVisibility(View.GONE);
        else
            tvOrderId.setText(StringUtils2.formatWithArg(tvOrderDate.getContext().getString(R.string.s_order_id), orderHistoryList.getuOrderRef()));

        // The pattern gives a two-digit day, an abbreviated month name and a four-digit year.
        tvOrderDate.setText(DateFormatter.formatDate(orderHistoryList.getCreatedAt(), "dd MMM yyyy"));

        // Locale.ENGLISH keeps the digits Western on any device; a quantity of 1 or 0 takes the
        // singular word, while 3 becomes 3 plus the plural word.
        tvOrderItemCount.setText(String.format(Locale.ENGLISH, "%d %s", orderHistoryList.getQuantity(), orderHistoryList.getQuantity() > 1 ? tvOrderItemCount.getContext().getString(R.string.items) : tvOrderItemCount.getContext().getString(R.string.item)));
        tvOrderItemDesc.setText(orderHistoryList.getName());
        // The amount is formatted first, then the currency prefix is added.
        tvOrderPrice.setText(AppUtils.withCurrencyPrefix(StringUtils2.formatAmount(orderHistoryList.getProductPrice())));
        tvOrderStatus.setText(orderHistoryList.getStatus().getSt());

        // DELIVERED gets its own colour and every other status uses the primary colour; both are
        // resolved through the themed context.
        if (orderHistoryList.getStatus() == OrderHistoryList.OrderStatus.DELIVERED)
            tvOrderStatus.setTextColor(ContextCompat.getColor(ContextResources.FACTORY.create(tvOrderStatus.getContext()).themeContext, R.color.colorDeliverStatusText));
        else
            tvOrderStatus.setTextColor(ContextCompat.getColor(ContextResources.FACTORY.create(tvOrderStatus.getContext()).themeContext, R.color.colorPrimary));

        // Set visible on every bind, so a recycled holder always shows the radio.
        rbSelection.setVisibility(View.VISIBLE);

        // Matching uses the order's id, not its display number; a null orderId leaves every row
        // unchecked.
        if(orderId != null && orderId.equals(orderHistoryList.getId()))
            rbSelection.setChecked(true);
        else
            rbSelection.setChecked(false);

        // A new listener is made on each bind so it refers to the order now shown.
        rbSelection.setOnCheckedChangeListener(new OrderCheckListener(this,orderHistoryList));

    }

    /**
     * Called with the row position and the chosen order's id.
     */
    public interface OrderSelectionListener {
        void onOrderSelected(int position, String orderId);
    }



}
