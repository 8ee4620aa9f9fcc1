/*
 * Declares an abstract layout strategy for RecyclerView children that is fixed to one axis value.
 * Subclasses supply measuring, placement, spacing, padding, counts and rect creation, while this
 * class holds only the axis. The int axis is stored as given, with no range check.
 */
package app.core.common.shared.support.util;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerLayoutHelper {

    /**
     * Set once at construction and exposed to subclasses and callers as a public final field.
     */
    public final int axis;

    public RecyclerLayoutHelper(int axis) {
        this.axis = axis;
    }

    public abstract void measure(RectF areaRect, RectF spaceRectCenter,
                                 RectF spaceRectExclude);

    public abstract void placeView(View view, Rect child, float space, float column);

    public abstract int getSpacing();

    public abstract float getChildSize(RecyclerView.LayoutParams params);

    public abstract int getMaxCount();

    public abstract int getOffset();

    public abstract int getStartPadding();

    public abstract int getEndPadding();

    public abstract int getColumnCount();

    public abstract void layoutChild(View view, int fixedScreenSpace,
                                     int firstCellCenter);

    public abstract void adjustRects(RectF childRow, RectF optionalLocation, RectF currentView);

    public abstract RectF createRect(float left, float top, float right, float bottom);
}
