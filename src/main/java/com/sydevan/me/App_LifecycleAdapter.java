/*
 * Routes lifecycle events from a LifecycleOwner to an App: ON_STOP calls onAppBackgrounded and
 * ON_START calls onAppForegrounded. When a MethodCallsLogger is given, a call runs only if
 * approveCall allows it. Dispatches flagged onAny, and all other events, do nothing.
 */
package com.sydevan.me;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class App_LifecycleAdapter implements GeneratedAdapter {
    public final App mReceiver;

    public App_LifecycleAdapter(App receiver) {
        mReceiver = receiver;
    }

    @Override
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onAppBackgrounded", 1)) {
                mReceiver.onAppBackgrounded();
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START && (!hasLogger || logger.approveCall("onAppForegrounded", 1))) {
            mReceiver.onAppForegrounded();
        }
    }
}
