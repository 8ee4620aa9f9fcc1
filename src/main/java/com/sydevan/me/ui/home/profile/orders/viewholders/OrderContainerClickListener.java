package com.sydevan.me.ui.home.profile.orders.viewholders;

import android.view.View;

/** A tap anywhere on an order row picks that order, as its radio button does. */
public final class OrderContainerClickListener implements View.OnClickListener {
    public final OrderSelectionItemViewHolder holder;

    public OrderContainerClickListener(OrderSelectionItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.rbSelection.setChecked(true);
    }
}
