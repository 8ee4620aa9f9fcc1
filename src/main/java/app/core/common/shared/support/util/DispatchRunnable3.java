package app.core.common.shared.support.util;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.PerfMetric;

/**
 * Runs one of two deferred jobs chosen by kind, with target, payload and extra cast to the types
 * that job expects.
 */
public class DispatchRunnable3 implements Runnable {
  public final Object target;
  public final Object payload;
  public final int kind;
  public final Object extra;

  public DispatchRunnable3(Object target, int kind, Object payload, Object extra) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
    this.extra = extra;
  }

  @Override
  public void run() {
    switch (kind) {
      case 0:
        ScheduledPool scheduledPool = (ScheduledPool) target;
        Runnable command = (Runnable) this.payload;
        ScheduleService.FutureCompleter futureRunnableScheduledFuture =
            (ScheduleService.FutureCompleter) this.extra;
        // Kind 0 wraps the command and its future completer in a TaskJob of kind 2 and passes it
        // to the pool's executor, so the job runs there rather than on the calling thread.
        TaskJob r = new TaskJob(2, command, futureRunnableScheduledFuture);
        scheduledPool.executor.execute(r);
        return;
      default:
        MetricsLogger metricsLogger = (MetricsLogger) target;
        NetworkRequestMetric networkRequestMetric = (NetworkRequestMetric) this.payload;
        ApplicationProcessState applicationProcessState =
            (ApplicationProcessState) this.extra;
        // Any other kind puts the network metric into a new PerfMetric builder and logs it with
        // the app process state.
        PerfMetric.Builder metricBuilder = PerfMetric.newBuilder();
        metricBuilder.setNetworkRequestMetric(networkRequestMetric);
        metricsLogger.logMetric(metricBuilder, applicationProcessState);
    }
  }
}
