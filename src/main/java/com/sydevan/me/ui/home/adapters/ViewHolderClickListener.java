package com.sydevan.me.ui.home.adapters;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.kfc.egypt.R;

/**
 * A tap on a cell of the home explore-menu grid: the cell zooms in, and when that ends its medium
 * goes on to the home screen (ExploreMenuAnimationListener).
 */
public final class ViewHolderClickListener implements View.OnClickListener {
    public final ExploreMenuAdapter.ViewHolder holder;

    public ViewHolderClickListener(ExploreMenuAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        RecyclerView list = (RecyclerView) holder.itemView.getParent();
        int position = holder.getAdapterPosition();
        if (list == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        ExploreMenuAdapter adapter = (ExploreMenuAdapter) list.getAdapter();
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.zoom_in);
        animation.setAnimationListener(new ExploreMenuAnimationListener(adapter, adapter.getCurrentList().get(position)));
        view.startAnimation(animation);
    }
}
