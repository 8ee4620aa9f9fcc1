package app.core.common.shared.support.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.home.viewholders.HomeExclusiveOfferAdapter;
import com.torlevex.api.model.homeresponse.Medium;

import java.util.List;
import java.util.TimerTask;

/**
 * One tick of the exclusive-offers auto-scroll: the carousel moves on to the next card (back to
 * the first after the last), unless the user scrolled it within the last interval.
 */
public final class ScrollTimerTask extends TimerTask {
    public final HomeExclusiveOfferAdapter holder;
    public final RecyclerView recyclerView;
    public final List<Medium> media;

    public ScrollTimerTask(HomeExclusiveOfferAdapter holder, RecyclerView recyclerView, List<Medium> media) {
        this.holder = holder;
        this.recyclerView = recyclerView;
        this.media = media;
    }

    @Override
    public void run() {
        recyclerView.post(() -> {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null || media.isEmpty()
                    || System.currentTimeMillis() - holder.lastScrollTime < holder.autoScrollInterval) {
                return;
            }
            int next = (layoutManager.findFirstCompletelyVisibleItemPosition() + 1) % media.size();
            recyclerView.smoothScrollToPosition(next);
        });
    }
}
