package app.core.common.shared.support.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydevan.me.MyFcmMessageListenerService;
import com.sydevan.me.data.preference.PrefManager;

import java.util.List;

import io.reactivex.functions.Action;

/**
 * Clears the data that a "ClearInBackground" push names (in the background; PushDataAction runs it
 * in the foreground): "deal", "cache", "status" and "all" run the service's clean-ups of that name,
 * any other name is a stored preference that is removed. Each name is reported as a silent push.
 */
public final class PushDataCompletable implements Action {
    public final Context context;
    public final List<String> names;
    /** Where the app was when the push came, as the report names it. */
    public final String where;

    public PushDataCompletable(Context context, List<String> names, String where) {
        this.context = context;
        this.names = names;
        this.where = where;
    }

    @Override
    public void run() {
        SharedPreferences.Editor editor = PrefManager.getInstance().preferences.edit();
        for (String name : names) {
            switch (name) {
                case "deal":
                    MyFcmMessageListenerService.clearDealData();
                    break;
                case "cache":
                    MyFcmMessageListenerService.resetCache();
                    break;
                case "status":
                    MyFcmMessageListenerService.markStatusFailed();
                    break;
                case "all":
                    MyFcmMessageListenerService.clearAll();
                    break;
                default:
                    editor.remove(name);
            }
            AnalyticsEvents.INSTANCE.trackSilentPushFcm(name, where);
        }
        editor.commit();
    }
}
