/*
 * Exposes language, country, login and loyalty settings and the onboarding repository through the
 * AppComponent, on top of CartSyncManager. It also offers two reset operations: refreshConfig
 * rebuilds the config holder, and clearSessionData drops country-specific cached data.
 */
package app.core.common.shared.support.util;

import com.sydevan.me.data.preference.PrefManager;
import com.torlevex.api.model.SavedAddress;
import com.torlevex.api.model.dpod.PriceConfigModel;
import com.torlevex.api.repo.ProfileAdpRepo;

public final class SettingsProvider extends CartSyncManager {
    public final AppComponent component;

    public SettingsProvider(AppComponent appComponent) {
        super(appComponent);
        this.component = appComponent;
    }

    @Override
    public String getLanguage() {
        // The getClass call fails with a NullPointerException when prefManager is null, even
        // though the language itself comes from a static method.
        component.prefManager.getClass();
        return PrefManager.getLanguage();
    }

    public String getCountry2() {
        component.prefManager.getClass();
        return PrefManager.getCountry();
    }

    public String getAppLanguage() {
        return PrefManager.getLanguage();
    }

    public String getLanguageCode() {
        return PrefManager.getLanguageCode();
    }

    public AppComponent getApiClientProvider() {
        return component;
    }

    public ProfileAdpRepo getApiService() {
        return getOnboardingRepo();
    }

    public boolean isUserLoggedIn() {
        return component.prefManager.isLoggedIn();
    }

    public boolean isLoyaltyEnabled() {
        return component.prefManager.isLoyaltyOn();
    }

    /** The price config names the saved address's store and mode (BaseNavigator). */
    public boolean isPriceConfigValid(PriceConfigModel priceConfig) {
        return BaseNavigator.isPriceConfigValid(priceConfig);
    }

    public String getOrderTypeFor(SavedAddress address) {
        return getOrderType(address);
    }

    /** Rebuilds the config holder for the current language. */
    public void refreshConfig() {
        // Clearing the static instance and building the replacement happen under the ConfigHolder
        // class lock, as one step for any code that locks the same class.
        synchronized (ConfigHolder.class) {
            ConfigHolder.instance = null;
            component.configHolder = ConfigHolder.create(component.getAdpDataManager());
        }
    }

    /** Drops what belongs to the previous country: the saved address and the cached menu and price config. */
    public void clearSessionData() {
        component.prefManager.clearSavedAddress();
        // apply updates the in-memory preferences at once and writes to disk in the background.
        component.prefManager.preferences.edit().remove("PRICE_CONFIG").remove("MENU_CONFIG").apply();
        component.prefManager.setCountryChanged(true);
    }
}
