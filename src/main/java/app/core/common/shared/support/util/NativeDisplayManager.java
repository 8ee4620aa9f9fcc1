package app.core.common.shared.support.util;

import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sydevan.me.nativedisplay.CTCheckLoyaltyModel;
import com.sydevan.me.nativedisplay.CTNativeDisplayMessage;
import com.sydevan.me.nativedisplay.CTShowProgressiveMenuModel;
import com.torlevex.api.db.entity.home.HomeWidgetsUiDto;
import com.torlevex.api.model.nativeDisplay.ICTNativeModel;

import java.util.List;

/** Applies the native display units to the home screen: they are kept, and a loyalty check among them is noted. */
public final class NativeDisplayManager {

    public static final class Holder {
        public static final NativeDisplayManager INSTANCE = new NativeDisplayManager();
    }

    /** A unit's key-value pairs as the model its "ctNativeDisplayType" names; a plain message otherwise. */
    public static ICTNativeModel toModel(CleverTapDisplayUnit unit) {
        JsonElement json = new Gson().toJsonTree(unit.getCustomExtras());
        String type = unit.getCustomExtras().get("ctNativeDisplayType");
        if ("checkLoyalty".equals(type)) {
            CTCheckLoyaltyModel model = new Gson().fromJson(json, CTCheckLoyaltyModel.class);
            model.setUnitID(unit.getUnitID());
            return model;
        }
        return new Gson().fromJson(json, "showProgressiveMenu".equals(type) ? CTShowProgressiveMenuModel.class : CTNativeDisplayMessage.class);
    }

    public void applyNativeDisplays(String languageCode, HomeWidgetsUiDto dto, List<ICTNativeModel> list) {
        CTManager manager = CTManager.Holder.INSTANCE;
        manager.nativeDisplays.clear();
        manager.nativeDisplays.addAll(list);
        manager.loyaltyModel = null;
        for (ICTNativeModel model : list) {
            if (model instanceof CTCheckLoyaltyModel) {
                manager.loyaltyModel = (CTCheckLoyaltyModel) model;
            }
        }
    }
}
