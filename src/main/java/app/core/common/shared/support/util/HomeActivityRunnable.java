package app.core.common.shared.support.util;

import com.sydevan.me.ui.home.HomeActivity;

/** A home screen step run later on the main thread; kind 2: back to the home screen under the screens pushed over it. */
public final class HomeActivityRunnable implements Runnable {
    public final HomeActivity activity;
    public final int kind;

    public HomeActivityRunnable(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                activity.showHome();
                break;
        }
    }
}
