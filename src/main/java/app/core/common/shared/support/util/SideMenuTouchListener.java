/*
 * Touch listener that hides the side menu of the fragment it was given.
 */
package app.core.common.shared.support.util;

import android.view.MotionEvent;
import android.view.View;

import com.sydevan.me.ui.home.sidemenu.SideMenuBaseFragment;

public final class SideMenuTouchListener implements View.OnTouchListener {
    public final SideMenuBaseFragment fragment;

    public SideMenuTouchListener(SideMenuBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        SideMenuBaseFragment fragment = this.fragment;
        // The menu hides once the touch ends, not when it starts.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            fragment.hideSideMenu();
        }
        // Returning true consumes every touch event, so the view's own touch handling and any
        // click on it never run.
        return true;
    }
}
