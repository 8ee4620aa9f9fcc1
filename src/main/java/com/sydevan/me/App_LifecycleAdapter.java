package com.sydevan.me;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;

import app.core.common.shared.support.util.FeatureGate;

public class App_LifecycleAdapter implements GeneratedAdapter {
    public final App mReceiver;

    public App_LifecycleAdapter(App receiver) {
        mReceiver = receiver;
    }

    /**
     * Only ON_STOP and ON_START reach the receiver, and never on the onAny pass. A null gate
     * delivers them unconditionally; otherwise the gate must enable that method's name.
     */
    @Override
    public final void onStateChanged(Lifecycle.Event event, boolean onAny, FeatureGate logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.isEnabled("onAppBackgrounded")) {
                mReceiver.onAppBackgrounded();
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START && (!hasLogger || logger.isEnabled("onAppForegrounded"))) {
            mReceiver.onAppForegrounded();
        }
    }
}
