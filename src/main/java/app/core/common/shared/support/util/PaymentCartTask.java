/*
 * Object with two separate roles, chosen by which constructor builds it. As a promotion listener
 * it is built from a checkout callback, saved-card adapters, payment-option adapters and a method
 * id. As a cart task it is built from a menu navigator, a product, a customization and a quantity
 * change. The four shared fields hold different types in each role, so onDealConfirmed works only
 * on the first kind and run only on the second; calling the other one throws ClassCastException.
 */
package app.core.common.shared.support.util;

import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.feedback.PaymentOptionAdapter;
import com.sydevan.me.ui.feedback.SaveCardsAdapter;
import com.sydevan.me.ui.home.menu.checkout.CheckoutCardsCallback;
import com.sydevan.me.util.DialogUtil.PromotionListener;
import com.sydevan.me.util.DialogUtil.VoidCallback;
import com.sydevan.me.util.PaymentMethodListener;
import com.torlevex.api.db.entity.cart.CartTable;
import com.torlevex.api.db.entity.menu.CustomizationTable;
import com.torlevex.api.db.entity.menu.ProductDbDto;
import com.torlevex.api.model.checkoutapi.MethodsData;
import com.torlevex.api.model.menu.utils.configure.ConfigureCustomizationHelperUtil;
import com.torlevex.api.model.promotions.Deal;

import java.util.List;

public final class PaymentCartTask implements PromotionListener, ResultFilter {
    /**
     * In the promotion role these fields hold the callback, the saved-card adapter array, the
     * payment-option adapter array and the selected method id. In the cart role they hold the
     * navigator, the product, the customization table and the quantity change.
     */
    public final Object target;
    public final Cloneable payload;
    public final Object optionAdapters;
    public final Object selectedValue;

    public PaymentCartTask(CheckoutCardsCallback checkoutCallback, Deal deal, SaveCardsAdapter[] saveCardsAdapter, PaymentOptionAdapter[] paymentOptionAdapter, Integer selectedMethodId) {
        this.target = checkoutCallback;
        // The adapters arrive as arrays and only element 0 is read, at the time a deal is
        // confirmed.
        this.payload = saveCardsAdapter;
        this.optionAdapters = paymentOptionAdapter;
        this.selectedValue = selectedMethodId;
    }

    public PaymentCartTask(MenuNavigator menuNavigator, ProductDbDto product, CustomizationTable customizationTable, QuantityChange quantityChange) {
        this.target = menuNavigator;
        this.payload = product;
        this.optionAdapters = customizationTable;
        this.selectedValue = quantityChange;
    }

    @Override
    public void onDealConfirmed() {
        VoidCallback voidCallback = (VoidCallback) this.target;
        // A null callback is skipped; otherwise it must also be a CheckoutCardsCallback for the
        // cast on the next line to hold.
        if (voidCallback != null) {
            ((CheckoutCardsCallback) voidCallback).notifyConfirmed();
        }
        // Clear the selected saved credit card
        SaveCardsAdapter[] saveCardsAdapters = (SaveCardsAdapter[]) this.payload;
        // The index is declared outside the loop so the search result survives it: it ends at size
        // when no method matches.
        int i;
        if (saveCardsAdapters != null && saveCardsAdapters.length > 0) {
            SaveCardsAdapter saveCardsAdapter = saveCardsAdapters[0];

            if (saveCardsAdapter != null) {
                saveCardsAdapter.selectedCard = null;
                saveCardsAdapter.notifyDataSetChanged();
            }
        }
        // Update selected payment option
        PaymentOptionAdapter[] paymentOptionAdapters = (PaymentOptionAdapter[]) this.optionAdapters;
        if (paymentOptionAdapters != null && paymentOptionAdapters.length > 0) {
            PaymentOptionAdapter paymentOptionsAdapter = paymentOptionAdapters[0];

            if (paymentOptionsAdapter != null) {
                Integer selectedMethodId = (Integer) this.selectedValue;

                if (selectedMethodId != null) {
                    List<MethodsData> paymentMethods = paymentOptionsAdapter.methods;

                    if (paymentMethods != null) {
                        // Linear search for the method whose id equals the selected id. Example:
                        // ids [4, 7, 9] with 7 selected stop at i = 1, while 5 selected runs to 3
                        // and becomes -1.
                        for (i = 0; i < paymentMethods.size(); ++i) {
                            if (paymentMethods.get(i).getId() != null && paymentMethods.get(i).getId().equals(selectedMethodId)) {
                                break;
                            }
                        }
                        if (i == paymentMethods.size()) {
                            i = -1;
                        }

                        if (i > -1) {

                            // The method is switched to only when its default value is 0. Then the
                            // adapter's deal is cleared, the method is made default, the listener
                            // is told and the list redraws. A match with any other default value
                            // is left alone.
                            if (paymentMethods.get(i).getDefaultValue() == 0) {
                                paymentOptionsAdapter.deal = null;
                                paymentOptionsAdapter.setDefaultMethod(i);
                                final MethodsData selectedOption = paymentMethods.get(i);
                                // The adapter's listener must be a PaymentMethodListener, or this
                                // cast throws.
                                PaymentMethodListener methodListener = (PaymentMethodListener) paymentOptionsAdapter.listener;
                                methodListener.onMethodSelected(selectedOption);
                                paymentOptionsAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void run() {
        MenuNavigator menuNavigator = (MenuNavigator) target;
        // quantity is the total already in the cart under this product's key, and the stored
        // quantity change is treated as the new target, so the task applies the difference between
        // the two.
        int quantity = menuNavigator.appComponent.dataManager.getDBManager().getCartTableDao().getTotalQuantityProduct(CartSyncManager.getProductKey((ProductDbDto) payload));
        AppComponent appComponent = menuNavigator.appComponent;

        // Rows are looked up by a key that buildProductKey makes from the product id; this is a
        // different helper from the getProductKey used for the total above.
        List<CartTable> listDbCart = appComponent.dataManager.getDBManager().getCartTableDao().getCartsByPrimaryId(CartSyncManager.buildProductKey(((ProductDbDto) payload).getId()));

        CustomizationTable customizationTable = (CustomizationTable) this.optionAdapters;
        QuantityChange quantityChangeModel = (QuantityChange) this.selectedValue;
        // With no rows, the difference is added as a new cart entry. It is passed as it is, so it
        // can be zero or negative when the target is at or below the current total.
        if (listDbCart == null || listDbCart.size() <= 0) {

            menuNavigator.addProductToCart(customizationTable, (ProductDbDto) this.payload, quantityChangeModel.getQuantity() - quantity);

        } else {
            Boolean isExist = false;
            for (int i = 0; i < listDbCart.size(); i++) {
                CartTable cartTable = (CartTable) listDbCart.get(i);
                // The first row whose customization matches the requested one takes the
                // difference; it is written back through insert, the navigator is told the product
                // changed, and the scan stops.
                if (ConfigureCustomizationHelperUtil.checkConfigureProductCustomization(cartTable.getCustomization(), customizationTable.getCustomization())) {
                    // Example: a row holding 2, a cart total of 3 and a target of 5 give 2 + 5 − 3
                    // = 4 for that row.
                    cartTable.setQuantity(cartTable.getQuantity() + quantityChangeModel.getQuantity() - quantity);
                    appComponent.dataManager.getDBManager().getCartTableDao().insert(cartTable);
                    isExist = true;
                    menuNavigator.onProductUpdated((ProductDbDto) payload, true);
                    break;
                }
            }

            // If no row matches, a new entry is added with the same difference, as in the empty
            // case.
            if (!isExist) {
                menuNavigator.addProductToCart(customizationTable, (ProductDbDto) this.payload, quantityChangeModel.getQuantity() - quantity);
            }

        }
    }
}
