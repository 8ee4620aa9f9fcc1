/*
 * Consumes every touch on its view: returning true keeps the event from reaching the view's own
 * onTouchEvent.
 */
package app.core.common.shared.support.util;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

public final class TouchConsumer implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = SearchView.Q;
        return true;
    }
}
