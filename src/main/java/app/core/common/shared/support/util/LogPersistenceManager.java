/*
 * startThread starts a named HandlerThread and binds a Handler to its Looper, so work posted to
 * handler runs on that background thread; once started is set, later calls return early.
 */
package app.core.common.shared.support.util;

import android.os.Handler;
import android.os.HandlerThread;

public final class LogPersistenceManager {

    public static final Object lock = new Object();
    public static volatile LogPersistenceManager instance;
    public PersistenceThread thread;
    public boolean started;
    public Handler handler;

    public final void startThread() {
        if (started) {
            return;
        }
        started = true;
        thread = new PersistenceThread("LogPersistenceManagerThread");
        thread.start();
        // getLooper waits until the started thread has its looper ready, which is why start comes
        // first.
        handler = new Handler(thread.getLooper());
    }

    public static final class PersistenceThread extends HandlerThread {
        public PersistenceThread(String name) {
            super(name);
        }

        @Override
        public final void onLooperPrepared() {
            super.onLooperPrepared();
        }
    }
}
