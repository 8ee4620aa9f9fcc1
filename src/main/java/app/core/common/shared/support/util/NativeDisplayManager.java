package app.core.common.shared.support.util;

import com.sydevan.me.nativedisplay.CTCheckLoyaltyModel;
import com.torlevex.api.db.entity.home.HomeWidgetsUiDto;
import com.torlevex.api.model.nativeDisplay.ICTNativeModel;

import java.util.List;

/** Applies the native display units to the home screen: they are kept, and a loyalty check among them is noted. */
public final class NativeDisplayManager {

    public static final class Holder {
        public static final NativeDisplayManager INSTANCE = new NativeDisplayManager();
    }

    public void applyNativeDisplays(String languageCode, HomeWidgetsUiDto dto, List<ICTNativeModel> list) {
        CTManager manager = CTManager.Holder.INSTANCE;
        manager.nativeDisplays.clear();
        manager.nativeDisplays.addAll(list);
        for (ICTNativeModel model : list) {
            if (model instanceof CTCheckLoyaltyModel) {
                manager.loyaltyModel = (CTCheckLoyaltyModel) model;
            }
        }
    }
}
