/*
 * Acts once, on the first attach of a view: it unregisters itself, then has
 * SearchViewFinder.finder remove its state from that view.
 */
package app.core.common.shared.support.util;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(View v) {
        v.removeOnAttachStateChangeListener(this);
        WeakHashMap<View, ViewMeta> weakHashMap = SearchViewFinder.viewMetas;
        SearchViewFinder.finder.removeFrom(v);
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
    }
}
