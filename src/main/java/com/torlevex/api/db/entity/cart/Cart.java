package com.torlevex.api.db.entity.cart;

import com.torlevex.api.db.entity.menu.ProductDbDto;

/**
 * A cart row together with the product it holds, as the menu rows read it.
 */
public class Cart extends CartTable {
    private ProductDbDto productDbDto;

    public ProductDbDto getProductDbDto() {
        return productDbDto;
    }

    public void setProductDbDto(ProductDbDto productDbDto) {
        this.productDbDto = productDbDto;
    }
}
