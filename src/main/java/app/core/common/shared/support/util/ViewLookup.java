package app.core.common.shared.support.util;

import android.view.View;
import android.view.ViewGroup;

/** Finds a view by id among a layout's children, as generated view bindings do. */
public final class ViewLookup {

    private ViewLookup() {
    }

    /** The child with that id, or null when the root is no view group or holds none. */
    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
