package app.core.common.shared.support.util;

import android.content.Context;

import com.sydevan.me.App;
import com.sydevan.me.data.preference.PrefManager;
import androidx.room.Room;
import com.sydevan.me.data.db.DbHelper;
import com.torlevex.api.db.DBManager;
import com.torlevex.api.listener.ApiClient;
import com.torlevex.api.network.ADPDataManager;
import com.torlevex.api.network.NetworkManager;

/** The app-wide holder that repositories and view-models are built on. */
public class AppComponent {
    private static AppComponent instance;
    public final Context context;
    public final PrefManager prefManager;
    public final PrefManager app;
    public final PrefManager apiManager;
    public final SessionManager sessionManager;
    public final AppEvents events;
    public ConfigHolder configHolder;

    public AppComponent(Context context, PrefManager prefManager) {
        this.context = context;
        this.prefManager = prefManager;
        this.app = prefManager;
        this.apiManager = prefManager;
        this.sessionManager = new SessionManager(prefManager);
        this.events = new AppEvents(prefManager.countryChangeLiveData);
        this.configHolder = ConfigHolder.create(getAdpDataManager());
    }

    public static synchronized AppComponent getInstance() {
        if (instance == null) instance = new AppComponent(App.appContext, PrefManager.getInstance());
        return instance;
    }

    public DBManager getDBManager() {
        return DBManager.DBInstance.INSTANCE.getInstance();
    }

    public DBManager getDbHelper() {
        return getDBManager();
    }

    public ADPDataManager getAdpDataManager() {
        return new ADPDataManager();
    }

    public ApiClient getApiClient() {
        return NetworkManager.Instance.INSTANCE.getInstance().getApiClientInstance();
    }

    public AppComponent getNetworkModule() {
        return this;
    }

    public ApiClient getApiService() {
        return getApiClient();
    }

    public ConfigHolder getConfigStore() {
        return configHolder;
    }

    public ConfigHolder getStore() {
        return configHolder;
    }

    /** The image cache-tag database, opened on first use. */
    public synchronized DbHelper getDatabase() {
        if (DbHelper.instance == null) {
            DbHelper.instance = Room.databaseBuilder(context, DbHelper.class, "image_etag.db").build();
        }
        return DbHelper.getInstance2();
    }

    public OrderModules getOrderModules() {
        return OrderModules.INSTANCE;
    }
}
