/*
 * Callable that wraps the bundle's "wzrk_inbox" JSON as the single entry of an "inbox_notifs"
 * array and hands it to InboxMessageUpdater.processResponse. The entry's "_id" is the current time
 * in whole seconds. Any Throwable is caught, after which com.clevertap.android.sdk.a.m is called.
 * call always returns null.
 */
package app.core.common.shared.support.util;

import android.os.Bundle;

import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

public final class InboxTask implements Callable {

    public final InboxConfig config;
    public final Bundle bundle;

    public InboxTask(InboxConfig config, Bundle bundle) {
        this.config = config;
        this.bundle = bundle;
    }

    @Override
    public final Object call() throws Exception {
        InboxConfig cfg = config;
        Bundle b = bundle;
        try {
            b.getString("wzrk_inbox");
            com.clevertap.android.sdk.a.k();
            JSONObject actionData = new JSONObject();
            JSONArray inboxNotifs = new JSONArray();
            actionData.put("inbox_notifs", inboxNotifs);
            JSONObject inboxObj = new JSONObject(b.getString("wzrk_inbox"));
            // Integer division drops the milliseconds: 5,999 ms gives "_id" "5".
            inboxObj.put("_id", String.valueOf(System.currentTimeMillis() / 1000));
            inboxNotifs.put(inboxObj);
            // The updater is built from the config's managers on each call.
            new InboxMessageUpdater(cfg.instanceConfig, cfg.callbackManager, cfg.lockManager, cfg.controllerManager)
                    .processResponse(actionData, null, cfg.context);

        } catch (Throwable t) {
            com.clevertap.android.sdk.a.m();
        }
        return null;
    }
}
