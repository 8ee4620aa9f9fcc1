package app.core.common.shared.support.util;

import com.sydevan.me.App;

import java.util.List;
import java.util.concurrent.Callable;

/** Clears, while the app is in the foreground, the data that a "ClearInBackground" push names: the same switch as in the background. */
public final class PushDataAction implements Callable<Object> {
    public final int kind;
    public final List<String> keys;

    public PushDataAction(int kind, List<String> keys) {
        this.kind = kind;
        this.keys = keys;
    }

    @Override
    public Object call() {
        new PushDataCompletable(App.appContext, keys, "Foreground").run();
        return kind;
    }
}
