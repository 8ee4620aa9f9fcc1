/*
 * Defers configuration loading until the Callable is run. call first attaches the outer
 * controller's SDK client to the context. It then has the ConfigController prepare and apply the
 * JSON config with the stored flags, in that order, and returns null. Any exception propagates to
 * whoever runs call.
 */
package app.core.common.shared.support.util;

import android.content.Context;

import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class DeferredInitTask implements Callable {
    public final ConfigController.LoadTask owner;
    public final Context context;
    public final JSONObject config;
    public final int flags;

    public DeferredInitTask(ConfigController.LoadTask owner, Context context, JSONObject config, int flags) {
        this.owner = owner;
        this.context = context;
        this.config = config;
        this.flags = flags;
    }

    @Override
    public final Object call() throws Exception {
        ConfigController.LoadTask owner = this.owner;
        SdkClient sdk = owner.outer.sdk;
        Context context = this.context;
        sdk.attach(context);
        ConfigController controller = owner.outer;
        controller.prepare();
        controller.applyConfig(context, config, this.flags);
        return null;
    }
}
