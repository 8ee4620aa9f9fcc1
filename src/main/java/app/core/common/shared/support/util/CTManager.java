package app.core.common.shared.support.util;

import com.sydevan.me.nativedisplay.CTCheckLoyaltyModel;
import com.torlevex.api.model.nativeDisplay.ICTNativeModel;

import java.util.ArrayList;

/** The native display units the marketing SDK handed the app, and the loyalty check among them. */
public final class CTManager {
    public final ArrayList<ICTNativeModel> nativeDisplays = new ArrayList<>();
    public CTCheckLoyaltyModel loyaltyModel;

    public static final class Holder {
        public static final CTManager INSTANCE = new CTManager();
    }
}
