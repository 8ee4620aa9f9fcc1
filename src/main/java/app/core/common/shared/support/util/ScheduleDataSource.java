package app.core.common.shared.support.util;

import com.google.gson.Gson;
import com.torlevex.api.model.SavedAddress;
import com.torlevex.api.model.config.ridertracking.AdpRiderTrackingConfigModel;
import com.torlevex.api.model.dpod.MenuConfigModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** The home view-model's repository over the app component. */
public final class ScheduleDataSource extends CartSyncManager {
    public final AppComponent dataManager;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /** The geocoder mapping still in flight, disposed when a newer answer comes. */
    public Disposable disposable;

    public ScheduleDataSource(AppComponent dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    /** The app's CleverTap handle, whose inbox holds the user's notifications. */
    public com.clevertap.android.sdk.CleverTapAPI getCleverTapApi() {
        return com.sydevan.me.App.cleverTapApi;
    }

    public String getDeliveryMode(SavedAddress address) {
        return getOrderType(address);
    }

    public SavedAddress getSavedAddress() {
        return dataManager.prefManager.getSavedAddress();
    }

    public MenuConfigModel getMenuConfig() {
        return new Gson().fromJson(dataManager.prefManager.preferences.getString("MENU_CONFIG", null), MenuConfigModel.class);
    }

    /** Whether a saved address, store or location is there. */
    public boolean hasLocation() {
        return getSavedAddress() != null;
    }

    /** Hours that a saved address stays valid. */
    public int getCacheDuration() {
        return dataManager.prefManager.preferences.getInt("CACHE_DURATION", 24);
    }

    /** Whether the saved store takes orders now. */
    public boolean isStoreAvailable() {
        return dataManager.prefManager.isStoreOpen();
    }

    /** Starts the ordering session over: the saved address and the cached menu and price config are dropped. */
    public void resetSession() {
        dataManager.prefManager.clearSavedAddress();
        dataManager.prefManager.preferences.edit().remove("PRICE_CONFIG").remove("MENU_CONFIG").apply();
    }

    /** The current time in UTC, as the home widgets API takes it. */
    public String getCurrentTimeUtc() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** Whether live order tracking is on: the country config's rider tracking switch. */
    public boolean isOrderTrackingEnabled() {
        AdpRiderTrackingConfigModel config = new Gson().fromJson(dataManager.prefManager.preferences.getString("ADP_RIDER_TRACKING_CONFIG", null), AdpRiderTrackingConfigModel.class);
        return config != null && (config.isEnabled() || Boolean.TRUE.equals(config.getEnable()));
    }
}
