package app.core.common.shared.support.util;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.home.viewholders.HomeExclusiveOfferAdapter;

/**
 * Follows the scrolling of the home exclusive-offers carousel: a user drag is noted, and once the
 * carousel settles the fully visible video plays.
 */
public final class MediaScrollListener extends RecyclerView.OnScrollListener {
    public final HomeExclusiveOfferAdapter holder;

    public MediaScrollListener(HomeExclusiveOfferAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            holder.updateVisibleMedia();
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            holder.lastScrollTime = System.currentTimeMillis();
        }
    }
}
