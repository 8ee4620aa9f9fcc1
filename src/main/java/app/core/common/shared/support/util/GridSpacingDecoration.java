package app.core.common.shared.support.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the cells of a grid: horizontalSpacing between columns, verticalSpacing between rows,
 * topSpacing above the first row; with includeEdge, edgeSpacing also on the outer sides.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;
    public int horizontalSpacing;
    public int verticalSpacing;
    public int topSpacing;
    public int edgeSpacing;
    public boolean includeEdge;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0 || spanCount <= 0) {
            return;
        }
        int column = position % spanCount;
        if (includeEdge) {
            outRect.left = edgeSpacing - column * (2 * edgeSpacing - horizontalSpacing) / spanCount;
            outRect.right = horizontalSpacing - edgeSpacing
                    + (column + 1) * (2 * edgeSpacing - horizontalSpacing) / spanCount;
        } else {
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        }
        outRect.top = position < spanCount ? topSpacing : verticalSpacing;
    }
}
