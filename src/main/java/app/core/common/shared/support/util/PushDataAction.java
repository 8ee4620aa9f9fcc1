package app.core.common.shared.support.util;

import android.content.SharedPreferences;

import java.util.List;
import java.util.concurrent.Callable;

/** Removes the stored values that a "ClearInBackground" push names, one preference key each. */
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
        SharedPreferences.Editor editor = session.component.prefManager.preferences.edit();
        for (String key : keys) editor.remove(key);
        editor.commit();
        return kind;
    }
}
