/*
 * Linear layout manager whose M0 override scrolls to a position: it creates a
 * PositionSmoothScroller for the RecyclerView's context, sets the target position and starts it
 * through N0.
 */
package app.core.common.shared.support.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLinearLayoutManager extends LinearLayoutManager {
    @Override
    public final void M0(RecyclerView recyclerView, int position) {
        PositionSmoothScroller scroller = new PositionSmoothScroller(recyclerView.getContext());
        scroller.targetPosition = position;
        N0(scroller);
    }

    public SmoothScrollLinearLayoutManager(int orientation) {
        super(orientation);
    }
}
