package app.core.common.shared.support.util;

import androidx.lifecycle.MutableLiveData;
import com.google.gson.Gson;
import com.sydevan.me.data.preference.PrefManager;
import com.torlevex.api.db.entity.config.ConfigDbDto;
import com.torlevex.api.db.entity.home.HomeWidgets;
import com.torlevex.api.model.config.ConfigModel;
import com.torlevex.api.model.dpod.MenuConfigModel;
import com.torlevex.api.network.ADPDataManager;

import java.util.List;

/** The app config of the current language, rebuilt when the language changes. */
public class ConfigHolder {
    public static ConfigHolder instance;
    public final ADPDataManager dataManager;
    public final MutableLiveData<ConfigDbDto> configLiveData = new MutableLiveData<>();
    /** The last non-empty home widget list, kept while the app runs. */
    public List<HomeWidgets> homeWidgets;

    public ConfigHolder(ADPDataManager dataManager) {
        this.dataManager = dataManager;
    }

    public static synchronized ConfigHolder create(ADPDataManager dataManager) {
        if (instance == null) instance = new ConfigHolder(dataManager);
        return instance;
    }

    public ConfigDbDto config() {
        ConfigModel model = PrefManager.getInstance().getAppConfig();
        return model == null ? null : new ConfigDbDto(model, PrefManager.getLanguage());
    }

    public ConfigDbDto getConfig() {
        return config();
    }

    /** Rebuilds the config from the saved one, after a country or language change, and hands it to the observers. */
    public void reset() {
        configLiveData.postValue(config());
    }

    /** Told when a new menu config is saved, so the menu lists reload. */
    public final MutableLiveData<Boolean> menuRefresh = new MutableLiveData<>();

    /** The menu config saved for the current store, or null when none is. */
    public MenuConfigModel getMenuConfig() {
        return new Gson().fromJson(PrefManager.getInstance().preferences.getString("MENU_CONFIG", null), MenuConfigModel.class);
    }

    /** The home widgets' list as it is loaded; a null list keeps the last one. */
    public final MutableLiveData<List<HomeWidgets>> liveData = new MutableLiveData<>();
}
