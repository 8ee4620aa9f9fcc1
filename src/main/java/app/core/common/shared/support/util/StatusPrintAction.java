package app.core.common.shared.support.util;

import android.util.Log;

import com.sydevan.me.data.preference.PrefManager;

import io.reactivex.functions.Action;

/** Prints the status the push service has just stored. */
public final class StatusPrintAction implements Action {
    @Override
    public void run() {
        Log.i("MyFcmMessageListenerService", "status: " + PrefManager.getInstance().getStatus());
    }
}
