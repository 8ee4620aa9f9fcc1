/*
 * Runs as an RxJava Action that moves a product's cart total to the quantity in a QuantityChange.
 * It reads the current total and then applies only the difference. The difference goes to the
 * first existing cart row whose customization matches the given one, or, when no row matches or
 * none exist, through the navigator's addProductToCart.
 */
package app.core.common.shared.support.util;

import com.sydevan.me.data.model.QuantityChange;
import com.torlevex.api.db.entity.cart.CartTable;
import com.torlevex.api.db.entity.menu.CustomizationTable;
import com.torlevex.api.db.entity.menu.ProductDbDto;
import com.torlevex.api.model.menu.utils.configure.ConfigureCustomizationHelperUtil;

import io.reactivex.functions.Action;

import java.util.List;

public final class UpdateQuantityTask implements Action {
    public final MenuNavigator owner;
    public final ProductDbDto product;
    public final CustomizationTable customization;
    public final QuantityChange change;

    public UpdateQuantityTask(MenuNavigator owner, ProductDbDto product, CustomizationTable customization, QuantityChange change) {
        this.owner = owner;
        this.product = product;
        this.customization = customization;
        this.change = change;
    }

    @Override
    public final void run() {
        MenuNavigator navigator = this.owner;
        ProductDbDto item = this.product;
        CustomizationTable customizationTable = this.customization;
        QuantityChange quantityChange = this.change;
        // The difference used below is the requested quantity minus this total; a total of 3 gives
        // 2 when 5 is requested and -1 when 2 is requested.
        int cartQuantity = navigator.appComponent.getDBManager().getCartTableDao().getTotalQuantityProduct(CartSyncManager.getProductKey(item));
        List<CartTable> listCarts = navigator.appComponent.getDBManager().getCartTableDao().getCartsByPrimaryId(CartSyncManager.buildProductKey(item.getId()));
        if (listCarts != null && listCarts.size() > 0) {
            boolean lineUpdated = false;
            int i = 0;
            int count = listCarts.size();
            while (true) {
                if (i >= count) {
                    break;
                }
                int index = i;
                i++;
                CartTable cartItem = listCarts.get(index);
                // Only the first matching row changes, and the loop stops there so the difference
                // is applied once. The given customization must be non-null here because its
                // string is read for each row.
                if (ConfigureCustomizationHelperUtil.checkConfigureProductCustomization(cartItem.getCustomization(), customizationTable.getCustomization())) {
                    // Example: a row of 1 under a total of 3 with 5 requested becomes 1 + (5 - 3)
                    // = 3.
                    cartItem.setQuantity(cartItem.getQuantity() + (quantityChange.getQuantity() - cartQuantity));
                    navigator.appComponent.getDBManager().getCartTableDao().insert(cartItem);
                    navigator.syncProductRecord(item, true);
                    lineUpdated = true;
                    break;
                }
            }

            // No row matched, so the whole difference goes to addProductToCart.
            if (!lineUpdated) {
                navigator.addProductToCart(customizationTable, item, quantityChange.getQuantity() - cartQuantity);
                return;
            }
            return;
        }
        // Reached when the product has no cart rows.
        navigator.addProductToCart(customizationTable, item, quantityChange.getQuantity() - cartQuantity);
    }
}
