package app.core.common.shared.support.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Leaves spacing pixels between a list's rows (below every row but the last). */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean last = state.getItemCount() > 0 && position == state.getItemCount() - 1;
        outRect.set(0, 0, 0, position == RecyclerView.NO_POSITION || last ? 0 : spacing);
    }
}
