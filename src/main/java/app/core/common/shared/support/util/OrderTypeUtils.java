package app.core.common.shared.support.util;

import com.sydevan.me.data.preference.PrefManager;
import com.torlevex.api.model.SavedAddress;

/**
 * The order type that analytics events carry, for the given address or else the saved one: the
 * store's address type for a store, "delivery" for a delivery address.
 */
public final class OrderTypeUtils {
    private OrderTypeUtils() {
    }

    public static String getOrderType(SavedAddress address) {
        SavedAddress source = address != null ? address : PrefManager.getInstance().getSavedAddress();
        if (source == null) {
            return "";
        }
        if (source.getStore() != null && source.getStore().getAddressType() != null) {
            return source.getStore().getAddressType().toLowerCase();
        }
        return source.getAddress() != null ? "delivery" : "";
    }
}
