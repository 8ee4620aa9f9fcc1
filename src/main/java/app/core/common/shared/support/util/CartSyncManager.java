package app.core.common.shared.support.util;

import com.sydevan.me.data.preference.PrefManager;
import com.torlevex.api.db.entity.menu.ProductDbDto;

/** Base of the repositories that work on the app's preferences and database. */
public class CartSyncManager {
    public final AppComponent appComponent;

    public CartSyncManager(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public AppComponent getDataHolder() {
        return appComponent;
    }

    public String getLanguage() {
        return PrefManager.getLanguage();
    }

    public boolean hasCountrySelected() {
        return !StringUtils2.isEmpty(PrefManager.getCountry());
    }

    /** The primary id the cart and product tables keep a product under (see CartTable.setPrimaryId). */
    public static String buildProductKey(int productId) {
        return productId + "_" + PrefManager.getCountryCode().toUpperCase() + "_" + PrefManager.getLanguage();
    }

    public static String getProductKey(ProductDbDto product) {
        return buildProductKey(product.getId());
    }
}
