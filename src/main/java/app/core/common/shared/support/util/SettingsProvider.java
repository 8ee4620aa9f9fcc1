package app.core.common.shared.support.util;

import com.sydevan.me.data.preference.PrefManager;

public final class SettingsProvider extends CartSyncManager {
    public final AppComponent component;

    public SettingsProvider(AppComponent appComponent) {
        super(appComponent);
        this.component = appComponent;
    }

    @Override
    public String getLanguage() {
        component.prefManager.getClass();
        return PrefManager.getLanguage();
    }

    public String getCountry2() {
        component.prefManager.getClass();
        return PrefManager.getCountry();
    }

}
