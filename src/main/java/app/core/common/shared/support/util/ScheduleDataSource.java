package app.core.common.shared.support.util;

import com.google.gson.Gson;
import com.torlevex.api.model.SavedAddress;
import com.torlevex.api.model.dpod.MenuConfigModel;

import io.reactivex.disposables.CompositeDisposable;

/** The home view-model's repository over the app component. */
public final class ScheduleDataSource extends CartSyncManager {
    public final AppComponent dataManager;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public ScheduleDataSource(AppComponent dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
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
}
