package com.sydevan.me.data.model;

import com.torlevex.api.model.ICartItem;

/** The cart list's apply-coupon row. */
public class ApplyCoupon implements ICartItem {
    @Override public int getItemViewType() { return 3; }
}
