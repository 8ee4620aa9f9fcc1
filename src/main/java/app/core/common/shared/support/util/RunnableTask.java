/*
 * Runnable that uses the kind fixed at construction to run one of three tasks on its target: an
 * ActivityHandler call, a one-time app-start timing step, or a menu refresh on the full-menu
 * fragment.
 */
package app.core.common.shared.support.util;

import com.adjust.sdk.ActivityHandler;
import com.sydevan.me.ui.home.menu.menu.FullMenuFragment;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;

public final class RunnableTask implements Runnable {
    public final int kind;
    public final Object target;

    public RunnableTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ActivityHandler.B((ActivityHandler) this.target);
                return;
            case 1:
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                // The null check on the timer field means only the first run records anything.
                // That run sets the builder's start time and a value the start timer computes
                // against the new timer, then hands the builder to the trace.
                if (appStartTrace.o == null) {
                    appStartTrace.o = new Timer();
                    long startTime = appStartTrace.b().a;
                    com.google.firebase.perf.v1.i.b metricBuilder = appStartTrace.e;
                    metricBuilder.v(startTime);
                    metricBuilder.w(appStartTrace.b().b(appStartTrace.o));
                    appStartTrace.d(metricBuilder);
                }
                return;
            // Any kind other than 0 or 1 treats the target as a menu listener.
            default:
                ((FullMenuFragment.MenuListener) this.target).this$0.refreshMenu();
                return;
        }
    }
}
