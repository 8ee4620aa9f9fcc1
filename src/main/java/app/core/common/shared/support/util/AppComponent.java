package app.core.common.shared.support.util;

import android.content.Context;

import com.sydevan.me.App;
import com.sydevan.me.data.preference.PrefManager;
import com.torlevex.api.db.DBManager;

/** The app-wide holder that repositories and view-models are built on. */
public class AppComponent {
    private static AppComponent instance;
    public final Context context;
    public final PrefManager prefManager;

    public AppComponent(Context context, PrefManager prefManager) {
        this.context = context;
        this.prefManager = prefManager;
    }

    public static synchronized AppComponent getInstance() {
        if (instance == null) instance = new AppComponent(App.appContext, PrefManager.getInstance());
        return instance;
    }

    public DBManager getDBManager() {
        return DBManager.DBInstance.INSTANCE.getInstance();
    }
}
