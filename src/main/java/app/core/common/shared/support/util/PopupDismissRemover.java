package app.core.common.shared.support.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/* Simple wrapper to remove a given view from its parent on popup dismiss. */
public final class PopupDismissRemover implements PopupWindow.OnDismissListener {

    public final ViewGroup parent;
    public final View view;

    public PopupDismissRemover(View view, ViewGroup parent) {

        this.parent = parent;
        this.view = view;
    }

    @Override
    public final void onDismiss() {

        // This runs on every dismiss of the popup it is attached to.
        parent.removeView(view);
    }
}
