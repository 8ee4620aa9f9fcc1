package com.sydevan.me.data.model;

import com.torlevex.api.db.entity.menu.ProductDbDto;

import java.util.List;

/** The products the cart may add at a discount. */
public class DiscountItemResponse {
    private List<ProductDbDto> products;

    public List<ProductDbDto> getProducts() { return products; }
}
