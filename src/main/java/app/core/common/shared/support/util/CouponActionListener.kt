package app.core.common.shared.support.util

/** The checkout screen as the host of its coupon actions. */
interface CouponActionListener
