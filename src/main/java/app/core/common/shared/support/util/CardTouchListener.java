package app.core.common.shared.support.util;

import android.view.MotionEvent;
import android.view.View;

import com.sydevan.me.ui.home.HomeActivity;

/**
 * Holding the native display message keeps it shown: a press stops its hide timer and the release
 * starts it again.
 */
public final class CardTouchListener implements View.OnTouchListener {
    public static final long HIDE_DELAY_MS = 5000L;
    public final HomeActivity activity;

    public CardTouchListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (activity.handler == null || activity.hideMessageRunnable == null) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.handler.removeCallbacks(activity.hideMessageRunnable);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            activity.handler.postDelayed(activity.hideMessageRunnable, HIDE_DELAY_MS);
        }
        return false;
    }
}
