package com.sydevan.me.data.model.progressive_coupon;

import java.util.List;

/** The progressive coupon levels offered for the cart, under their parent promo. */
public class ProgressiveCouponResponse {
    private ProgressiveCoupon parentPromo;
    private List<ProgressiveCoupon> promoList;

    public ProgressiveCoupon getParentPromo() { return parentPromo; }
    public void setParentPromo(ProgressiveCoupon parentPromo) { this.parentPromo = parentPromo; }
    public List<ProgressiveCoupon> getPromoList() { return promoList; }
    public void setPromoList(List<ProgressiveCoupon> promoList) { this.promoList = promoList; }
}
