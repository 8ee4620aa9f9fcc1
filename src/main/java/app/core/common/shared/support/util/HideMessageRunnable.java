package app.core.common.shared.support.util;

import android.view.View;

import com.sydevan.me.ui.home.HomeActivity;

/** Hides the home screen's native display message once its display time is over. */
public final class HideMessageRunnable implements Runnable {
    public final HomeActivity activity;
    public final View cardView;

    public HideMessageRunnable(HomeActivity activity, View cardView) {
        this.activity = activity;
        this.cardView = cardView;
    }

    @Override
    public void run() {
        activity.hideNativeDisplayMessage();
    }
}
