package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;

/**
 * Counts a cart line's limited-time offer down; once it runs out, the line shows that the deal
 * expired and the cart is asked to refresh.
 */
public final class LtoTimerTickListener implements Chronometer.OnChronometerTickListener {
    public final CommonMenuCartViewHolder holder;

    public LtoTimerTickListener(CommonMenuCartViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        if (chronometer.getBase() > SystemClock.elapsedRealtime()) return;
        chronometer.stop();
        chronometer.setOnChronometerTickListener(null);
        holder.flTimer.setVisibility(View.GONE);
        holder.showLtoInfo();
        holder.listener2.onCartRefresh();
    }
}
