package app.core.common.shared.support.util;

import com.sydevan.me.App;

import java.util.List;
import java.util.concurrent.Callable;

/** Clears, while the app is in the foreground, the data that a "ClearInBackground" push names: the same switch as in the background. */
public final class PushDataAction implements Callable<Object> {
    public final int kind;
    public final SettingsProvider session;
    public final List<String> keys;

    public PushDataAction(int kind, SettingsProvider session, List<String> keys) {
        this.kind = kind;
        this.session = session;
        this.keys = keys;
    }

    @Override
    public Object call() {
        PushDataCompletable clear = new PushDataCompletable(App.appContext, keys);
        clear.where = "Foreground";
        clear.run();
        return kind;
    }
}
