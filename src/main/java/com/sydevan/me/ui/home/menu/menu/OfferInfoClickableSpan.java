/*
 * Click handler for the offer-info text in a menu row. For a limited-time product (limitedOffer
 * 1), it logs an analytics event that sums up the product id and its cart quantity and price.
 * Then, for any product, it asks the screen to select the product's category.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.text.style.ClickableSpan;
import android.view.View;

import com.torlevex.api.db.entity.menu.ProductDbDto;
import com.torlevex.api.db.entity.menu.ProductUiDto;

import app.core.common.shared.support.util.AnalyticsEvents;
import app.core.common.shared.support.util.CountryCodeHelper;

public final class OfferInfoClickableSpan extends ClickableSpan {
    public final MenuViewHolder holder;
    public final ProductDbDto product;
    public final ProductUiDto productUi;

    public OfferInfoClickableSpan(MenuViewHolder holder, ProductDbDto product, ProductUiDto productUi) {
        this.holder = holder;
        this.product = product;
        this.productUi = productUi;
    }

    @Override
    public void onClick(View widget) {
            ProductDbDto product = this.product;
            ProductUiDto productUi = this.productUi;
            // Logging and category selection sit in separate try blocks, so a failure while
            // building the log line still lets the category switch run.
            try {
                if (product.getLimitedOffer() == 1) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("ID:" + product.getId() + ", ");
                    if (productUi.getCarts() != null && productUi.getCarts().size() > 0) {
                        // Quantity and price are doubles, so one cart of two items at selling
                        // price 0 and final price 40 logs "Qty:2.0, Price:80.0"; with no carts,
                        // the line falls back to "Qty:0" and the product's own final price.
                        double price = 0;
                        double qty = 0;
                        for (int x = 0; x < productUi.getCarts().size(); x++) {
                            price = price + (productUi.getCarts().get(x).getProductDbDto().getSellingPrice() > 0 ? productUi.getCarts().get(x).getProductDbDto().getSellingPrice() : productUi.getCarts().get(x).getProductDbDto().getFinalPrice()) * productUi.getCarts().get(x).getQuantity();
                            qty = qty + productUi.getCarts().get(x).getQuantity();
                        }
                        stringBuilder.append("Qty:" + qty + ", ");
                        stringBuilder.append("Price:" + price);
                    } else {
                        stringBuilder.append("Qty:" + 0 + ", ");
                        stringBuilder.append("Price:" + product.getFinalPrice());
                    }
                    AnalyticsEvents.trackLtoItemNotAvailableClick(stringBuilder.toString(), CountryCodeHelper.getCountryCode());
                }
            } catch (Exception ignored) {
            }
            try {
               ((MenuAdapter) holder.listener).listener.onCategorySelected(String.valueOf(product.getCatId()));
            } catch (Exception ignored) {
            }

    }
}
