package app.core.common.shared.support.util;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sydevan.me.App;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.personalize.domain.model.sdkEventModel.IdentityEventDC;
import com.sydevan.personalize.domain.model.sdkEventModel.enums.EventScreenName;
import com.sydevan.personalize.domain.model.sdkEventModel.enums.EventType;
import com.sydevan.personalize.sdk.EventTracker;
import com.torlevex.api.db.entity.cart.CartTable;
import com.torlevex.api.db.entity.menu.ProductDbDto;
import com.torlevex.api.model.SavedAddress;
import com.torlevex.api.model.address.Store;
import com.torlevex.api.model.cartModel.CartValidationResModel;
import com.torlevex.api.model.config.AddInstructionModel;
import com.torlevex.api.model.config.Instructions;
import com.torlevex.api.model.dpod.MenuConfigModel;
import com.torlevex.api.model.dpod.PriceConfigModel;
import com.torlevex.api.model.onboarding.UserModel;
import com.torlevex.api.repo.ProfileAdpRepo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/** Base of the repositories that work on the app's preferences and database. */
public class CartSyncManager {
    public final AppComponent appComponent;
    public String eventCategory = "";

    public CartSyncManager(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public AppComponent getDataHolder() {
        return appComponent;
    }

    public AppComponent getHolder() {
        return appComponent;
    }

    public ProfileAdpRepo getOnboardingRepo() {
        return new ProfileAdpRepo(appComponent.getApiClient());
    }

    public String getLanguage() {
        return PrefManager.getLanguage();
    }

    public String getCountry() {
        return PrefManager.getCountry();
    }

    public boolean hasCountrySelected() {
        return !StringUtils2.isEmpty(PrefManager.getCountry());
    }

    /** The screen name that events of the current flow are filed under. */
    public String getEventCategory() {
        return eventCategory;
    }

    /** The order type the menu APIs take for the saved address: 2 delivery, 1 pickup or carhop, 4 dine-in, 5 drive-thru. */
    public String getOrderType(SavedAddress address) {
        if (address == null) return "DELIVERY";
        switch (address.getDeliveryType()) {
            case 1:
                return address.getStore() != null && "CARHOP".equalsIgnoreCase(address.getStore().getAddressSubType()) ? "CARHOP" : "PICKUP";
            case 4:
                return "DINEIN";
            case 5:
                return "DRIVETHRU";
            default:
                return "DELIVERY";
        }
    }

    public void saveMenuConfig(MenuConfigModel menuConfig) {
        MenuConfigModel kept = appComponent.getConfigStore().getMenuConfig();
        appComponent.prefManager.putObject(menuConfig, "MENU_CONFIG");
        // the menu lists reload for another menu only: the favourites' list fetches the config on each reload
        if (kept == null || !Objects.equals(kept.getMenuConfigId(), menuConfig.getMenuConfigId())) appComponent.getConfigStore().menuRefresh.postValue(true);
    }

    public void savePriceConfig(PriceConfigModel priceConfig) {
        appComponent.prefManager.putObject(priceConfig, "PRICE_CONFIG");
    }

    public PriceConfigModel getPriceConfig() {
        return new Gson().fromJson(appComponent.prefManager.preferences.getString("PRICE_CONFIG", null), PriceConfigModel.class);
    }

    /** Adds the instruction to a copy of the model's user list (a -1 id starts a new list) and marks the chosen ones. */
    public AddInstructionModel addUserInstruction(Instructions instruction, AddInstructionModel model) {
        List<Instructions> user = model == null || model.getUserAddedInstructions() == null || instruction.getId() == -1 ? new ArrayList<>() : new ArrayList<>(model.getUserAddedInstructions());
        if (!StringUtils2.isEmpty(instruction.getInstructionText())) user.add(instruction);
        List<Instructions> all = appComponent.prefManager.getAllInstructions();
        mergeInstructions(all, user);
        return model == null ? new AddInstructionModel(all, user, false, false, null, null)
                : new AddInstructionModel(all, user, false, model.isSaveForFuture(), model.getInstructionPlaceholder(), model.getInstructionNote());
    }

    /** Marks each of the offered instructions that the user has chosen (same text, ignoring case). */
    public static void mergeInstructions(List<Instructions> allInstructions, List<Instructions> userInstructions) {
        if (allInstructions == null) return;
        for (Instructions offered : allInstructions) {
            boolean chosen = false;
            for (Instructions own : userInstructions) {
                chosen |= own.getInstructionText() != null && own.getInstructionText().equalsIgnoreCase(offered.getInstructionText());
            }
            offered.setEnabled(chosen);
        }
    }

    public MutableLiveData<List<UserModel>> loadUserProfiles() {
        MutableLiveData<List<UserModel>> liveData = new MutableLiveData<>();
        UserModel user = appComponent.prefManager.getUserModel();
        liveData.setValue(user == null ? Collections.emptyList() : Collections.singletonList(user));
        return liveData;
    }

    /** Hands the stored user to the analytics profile again when a session is reloaded. */
    public void trackUserAnalytics() {
        UserModel user = appComponent.prefManager.getUserModel();
        if (user == null) return;
        HashMap<String, Object> profile = new HashMap<>();
        profile.put("Identity", user.getId());
        profile.put("Language", PrefManager.getLanguage());
        profile.put("Country", PrefManager.getCountry());
        App.cleverTapApi.onUserLogin(profile);
        App.firebaseAnalytics.setUserProperty("user_id", user.getId());
    }

    public void sendIdentityEvent(EventScreenName screenName, String userId) {
        if (!StringUtils2.isEmpty(userId)) {
            EventTracker.INSTANCE.sendEvent(EventType.IDENTITY, screenName, new IdentityEventDC(userId, com.sydevan.personalize.domain.model.sdkEventModel.enums.IdentityEventProvider.USER_ID));
        }
    }

    /** Keeps the analytics profile's language in step with the app's. */
    public void refreshLanguage() {
        HashMap<String, Object> profile = new HashMap<>();
        profile.put("Language", PrefManager.getLanguage());
        App.cleverTapApi.pushProfile(profile);
        App.firebaseAnalytics.setUserProperty("language", PrefManager.getLanguage());
    }

    public static void trackCountryChange(String category, String action, String label, String value, boolean nonInteraction) {
        Bundle bundle = BaseEventBundle.create("EventCategory", category);
        bundle.putString("EventAction", action);
        bundle.putString("EventLabel", label);
        bundle.putString("EventValue", value);
        bundle.putBoolean("NonInteraction", nonInteraction);
        App.firebaseAnalytics.logEvent("ChangeCountry", bundle);
    }

    /** The primary id the cart and product tables keep a product under (see CartTable.setPrimaryId). */
    public static String buildProductKey(int productId) {
        return productId + "_" + PrefManager.getCountryCode().toUpperCase() + "_" + PrefManager.getLanguage();
    }

    public static String getProductKey(ProductDbDto product) {
        return buildProductKey(product.getId());
    }

    /** A loyalty member's login went through, from the given screen. */
    public static void trackLoyaltyLoginSuccess(String entrySource) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("Entry_Source", entrySource);
        App.cleverTapApi.pushEvent("Loyalty Login Success", event);
    }

    public AppComponent getDataManager() {
        return appComponent;
    }

    /** A kiosk session goes to the cart as soon as a product is added or updated from the menu. */
    public boolean shouldOpenCart() {
        return PrefManager.isKioskMode();
    }

    /**
     * The store the cart's menu is served by, for the given address or else the saved one: its address type and
     * subtype pick the upsell and menu requests. A delivery (forDelivery, or a delivery address) and no address at
     * all give an empty store.
     */
    public Store buildAddressType(SavedAddress address, boolean forDelivery) {
        SavedAddress source = address != null ? address : appComponent.prefManager.getSavedAddress();
        if (forDelivery || source == null || source.getDeliveryType() == 2 || source.getStore() == null) {
            return new Store();
        }
        return source.getStore();
    }

    /** The position of the first validated line the cart can't order (a non-zero errCode), or -1. */
    public static int getCartItemError(CartValidationResModel model, List<CartTable> cartItems) {
        if (model == null || model.getItems() == null || cartItems == null) {
            return -1;
        }
        for (int i = 0; i < model.getItems().size(); i++) {
            JsonObject item = model.getItems().get(i);
            if (item.has("errCode") && item.get("errCode").getAsInt() != 0) {
                return i;
            }
        }
        return -1;
    }
}
