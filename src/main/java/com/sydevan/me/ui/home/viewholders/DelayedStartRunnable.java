package com.sydevan.me.ui.home.viewholders;

/**
 * A home row's start step, run once its views are laid out: the exclusive-offers carousel in a
 * right-to-left layout goes back to its first card and plays what is then fully visible; the
 * reorder row starts scrolling its order number when it is too long to show.
 */
public final class DelayedStartRunnable implements Runnable {
    public final Object target;

    public DelayedStartRunnable(Object target) {
        this.target = target;
    }

    @Override
    public void run() {
        if (target instanceof HomeExclusiveOfferAdapter) {
            HomeExclusiveOfferAdapter holder = (HomeExclusiveOfferAdapter) target;
            holder.rv.scrollToPosition(0);
            holder.updateVisibleMedia();
        } else {
            ((ReOrderViewHolder) target).tvOrderId.setSelected(true);
        }
    }
}
