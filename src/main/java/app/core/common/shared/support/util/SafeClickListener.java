package app.core.common.shared.support.util;

import android.os.SystemClock;
import android.view.View;

/** Passes a click on, except one that comes within a second of the last one it passed on. */
public final class SafeClickListener implements View.OnClickListener {
    public static final long MIN_INTERVAL_MS = 1000L;
    public final View.OnClickListener listener;
    public long lastClickTime;

    public SafeClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        listener.onClick(view);
    }
}
