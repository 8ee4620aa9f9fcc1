package com.sydevan.me.data.model.suggestion;

import com.torlevex.api.db.entity.menu.ProductDbDto;
import com.torlevex.api.model.ICartItem;

import java.util.ArrayList;
import java.util.List;

/** The cart list's "complete your meal" row: the add-on products suggested for the cart. */
public class AddOnsCartItem implements ICartItem {
    private List<ProductDbDto> addOns = new ArrayList<>();

    public List<ProductDbDto> getAddOns() { return addOns; }
    public void setAddOns(List<ProductDbDto> addOns) { this.addOns = addOns; }
    @Override public int getItemViewType() { return 4; }
}
