package com.sydevan.me.ui.adapter;

import android.view.View;

/** The heart's frame of an ordered item: a tap toggles the heart. */
public final class FavClickListener implements View.OnClickListener {
    public final OrderDetailAdapter.OrderedItemViewHolder holder;

    public FavClickListener(OrderDetailAdapter.OrderedItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.ivFav.toggle();
    }
}
