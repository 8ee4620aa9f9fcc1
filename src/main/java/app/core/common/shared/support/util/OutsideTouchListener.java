package app.core.common.shared.support.util;

import android.view.MotionEvent;
import android.view.View;

import com.sydevan.me.ui.home.HomeActivity;

/** A touch on the overlay around the native display message hides the message. */
public final class OutsideTouchListener implements View.OnTouchListener {
    public final HomeActivity activity;
    public final View cardView;

    public OutsideTouchListener(HomeActivity activity, View cardView) {
        this.activity = activity;
        this.cardView = cardView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && cardView.getVisibility() == View.VISIBLE) {
            activity.hideNativeDisplayMessage();
        }
        return false;
    }
}
