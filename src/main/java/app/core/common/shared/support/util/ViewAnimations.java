package app.core.common.shared.support.util;

import android.view.View;

/** View animations shared by the screens. */
public final class ViewAnimations {
    public static final class Helper {
        public static final Helper INSTANCE = new Helper();
        public static final long DURATION_MS = 300L;

        /** Fades the view in and shows it, or fades it out and then hides it (GONE). */
        public void animateVisibility(View view, boolean visible) {
            view.animate().cancel();
            if (visible) {
                view.setAlpha(0f);
                view.setVisibility(View.VISIBLE);
                view.animate().alpha(1f).setDuration(DURATION_MS).start();
            } else {
                view.animate().alpha(0f).setDuration(DURATION_MS).withEndAction(() -> view.setVisibility(View.GONE)).start();
            }
        }
    }
}
