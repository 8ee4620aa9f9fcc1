package com.sydevan.me.data.model;

import com.torlevex.api.model.ICartItem;

/** The cart list's leading coupon validation row. */
public class PromoCouponHeader implements ICartItem {
    @Override public int getItemViewType() { return 2; }
}
