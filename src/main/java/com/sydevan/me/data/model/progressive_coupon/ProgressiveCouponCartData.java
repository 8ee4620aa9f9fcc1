package com.sydevan.me.data.model.progressive_coupon;

import com.torlevex.api.model.ICartItem;

/** The cart list's progressive coupon row. */
public class ProgressiveCouponCartData implements ICartItem {
    private final ProgressiveCouponResponse response;

    public ProgressiveCouponCartData(ProgressiveCouponResponse response) { this.response = response; }

    public ProgressiveCouponResponse getResponse() { return response; }
    @Override public int getItemViewType() { return 12; }
}
