/*
 * A FrameLayout that lives in a view group's overlay and throws when a child is added while
 * attached is false. When its last child goes away it removes itself from the overlay, clears the
 * group's holder tag and marks itself detached. Nothing here sets viewGroup or sets attached to
 * true, so callers must do both before adding children.
 */
package app.core.common.shared.support.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.kfc.egypt.R;

import java.util.ArrayList;

public final class GhostViewHolder extends FrameLayout {
    public static final int DEFAULT_VALUE;
    public ViewGroup viewGroup;
    public boolean attached;

    static {
        DEFAULT_VALUE = 0;
    }

    // Adds the view's ancestors, from the outermost down, followed by the view itself.
    public static void collectParents(View view, ArrayList<View> parents) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            collectParents((View) parent, parents);
        }
        parents.add(view);
    }

    @Override
    public final void onViewAdded(View child) {
        if (!attached) {
            throw new IllegalStateException("This GhostViewHolder is detached!");
        } else {
            super.onViewAdded(child);
        }
    }

    @Override
    public final void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // Covers both the case where the removed child is still counted and the case where it is
        // already gone.
        if ((getChildCount() == 1 && getChildAt(0) == child) || getChildCount() == 0) {
            viewGroup.setTag(R.id.ghost_view_holder, null);
            viewGroup.getOverlay().remove(this);
            attached = false;
        }
    }

    public GhostViewHolder(Context context) {
        super(context);
    }

    public static final class ElevationCompat {

        public static float getZ(View v) {
            return v.getZ();
        }
    }
}
