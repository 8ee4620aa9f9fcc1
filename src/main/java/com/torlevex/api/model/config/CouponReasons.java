package com.torlevex.api.model.config;

public class CouponReasons implements java.io.Serializable {
    private int couponUsageExhaust;

    public int getCouponUsageExhaust() { return couponUsageExhaust; }
    public void setCouponUsageExhaust(int couponUsageExhaust) { this.couponUsageExhaust = couponUsageExhaust; }
}
