/*
 * Handles uncaught thread exceptions by logging an error line under the ExecutorUtil tag that
 * names the thread.
 */
package app.core.common.shared.support.util;

public final class ExecutorExceptionLogger implements Thread.UncaughtExceptionHandler {
    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        LogUtil.error("ExecutorUtil", "thread name:" + thread.getName() + ", uncaughtException.");
    }
}
