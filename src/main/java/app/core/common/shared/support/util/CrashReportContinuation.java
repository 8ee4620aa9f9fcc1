/*
 * Continuation that runs once settings have been fetched. When settings are present it starts
 * sending crash reports and waits on that together with a second task taken from the owner's
 * controller. The session id is sent only when the owner's includeSessionId flag is set; otherwise
 * null is passed in its place.
 */
package app.core.common.shared.support.util;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.common.d;

public final class CrashReportContinuation implements SuccessContinuation {
    public final CrashReportHandler owner;
    public final String sessionId;

    public CrashReportContinuation(CrashReportHandler crashReportHandler, String str) {
        this.owner = crashReportHandler;
        this.sessionId = str;
    }

    @Override
    public final Task then(Object obj) throws Exception {
        // A null settings result short-circuits to a task already completed with null, so no
        // reports are sent.
        if (((FetchedSettings) obj) == null) {
            return Tasks.forResult(null);
        }
        CrashReportHandler crashReportHandler = this.owner;
        Task controllerTask = d.a(crashReportHandler.controller);
        d dVar = crashReportHandler.controller;
        // whenAll completes once both tasks finish and fails if either of them fails.
        return Tasks.whenAll(controllerTask, dVar.m.sendReports(crashReportHandler.includeSessionId ? this.sessionId : null, dVar.e_3.a_4));
    }
}
